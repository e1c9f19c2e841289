/*
 * Keeps one process-wide registry of keyboard themes, indexed both by default name and by type,
 * and tracks the current theme. The first getInstance call fills it in a fixed order: built-in
 * styles, theme files already in the theme directory, raw resources extracted into that directory,
 * installed theme packages, custom themes from preferences, and finally user themes from a file.
 * Every step except the user-theme load skips names that are already registered, so on a name
 * clash the earlier source wins. The current theme's name is kept in a preference, and changes to
 * the registry or to the selection are announced with a local broadcast.
 */
package com.bralerix.theme2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.android.inputmethod.latin.settings.FontSettings;
import com.ixlefen.ikeyboard.R;
import com.google.gson.Gson;
import com.bralerix.application.IMEApplication;
import com.bralerix.download.log.DebugLog;
import com.bralerix.inputmethod.keyboard.KeyboardTheme;
import com.bralerix.inputmethod.keyboard.KeyboardThemes;
import com.bralerix.utils.AppInfoUtils;
import com.bralerix.utils.CacheDirs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ThemeManager {
    /**
     * The first built-in keyboard style. Its style id is handed to file and package themes, and
     * BaseTheme.getResourceId returns it.
     */
    public static final KeyboardTheme defaultTheme = KeyboardThemes.THEMES[0];
    /**
     * Installed packages whose names start with this prefix are treated as theme packages. The
     * prefix chosen depends on the app's own package name.
     */
    public static String themePackagePrefix = IMEApplication.getInstance().getPackageName().startsWith("com.ixlefen.ikeyboard") ? "com.ixlefen.ikeyboard.theme" : "com.ikeyboard.theme";
    private static ThemeManager instance;
    private Map<String, Theme> themesByName;
    /**
     * Holds one list per ThemeType, indexed by the type value minus one. Type constants are
     * therefore used as 1-based, and getThemesOfType treats 0 as asking for an empty list.
     */
    private List<Theme>[] themesByType;
    private Theme currentTheme = null;

    private ThemeManager() {
        int count = ThemeType.values().length;
        themesByType = new LinkedList[count];
        for (int i = 0; i < count; i++) {
            themesByType[i] = new LinkedList<Theme>();
        }
        themesByName = new HashMap<String, Theme>();
    }

    public static ThemeManager getInstance() {
        // Creation is lazy and has no locking. The instance is assigned before loading starts, so
        // any call that arrives during loading sees a partly filled manager.
        if (instance == null) {
            ThemeManager mgr = new ThemeManager();
            instance = mgr;

            long start = System.currentTimeMillis();
            Context context = IMEApplication.getInstance();
            new HashSet<String>();
            // The previously saved theme name is read first, so that at the end the code can tell
            // whether the preference needs rewriting.
            String savedTheme = (String) CacheDirs.getPreference("sCurThemFile", String.class);

            for (List<Theme> tl : mgr.themesByType) {
                tl.clear();
            }
            List<Theme> builtinThemes = mgr.themesByType[ThemeType.BUILT_IN - 1];
            List<Theme> pkgThemes = mgr.themesByType[ThemeType.PACKAGE - 1];
            List<Theme> fileThemes = mgr.themesByType[ThemeType.FILE - 1];
            List<Theme> customThemes = mgr.themesByType[ThemeType.CUSTOM - 1];

            //load built-in themes
            for (KeyboardTheme kt : KeyboardThemes.THEMES) {
                // Built-in themes are registered first, which stops any later source from taking
                // their names.
                BuiltinTheme theme = new BuiltinTheme(kt);
                builtinThemes.add(theme);
                mgr.themesByName.put(theme.getDefaultName(), theme);
            }

            //load theme files already extracted to the theme directory
            String dir = CacheDirs.getThemeDir(IMEApplication.getInstance());
            File folder = new File(dir);
            if (!folder.exists()) {
                folder.mkdirs();
            } else {
                File[] files = folder.listFiles();
                if (files != null) {
                    for (File file : files) {
                        String name = file.getName();
                        // Only names longer than 8 characters that end in .theme are loaded. The
                        // key drops the six-character suffix: "neon.theme" (10 characters) gives
                        // "neon", while "ab.theme" (exactly 8) is skipped.
                        if (name != null && name.length() > 8 && name.endsWith(".theme")) {
                            String key = name.substring(0, name.length() - 6);
                            if (!mgr.themesByName.containsKey(key)) {
                                Theme theme = new ApkThemeResources(key, defaultTheme.styleId, file.getAbsolutePath());
                                if (theme.isValid()) {
                                    fileThemes.add(theme);
                                    mgr.themesByName.put(theme.getDefaultName(), theme);
                                } else {
                                    // An invalid file is deleted from disk, so it is not tried
                                    // again on the next start.
                                    theme.deleteFiles();
                                }
                            }
                        }
                    }
                }
            }
            // Extraction runs on every start until one pass completes without an exception. After
            // that the doCopy marker is stored, and later starts skip this block.
            boolean update = !"doCopy".equals(CacheDirs.getPreference("doCopy", String.class));
            if (update) {
                //extract built-in themes and load them
                boolean error = false;
                // Raw resources are found by reflection over the generated R.raw fields. Each
                // field named theme_<key> is extracted, so theme_neon becomes key "neon". Keys
                // already loaded from the directory are skipped, which means files written by an
                // earlier failed pass are not copied again.
                Field[] fields = R.raw.class.getDeclaredFields();

                if (fields != null) {
                    // A single 32 KB copy buffer is shared by every extraction in the loop.
                    byte[] data = new byte[32 * 1024];
                    for (Field field : fields) {
                        try {
                            String name = field.getName();
                            if (name.startsWith("theme_")) {
                                String key = name.substring(6);
                                if (!mgr.themesByName.containsKey(key)) {
                                    Theme theme = mgr.extractTheme(key, field.getInt(R.raw.class), data, false);
                                    if (theme.isValid()) {
                                        fileThemes.add(theme);
                                        mgr.themesByName.put(theme.getDefaultName(), theme);
                                    } else {
                                        theme.deleteFiles();
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            // One failure keeps the marker unwritten, so the whole extraction is
                            // attempted again on the next start.
                            error = true;
                        }
                    }

                    if (!error) {
                        CacheDirs.putPreference("doCopy", "doCopy");
                    }
                }
            }

            //load installed theme packages
            String keyWord = themePackagePrefix;
            List<ResolveInfo> ris = AppInfoUtils.queryActivities(context.getPackageManager());
            if (ris != null) {
                for (ResolveInfo info : ris) {
                    String pn = info.activityInfo.packageName;
                    // Each matching package is registered once under its package name. The query
                    // can return several activities from the same package, and the name check
                    // drops the repeats.
                    if (pn != null && pn.startsWith(keyWord) && !mgr.themesByName.containsKey(pn)) {
                        PackageTheme pt = new PackageTheme(pn, pn, defaultTheme.styleId);
                        pkgThemes.add(pt);
                        mgr.themesByName.put(pt.getDefaultName(), pt);
                    }
                }
            }

            //load custom theme
            String themeName = savedTheme;
            try {
                customThemes.clear();
                // Custom themes are stored as a JSON array in a preference. Entries that are null,
                // invalid or already registered are skipped. A parse error silently abandons all
                // remaining entries but still lets the pending selection below be read.
                String jsonStr = (String) CacheDirs.getPreference("custom_theme_json_new", String.class);
                if (jsonStr != null) {
                    try {
                        JSONArray array = new JSONArray(jsonStr);
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject obj = array.getJSONObject(i);
                            CustomTheme theme = CustomTheme.fromJson(obj);
                            if (theme != null && theme.isValid() && !mgr.themesByName.containsKey(theme.key)) {
                                customThemes.add(theme);
                                mgr.themesByName.put(theme.getDefaultName(), theme);

                            }
                        }
                    } catch (Exception ex) {
                    }
                    // A pending custom-theme selection overrides the saved name. Its preference is
                    // removed right after this block, so it takes effect only once. It is only
                    // read when the custom-theme JSON exists.
                    jsonStr = (String) CacheDirs.getPreference("sSelectedCustomThemeNewFile", String.class);
                    if (jsonStr != null) {
                        CustomTheme theme = CustomTheme.fromJsonString(jsonStr);
                        if (theme != null) {
                            themeName = theme.getDefaultName();
                        }
                    }
                }
            } catch (Exception ex) {
                DebugLog.logException(ex);
                customThemes.clear();
            }
            CacheDirs.removePreference("sSelectedCustomThemeNewFile");

            // User themes load last, and they replace the USER list wholesale.
            mgr.loadCustomThemes();
            //fall back to the theme chosen in the settings
            if (themeName == null) {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(IMEApplication.getInstance());
                String selected = FontSettings.getThemePackage(prefs, null);
                if (!TextUtils.isEmpty(selected)) {
                    themeName = selected;
                } else {
                    String themes[] = {"AndroidBlack", "concise", "brazil", "razer", "gorgeous", "mars", "bluesky", "magic_cub", "red_alert", "spring"};
                    int selectedTheme = FontSettings.getLegacyThemeIndex(prefs);
                    // A legacy index from 0 to 9 selects a name from the table; for example, 1
                    // gives "concise". Any other value leaves no name.
                    if (selectedTheme < 10 && selectedTheme >= 0) {
                        themeName = themes[selectedTheme];
                    }
                }
            }

            //resolve the current theme, falling back to the first built-in one
            if (themeName == null) {
                // An empty string never matches a theme name, so the lookup below always falls
                // through to the first built-in theme.
                themeName = "";
            }
            mgr.currentTheme = mgr.themesByName.get(themeName);
            if (mgr.currentTheme == null) {
                // An unknown or missing name falls back to the first built-in theme.
                mgr.currentTheme = builtinThemes.get(0);
                themeName = mgr.currentTheme.getDefaultName();
            }

            // The preference is written only when the resolved name differs from the saved one.
            if (themeName == null || !themeName.equals(savedTheme)) {
                CacheDirs.putPreference("sCurThemFile", themeName);
            }
            // The chosen theme is invalidated before the broadcast, so listeners see it in a
            // refreshed state.
            mgr.currentTheme.invalidate();
            sendThemeChangedBroadcast();

            DebugLog.log("load theme costs: " + (System.currentTimeMillis() - start));
        }
        return instance;
    }

    public static String getThemeDirectory() {
        return CacheDirs.getThemeDir(IMEApplication.getInstance());
    }

    private static void sendThemeChangedBroadcast() {
        LocalBroadcastManager.getInstance(IMEApplication.getInstance()).sendBroadcast(new Intent("ACTION_THEME_CHANGED"));
    }

    /**
     * Removes from the theme's type list the first entry that equals it, meaning the same key, and
     * drops the name from the map. If the removed theme was current, this switches to the first
     * built-in theme and broadcasts a request to hide the keyboard. It neither deletes files nor
     * persists any list.
     */
    private void removeTheme(Theme theme) {
        if (theme == null) {
            return;
        }
        int type = theme.getType();
        for (Iterator<Theme> it = themesByType[type - 1].iterator(); it.hasNext(); ) {
            if (theme.equals(it.next())) {
                it.remove();
                break;
            }
        }
        themesByName.remove(theme.getDefaultName());
        if (theme.equals(currentTheme)) {
            setCurrentTheme(themesByType[ThemeType.BUILT_IN - 1].get(0));
            LocalBroadcastManager.getInstance(IMEApplication.getInstance()).sendBroadcast(new Intent("LocalBroadcast_HIDE_KEYBAORD"));
        }
    }

    /**
     * Any error thrown before the new list is installed is printed, and the USER list and name map
     * stay unchanged.
     */
    private void loadCustomThemes() {
        // load user themes from the file and rewrite the file when entries were dropped
        try {
            String jsonStr = CacheDirs.readFile(IMEApplication.getInstance(), "custom_theme_json.txt");
            JSONArray jsonArray = new JSONArray(jsonStr);
            JSONArray erroSave = new JSONArray();
            List<Theme> list = UserTheme.fromJsonArray(jsonArray, erroSave);
            if (jsonArray.length() != erroSave.length()) {
                DebugLog.logError("save new custom theme");
                CacheDirs.writeFile(IMEApplication.getInstance(), "custom_theme_json.txt", erroSave.toString());
            }
            // This replaces the list object, so a list obtained earlier from getThemesOfType for
            // USER no longer reflects the registry.
            themesByType[ThemeType.USER - 1] = list;
            for (Theme t : list) {
                themesByName.put(t.getDefaultName(), t);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Scales a text size by the current theme's button size. For example, 20f becomes 22.4f for
     * LARGE and 15f for EXTRA_SMALL. NORMAL, or any other value, returns the size unchanged.
     */
    public final float scaleFontSize(float textSize) {
        int size = currentTheme.getButtonSize();
        if (size == ButtonSizes.EXTRA_LARGE) {
            textSize *= 1.25f;
        } else if (size == ButtonSizes.LARGE) {
            textSize *= 1.12f;
        } else if (size == ButtonSizes.SMALL) {
            textSize *= 0.88f;
        } else if (size == ButtonSizes.EXTRA_SMALL) {
            textSize *= 0.75f;
        }
        return textSize;

    }

    /**
     * Copies raw resource resId into <theme dir><key>.theme, replacing any existing file, and
     * wraps the result as a file theme. The theme is registered only when load is true and it is
     * valid. A null buffer gets a fresh 32 KB one.
     */
    public final Theme extractTheme(String key, final int resId, byte[] data, boolean load) throws IOException {
        if (data == null) {
            data = new byte[32 * 1024];
        }
        Context context = IMEApplication.getInstance();
        String dir = CacheDirs.getThemeDir(IMEApplication.getInstance());
        // The directory and key are joined without a separator, so the directory path from
        // CacheDirs needs to end with one.
        File ouputfile = new File(dir + key + ".theme");
        if (ouputfile.exists()) {
            ouputfile.delete();
            ouputfile.createNewFile();
        }
        FileOutputStream output = new FileOutputStream(ouputfile);
        DebugLog.log("extract theme: " + key);

        InputStream is = context.getResources().openRawResource(resId);
        int len = -1;
        // Copies chunk by chunk until read reports no more bytes.
        while ((len = is.read(data)) > 0) {
            output.write(data, 0, len);
        }
        output.close();
        is.close();
        Theme theme = new ApkThemeResources(key, defaultTheme.styleId, ouputfile.getAbsolutePath());
        if (load && theme.isValid()) {

            // Any registered theme with the same key is removed first, so the new one replaces it.
            // If that theme was current, removeTheme also switches the selection to the first
            // built-in theme.
            removeTheme(theme);
            themesByType[ThemeType.FILE - 1].add(theme);
            themesByName.put(theme.getDefaultName(), theme);
            sendThemeChangedBroadcast();
        }
        return theme;
    }

    /**
     * Type 0 returns a fresh empty list. Any other valid type returns the live internal list, so
     * changes a caller makes to it alter the registry.
     */
    public final List getThemesOfType(int type) {
        if (type == 0) {
            return new LinkedList<Theme>();
        } else {
            return themesByType[type - 1];
        }
    }

    /**
     * Registers a new custom theme, or clears the cache of the passed instance if its name is
     * already taken. It then saves every CUSTOM entry as JSON into the preference. A null argument
     * only re-saves the list, which deleteTheme relies on. Each CUSTOM entry must be a
     * CustomTheme, otherwise the exception is logged and nothing is saved.
     */
    protected final void saveCustomTheme(CustomTheme customTheme) {
        try {
            if (customTheme != null) {
                String key = customTheme.getDefaultName();
                if (!themesByName.containsKey(key)) {
                    themesByName.put(key, customTheme);
                    themesByType[ThemeType.CUSTOM - 1].add(customTheme);
                } else {
                    customTheme.clearCache();
                }
            }
            JSONArray array = new JSONArray();
            for (Theme theme : themesByType[ThemeType.CUSTOM - 1]) {
                CustomTheme ct = (CustomTheme) theme;
                array.put(ct.toJson());
            }
            CacheDirs.putPreference("custom_theme_json_new", array.toString());
            sendThemeChangedBroadcast();
        } catch (Exception ex) {
            DebugLog.logException(ex);
        }
    }

    /**
     * Accepts only a theme whose name is registered. Reselecting the current theme just refreshes
     * its caches, without saving or broadcasting. A valid new theme is switched in, saved and
     * broadcast. An invalid one is deleted, and the method returns false.
     */
    public final boolean setCurrentTheme(Theme theme) {
        boolean res = true;
        if (theme != null && themesByName.containsKey(theme.getDefaultName())) {
            // The comparison is by key, so a different instance with the current name counts as
            // current.
            if (isCurrentTheme(theme)) {
                // The old theme's cache is cleared before it is replaced. The themeChanged flag
                // tells the settings side that fonts need reloading.
                currentTheme.clearCache();
                currentTheme.invalidate();
                FontSettings.themeChanged = true;
            } else if (theme.isValid()) {
                currentTheme.clearCache();
                currentTheme = theme;
                currentTheme.invalidate();
                CacheDirs.putPreference("sCurThemFile", theme.getDefaultName());
                sendThemeChangedBroadcast();
                FontSettings.themeChanged = true;
            } else {
                deleteTheme(theme);
                res = false;
            }
        } else {
            res = false;
        }
        return res;
    }

    public final boolean hasTheme(String name) {
        return (themesByName != null) && themesByName.containsKey(name);
    }

    public final Theme getCurrentTheme() {
        return currentTheme;
    }

    public final void addPackageTheme(String name) {
        // Only names carrying the theme package prefix are added, and each name only once.
        if (name == null || !name.startsWith(themePackagePrefix) || themesByName.containsKey(name)) {
            return;
        }
        PackageTheme pt = new PackageTheme(name, name, defaultTheme.styleId);
        themesByName.put(name, pt);
        themesByType[ThemeType.PACKAGE - 1].add(pt);
        sendThemeChangedBroadcast();
    }

    public final boolean isCurrentTheme(Theme theme) {
        // A null theme gives false. Otherwise currentTheme has to be set, which getInstance
        // guarantees.
        return theme == null ? false : currentTheme.equals(theme);
    }

    public final void deleteTheme(Theme theme) {
        // The first built-in theme can never be deleted, because it is the fallback whenever the
        // current theme disappears.
        if (theme == null || theme.equals(themesByType[ThemeType.BUILT_IN - 1].get(0))) {
            return;
        }
        // Files are deleted before the theme is unregistered. Afterwards, only the list for the
        // theme's own type is saved again.
        theme.deleteFiles();
        removeTheme(theme);
        int type = theme.getType();
        if (type == ThemeType.USER) {
            try {
                Gson gson = new Gson();
                // The remaining USER list is serialized with Gson and overwrites the user-theme
                // file. Any failure is ignored.
                String str = gson.toJson(themesByType[type - 1]);
                CacheDirs.writeFile(IMEApplication.getInstance(), "custom_theme_json.txt", str);
            } catch (Exception e) {

            }
        } else if (type == ThemeType.CUSTOM) {
            saveCustomTheme(null);
        }
        DebugLog.log("remove theme: " + theme.getDefaultName());
        sendThemeChangedBroadcast();
    }

    public final void removeThemeByName(String packageName) {
        if (packageName == null || !packageName.startsWith(themePackagePrefix)) {
            return;
        }
        // The name is taken out of the map first. removeTheme then drops the theme from its type
        // list and resets the current theme if it was this one.
        Theme theme = themesByName.remove(packageName);
        if (theme != null) {
            removeTheme(theme);
            sendThemeChangedBroadcast();
        }
    }

    public final Theme getThemeByName(String name) {
        // A null or empty name returns null without a map lookup.
        return TextUtils.isEmpty(name) ? null : themesByName.get(name);
    }
}
