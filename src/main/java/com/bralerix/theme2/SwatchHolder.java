/*
 * Groups one item's root view, title text and integer index.
 */
package com.bralerix.theme2;

import android.view.View;
import android.widget.TextView;

final class SwatchHolder {
    View itemView;
    TextView titleView;
    int index;
}
