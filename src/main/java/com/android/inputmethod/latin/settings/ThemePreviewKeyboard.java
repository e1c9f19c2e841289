package com.android.inputmethod.latin.settings;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralerix.font.FontInfo;
import com.ixlefen.ikeyboard.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The keyboard preview of the theme editor: rows of sample keys over the background image
 * (R.id.sticker_fragment_layout) inside the preview root. It shows a theme's key background, text
 * colours, key size and font.
 */
public final class ThemePreviewKeyboard implements PreviewViewHost {
    private static final String[] ROWS = {"qwertyuiop", "asdfghjkl", "zxcvbnm"};
    private static final float TEXT_SIZE_SP = 18f;

    private final View root;
    /**
     * This list holds the letter keys plus the space key, the targets of background, size and font
     * changes. The suggestion line is kept apart.
     */
    private final List<TextView> keys = new ArrayList<TextView>();
    private final TextView spaceKey;
    private final TextView suggestion;

    public ThemePreviewKeyboard(View previewRoot) {
        root = previewRoot;
        LinearLayout rows = (LinearLayout) previewRoot.findViewById(R.id.theme_preview_keys);
        // Created first so it sits above the letter rows. It is not in keys, so key backgrounds,
        // label colour and size leave it alone.
        suggestion = newKey(rows, "iKeyboard", 1f);
        for (String row : ROWS) {
            LinearLayout line = newRow(rows);
            for (int i = 0; i < row.length(); i++) {
                keys.add(newKey(line, String.valueOf(row.charAt(i)), 1f));
            }
        }
        // The space bar gets a row of its own and joins keys last, after the 26 letters.
        spaceKey = newKey(newRow(rows), "English", 1f);
        keys.add(spaceKey);
    }

    private static LinearLayout newRow(LinearLayout parent) {
        LinearLayout line = new LinearLayout(parent.getContext());
        line.setOrientation(LinearLayout.HORIZONTAL);
        // Zero height with weight 1 means that in a vertical parent the rows share the height
        // equally.
        parent.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return line;
    }

    private static TextView newKey(LinearLayout parent, String label, float weight) {
        TextView key = new TextView(parent.getContext());
        key.setText(label);
        key.setGravity(Gravity.CENTER);
        key.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP);
        // The weight runs along the parent's direction: height in a vertical parent and width in a
        // horizontal row. The keys of a row therefore share its width equally.
        LinearLayout.LayoutParams lp = parent.getOrientation() == LinearLayout.VERTICAL
                ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, weight)
                : new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, weight);
        // These margins are raw pixels, not dp.
        lp.setMargins(2, 2, 2, 2);
        parent.addView(key, lp);
        return key;
    }

    /** The preview root, the view that a saved theme's preview image is taken from. */
    public View getRoot() {
        return root;
    }

    @Override
    public View getPreviewView() {
        return root;
    }

    /** Capture mode: while capturing, the preview keeps no focus or pressed highlight. */
    public void setCaptureMode(boolean capture) {
        // Cleared in both modes so a press left from a touch does not end up in the image.
        root.setPressed(false);
        root.setFocusable(!capture);
    }

    /** Clears the key backgrounds before a new one is set. */
    public void clearKeyBackgrounds() {
        for (TextView key : keys) {
            key.setBackgroundDrawable(null);
        }
    }

    /** Key background; every key gets its own copy of the drawable. */
    public void setKeyBackground(Drawable background) {
        for (TextView key : keys) {
            // A shared drawable would share its state across keys; newDrawable().mutate() gives
            // each key its own. Without a constant state, every key shows the one drawable.
            Drawable.ConstantState state = background == null ? null : background.getConstantState();
            key.setBackgroundDrawable(state == null ? background : state.newDrawable().mutate());
        }
    }

    /** Key label colour. */
    public void setKeyTextColor(int color) {
        for (TextView key : keys) {
            // The space bar keeps its own colour, which setSpaceTextColor sets.
            if (key != spaceKey) {
                key.setTextColor(color);
            }
        }
    }

    /** Suggestion text colour. */
    public void setSuggestionColor(int color) {
        suggestion.setTextColor(color);
    }

    /** Space bar text colour. */
    public void setSpaceTextColor(int color) {
        spaceKey.setTextColor(color);
    }

    /** Key size level, 1 (extra small) to 5 (extra large), scaled as the keyboard scales it. */
    public void setButtonSize(int buttonSize) {
        float[] scale = {0.75f, 0.88f, 1f, 1.12f, 1.25f};
        // Level 2 gives 18 × 0.88 = 15.84sp, and a level outside 1 to 5 gives 18sp.
        float size = TEXT_SIZE_SP * (buttonSize >= 1 && buttonSize <= 5 ? scale[buttonSize - 1] : 1f);
        for (TextView key : keys) {
            key.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }

    /** Key font; null is the default font. */
    public void setFont(FontInfo font) {
        // The space key is in keys, so it gets the font too.
        Typeface typeface = font == null ? Typeface.DEFAULT : font.createTypeface();
        for (TextView key : keys) {
            key.setTypeface(typeface);
        }
        suggestion.setTypeface(typeface);
    }
}
