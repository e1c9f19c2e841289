/*
 * Orders categories by numeric priority, highest first, for the sorts in
 * ThemeCategoryFragment.buildRows.
 */
package com.android.inputmethod.online;

import android.text.TextUtils;

import com.android.inputmethod.online.model.ThemeCategory;

import java.util.Comparator;

final class PriorityComparator implements Comparator<Object> {
    final ThemeCategoryFragment owner;

    PriorityComparator(ThemeCategoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public int compare(Object o0, Object o1) {
        // A null or empty priority, or an object that is not a ThemeCategory, counts as 0. A
        // non-numeric string makes parseInt throw NumberFormatException.
        Integer p0 = 0;
        Integer p1 = 0;
        if (o0 instanceof ThemeCategory) {
            String priority = (((ThemeCategory) o0).getPriority());
            if (priority != null && !TextUtils.isEmpty(priority)) {
                p0 = Integer.parseInt(priority);
            }
        }
        if (o1 instanceof ThemeCategory) {
            String priority = (((ThemeCategory) o1).getPriority());
            if (priority != null && !TextUtils.isEmpty(priority)) {
                p1 = Integer.parseInt(priority);
            }
        }
        // Negating the natural comparison reverses it, so priorities "9", "5" and "" sort as 9, 5,
        // 0.
        return p0.compareTo(p1) * -1;
    }
}
