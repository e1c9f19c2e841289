/*
 * Builds and caches one emoji keyboard per category index 0–6 in a static map shared by every
 * instance, so a later instance reuses keyboards built earlier. The constructor preloads all seven
 * categories, then publishes the category 0 keyboard as EmojiView's static size provider and
 * copies its column count. Categories 1–6 are filled from string-array resources, and each entry
 * is parsed into an EmojiKey whose icon is looked up by the current font. Category 0 is created
 * with only a capacity. Category 0 can later be rebuilt for a new key width, while the other
 * categories keep the width they were built with.
 */
package com.bralerix.inputmethod.keyboard.emoji;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;

import com.android.inputmethod.latin.EmojiIconNames;
import com.android.inputmethod.latin.settings.FontConstants;
import com.android.inputmethod.latin.settings.FontSettings;
import com.android.inputmethod.latin.util.KeyWidthUtils;
import com.bralerix.inputmethod.keyboard.EmojiPage;
import com.bralerix.inputmethod.keyboard.KeyboardProvider;
import com.bralerix.inputmethod.keyboard.internal.EmojiCategoryKeyboard;
import com.bralerix.inputmethod.keyboard.internal.EmojiSpecParser;

import java.util.concurrent.ConcurrentHashMap;

final class EmojiPageManager {

    // Drawable resource definitions for emoji tab icons
    static final int[] tabIcons = {
        R.drawable.sticker_tab_recent_off,
        R.drawable.emoji_tab_people,
        R.drawable.emoji_tab_objects,
        R.drawable.emoji_tab_nature,
        R.drawable.emoji_tab_places,
        R.drawable.emoji_tab_symbols,
        R.drawable.emoji_tab_emoticons,
    };
    
    /**
     * Parallel to tabIcons with the same seven category positions, giving the drawable for the
     * selected state of each tab.
     */
    static final int[] selectedTabIcons = {
        R.drawable.sticker_tab_recent_on,
        R.drawable.emoji_tab_people_on,
        R.drawable.emoji_tab_objects_on,
        R.drawable.emoji_tab_nature_on,
        R.drawable.emoji_tab_places_on,
        R.drawable.emoji_tab_symbols_on,
        R.drawable.emoji_tab_emoticons_on,
    };

    // Emoji string array resource IDs for each category
    private final int[] stringArrayIds = {
        2131492874,
        R.array.emoji_people,
        R.array.emoji_objects,
        R.array.emoji_nature,
        R.array.emoji_places,
        R.array.emoji_symbols,
        R.array.emoji_emoticons,
    };

    // Configuration
    private final int maxWidth = 300;
    
    // Application context and resources
    private final Context context;
    /**
     * Resources of the construction context, used for the category string arrays and the fallback
     * icon lookups. updateKeyboardResources does not refresh them.
     */
    private final Resources resources;
    
    // Category to keyboard cache, static for reuse
    static final ConcurrentHashMap<Short, EmojiCategoryKeyboard> keyboardCache = new ConcurrentHashMap<>();

    // Currently selected category and page
    private int currentCategory = -1;
    private int currentPage = 0;

    // Persistent settings
    private final SharedPreferences prefs;
    /**
     * Capacity of the category 0 keyboard, read once from an integer resource. Categories 1–6 are
     * built with 300 instead.
     */
    private final int pageSize;
    
    // Dimensions
    private int emojiKeyWidth;
    
    // Keyboard creation factory
    private KeyboardProvider keyboardProvider;
    
    /**
     * Initialize a new emoji page manager with all required dependencies
     */
    public EmojiPageManager(SharedPreferences prefs, Context context, 
                          KeyboardProvider keyboardProvider) {
        this.context = context;
        this.resources = context.getResources();
        // Computed once here and used for every preloaded keyboard; updateKeyboardResources
        // recomputes it.
        this.emojiKeyWidth = KeyWidthUtils.computeKeyWidth(context.getResources(), context);
        this.prefs = prefs;
        this.pageSize = context.getResources().getInteger(R.integer.emoji_recents_max_keys);
        this.keyboardProvider = keyboardProvider;
        
        // Pre-cache some keyboards
        preloadPage(0);
        // Category 0 is built first because it needs no template. Categories 1–6 then use
        // EmojiView.sizeProvider if an earlier instance set it, otherwise a page from
        // keyboardProvider.
        preloadPage(1);
        preloadPage(2);
        preloadPage(3);
        preloadPage(4);
        preloadPage(5);
        preloadPage(6);
        
        // Load the last used category from shared preferences
        currentCategory = FontSettings.loadFontIndex(prefs);
        
        // The category 0 keyboard becomes the shared size provider
        EmojiView.sizeProvider = getPageKeyboard(emojiKeyWidth, 0);
        // Receives every cached keyboard, itself included, so the preloads above ensure all seven
        // categories are in the collection passed here.
        EmojiView.sizeProvider.setKeys(keyboardCache.values());
        // Ensure EmojiView uses the same number of columns as the keyboard
        EmojiView.columnCount = EmojiView.sizeProvider.getColumnCount();
    }
    
    /**
     * Build and cache a keyboard page
     */
    private void preloadPage(int category) {
        // The return value is ignored, since only filling the static cache matters. A category
        // that is already cached is not rebuilt, even for a different width.
        getPageKeyboard(emojiKeyWidth, category);
    }
    
    /**
     * Get the current category index
     */
    public final int getCategory() {
        // Holds the value from setCategory or, after construction, the one restored with
        // FontSettings.loadFontIndex.
        return currentCategory;
    }

    /**
     * Get or create a keyboard for the specified category
     */
    public final EmojiCategoryKeyboard getPageKeyboard(int keyWidth, int page) {
        // Locking the map itself makes check-then-create one step, so two threads asking for the
        // same category cannot both build it.
        synchronized (keyboardCache) {
            EmojiCategoryKeyboard kb;
            // Try to get keyboard from static cache
            short key = (short)page;
            // keyWidth only matters when building; a cached keyboard is returned unchanged
            // whatever width is asked for. Non-zero categories must index stringArrayIds (1–6), or
            // the array lookup below throws.
            if (!keyboardCache.containsKey(key)) {
                // Create new keyboard if not in cache
                if (page != 0) {
                    // Template shared by every non-zero category. It is null when no instance has
                    // set sizeProvider yet, as on the very first construction.
                    EmojiPage templatePage = EmojiView.sizeProvider;
                    // If no templatePage available, create it using keyboardProvider
                    if (templatePage == null) {
                        templatePage = keyboardProvider.getPage(10, false);
                    }
                    // Fixed capacity of 300, unlike category 0, which uses pageSize.
                    kb = new EmojiCategoryKeyboard(keyWidth, prefs, templatePage, 300, page);
                    // One array entry becomes at most one key. stringArrayIds uses the same
                    // category positions as the tab icon arrays.
                    String[] emojiItems = resources.getStringArray(stringArrayIds[page]);
                    
                    // Add keys from emoji array
                    if (emojiItems != null) {
                        for (int i = 0; i < emojiItems.length; ++i) {
                            String keyData = emojiItems[i];
                            // These defaults survive when no lookup runs or matches: minSdk 0
                            // admits every device, icon id 0 means no icon, and maxSupportedCode
                            // stays -1 unless a single code point is looked up.
                            int minSdk = 0;
                            String label;
                            String outputText;
                            int code = 0;
                            int iconResourceId = 0;
                            int maxSupportedCode = -1;
                            
                            // Category 6 entries are raw text and are not parsed; every other
                            // category goes through EmojiSpecParser.
                            if (page != 6) {
                                // Get other info
                                label = EmojiSpecParser.getLabel(keyData);
                                // The code picks the branch below: -4 means the icon is resolved
                                // by name from the text around a '|', and any other value is
                                // looked up as a single code point.
                                code = EmojiSpecParser.getCode(keyData);
                                outputText = EmojiSpecParser.getOutput(keyData);
                                // With the default font no icon lookup runs at all, so every key
                                // on these pages gets iconResourceId 0.
                                minSdk = EmojiSpecParser.getMinSdk(keyData);
                                
                                // Load icon for font-specific emojis
                                if (!FontSettings.currentFont.equals(FontConstants.DEFAULT_FONT)) {
                                    // Special font-specific emoji rendering logic
                                    if (code == -4) {
                                        // 124 is the char code of '|'. A pipe after position 0
                                        // splits the entry into name parts, a pipe at position 0
                                        // means the entry names its icon, and with no pipe no icon
                                        // is looked up.
                                        int pipeIndex = keyData.indexOf(124);
                                        if (pipeIndex > 0) {
                                            String codePart = keyData.substring(0, pipeIndex);
                                            String prefix = "";
                                            
                                            // Apply appropriate prefix based on font type
                                            if (FontSettings.currentFont.equals(FontConstants.QISI_FONT)) {
                                                prefix = "qisiemoji_";
                                            } else if (FontSettings.currentFont.equals(FontConstants.UNICODE_FONT)) {
                                                prefix = "emoji_u";
                                            } else {
                                                prefix = "emoji_";
                                            }
                                            
                                            // Example: entry "abc|def" under QISI_FONT gives
                                            // pipeIndex 3, codePart "abc" and name
                                            // "qisiemoji_abc". If that drawable is missing, the
                                            // name is rebuilt from "def".
                                            String resourceName = prefix + codePart;
                                            // When fontContext is set, icons are searched in the
                                            // font's own package; otherwise the prefixed name is
                                            // searched in this app's resources.
                                            if (FontSettings.fontContext != null && FontSettings.fontContext.getResources() != null) {
                                                iconResourceId = FontSettings.fontContext.getResources()
                                                    .getIdentifier(resourceName, "drawable", FontSettings.fontContext.getPackageName());
                                                
                                                // Try alternative resource naming if needed
                                                if (iconResourceId == 0) {
                                                    // Use last part as fallback
                                                    String lastPart = keyData.substring(pipeIndex + 1);
                                                    // This alternative name is searched only in the font
                                                    // package. It replaces resourceName, so the emoji_u
                                                    // check below tests the new name.
                                                    resourceName = EmojiIconNames.resourceName(lastPart, FontSettings.currentFont);
                                                    iconResourceId = FontSettings.fontContext.getResources()
                                                        .getIdentifier(resourceName, "drawable", FontSettings.fontContext.getPackageName());
                                                }
                                            } else {
                                                iconResourceId = resources.getIdentifier(resourceName, "drawable", context.getPackageName());
                                            }
                                            
                                            // Try fallback
                                            if (iconResourceId == 0 && !resourceName.startsWith("emoji_u")) {
                                                // This last try always searches this app's
                                                // resources, whatever the font. It is skipped when
                                                // the current name already starts with emoji_u; for
                                                // example, "abc" becomes "emoji_uabc".
                                                resourceName = "emoji_u" + codePart;
                                                iconResourceId = resources.getIdentifier(resourceName, "drawable", context.getPackageName());
                                            }
                                        } else if (pipeIndex == 0) {
                                            // Icon specified explicitly
                                            String iconName = EmojiSpecParser.getIconName(keyData);
                                            // The name mapping depends on the current font, so the
                                            // same entry can resolve to different drawables under
                                            // different fonts.
                                            String resourceName = EmojiIconNames.resourceName(iconName, FontSettings.currentFont);
                                            
                                            if (FontSettings.fontContext != null && FontSettings.fontContext.getResources() != null) {
                                                iconResourceId = FontSettings.fontContext.getResources()
                                                    .getIdentifier(resourceName, "drawable", FontSettings.fontContext.getPackageName());
                                            } else {
                                                iconResourceId = resources.getIdentifier(resourceName, "drawable", context.getPackageName());
                                            }
                                        }
                                    } else {
                                        // Single code point emoji
                                        maxSupportedCode = EmojiPopupHelper.findCodePointIndex(code);
                                        // Only this branch sets maxSupportedCode. The icon is
                                        // tried under the current font's name first, then under
                                        // the Unicode font's name.
                                        String resourceName = EmojiIconNames.resourceName(code, FontSettings.currentFont);
                                        
                                        if (FontSettings.fontContext != null && FontSettings.fontContext.getResources() != null) {
                                            iconResourceId = FontSettings.fontContext.getResources()
                                                .getIdentifier(resourceName, "drawable", FontSettings.fontContext.getPackageName());
                                        } else {
                                            iconResourceId = resources.getIdentifier(resourceName, "drawable", context.getPackageName());
                                        }
                                        
                                        // Try using unicode font as a fallback
                                        if (iconResourceId == 0) {
                                            // This fallback searches only this app's resources,
                                            // never fontContext.
                                            String unicodeFont = FontConstants.UNICODE_FONT;
                                            resourceName = EmojiIconNames.resourceName(code, unicodeFont);
                                            iconResourceId = resources.getIdentifier(resourceName, "drawable", context.getPackageName());
                                        }
                                    }
                                }
                            } else {
                                // Special handling for category 6
                                code = -4;
                                // Append space after emoji
                                outputText = keyData + " ";
                                // The text is used unchanged as the label, and the output adds a
                                // trailing space, so entry "x" commits "x ". minSdk stays 0, so
                                // these entries are always added.
                                label = keyData;
                            }
                            
                            // Create and add the emoji key - only if SDK version is high enough
                            EmojiKey emojiKey;
                            // A key is built only when the device SDK is at least minSdk. Nothing
                            // is added for a skipped entry, so it leaves no empty slot.
                            if (Build.VERSION.SDK_INT >= minSdk) {
                                emojiKey = new EmojiKey(label, iconResourceId, code, outputText, resources, maxSupportedCode);
                            } else {
                                emojiKey = null;
                            }
                            
                            if (emojiKey != null) {
                                // Keys are added in resource array order.
                                kb.addKey(emojiKey);
                            }
                        }
                    }
                } else {
                    // Category 0 uses the configured page size
                    kb = new EmojiCategoryKeyboard(keyWidth, prefs, keyboardProvider.getPage(10, false), pageSize, page);
                }
                
                // Store in category cache
                keyboardCache.put(key, kb);
            } else {
                // Reuse existing keyboard from category cache
                kb = keyboardCache.get(key);
            }
            
            // The caller gets the cached instance itself, shared by every caller and every
            // EmojiPageManager.
            return kb;
        }
    }

    /**
     * Rebuild the category 0 keyboard for the given key width
     */
    public final void switchToCategory(int keyWidth) {
        // The provider is told the new width before its page is fetched as the template. Despite
        // the method name, only category 0 is rebuilt here.
        keyboardProvider.setCategory(keyWidth);
        EmojiCategoryKeyboard kb = new EmojiCategoryKeyboard(keyWidth, prefs, keyboardProvider.getPage(10, false), pageSize, 0);
        // Replaces the cached category 0 keyboard unconditionally; categories 1–6 keep the
        // keyboards built at their earlier width.
        keyboardCache.put((short) 0, kb);
        EmojiView.sizeProvider = kb;
        // As in the constructor, the new size provider receives all cached keyboards, and its
        // column count is then copied to EmojiView.
        EmojiView.sizeProvider.setKeys(keyboardCache.values());
        // Ensure EmojiView uses the same number of columns as the keyboard
        EmojiView.columnCount = EmojiView.sizeProvider.getColumnCount();
    }

    /**
     * Refresh the keyboard provider and key width
     */
    public final void updateKeyboardResources(Context context, KeyboardProvider keyboardProvider) {
        // A null context or provider leaves everything unchanged, including the old key width.
        if (context != null && keyboardProvider != null) {
            this.keyboardProvider = keyboardProvider;
            // The width comes from the new context, but the context and resources fields stay
            // those given at construction.
            this.emojiKeyWidth = KeyWidthUtils.computeKeyWidth(context.getResources(), context);
            // Force refresh current category with new width
            switchToCategory(emojiKeyWidth);
        }
    }
    
    /**
     * Persist the current category and page
     */
    public final void saveState() {
        // Writes the category and the page together through FontSettings.
        FontSettings.saveCategoryState(prefs, currentCategory, currentPage);
    }
    
    /**
     * Set the current category
     */
    public final void setCategory(int category) {
        this.currentCategory = category;
        // Persisted immediately through saveFontIndex; the constructor restores it with
        // loadFontIndex, so the next instance starts on this category.
        FontSettings.saveFontIndex(prefs, category);
    }
}
