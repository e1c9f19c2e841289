/*
 * Lays out a list of strings as clickable tag text views in wrapping rows, then spreads each row's
 * leftover width over its tags. The constructor reads text, spacing and padding settings and the
 * usable line width from the layout attributes. setAvailableWidth replaces that width and must be
 * called before layoutTags to take effect. Each tag stores its list index as its view tag, and
 * TextClickListener hands that index to the listener set here.
 */
package com.bralerix.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlefen.ikeyboard.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MultipleTextView extends RelativeLayout {
    private Context context;
    private int horizontalSpacing;
    /**
     * Usable row width in pixels, equal to the layout width minus the left and right margins.
     */
    private int lineWidth;
    /**
     * Package-private so TextClickListener can read it; while it is null, clicks are ignored.
     */
    OnTagClickListener listener;
    int marginLeft;
    int marginRight;
    private int paddingBottom;
    private int paddingLeft;
    private int paddingRight;
    private int paddingTop;
    private Drawable tagBackground;
    private float textSize;
    private int textColor;
    private int verticalSpacing;

    public MultipleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray tagaText = context.obtainStyledAttributes(attrs, R.styleable.V);
        textColor = tagaText.getColor(0, Color.BLACK);
        textSize = tagaText.getDimension(1, 20.0f);
        // Converts the pixel dimension back to density-independent units, rounded to the nearest
        // whole number, because setTextSize(float) takes scaled units. For example, the 20 px
        // default at density 2 gives 10.
        textSize = (float) ((int) ((textSize / context.getResources().getDisplayMetrics().density) + 0.5f));
        horizontalSpacing = tagaText.getDimensionPixelSize(2, 0);
        verticalSpacing = tagaText.getDimensionPixelSize(3, 0);
        tagBackground = tagaText.getDrawable(4);
        paddingLeft = tagaText.getDimensionPixelSize(5, 0);
        paddingRight = tagaText.getDimensionPixelSize(6, 0);
        paddingTop = tagaText.getDimensionPixelSize(7, 0);
        paddingBottom = tagaText.getDimensionPixelSize(8, 0);
        tagaText.recycle();

        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.id, android.R.attr.background, android.R.attr.layout_width, android.R.attr.layout_height, android.R.attr.layout_marginLeft,
                android.R.attr.layout_marginRight});
        try {
            // Reading layout_width throws when the value is not a dimension, and the screen width
            // in pixels is used instead.
            lineWidth = array.getDimensionPixelSize(2, -1);
        } catch (Exception e) {
            lineWidth = getResources().getDisplayMetrics().widthPixels;
        }
        marginLeft = array.getDimensionPixelSize(4, 0);
        marginRight = array.getDimensionPixelSize(5, 0);
        lineWidth = (lineWidth - marginLeft) - marginRight;
        array.recycle();
    }

    public final void setAvailableWidth(int w) {
        lineWidth = (w - marginRight) - marginLeft;
    }

    public final void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        listener = onTagClickListener;
    }

    /**
     * Works in two passes. The first measures each tag and assigns its row and left offset; the
     * second widens the tags so each row fills lineWidth, then adds them. Null or empty input adds
     * nothing.
     */
    public final void layoutTags(ArrayList<String> tags) {
        if (tags != null && tags.size() != 0) {
            // Works on a shallow copy of the caller's list.
            ArrayList<String> strings = (ArrayList<String>) tags.clone();
            // Maps each row index to the tags on that row. A row is created only just before a tag
            // is added to it, so no row is empty when the second pass reads its last element.
            Map<Integer, List<TextView>> lineViews = new HashMap<>();
            ArrayList<TextView> views = new ArrayList<>();
            int lineCount = 0;
            lineViews.put(lineCount, views);
            int tempLeft = 0;
            int tempTop = 0;
            for (int i = 0; i < strings.size(); i++) {
                TextView aTagTextView = new TextView(context);
                aTagTextView.setText(strings.get(i));
                aTagTextView.setTextSize(textSize);
                aTagTextView.setBackgroundResource(R.drawable.tag_background);
                aTagTextView.setTextColor(textColor);
                aTagTextView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                aTagTextView.setTag(i);
                aTagTextView.setOnClickListener(new TextClickListener(this));
                aTagTextView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                int tagViewMeasuredWidth = aTagTextView.getMeasuredWidth();
                int tagViewMeasuredHeight = aTagTextView.getMeasuredHeight();
                LayoutParams aTagLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // A tag wider than lineWidth on an empty row stays on that row instead of wrapping.
                if (tempLeft > 0 && (tagViewMeasuredWidth + tempLeft) > lineWidth) {
                    // The step down uses the height of the tag that starts the new row, plus
                    // verticalSpacing.
                    tempTop += verticalSpacing + tagViewMeasuredHeight;
                    tempLeft = 0;
                    lineCount++;
                    lineViews.put(lineCount, new ArrayList<>());
                }
                aTagLp.leftMargin = tempLeft;
                aTagLp.topMargin = tempTop;
                // horizontalSpacing is also added after a row's last tag, but the second pass
                // measures only to that tag's right edge.
                tempLeft += tagViewMeasuredWidth + horizontalSpacing;
                aTagTextView.setLayoutParams(aTagLp);
                lineViews.get(lineCount).add(aTagTextView);
            }
            for (int i = 0; i <= lineCount; i++) {
                int countPerLine = ((List) lineViews.get(i)).size();
                TextView lastTextView = (TextView) ((List) lineViews.get(i)).get(countPerLine - 1);
                int leftMargin2 = ((LayoutParams) lastTextView.getLayoutParams()).leftMargin;
                int textViewWidth = lastTextView.getMeasuredWidth() + leftMargin2;
                int remainSpace = lineWidth - textViewWidth;
                // The leftover width is split into two shares per tag, one for each side. Example:
                // with lineWidth 300, three 80 px tags and spacing 10 sit at 0, 90 and 180 and end
                // at 260, so the 40 px remainder gives 40 / 6 = 6 per side.
                int thisLineExcessPaddingWidth = remainSpace / (countPerLine * 2);
                int excessPaddingLeft = 0;
                for (int j = 0; j < ((List) lineViews.get(i)).size(); j++) {
                    TextView aTagTextView2 = (TextView) ((List) lineViews.get(i)).get(j);
                    LayoutParams aTagLp2 = (LayoutParams) aTagTextView2.getLayoutParams();
                    aTagLp2.leftMargin = aTagLp2.leftMargin + excessPaddingLeft;
                    // Each earlier tag has grown by two shares, so in the example the tags move to
                    // 0, 102 and 204 and, now 92 px wide, end at 296. Integer division leaves the
                    // last 4 px unused.
                    excessPaddingLeft = thisLineExcessPaddingWidth * ((j + 1) * 2);
                    aTagTextView2.setPadding(aTagTextView2.getPaddingLeft() + thisLineExcessPaddingWidth, aTagTextView2.getPaddingTop(), aTagTextView2.getPaddingRight() + thisLineExcessPaddingWidth, aTagTextView2.getPaddingBottom());
                    addView(aTagTextView2);
                }
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }
}
