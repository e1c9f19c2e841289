/*
 * Builds the button-style editing panel: two tabs choose whether the color picker edits the
 * theme's edge color or fill color, and five shape buttons set the edge style. Every edit is
 * written straight into the shared CustomTheme and then reported to the listener with
 * ApplyMode.BUTTON so the caller can re-render. The static change flags are shared by all
 * instances.
 */
package com.bralerix.theme2;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralerix.customview.colorpicker.ColorPickerListener;
import com.bralerix.customview.colorpicker.ColorPickerView;
import com.bralerix.ikeyboarduirestruct.utils.UiFeedback;
import com.bralerix.inputmethod.analytics.AnalyticsLogger;

final class ButtonStylePanel implements View.OnClickListener, ColorPickerListener {
    /**
     * Set true by onColorSelected: fill-color edits set shapeChanged, edge-color edits set
     * colorChanged.
     */
    public static boolean shapeChanged = false;
    public static boolean colorChanged = false;
    /**
     * -1 means no tab yet, so the first selectTab call has no previous tab to dim.
     */
    private int selectedTab = -1;
    // 0 means no shape selected yet
    private int selectedShape = 0;
    View panelView;
    private TextView[] tabViews;
    private View[] shapeViews;
    final Activity activity;
    private ColorPickerView colorPicker;
    final ThemeSelectListener listener;
    final CustomTheme theme;

    ButtonStylePanel(Activity act, CustomTheme customTheme, ThemeSelectListener outlistener) {
        activity = act;
        listener = outlistener;
        theme = customTheme;
        panelView = LayoutInflater.from(activity).inflate(R.layout.theme_button_style_panel, null);
        colorPicker = (ColorPickerView) panelView.findViewById(R.id.color_picker);
        colorPicker.setOnColorSelectedListener(this);
        colorPicker.setAddColorView((ViewGroup) panelView.findViewById(R.id.add_color_view));
        tabViews = new TextView[2];
        tabViews[0] = (TextView) panelView.findViewById(R.id.btn_edge_tab);
        tabViews[1] = (TextView) panelView.findViewById(R.id.btn_body_tab);
        for (TextView tv : tabViews) {
            tv.setOnClickListener(this);
        }
        shapeViews = new View[5];
        shapeViews[0] = panelView.findViewById(R.id.btn_shape_1);
        shapeViews[1] = panelView.findViewById(R.id.btn_shape_2);
        shapeViews[2] = panelView.findViewById(R.id.btn_shape_3);
        shapeViews[3] = panelView.findViewById(R.id.btn_shape_4);
        shapeViews[4] = panelView.findViewById(R.id.btn_shape_5);
        for (View sv : shapeViews) {
            sv.setOnClickListener(this);
        }
        // The picker must already exist because selectTab loads the current edge color into it;
        // updateShapeSelection then highlights the theme's current shape.
        selectTab(0);
        updateShapeSelection();
    }

    private void updateShapeSelection() {
        // Indexes shapeViews by edgeStyle - 1, so edgeStyle must lie between 1 and 5; a value of 3
        // highlights shapeViews[2].
        if (theme.edgeStyle != selectedShape) {
            if (selectedShape != 0) {
                shapeViews[selectedShape - 1].setBackgroundResource(0);
            }
            selectedShape = theme.edgeStyle;
            shapeViews[selectedShape - 1].setBackgroundResource(R.drawable.back_btn_shape_current);
            // With no edge there is no edge color to pick, so the picker is hidden; INVISIBLE
            // keeps its layout space.
            if (selectedShape == EdgeStyle.NONE) {
                if (colorPicker.getVisibility() == View.VISIBLE) {
                    colorPicker.setVisibility(View.INVISIBLE);
                }
            } else {
                if (colorPicker.getVisibility() == View.INVISIBLE) {
                    colorPicker.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void selectTab(int index) {
        // Repeat clicks on the active tab do nothing, which also keeps the picker from being reset
        // to the stored color.
        if (selectedTab != index) {
            int activeTextColor = panelView.getResources().getColor(R.color.style_title_text);
            int inactiveTextColor = panelView.getResources().getColor(R.color.hided_text);
            if (selectedTab >= 0) {
                tabViews[selectedTab].setTextColor(inactiveTextColor);
            }
            selectedTab = index;
            tabViews[selectedTab].setTextColor(activeTextColor);
            // Tab 0 edits edgeColor, tab 1 fillColor; the picker is primed with the stored value
            // for the tab.
            colorPicker.setColor(selectedTab == 0 ? theme.edgeColor : theme.fillColor);
        }
    }

    @Override
    public final void onColorSelected(int color) {
        if (selectedTab == 0) {
            theme.edgeColor = color;
            colorChanged = true;
        } else {
            theme.fillColor = color;
            shapeChanged = true;
        }

        // Each pick is applied immediately, not on confirm.
        listener.onThemeSelected(theme, ApplyMode.BUTTON);
    }

    @Override
    public final void onClick(View v) {
        final int id = v.getId();
        if (R.id.btn_edge_tab == id) {
            AnalyticsLogger.trackEvent(activity, "theme_cstm_btn", "edge", "item");
            selectTab(0);
        } else if (R.id.btn_body_tab == id) {
            AnalyticsLogger.trackEvent(activity, "theme_cstm_btn", "body", "item");
            selectTab(1);
        } else {
            // Any other click comes from a shape button, the only other views this panel listens
            // to.
            UiFeedback.playCombined(v);
            String index = "shape";
            if (R.id.btn_shape_1 == id) {
                theme.edgeStyle = EdgeStyle.NONE;
                // Choosing no edge also clears the fill to transparent before the theme is
                // reapplied.
                theme.fillColor = Color.TRANSPARENT;
                listener.onThemeSelected(theme, ApplyMode.BUTTON);
                updateShapeSelection();
                // index becomes shape1 to shape5 for analytics; it stays shape if the id matched
                // no button.
                index = index + 1;
            } else if (R.id.btn_shape_2 == id) {
                theme.edgeStyle = EdgeStyle.SQUARE;
                listener.onThemeSelected(theme, ApplyMode.BUTTON);
                updateShapeSelection();
                index = index + 2;
            } else if (R.id.btn_shape_3 == id) {
                theme.edgeStyle = EdgeStyle.ROUND_SMALL;
                listener.onThemeSelected(theme, ApplyMode.BUTTON);
                updateShapeSelection();
                index = index + 3;
            } else if (R.id.btn_shape_4 == id) {
                theme.edgeStyle = EdgeStyle.ROUND_MEDIUM;
                listener.onThemeSelected(theme, ApplyMode.BUTTON);
                updateShapeSelection();
                index = index + 4;
            } else if (R.id.btn_shape_5 == id) {
                theme.edgeStyle = EdgeStyle.ROUND_LARGE;
                listener.onThemeSelected(theme, ApplyMode.BUTTON);
                updateShapeSelection();
                index = index + 5;
            }

            // The same shape click is reported under the edge or body event depending on the open
            // tab.
            if (selectedTab == 0) {
                AnalyticsLogger.trackEventWithExtra(activity, "theme_cstm_btn_edge", "btn_edge_shape", "item", "n", index);
            } else if (selectedTab == 1) {
                AnalyticsLogger.trackEventWithExtra(activity, "theme_cstm_btn_body", "btn_body_shape", "item", "n", index);
            }
        }
    }
}
