package com.android.inputmethod.latin.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.bralerix.ikeyboarduirestruct.NavigationActivity;
import com.bralerix.utils.CacheDirs;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SetupActivityTest {

    @Test
    public void setupMarksTheAppActiveAndAnswersEnabledAndDefault() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        long before = System.currentTimeMillis();
        // the stored copy is read once per process: drop what an earlier test class loaded
        Field loaded = Class.forName("com.bralerix.push.PushRequestData").getDeclaredField("instance");
        loaded.setAccessible(true);
        loaded.set(null, null);
        // The record says the app was last active three hours ago (before − 10,800,000 ms), so a
        // value at or after "before" later can only come from the setup run.
        CacheDirs.writeObject("PushManager", "{\"lastRespId\":0,\"lastReqTime\":" + before
                + ",\"lastActiveTime\":" + (before - 3 * 3600 * 1000) + ",\"errCnt\":0}");
        // the launcher starts the setup, which has no screen and closes itself (the manifest check resolves it)
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Opening the main screen is what launches SetupActivity; it is read back as the next
        // started intent.
        NavigationActivity main = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        Intent setup = shadowOf(main).getNextStartedActivity();
        assertEquals(SetupActivity.class.getName(), setup.getComponent().getClassName());
        SetupActivity activity = Robolectric.buildActivity(SetupActivity.class, setup).setup().get();
        assertTrue(activity.isFinishing());
        JSONObject stored = new JSONObject((String) CacheDirs.readObject("PushManager", String.class));
        assertTrue(stored.getLong("lastActiveTime") >= before);

        // Until the shadow manager lists this package's input method, it counts as not enabled.
        assertFalse(SetupActivity.isInputMethodEnabled(activity, imm));
        // The id built from this package and class name is the value stored under
        // DEFAULT_INPUT_METHOD below to make this method the default.
        InputMethodInfo ours = new InputMethodInfo(context.getPackageName(),
                "com.android.inputmethod.latin.LatinIME", "iKeyboard", null);
        shadowOf(imm).setInputMethodInfoList(Collections.singletonList(ours));
        shadowOf(imm).setEnabledInputMethodInfoList(Collections.singletonList(ours));
        // the cached answer holds for a second; onResume clears it
        assertFalse(SetupActivity.isInputMethodEnabledCached(activity, imm));
        activity.onResume();
        assertTrue(SetupActivity.isInputMethodEnabledCached(activity, imm));

        // Enabled is not enough: default stays false until the secure setting names this input
        // method.
        assertFalse(SetupActivity.isDefaultInputMethod(activity, imm));
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, ours.getId());
        assertTrue(SetupActivity.isDefaultInputMethod(activity, imm));
    }
}
