package com.android.inputmethod.latin.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.bralerix.download.Downloads;
import com.bralerix.inputmethod.keyboard.sticker.StickerCollection;
import com.bralerix.model.sticker.StickerOnLineEntry;
import com.ixlefen.ikeyboard.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.Callable;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StickerOnlineDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        Downloads.reset();
    }

    @Test
    public void detailScreenDownloadsThePackAndShowsItDone() throws Exception {
        StickerOnLineEntry entry = new StickerOnLineEntry();
        entry.id = 3;
        entry.stickerName = "Colours";
        entry.stickerDesc = "Red and blue";
        entry.stickerIcon = "http://stickers.example/images/large/blue.png";
        entry.stickerDownloadUrl = "http://stickers.example/packs/3.zip";
        entry.preImgs = Arrays.asList("http://stickers.example/images/large/red.png",
                "http://stickers.example/images/large/blue.png");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StickerOnlineDetailActivity.class);
        intent.putExtra("sticker_data", entry);
        final StickerOnlineDetailActivity activity =
                Robolectric.buildActivity(StickerOnlineDetailActivity.class, intent).setup().get();

        assertEquals("Red and blue", ((android.widget.TextView) activity.findViewById(R.id.sticker_desc)).getText().toString());
        assertEquals(2, ((android.widget.GridView) activity.findViewById(R.id.sticker_gridview)).getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.downloadButton.getVisibility());

        activity.downloadButton.performClick();
        assertEquals(View.VISIBLE, activity.progressLayout.getVisibility());
        Downloads.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.completeIcon.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(View.GONE, activity.downloadButton.getVisibility());
        assertEquals(View.GONE, activity.progressLayout.getVisibility());
        assertTrue(new File(activity.sticker.localDirPath, "red.png").isFile());
        assertTrue(StickerCollection.getInstance().loadStickers().contains(activity.sticker));
    }
}
