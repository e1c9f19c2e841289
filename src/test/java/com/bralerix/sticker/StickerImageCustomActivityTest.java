package com.bralerix.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.bralerix.utils.ShareUtils;
import com.ixlefen.ikeyboard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StickerImageCustomActivityTest {

    @Test
    public void editedTextIsTrimmedAndTheCapturedStickerIsShared() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StickerImageCustomActivity.class);
        // This package is not installed under Robolectric, which sends the share through the
        // chooser.
        intent.putExtra(ShareUtils.KEY_PACKAGE_NAME, "com.example.chat");
        intent.putExtra(ShareUtils.KEY_STICKER_NAME, "sticker_happy");
        intent.putExtra(ShareUtils.KEY_TEXT, "Hi");
        StickerImageCustomActivity activity = Robolectric.buildActivity(StickerImageCustomActivity.class, intent).setup().get();
        TextView text = (TextView) activity.findViewById(R.id.custom_text_view);
        assertEquals("Hi", text.getText().toString());

        activity.findViewById(R.id.s_sticker_normal_txt).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText)).setText("  Good morning ");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the looper so the text update posted after the dialog applies.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Good morning", text.getText().toString());

        // The chat app is not installed, so the picture goes out through a chooser.
        activity.findViewById(R.id.share_button).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpg", share.getType());
        // The shared file must be non-empty, so the captured picture is written before the share
        // starts.
        assertTrue(new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);
        // Sharing also finishes the activity.
        assertTrue(activity.isFinishing());
    }
}
