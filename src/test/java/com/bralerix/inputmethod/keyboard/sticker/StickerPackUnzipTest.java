package com.bralerix.inputmethod.keyboard.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bralerix.download.DownloadManager;
import com.bralerix.download.DownloadTask2;
import com.bralerix.download.Downloads;
import com.bralerix.model.sticker.StickerOnLineEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StickerPackUnzipTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        Downloads.reset();
        // the collection is process-wide: drop what an earlier test class collected
        Field collection = StickerCollection.class.getDeclaredField("instance");
        collection.setAccessible(true);
        collection.set(null, null);
    }

    /**
     * Runs the URL through the shared DownloadManager with the entry as the task's tag and a
     * StickerDownloadListener. It returns once the pack ends with status 5 (unpacked) or -1
     * (failed).
     */
    private StickerOnLineEntry download(int id, String url) throws Exception {
        final StickerOnLineEntry entry = new StickerOnLineEntry();
        entry.id = id;
        entry.stickerDownloadUrl = url;
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "packs");
        // The pack unpacks into localDirPath and the zip lands next to it, e.g. packs/2 and
        // packs/2.zip.
        entry.localDirPath = new File(dir, "" + id).getPath();
        DownloadTask2 task = DownloadManager.getInstance().getOrCreate(url, entry.localDirPath + ".zip");
        task.getInfo().setTag(entry);
        task.addListener(new StickerDownloadListener());
        DownloadManager.getInstance().enqueue(task);
        Downloads.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A failed pack counts as ended only once localpath is set, so the wait does not
                // stop before the download has written anything.
                return entry.status == 5 || (entry.status == -1 && entry.localpath != null);
            }
        });
        return entry;
    }

    @Test
    public void downloadedPackIsUnpackedAndCollectedButABrokenOneIsNot() throws Exception {
        StickerOnLineEntry nature = download(2, "http://stickers.example/packs/2.zip");
        assertEquals(5, nature.status);
        for (String name : new String[]{"leaf.png", "sea.png", "sun.png"}) {
            assertTrue(name, new File(nature.localDirPath, name).isFile());
        }
        assertTrue(StickerCollection.getInstance().loadStickers().contains(nature));

        // A PNG served as a pack downloads but cannot be unzipped, so it ends at -1 and stays out
        // of the collection.
        StickerOnLineEntry broken = download(9, "http://stickers.example/images/large/red.png");
        assertEquals(-1, broken.status);
        assertFalse(StickerCollection.getInstance().loadStickers().contains(broken));
    }
}
