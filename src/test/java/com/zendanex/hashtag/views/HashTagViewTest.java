package com.zendanex.hashtag.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.widget.PopupWindow;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zendanex.hashtag.ViewIds;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.annotation.ConscryptMode;

import stubs.ContactsProvider;
import stubs.StubServer;

/** The hashtag panel: tabs, one result page per category, and what a page shows. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class HashTagViewTest {

    Activity activity;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The panel as the keyboard shows it, opened at a tab with a keyword. */
    HashTagView open(int tab, String keyword) {
        HashTagView panel = new HashTagView(activity);
        // A fixed 480x800 size gives the pager and lists a real layout. Without a size no rows
        // would be laid out to read.
        activity.setContentView(panel, new ViewGroup.LayoutParams(480, 800));
        panel.selectTab(tab, keyword);
        // Runs the tab selection and page creation queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        return panel;
    }

    /** The page of the pager's current tab. */
    static HashTagResultView page(HashTagView panel) {
        // Maps pager position 0..3 to categories 1..4. Pages are matched by category because a
        // ViewPager's child order need not follow its positions.
        int category = new int[] {1, 2, 3, 4}[panel.viewPager.getCurrentItem()];
        for (int i = 0; i < panel.viewPager.getChildCount(); i++) {
            HashTagResultView page = (HashTagResultView) panel.viewPager.getChildAt(i);
            if (page.category == category) {
                return page;
            }
        }
        throw new AssertionError("no page for category " + category);
    }

    /** Runs the main looper until the page leaves the loading state. */
    static HashTagResultView settle(HashTagResultView page) throws InterruptedException {
        // IDLE counts as unsettled because a page can sit in IDLE before its load starts. The loop
        // gives up after about 10 s.
        for (int i = 0; i < 1000 && (page.state == ResultState.LOADING || page.state == ResultState.IDLE); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One more pass runs work queued by the final state change, such as laying out the rows.
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /** The texts of the view with this id in each row shown. */
    static List<String> column(HashTagResultView page, int id) {
        RecyclerView list = (RecyclerView) page.findViewById(ViewIds.recyclerView);
        List<String> texts = new ArrayList<String>();
        // Only rows currently laid out are read. Rows without a view of this id are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = (TextView) list.getChildAt(i).findViewById(id);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    static String message(HashTagResultView page) {
        return ((TextView) page.findViewById(ViewIds.messageView)).getText().toString();
    }

    @Test
    public void youtubeSearchShowsVideoRows() throws Exception {
        HashTagResultView page = settle(page(open(0, "cat")));
        assertEquals(ResultState.CONTENT, page.state);
        assertEquals("Cat compilation 1", column(page, ViewIds.title).get(0));
        assertEquals("01/01/2015", column(page, ViewIds.date).get(0));
        assertEquals("1,137 views", column(page, ViewIds.count).get(0));
    }

    @Test
    public void tabsSwitchPagesAndPagesShowTheirStates() throws Exception {
        // "zzzz" is expected to find nothing, so the page shows the empty-result message.
        HashTagView panel = open(0, "zzzz");
        assertEquals(4, panel.pageIndicator.tabContainer.getChildCount());
        assertEquals("No results. Try YouTube instead.", message(settle(page(panel))));

        panel.pageIndicator.tabContainer.getChildAt(1).performClick();
        assertEquals(1, panel.viewPager.getCurrentItem());
        assertEquals(2, page(panel).category);

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Checked without settle: the no-network state is expected to be set during selectTab
        // itself.
        shadowOf(cm).setActiveNetworkInfo(null);
        panel.selectTab(1, "love");
        assertEquals(ResultState.NO_NETWORK, page(panel).state);
        assertEquals("No network connection. Tap to retry.", message(page(panel)));
    }

    @Test
    public void spotifyRowPlaysItsPreviewOneAtATime() throws Exception {
        HashTagResultView page = settle(page(open(1, "love")));
        assertEquals("Love Song 1", column(page, ViewIds.title).get(0));
        RecyclerView list = (RecyclerView) page.findViewById(ViewIds.recyclerView);
        // Gives every data source 30 s of length and no preparation delay, so the shadow player
        // can prepare and play any preview URL.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                return new ShadowMediaPlayer.MediaInfo(30000, 0);
            }
        });
        list.getChildAt(0).findViewById(ViewIds.image).performClick();
        AudioPlayerWait first = new AudioPlayerWait("https://p.scdn.co/mp3-preview/trk00001");
        assertTrue(first.playing());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(ViewIds.playProgress).getVisibility());

        // Starting a second preview must release the first: its player is gone and its progress
        // bar is hidden.
        list.getChildAt(1).findViewById(ViewIds.image).performClick();
        assertTrue(new AudioPlayerWait("https://p.scdn.co/mp3-preview/trk00002").playing());
        assertNull(com.zendanex.hashtag.player.AudioPlayer.getPlayer(first.url));
        assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(ViewIds.playProgress).getVisibility());
    }

    /** Waits for the preview player of a URL to start. */
    static final class AudioPlayerWait {
        final String url;

        AudioPlayerWait(String url) {
            this.url = url;
        }

        boolean playing() throws InterruptedException {
            // At most 500 rounds of 10 ms, about 5 s, idling the main looper each time so that
            // playback callbacks run.
            for (int i = 0; i < 500; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                com.zendanex.hashtag.player.AudioPlayer player = com.zendanex.hashtag.player.AudioPlayer.getPlayer(url);
                if (player != null && player.mediaPlayer != null && player.mediaPlayer.isPlaying()) {
                    return true;
                }
                Thread.sleep(10);
            }
            return false;
        }
    }

    @Test
    public void yelpSearchesNearTheDeviceLocation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The page is opened before the fix exists, so it waits for a location. settle comes only
        // after the fix is sent.
        HashTagResultView page = page(open(2, "pizza"));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(37.7749);
        fix.setLongitude(-122.4194);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
        settle(page);
        assertEquals(ResultState.CONTENT, page.state);
        // Titles are prefixed with their rank, as in "1.San Pizza 12".
        assertTrue(column(page, ViewIds.title).get(0).matches("1\\.San Pizza \\d+"));
    }

    @Test
    public void contactsSearchFindsNamesWithPhoneAndEmail() throws Exception {
        // Registers the provider under the contacts authority so the page's contact query reaches
        // it.
        ContactsProvider contacts = Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        contacts.addContact("Anna Berg", "+1 555 0100", "anna@example.com");
        // "Joanna Li" matches "anna" inside the name and has no phone. "Bob Stone" matches neither
        // name.
        contacts.addContact("Joanna Li", null, "jo@example.com");
        contacts.addContact("Bob Stone", "+1 555 0199", null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        HashTagResultView page = settle(page(open(3, "anna")));
        assertEquals(java.util.Arrays.asList("Anna Berg", "Joanna Li"), column(page, ViewIds.contactName));
        // The second row has no phone number, so its phone view is expected to be GONE rather than
        // empty.
        assertEquals(View.GONE, ((RecyclerView) page.findViewById(ViewIds.recyclerView)).getChildAt(1)
                .findViewById(ViewIds.phone).getVisibility());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageThenSaysNoMore() throws Exception {
        HashTagResultView page = settle(page(open(0, "cat")));
        RecyclerView list = (RecyclerView) page.findViewById(ViewIds.recyclerView);
        // The first page holds 20 rows. Scrolling to the end should add the next 6, after which
        // hasMore is false.
        assertEquals(20, list.getAdapter().getItemCount());
        list.scrollBy(0, 100000);
        for (int i = 0; i < 500 && list.getAdapter().getItemCount() != 26; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(26, list.getAdapter().getItemCount());
        assertFalse(page.hasMore);
        list.scrollBy(0, 100000);
        // Called directly to deliver the idle scroll state that prompts the end-of-list check.
        // With nothing more to load, a toast is expected.
        page.scrollListener.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
        assertEquals("No more results", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void firstResultsShowTheGuideTipOnce() throws Exception {
        HashTagView panel = open(0, "cat");
        settle(page(panel));
        PopupWindow tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(tip.isShowing());
        // The preference records that the tip was shown, which keeps a later panel from showing it
        // again.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(activity).getInt("PREF_SHOW_HASHTAG_SHARE", 0));
        // Five seconds of looper time are expected to be enough for the tip to dismiss itself.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        assertFalse(tip.isShowing());

        HashTagView again = open(0, "pizza");
        settle(page(again));
        // The latest popup is still the same object, so no new tip was shown for the second panel.
        assertTrue(tip == shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void yelpWithLocationOffInvitesToTheLocationSettings() throws Exception {
        LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        HashTagResultView page = settle(page(open(2, "pizza")));
        // With location off the page invites the user instead of loading. Tapping the image must
        // open the location source settings.
        assertEquals(ResultState.INVITE, page.state);
        assertEquals("Location is off. Tap to turn it on.",
                ((TextView) page.findViewById(ViewIds.inviteText)).getText().toString());
        page.findViewById(ViewIds.inviteImage).performClick();
        assertEquals(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }
}
