/*
 * Holds one GIF entry for display: its gif, mp4 and source urls, its grid slot by group and
 * position, download progress, and cache paths derived from the source url. Entries sort by
 * category index and are equal when their urls and keyword match.
 */
package com.bralerix.model.gif;

import android.text.TextUtils;

import com.bralerix.application.IMEApplication;
import com.bralerix.utils.FilePathBuilder;
import com.bralerix.utils.UrlUtils;

public class Data implements Comparable<Data> {
    public int group;
    public int position;
    public String gifUrl;
    public String mp4Url;
    public String gifSourceUrl;
    public String displayString;
    public int progress;
    public String gifCacheFilePath;
    public String mp4CacheFilePath;
    public boolean isLoadFile;
    public boolean isLoadGifFile;
    public int categoryIndex;
    public String categoryKeyword;

    public Data(String keyword) {
        categoryKeyword = keyword;
    }

    public Data(String gifUrl, String mp4Url, String gifSourceUrl, int group, int position, int categoryIndex, String categoryKeyword) {
        this.group = group;
        this.position = position;
        this.gifUrl = gifUrl;
        this.mp4Url = mp4Url;
        this.gifSourceUrl = gifSourceUrl;
        // Both cache paths use one file name made from gifSourceUrl and differ only by extension,
        // so the gif and mp4 of one source sit side by side.
        gifCacheFilePath = FilePathBuilder.build(IMEApplication.getAppContext(), UrlUtils.toFileName(gifSourceUrl), ".gif");
        mp4CacheFilePath = FilePathBuilder.build(IMEApplication.getAppContext(), UrlUtils.toFileName(gifSourceUrl), ".mp4");
        isLoadFile = false;
        isLoadGifFile = true;
        this.categoryIndex = categoryIndex;
        this.categoryKeyword = categoryKeyword;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Data) {
            Data temp = (Data) o;
            // group, position, progress and categoryIndex play no part, so entries in different
            // slots with the same urls and keyword are equal.
            return temp != null && TextUtils.equals(temp.gifUrl, gifUrl)
                    && TextUtils.equals(temp.mp4Url, mp4Url)
                    && TextUtils.equals(temp.categoryKeyword, categoryKeyword)
                    && TextUtils.equals(temp.gifSourceUrl, gifSourceUrl);
        }
        return false;
    }


    public int getCategoryIndex() {
        return categoryIndex;
    }

    /**
     * Orders ascending by categoryIndex; e.g. index 2 sorts before index 5, and equal indexes
     * compare as 0.
     */
    @Override
    public int compareTo(Data another) {
        Integer thisIndex = this.getCategoryIndex();
        Integer anotherIndex = another.getCategoryIndex();
        return thisIndex.compareTo(anotherIndex);
    }
}
