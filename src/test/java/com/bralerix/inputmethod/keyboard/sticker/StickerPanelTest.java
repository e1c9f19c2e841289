package com.bralerix.inputmethod.keyboard.sticker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcel;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.inputmethod.latin.LatinIME;
import com.android.inputmethod.latin.LatinIMETest;
import com.android.inputmethod.latin.settings.StickerOnlineDetailActivity;
import com.android.inputmethod.latin.utils.JsonUtils;
import com.bralerix.download.Downloads;
import com.bralerix.ikeyboarduirestruct.NavigationActivity;
import com.bralerix.model.sticker.BaseStickerDate;
import com.bralerix.model.sticker.StickerOnLineEntry;
import com.bralerix.utils.CacheDirs;
import com.ixlefen.ikeyboard.R;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.StubServer;

/**
 * The sticker tab of the emoji container LatinIME shows, in LatinIME's input view over a text field of a
 * messenger app, against the stub sticker server.
 */
@RunWith(RobolectricTestRunner.class)
public class StickerPanelTest {
    /**
     * The share intent must be addressed to this package; shared() checks that.
     */
    private static final String EDITOR = "com.facebook.orca";
    private LatinIME ime;
    private SharedPreferences prefs;
    private EditorInfo info;
    private LinearLayout root;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        Downloads.reset();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        EditText field = new EditText(activity);
        root.addView(field);
        activity.setContentView(root);
        info = new EditorInfo();
        info.packageName = EDITOR;
        // The IME starts on the field's own input connection with this EditorInfo, so EDITOR is
        // the package it shares to.
        ime = LatinIMETest.startOver(info, field.onCreateInputConnection(info));
        prefs = PreferenceManager.getDefaultSharedPreferences(ime);
    }

    /**
     * The input view under the field and the emoji container LatinIME shows in it at input start, its sticker
     * button pressed; returns the tab the container shows.
     */
    private EmojiStickerView stickerTab() {
        // isShown needs the view attached and every ancestor visible, so the input view goes into
        // the activity's layout before input starts.
        root.addView(ime.onCreateInputView());
        ime.onStartInputView(info, false);
        idle();
        assertTrue(ime.emojiContainer.isShown());
        press(R.id.qisi_doutu_btn);
        ViewGroup tabs = (ViewGroup) ime.emojiContainer.findViewById(R.id.emoji_content_container);
        // All tabs sit in one container and only the shown one is VISIBLE; the result is null if
        // none is.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (tabs.getChildAt(i).getVisibility() == View.VISIBLE) {
                return (EmojiStickerView) tabs.getChildAt(i);
            }
        }
        return null;
    }

    /** A touch on the container's bar button of the id. */
    private void press(int button) {
        // Only a down event is sent, and the tests rely on the bar buttons acting on it.
        ime.emojiContainer.findViewById(button).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        idle();
    }

    /** The pager's page of the class (the pager keeps the shown page and its neighbours). */
    @SuppressWarnings("unchecked")
    private static <T extends StickerView> T page(EmojiStickerView view, Class<T> type) {
        // The result is null when that page is not among the kept ones, which is why the tests
        // move the current item before asking for a far page.
        for (int i = 0; i < view.viewPager.getChildCount(); i++) {
            if (type.isInstance(view.viewPager.getChildAt(i))) {
                return (T) view.viewPager.getChildAt(i);
            }
        }
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        Downloads.await(condition);
        // Re-checking turns a wait that ended without the condition holding into a failure,
        // instead of letting the test go on.
        assertTrue("timed out", condition.call());
    }

    private static void awaitCount(final GridView grid, final int count) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The adapter may not be set yet while the list loads, so a missing adapter counts
                // as not ready.
                return grid.getAdapter() != null && grid.getAdapter().getCount() == count;
            }
        });
    }

    /** The cell at the position, as the grid's adapter makes it. */
    private static View cell(GridView grid, int position) {
        // Builds a fresh cell with no recycled view, so this does not depend on the grid having
        // laid out its children.
        return grid.getAdapter().getView(position, null, grid);
    }

    private Intent shared() throws Exception {
        // Each call takes the next started activity off the shadow's queue, so an intent is seen
        // only once.
        Intent share = shadowOf(ime).getNextStartedActivity();
        assertNotNull(share);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(EDITOR, share.getPackage());
        return share;
    }

    private static byte[] stream(Intent share) throws Exception {
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI's path is read as a local file, so this works only for file URIs.
        return Files.readAllBytes(new File(uri.getPath()).toPath());
    }

    private List<String> recentPaths() {
        List<String> paths = new ArrayList<String>();
        // Recent stickers are stored as JSON under "recent_stickers", most recent first.
        for (BaseStickerDate sticker : JsonUtils.parseStickers(prefs.getString("recent_stickers", null))) {
            paths.add(sticker.stickerLocalPath);
        }
        return paths;
    }

    /** A stored recommend list of one pack, "Faces" (id 1), whose zip comes slowly. */
    private void storeSlowPack() throws Exception {
        // The file name is joined to getCacheDir's string as is, with no separator added.
        File stored = new File(CacheDirs.getCacheDir(ime) + "sticker_recommend_json");
        // The chunk query keeps this download running slowly, so it is still in progress during
        // later steps.
        Files.write(stored.toPath(), ("{\"data\":{\"stickerList\":[{\"id\":1,\"name\":\"Faces\",\"package\":\""
                + "http://stickers.example/packs/1.zip?chunk=100\",\"is_recommend\":1,\"previewImgs\":[]}]}}").getBytes("UTF-8"));
    }

    private static File image(File dir, String name, String data) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        Files.write(file.toPath(), StubServer.data("stickers/" + data));
        return file;
    }

    // K1
    @Test
    public void recentStickersShowAndATapSharesOneAndMovesItFirst() throws Exception {
        File dir = new File(ime.getFilesDir(), "saved");
        List<BaseStickerDate> saved = new ArrayList<BaseStickerDate>();
        for (File file : new File[]{image(dir, "a.png", "red.png"), image(dir, "b.png", "blue.png")}) {
            BaseStickerDate sticker = new BaseStickerDate();
            sticker.stickerLocalPath = file.getPath();
            saved.add(sticker);
        }
        // apply updates the in-memory preferences at once, so the panel sees the list when it is
        // created.
        prefs.edit().putString("recent_stickers", JsonUtils.toJson(saved)).apply();
        EmojiStickerView view = stickerTab();
        // The tab opens on page 1 even when recent stickers exist; the recent page is 0.
        assertEquals(1, view.viewPager.getCurrentItem());
        view.viewPager.setCurrentItem(0);
        idle();
        GridView grid = page(view, RecentStickerView.class).gridView;
        assertEquals(2, grid.getAdapter().getCount());

        cell(grid, 1).performClick();
        Intent share = shared();
        // A share sends a copy named after the sticker's path plus "_share.png", e.g. b.png
        // becomes b.png_share.png, with the same bytes.
        assertEquals(saved.get(1).stickerLocalPath + "_share.png", share.<Uri>getParcelableExtra(Intent.EXTRA_STREAM).getPath());
        assertArrayEquals(StubServer.data("stickers/blue.png"), stream(share));
        // The tapped sticker moves to the front and the other one follows it.
        assertEquals(Arrays.asList(saved.get(1).stickerLocalPath, saved.get(0).stickerLocalPath), recentPaths());
        assertEquals(saved.get(1), grid.getAdapter().getItem(0));
    }

    // K2
    @Test
    public void sdkPacksShowAPackOpensToItsStickersAndOneIsShared() throws Exception {
        EmojiStickerView view = stickerTab();
        GridView packs = page(view, FenravioStickerView.class).gridView;
        awaitCount(packs, 3);
        View nature = cell(packs, 1);
        assertEquals("Nature", ((TextView) nature.findViewById(R.id.sticker_item_name)).getText().toString());

        nature.performClick();
        DetialStickerView detail = (DetialStickerView) view.findViewById(R.id.sticker_detail_view);
        assertEquals(View.VISIBLE, detail.getVisibility());
        assertEquals("Nature", ((TextView) view.findViewById(R.id.sticker_detail_title)).getText().toString());
        awaitCount(detail.gridView, 3);
        View sea = cell(detail.gridView, 1);
        final BaseStickerDate sticker = (BaseStickerDate) detail.gridView.getAdapter().getItem(1);
        assertEquals("sea", sticker.mFenravioSticker.name);
        // The sticker's file is fetched after the grid shows, so the tap waits until its local
        // path is set.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !sticker.stickerLocalPath.isEmpty();
            }
        });

        sea.performClick();
        Intent share = shared();
        assertEquals(sticker.stickerLocalPath + "_share.png", share.<Uri>getParcelableExtra(Intent.EXTRA_STREAM).getPath());
        assertArrayEquals(Files.readAllBytes(new File(sticker.stickerLocalPath).toPath()), stream(share));
        assertEquals(Arrays.asList(sticker.stickerLocalPath), recentPaths());

        view.findViewById(R.id.sticker_back).performClick();
        assertEquals(View.GONE, detail.getVisibility());
        assertEquals(View.VISIBLE, view.viewPager.getVisibility());
    }

    // K3
    @Test
    public void recommendedPackIsDownloadedWithANotificationThenOpens() throws Exception {
        EmojiStickerView view = stickerTab();
        view.viewPager.setCurrentItem(2);
        idle();
        GridView online = page(view, OnlineStickerView.class).gridView;
        // Two packs plus a last cell that opens the main screen on its sticker fragment.
        awaitCount(online, 3);
        View colours = cell(online, 1);
        final StickerOnLineEntry entry = (StickerOnLineEntry) online.getAdapter().getItem(1);
        assertEquals("Colours", entry.stickerName);
        // The last cell opens the sticker page of the main screen.
        cell(online, 2).performClick();
        Intent more = shadowOf(ime).getNextStartedActivity();
        assertEquals(NavigationActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("sticker", more.getStringExtra("currentFragment"));

        colours.performClick();
        NotificationManager notifications = (NotificationManager) ime.getSystemService(Context.NOTIFICATION_SERVICE);
        // The download's notification is present while it runs and is gone once the status reaches
        // 5.
        assertNotNull(shadowOf(notifications).getNotification(3));
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return entry.status == 5;
            }
        });
        assertNull(shadowOf(notifications).getNotification(3));

        // A second tap on a pack that has already downloaded opens its detail instead of
        // downloading it again.
        colours.performClick();
        DetialStickerView detail = (DetialStickerView) view.findViewById(R.id.sticker_detail_view);
        assertEquals(View.VISIBLE, detail.getVisibility());
        assertEquals("Colours", ((TextView) view.findViewById(R.id.sticker_detail_title)).getText().toString());
        awaitCount(detail.gridView, 2);
    }

    /**
     * The stored list wins over the bundled one; a pack still downloading when the user comes back to the tab shows
     * as such, and a tap cancels it.
     */
    @Test
    public void aStoredListWinsAndATapCancelsAPackStillDownloading() throws Exception {
        storeSlowPack();
        EmojiStickerView view = stickerTab();
        GridView online = page(view, OnlineStickerView.class).gridView;
        // The stored list's single pack plus the last cell; the bundled list is not shown.
        awaitCount(online, 2);
        assertEquals("Faces", ((StickerOnLineEntry) online.getAdapter().getItem(0)).stickerName);
        cell(online, 0).performClick();

        // Leaving for the GIF tab and coming back rebuilds the online page, so the grid has to be
        // looked up again.
        press(R.id.gif_btn);
        press(R.id.qisi_doutu_btn);
        online = page(view, OnlineStickerView.class).gridView;
        awaitCount(online, 2);
        StickerOnLineEntry entry = (StickerOnLineEntry) online.getAdapter().getItem(0);
        // 2 is the status of a pack still downloading, and its cell shows the status overlay.
        assertEquals(2, entry.status);
        View faces = cell(online, 0);
        assertEquals(View.VISIBLE, faces.findViewById(R.id.sticker_status).getVisibility());
        // A tap on a downloading pack cancels it: the status becomes -1, notification 1 goes away
        // and the thumbnail shows again.
        faces.performClick();
        idle();
        assertEquals(-1, entry.status);
        NotificationManager notifications = (NotificationManager) ime.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNull(shadowOf(notifications).getNotification(1));
        assertEquals(View.VISIBLE, faces.findViewById(R.id.sticker_thumb_preview).getVisibility());
        assertEquals(View.GONE, faces.findViewById(R.id.sticker_status).getVisibility());
    }

    // K5: the detail screen that the download notification opens follows the keyboard's download to its end
    @Test
    public void downloadNotificationOpensThePackDetailThatShowsTheDownloadDone() throws Exception {
        storeSlowPack();
        GridView online = page(stickerTab(), OnlineStickerView.class).gridView;
        awaitCount(online, 2);
        cell(online, 0).performClick();
        NotificationManager notifications = (NotificationManager) ime.getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(notifications).getNotification(1).contentIntent.send();
        idle();
        // the system hands the screen its own copy of the intent
        Parcel parcel = Parcel.obtain();
        // Going through a Parcel gives the screen a separate copy of the entry, so it has to learn
        // that the download is done without sharing the object the keyboard updates.
        shadowOf(ime).getNextStartedActivity().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        final Activity detail = Robolectric.buildActivity(StickerOnlineDetailActivity.class,
                Intent.CREATOR.createFromParcel(parcel)).setup().get();
        // The loading view shows while the keyboard's download runs and is hidden once it ends.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.loadingLayout).getVisibility());
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return detail.findViewById(R.id.loadingLayout).getVisibility() == View.GONE;
            }
        });
        assertEquals(View.VISIBLE, detail.findViewById(R.id.sticker_downloaded_icon).getVisibility());
    }

    @Test
    public void eachDownloadNotificationOpensItsOwnPack() throws Exception {
        File stored = new File(CacheDirs.getCacheDir(ime) + "sticker_recommend_json");
        Files.write(stored.toPath(), ("{\"data\":{\"stickerList\":[{\"id\":1,\"name\":\"Faces\",\"package\":\""
                + "http://stickers.example/packs/1.zip?chunk=100\",\"is_recommend\":1,\"previewImgs\":[]},{\"id\":2,"
                + "\"name\":\"Nature\",\"package\":\"http://stickers.example/packs/2.zip?chunk=100\",\"is_recommend\":1,"
                + "\"previewImgs\":[]}]}}").getBytes("UTF-8"));
        GridView online = page(stickerTab(), OnlineStickerView.class).gridView;
        awaitCount(online, 3);
        cell(online, 0).performClick();
        // Two downloads are started, each with its own notification; notification 1 must open
        // Faces, not the pack started last.
        cell(online, 1).performClick();
        NotificationManager notifications = (NotificationManager) ime.getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(notifications).getNotification(1).contentIntent.send();
        idle();
        // The pack reaches the detail screen as the serializable extra "sticker_data".
        StickerOnLineEntry opened = (StickerOnLineEntry) shadowOf(ime).getNextStartedActivity().getSerializableExtra("sticker_data");
        assertEquals("Faces", opened.stickerName);
        // both downloads end here, not in a later test
        final StickerOnLineEntry faces = (StickerOnLineEntry) online.getAdapter().getItem(0);
        final StickerOnLineEntry nature = (StickerOnLineEntry) online.getAdapter().getItem(1);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return faces.status == 5 && nature.status == 5;
            }
        });
    }

    // E1/K1: the utility panel under the emoji container does not show through the sticker tab
    @Test
    public void stickerTabHidesTheUtilityPanelUnderIt() {
        Drawable background = stickerTab().getBackground();
        // Only an opaque background keeps the panel drawn under the container from showing
        // through.
        assertTrue(background != null && background.getOpacity() == PixelFormat.OPAQUE);
    }

    // K4
    @Test
    public void localFolderStickersOpenAndATapSharesOne() throws Exception {
        // A file's extension decides whether it is a sticker, so a .gif file holding PNG bytes
        // counts.
        File messenger = new File(Environment.getExternalStorageDirectory(), "Pictures/Messenger");
        File sent = image(messenger, "sent.gif", "green.png");
        EmojiStickerView view = stickerTab();
        view.viewPager.setCurrentItem(3);
        idle();
        GridView folders = page(view, LocalStickerView.class).gridView;
        assertEquals(2, folders.getAdapter().getCount());

        cell(folders, 0).performClick();
        DetialStickerView detail = (DetialStickerView) view.findViewById(R.id.sticker_detail_view);
        assertEquals("Messenger", ((TextView) view.findViewById(R.id.sticker_detail_title)).getText().toString());
        awaitCount(detail.gridView, 1);

        cell(detail.gridView, 0).performClick();
        Intent share = shared();
        // A local sticker is shared as the file itself, with no "_share.png" copy.
        assertEquals(sent.getPath(), share.<Uri>getParcelableExtra(Intent.EXTRA_STREAM).getPath());
        assertEquals(Arrays.asList(sent.getPath()), recentPaths());
    }
}
