package com.bralerix.model.gif;

import java.util.List;

/**
 * A GIF search answer: a list of GIFs, each with a fixed-width still and the original (GIF and
 * MP4) URLs. Field names follow the JSON.
 */
public class GifData {
    /**
     * Null when the answer has no data key. Field names, underscores included, are the JSON keys,
     * so renaming any field breaks the mapping.
     */
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private ImagesEntity images;

        public ImagesEntity getImages() {
            return images;
        }

        public static class ImagesEntity {
            private Fixed_widthEntity fixed_width;
            private OriginalEntity original;

            public Fixed_widthEntity getFixed_width() {
                return fixed_width;
            }

            public OriginalEntity getOriginal() {
                return original;
            }

            public static class Fixed_widthEntity {
                private String url;

                public String getUrl() {
                    return url;
                }
            }

            public static class OriginalEntity {
                private String url;
                /**
                 * Null when the answer gives no MP4 form.
                 */
                private String mp4;

                public String getUrl() {
                    return url;
                }

                public String getMp4() {
                    return mp4;
                }
            }
        }
    }
}
