package com.bralerix.theme2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;

import com.bralerix.application.IMEApplication;
import com.bralerix.utils.CacheDirs;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ThemeManagerTest {
    static final String PACKAGE_THEME = "com.ixlefen.ikeyboard.theme.ocean";

    private final List<String> broadcasts = new ArrayList<String>();

    /** ThemeManager is a process singleton; each test starts it afresh. */
    static void resetThemeManager() throws Exception {
        // Clears the private static "instance" field; the field name must match ThemeManager.
        Field f = ThemeManager.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    /**
     * The three bytes do not matter; callers only need an existing file at the returned absolute
     * path.
     */
    static String writePreview(Context context, String name) throws Exception {
        File file = new File(context.getFilesDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[]{1, 2, 3});
        out.close();
        return file.getAbsolutePath();
    }

    @Before
    public void setUp() throws Exception {
        resetThemeManager();
        Context context = IMEApplication.getInstance();
        // Records every ACTION_THEME_CHANGED sent through the local broadcast manager.
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        }, new IntentFilter("ACTION_THEME_CHANGED"));
    }

    @Test
    public void loadsEverySourceAndSwitchesTheCurrentTheme() throws Exception {
        Context context = IMEApplication.getInstance();
        // an installed theme package with a launcher activity
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE_THEME;
        shadowOf(context.getPackageManager()).installPackage(info);
        // A launcher activity with a MAIN/LAUNCHER filter makes the installed package count as a
        // PACKAGE theme.
        ComponentName launcher = new ComponentName(PACKAGE_THEME, PACKAGE_THEME + ".Main");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        // a saved custom theme
        CustomTheme saved = new CustomTheme(1234L);
        saved.previewPath = writePreview(context, "1234_prev.jpg");
        saved.backgroundIndex = 2;
        // Custom themes are stored as a JSON array under custom_theme_json_new.
        CacheDirs.putPreference("custom_theme_json_new", new JSONArray().put(saved.toJson()).toString());

        // Created only after the package and the preference are in place, so its first load sees
        // them.
        ThemeManager manager = ThemeManager.getInstance();

        assertEquals(ThemeType.BUILT_IN, manager.getThemeByName("AndroidBlack").getType());
        assertEquals(ThemeType.BUILT_IN, manager.getThemeByName("AndroidWhite").getType());
        Theme file = manager.getThemeByName("concise");
        assertEquals(ThemeType.FILE, file.getType());
        // The bundled "concise" theme is written to the theme directory. The concatenation needs
        // getThemeDirectory to end with a separator.
        assertTrue(new File(ThemeManager.getThemeDirectory() + "concise.theme").isFile());
        assertEquals(ThemeType.PACKAGE, manager.getThemeByName(PACKAGE_THEME).getType());
        Theme custom = manager.getThemeByName("1234");
        assertEquals(ThemeType.CUSTOM, custom.getType());
        // nothing chosen yet: the first built-in theme is current and remembered
        assertEquals("AndroidBlack", manager.getCurrentTheme().getDefaultName());
        assertEquals("AndroidBlack", CacheDirs.getPreference("sCurThemFile", String.class));

        // the keyboard reads the current theme's drawables and colours
        assertTrue(manager.setCurrentTheme(file));
        assertEquals("concise", CacheDirs.getPreference("sCurThemFile", String.class));
        Drawable background = manager.getCurrentTheme().getDrawableAttribute(null, "keyboard_background", -1);
        // These colours come from concise.theme.
        assertEquals(0xFF004D40, ((ColorDrawable) background).getColor());
        assertEquals(0xFFFFEB3B, manager.getCurrentTheme().getColorAttribute(null, "spacebar_text_color", -1, 0));
        assertTrue(manager.setCurrentTheme(custom));
        // A custom theme's background is gradientDrawables[backgroundIndex], here index 2.
        assertEquals(CustomTheme.gradientDrawables[2],
                manager.getCurrentTheme().getDrawableAttribute(null, "keyboard_background", -1));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Every switch broadcasts ACTION_THEME_CHANGED; >= allows extra broadcasts.
        assertTrue(broadcasts.size() >= 3);

        // a removed theme package drops out and the keyboard falls back when it was current
        assertTrue(manager.setCurrentTheme(manager.getThemeByName(PACKAGE_THEME)));
        // Deleting the package alone tells no one; the PACKAGE_REMOVED broadcast with a package:
        // URI does, and idling delivers it.
        shadowOf(context.getPackageManager()).deletePackage(PACKAGE_THEME);
        context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + PACKAGE_THEME)));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(manager.hasTheme(PACKAGE_THEME));
        // The current theme was removed, so the first built-in theme takes over.
        assertEquals("AndroidBlack", manager.getCurrentTheme().getDefaultName());
    }

    @Test
    public void startsWithTheSavedThemeAndRefusesUnknownOrFallbackChanges() throws Exception {
        CacheDirs.putPreference("sCurThemFile", "AndroidWhite");
        ThemeManager manager = ThemeManager.getInstance();
        Theme white = manager.getCurrentTheme();
        assertEquals("AndroidWhite", white.getDefaultName());

        // an unknown theme is refused, the default one is never deleted
        assertFalse(manager.setCurrentTheme(new CustomTheme(99L)));
        manager.deleteTheme(manager.getThemeByName("AndroidBlack"));
        assertTrue(manager.hasTheme("AndroidBlack"));
        assertNull(manager.getThemeByName(""));

        // a custom theme whose preview is gone is dropped when it is chosen
        CustomTheme broken = new CustomTheme(5L);
        broken.previewPath = writePreview(IMEApplication.getInstance(), "5_prev.jpg");
        manager.saveCustomTheme(broken);
        assertNotNull(manager.getThemeByName("5"));
        // The preview goes missing after saving. Choosing the theme then fails, removes it, and
        // leaves the current theme unchanged.
        new File(broken.previewPath).delete();
        assertFalse(manager.setCurrentTheme(broken));
        assertFalse(manager.hasTheme("5"));
        assertEquals("AndroidWhite", manager.getCurrentTheme().getDefaultName());
    }

    @Test
    public void fallsBackToTheSettingsThemeAndScalesTextBySize() throws Exception {
        // With no saved sCurThemFile, the settings' keyboard_theme_package decides the first
        // theme.
        PreferenceManager.getDefaultSharedPreferences(IMEApplication.getInstance()).edit()
                .putString("keyboard_theme_package", "AndroidWhite").commit();
        ThemeManager manager = ThemeManager.getInstance();
        assertEquals("AndroidWhite", manager.getCurrentTheme().getDefaultName());

        CustomTheme big = new CustomTheme(7L);
        big.previewPath = writePreview(IMEApplication.getInstance(), "7_prev.jpg");
        big.buttonSize = ButtonSizes.EXTRA_LARGE;
        manager.saveCustomTheme(big);
        manager.setCurrentTheme(big);
        // EXTRA_LARGE scales 20 to 25 (x1.25).
        assertEquals(25f, manager.scaleFontSize(20f), 0.001f);
        // Changing the current theme object takes effect at once, without saving again. SMALL
        // scales 20 to 17.6 (x0.88).
        big.buttonSize = ButtonSizes.SMALL;
        assertEquals(17.6f, manager.scaleFontSize(20f), 0.001f);
    }

    @Test
    public void customThemeJsonKeepsItsFieldsAndFallsBackOnBadValues() throws Exception {
        CustomTheme theme = new CustomTheme(77L);
        theme.edgeStyle = EdgeStyle.NONE;
        theme.buttonSize = ButtonSizes.LARGE;
        theme.textColor = 0xFF112233;
        theme.font = new com.bralerix.font.FontInfo("Default", null, null, null, false);
        // A round trip through the JSON string must keep every field.
        CustomTheme copy = CustomTheme.fromJsonString(theme.toJson().toString());
        assertEquals(EdgeStyle.NONE, copy.edgeStyle);
        assertEquals(ButtonSizes.LARGE, copy.buttonSize);
        assertEquals(0xFF112233, copy.getTextColor());
        assertEquals(theme.font, copy.font);
        assertEquals(0xFF112233, copy.getColorAttribute(null, "spacebar_text_color", -1, 0));

        // Out-of-range values fall back: edge style 9 becomes SQUARE, size -3 becomes DEFAULT.
        CustomTheme bad = CustomTheme.fromJsonString("{\"timeStamp\":1,\"btnEdgeStyle\":9,\"btnSize\":-3}");
        assertEquals(EdgeStyle.SQUARE, bad.edgeStyle);
        assertEquals(ButtonSizes.DEFAULT, bad.buttonSize);
        // Without a timeStamp, no theme is read.
        assertNull(CustomTheme.fromJsonString("{\"btnSize\":1}"));
        // NONE keys have no body; the other shapes draw the fill with the edge colour
        assertEquals(0, ((android.graphics.drawable.GradientDrawable) theme.buildKeyDrawables()[0]).getColor().getDefaultColor());
    }
}
