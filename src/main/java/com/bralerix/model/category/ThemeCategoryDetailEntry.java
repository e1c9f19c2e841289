package com.bralerix.model.category;

import java.util.List;

/**
 * Gson model of the category themes answer: {"data":{"theme":[...]}}.
 */
public class ThemeCategoryDetailEntry {
    /**
     * Gson fills fields by name. A field absent from the JSON stays null, or 0 for ints, so check
     * getData and getTheme for null.
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private List<ThemeEntity> theme;

        public List<ThemeEntity> getTheme() {
            return theme;
        }
    }

    public static class ThemeEntity {
        private int themeId;
        private String themeName;
        private String themePkgName;
        private String themeAuthName;
        /**
         * Kept as the text the server sends, not as a number.
         */
        private String themeSize;
        private String themeDesc;
        private String themeIcon;
        /**
         * 0 when the answer has no priority.
         */
        private int priority;
        private String name;
        /**
         * Null when the answer has no previewImgs; each entry holds one image URL in img.
         */
        private List<PreviewImgsEntity> previewImgs;

        public int getThemeId() {
            return themeId;
        }

        public String getThemeName() {
            return themeName;
        }

        public String getThemePkgName() {
            return themePkgName;
        }

        public String getThemeAuthName() {
            return themeAuthName;
        }

        public String getThemeSize() {
            return themeSize;
        }

        public String getThemeDesc() {
            return themeDesc;
        }

        public String getThemeIcon() {
            return themeIcon;
        }

        public int getPriority() {
            return priority;
        }

        /** The category the theme belongs to. */
        public String getName() {
            // Comes from the JSON key "name"; renaming the field breaks the mapping.
            return name;
        }

        public List<PreviewImgsEntity> getPreviewImgs() {
            return previewImgs;
        }

        public static class PreviewImgsEntity {
            private String img;

            public String getImg() {
                return img;
            }
        }
    }
}
