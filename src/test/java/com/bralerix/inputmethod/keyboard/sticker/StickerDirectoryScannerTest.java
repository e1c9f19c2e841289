package com.bralerix.inputmethod.keyboard.sticker;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StickerDirectoryScannerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Makes an empty file of exactly the given byte length, so only the name and the size decide
     * whether it counts.
     */
    private void file(String name, long size) throws Exception {
        RandomAccessFile raf = new RandomAccessFile(new File(folder.getRoot(), name), "rw");
        raf.setLength(size);
        raf.close();
    }

    @Test
    public void onlyImagesUnder300KbDirectlyInTheFolderAreStickers() throws Exception {
        file("a.PNG", 10);
        // The limit is 300 × 1024 = 307200 bytes: 307199 bytes is in, and big.png at exactly
        // 307200 bytes is out.
        file("b.jpeg", 307199);
        file("c.gif.JPG", 1);
        file("big.png", 307200);
        file("notes.txt", 10);
        // A name with no dot and a directory named like an image are not stickers, and neither is
        // a file inside that directory.
        file("png", 10);
        new File(folder.getRoot(), "sub.png").mkdir();
        file("sub.png/inner.png", 10);

        List<String> names = new ArrayList<String>();
        for (String path : StickerDirectoryScanner.scanFolder(folder.getRoot().getPath()).imagePaths) {
            names.add(new File(path).getName());
        }
        Collections.sort(names);
        assertEquals("[a.PNG, b.jpeg, c.gif.JPG]", names.toString());
        // A folder that does not exist gives an empty list, not an exception.
        assertEquals(0, StickerDirectoryScanner.scanFolder(new File(folder.getRoot(), "missing").getPath()).imagePaths.size());
    }
}
