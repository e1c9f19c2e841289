package com.zendanex.hashtag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zendanex.hashtag.data.ArticleData;
import com.zendanex.hashtag.data.DataListener;
import com.zendanex.hashtag.data.HashtagItem;

import java.util.List;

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
        org.robolectric.shadows.ShadowLog.stream = System.out;
    }

    @Test
    public void youtubePagesByTokenWithShortLinks() throws Exception {
        Answer answer = new Answer();
        HashTagManager manager = new HashTagManager(RuntimeEnvironment.getApplication(), 1, answer);
        manager.search("cat");
        assertEquals(100, answer.await().code);
        assertEquals(20, answer.items.size());
        ArticleData first = (ArticleData) answer.items.get(0);
        assertEquals("Cat compilation 1", first.title);
        assertTrue(first.getTitleWithUrl(), first.getTitleWithUrl().startsWith("Cat compilation 1 https://goo.gl/"));

        answer.code = -1;
        manager.update();
        assertEquals(101, answer.await().code);
        assertEquals(26, answer.items.size());
    }
}
