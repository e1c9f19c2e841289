/*
 * Pairs a GIF file path with its last-modified time in milliseconds; compareTo orders by that time
 * descending, so sorting puts the newest file first.
 */
package com.bralerix.inputmethod.keyboard.gif;

final class GifFileEntry implements Comparable {
    String path;
    long lastModified;

    GifFileEntry(String s, long l) {
        path = s;
        lastModified = l;
    }

    public int compareTo(Object o) {
        GifFileEntry entry = (GifFileEntry)o;
        long l = entry.lastModified;
        int i;

        if (l > lastModified)
            i = 1;
        else if (l == lastModified)
            i = 0;
        else
            i = -1;
        return i;
    }
}
