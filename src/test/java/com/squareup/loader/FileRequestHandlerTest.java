package com.squareup.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.media.ExifInterface;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class FileRequestHandlerTest {

    @Test
    public void fileImageIsOpenedFromDiskWithItsExifRotation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File photo = new File(app.getCacheDir(), "photo.jpg");
        // A real JPEG, so ExifInterface can add the tag to it.
        ImageIO.write(new BufferedImage(4, 2, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        ExifInterface exif = new ExifInterface(photo.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_270));
        exif.saveAttributes();

        FileRequestHandler handler = new FileRequestHandler(app);
        Request request = new Request(Uri.fromFile(photo));
        assertTrue(handler.canHandle(request));
        assertFalse(handler.canHandle(new Request(Uri.parse("http://img.example/a.jpg"))));
        Result result = handler.load(request);
        assertEquals(270, result.getExifRotation());
        assertEquals(LoadedFrom.DISK, result.getLoadedFrom());
        // The stream offers the whole file, none of it read yet.
        assertEquals(photo.length(), result.getStream().available());
        result.getStream().close();
        // Rewritten without the tag, the file loads with rotation 0, so the rotation is read on
        // each load rather than kept from the first.
        photo.delete();
        ImageIO.write(new BufferedImage(4, 2, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        assertEquals(0, handler.load(request).getExifRotation());
    }
}
