package com.bralerix.customview.plalistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A list laid out in columns (two unless the layout sets android:numColumns), for the emoji-art pages.
 */
public class MultiColumnListView extends GridView {
    public MultiColumnListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "numColumns") == null) {
            setNumColumns(2);
        }
    }
}
