package com.zendanex.hashtag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.zendanex.hashtag.data.ArticleData;
import com.zendanex.hashtag.data.DataListener;
import com.zendanex.hashtag.data.HashtagItem;
import com.zendanex.hashtag.data.SpotifyData;
import com.zendanex.hashtag.data.YelpData;

import java.util.List;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import stubs.StubServer;

/** The providers' paging and failure codes, as HashTagManager hands them to a result page. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class HashTagManagerTest {

    /** Keeps the last answer of a provider. */
    static final class Answer implements DataListener {
        List<HashtagItem> items;
        int code = -1;
        int failure = -1;

        @Override
        public void onDataFailed(int code) {
            failure = code;
        }

        @Override
        public void onDataLoaded(List<HashtagItem> items, int code) {
            this.items = items;
            this.code = code;
        }

        /** Runs the main looper until an answer comes. */
        Answer await() throws InterruptedException {
            for (int i = 0; i < 3000 && code < 0 && failure < 0; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            return this;
        }
    }

    @Before
    public void startServer() throws Exception {
        StubServer.start();
    }

    @Test
    public void youtubePagesByTokenWithShortLinks() throws Exception {
        Answer answer = new Answer();
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Kiritimati"));
        HashTagManager manager;
        try {
            manager = new HashTagManager(RuntimeEnvironment.getApplication(), 1, answer);
            manager.search("cat");
            assertEquals(100, answer.await().code);
        } finally {
            TimeZone.setDefault(zone);
        }
        assertEquals(20, answer.items.size());
        ArticleData first = (ArticleData) answer.items.get(0);
        assertEquals("Cat compilation 1", first.title);
        // published at 2015-01-01T12:00:00.000Z, read as UTC on a device 14 hours ahead
        assertEquals(1420113600000L, first.publishedDate.getTime());
        assertTrue(first.getTitleWithUrl(), first.getTitleWithUrl().startsWith("Cat compilation 1 https://goo.gl/"));

        answer.code = -1;
        manager.update();
        assertEquals(101, answer.await().code);
        assertEquals(26, answer.items.size());
    }

    /** Yelp asks the location service for a fix, then searches near it. */
    private static Answer yelpNear(String term, double latitude, double longitude) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Answer answer = new Answer();
        new HashTagManager(app, 3, answer).search(term);
        shadowOf(Looper.getMainLooper()).idle();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
        return answer.await();
    }

    @Test
    public void yelpSearchesNearTheFixAndPagesByOffset() throws Exception {
        Answer answer = yelpNear("pizza", 37.7749, -122.4194);
        assertEquals(100, answer.code);
        assertEquals(20, answer.items.size());
        YelpData first = (YelpData) answer.items.get(0);
        assertTrue(first.name, first.name.startsWith("San Pizza"));
        assertTrue(first.displayAddress, first.displayAddress.matches("\\d+ Market St, San Francisco, CA \\d+"));
    }

    @Test
    public void yelpReportsUnavailableAreaAndLocationOff() throws Exception {
        assertEquals(1, yelpNear("pizza", 51.5, -0.12).failure);

        Application app = RuntimeEnvironment.getApplication();
        LocationManager lm = (LocationManager) app.getSystemService(Application.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        Answer answer = new Answer();
        new HashTagManager(app, 3, answer).search("pizza");
        assertEquals(4, answer.await().failure);
    }

    @Test
    public void spotifyPagesByOffsetUntilTheLastPage() throws Exception {
        Answer answer = new Answer();
        HashTagManager manager = new HashTagManager(RuntimeEnvironment.getApplication(), 2, answer);
        manager.search("love");
        assertEquals(100, answer.await().code);
        SpotifyData first = (SpotifyData) answer.items.get(0);
        assertEquals("Love Song 1", first.name);
        assertTrue(first.previewUrl, first.previewUrl.startsWith("https://p.scdn.co/"));
        answer.code = -1;
        manager.update();
        assertEquals(101, answer.await().code);
        assertEquals(24, answer.items.size());
    }
}
