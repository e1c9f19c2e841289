package com.android.inputmethod.latin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LatinIMETest {

    /** Starts the input method over a text field, as the system does when the field gets focus. */
    public static LatinIME startOver(EditText field) throws Exception {
        // The default package is the one inputViewCommitsTextKeyCodesAndDelete expects in
        // editorPackageName.
        return startOver(field, "com.example.editor");
    }

    /** The same, for an editor of the given app. */
    public static LatinIME startOver(EditText field, String editorPackage) throws Exception {
        EditorInfo info = new EditorInfo();
        info.packageName = editorPackage;
        // The connection comes from the field itself, so text the input method commits lands in
        // the field's own text.
        return startOver(info, field.onCreateInputConnection(info));
    }

    /** The input method started on the editor's connection. */
    public static LatinIME startOver(EditorInfo info, InputConnection ic) throws Exception {
        LatinIME ime = Robolectric.buildService(LatinIME.class).create().get();
        // doStartInput is not public on InputMethodService, so it is called by reflection; the
        // last argument false makes it a fresh start, not a restart.
        Method start = android.inputmethodservice.InputMethodService.class.getDeclaredMethod("doStartInput",
                InputConnection.class, EditorInfo.class, boolean.class);
        start.setAccessible(true);
        start.invoke(ime, ic, info, false);
        return ime;
    }

    @Test
    public void inputViewCommitsTextKeyCodesAndDelete() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText field = new EditText(activity);
        activity.setContentView(field);
        LatinIME ime = startOver(field);
        assertNotNull(ime.onCreateInputView());
        assertEquals("com.example.editor", LatinIME.instance.editorPackageName);

        ime.onTextInput("hi ");
        ime.onCodeInput('7', -1, -1);
        // 0x1F600 is outside the BMP and takes two UTF-16 chars; the one delete after it removes
        // both, leaving "hi 7".
        ime.onCodeInput(0x1F600, -1, -1);
        ime.onCodeInput(LatinIME.CODE_DELETE, -1, -1);
        assertEquals("hi 7", field.getText().toString());
    }
}
