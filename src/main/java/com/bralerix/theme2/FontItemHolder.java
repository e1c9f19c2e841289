/*
 * Ties a font row's name view and selection marker to the font it shows.
 */
package com.bralerix.theme2;

import android.view.View;
import android.widget.TextView;

import com.bralerix.font.FontInfo;

final class FontItemHolder {
    TextView nameView;
    View selectedMarker;
    FontInfo font;
}
