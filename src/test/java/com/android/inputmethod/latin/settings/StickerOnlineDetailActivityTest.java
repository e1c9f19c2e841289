package com.android.inputmethod.latin.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bralerix.download.Downloads;
import com.bralerix.ikeyboarduirestruct.NavigationActivity;
import com.bralerix.inputmethod.keyboard.sticker.StickerCollection;
import com.ixlefen.ikeyboard.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.concurrent.Callable;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StickerOnlineDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        // A stub server and a reset of Downloads before each test, so no download from an earlier
        // test is waiting or counted.
        StubServer.start();
        Downloads.reset();
    }

    @Test
    public void stickerPageListsThePacksAndAPackDetailDownloadsItAndShowsItDone() throws Exception {
        // the main screen's sticker page lists the recommended packs the keyboard's sticker tab lists
        NavigationActivity main = Robolectric.buildActivity(NavigationActivity.class,
                new Intent().putExtra("currentFragment", "sticker")).setup().get();
        // The pack list is the first child of the content frame.
        final ListView packs = (ListView) ((ViewGroup) main.findViewById(R.id.content_frame)).getChildAt(0);
        // The packs load in the background; await polls until both recommended packs are listed.
        Downloads.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return packs.getAdapter().getCount() == 2;
            }
        });
        // The row of the second pack; a click on its icon starts the detail screen.
        View colours = packs.getAdapter().getView(1, null, packs);
        colours.findViewById(R.id.sticker_icon).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(StickerOnlineDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen is started with the exact intent the list sent.
        final StickerOnlineDetailActivity activity =
                Robolectric.buildActivity(StickerOnlineDetailActivity.class, next).setup().get();

        assertEquals("Red and blue", ((android.widget.TextView) activity.findViewById(R.id.sticker_desc)).getText().toString());
        assertEquals(2, ((android.widget.GridView) activity.findViewById(R.id.sticker_gridview)).getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.downloadButton.getVisibility());

        activity.downloadButton.performClick();
        assertEquals(View.VISIBLE, activity.progressLayout.getVisibility());
        // The download runs in the background; await polls until the done icon shows.
        Downloads.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.completeIcon.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(View.GONE, activity.downloadButton.getVisibility());
        assertEquals(View.GONE, activity.progressLayout.getVisibility());
        // The pack's image is on disk and the pack is in the local sticker collection.
        assertTrue(new File(activity.sticker.localDirPath, "red.png").isFile());
        assertTrue(StickerCollection.getInstance().loadStickers().contains(activity.sticker));
    }
}
