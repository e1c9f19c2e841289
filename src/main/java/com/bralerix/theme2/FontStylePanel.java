/*
 * Builds the font editing panel: a font list, a size tab with a seek bar and a color tab with a
 * color picker. Built-in fonts are listed at once, downloaded fonts arrive later from
 * DownloadedFontsTask through onFonts, and FontListAdapter reads both lists from this panel. Each
 * edit is written into the shared CustomTheme and reported to the listener with ApplyMode.FONT,
 * FONT_SIZE or FONT_COLOR.
 */
package com.bralerix.theme2;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.inputmethod.latin.settings.HListView;
import com.android.inputmethod.latin.settings.DownloadedFontsTask;
import com.android.inputmethod.latin.settings.DownloadedFontsCallback;
import com.android.inputmethod.latin.settings.FontSettings;
import com.bralerix.customview.colorpicker.ColorPickerListener;
import com.bralerix.customview.colorpicker.ColorPickerView;
import com.bralerix.font.FontInfo;
import com.bralerix.ikeyboarduirestruct.utils.UiFeedback;
import com.bralerix.inputmethod.analytics.AnalyticsLogger;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

final class FontStylePanel implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener,
        ColorPickerListener,
        DownloadedFontsCallback {
    /**
     * Set true by onColorSelected; font and size edits here do not touch it.
     */
    public static boolean fontChanged = false;
    private int selectedTab = -1;
    View panelView;
    private View sizePanel;
    private SeekBar sizeSeekBar;
    private ColorPickerView colorPicker;
    private View[] panels;
    private TextView[] tabViews;
    final Activity activity;
    final ThemeSelectListener listener;
    final CustomTheme theme;
    /**
     * Read by FontListAdapter; loadFontList and onFonts replace these lists, so the adapter must
     * read the fields each time rather than keep its own copy.
     */
    List<FontInfo> systemFonts = new LinkedList<FontInfo>();
    List<FontInfo> downloadedFonts = new LinkedList<FontInfo>();
    private DownloadedFontsTask fontLoadTask = null;
    /**
     * Created during field initialization with this, before the constructor body; it reads the
     * lists only when asked for rows.
     */
    private BaseAdapter adapter = new FontListAdapter(this);


    FontStylePanel(Activity act, CustomTheme ct, ThemeSelectListener outlistener) {
        activity = act;
        listener = outlistener;
        theme = ct;
        panelView = LayoutInflater.from(activity).inflate(R.layout.theme_font_style_panel, null);
        sizePanel = panelView.findViewById(R.id.size_panel);
        colorPicker = (ColorPickerView) panelView.findViewById(R.id.color_picker);
        colorPicker.setAddColorView((ViewGroup) panelView.findViewById(R.id.add_color_view));
        colorPicker.setOnColorSelectedListener(this);
        // Starts hidden so that after selectTab(0) only the size panel shows.
        colorPicker.setVisibility(View.GONE);
        sizeSeekBar = (SeekBar) sizePanel.findViewById(R.id.font_size_seekbar);
        sizeSeekBar.setOnSeekBarChangeListener(this);
        // The listener is already attached, so this setProgress can fire onProgressChanged and
        // notify the listener when the value differs from the current progress.
        sizeSeekBar.setProgress(ct.buttonSize - 1);
        panels = new View[2];
        // Tab index doubles as index into panels: 0 is size, 1 is color.
        panels[0] = sizePanel;
        panels[1] = colorPicker;
        tabViews = new TextView[2];
        tabViews[0] = (TextView) panelView.findViewById(R.id.font_size_tab);
        tabViews[1] = (TextView) panelView.findViewById(R.id.font_color_tab);
        for (TextView tv : tabViews) {
            tv.setOnClickListener(this);
        }
        ((HListView) panelView.findViewById(R.id.font_list)).setAdapter(adapter);
        selectTab(0);
        loadFontList();
        // Runs on the thread pool executor; results come back through onFonts.
        fontLoadTask = new DownloadedFontsTask(activity, this, null, null);
        fontLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void loadFontList() {
        // Replaces the list; the Default entry with no font file goes first, which FontListAdapter
        // relies on to mark row 0 when the theme has no font.
        systemFonts = new ArrayList<FontInfo>();
        FontInfo df = new FontInfo("Default", null, null, null, false);
        systemFonts.add(df);
        String[] stfs = FontSettings.BUILTIN_FONTS;
        for (String stf : stfs) {
            // Each built-in name maps to an asset path fonts/<name>.ttf.
            FontInfo fi = new FontInfo(stf, "fonts/" + stf + ".ttf", null, null, true);
            systemFonts.add(fi);
        }
    }

    private void selectTab(int index) {
        if (selectedTab != index) {
            int activeTextColor = panelView.getResources().getColor(R.color.style_title_text);
            int inactiveTextColor = panelView.getResources().getColor(R.color.hided_text);
            if (selectedTab >= 0) {
                panels[selectedTab].setVisibility(View.GONE);
                tabViews[selectedTab].setTextColor(inactiveTextColor);
            }
            selectedTab = index;
            tabViews[selectedTab].setTextColor(activeTextColor);
            panels[selectedTab].setVisibility(View.VISIBLE);
            // Only the color tab needs priming with the stored text color; the size bar was set in
            // the constructor.
            if (selectedTab == 1) {
                colorPicker.setColor(theme.textColor);
            }
        }
    }

    @Override
    public final void onCount(int total) {
    }

    @Override
    public final void onFonts(List<FontInfo> products) {
        // A null result empties the downloaded list; otherwise the received list is used as is,
        // not copied.
        if (products == null) {
            downloadedFonts.clear();
        } else {
            downloadedFonts = products;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onColorSelected(int color) {
        theme.textColor = color;
        listener.onThemeSelected(theme, ApplyMode.FONT_COLOR);
        fontChanged = true;
    }

    @Override
    public final void onClick(View v) {
        final int id = v.getId();
        if (R.id.font_size_tab == id) {
            AnalyticsLogger.trackEvent(activity, "theme_cstm_font", "size", "item");
            selectTab(0);
        } else if (R.id.font_color_tab == id) {
            AnalyticsLogger.trackEvent(activity, "theme_cstm_font", "color", "item");
            selectTab(1);
        } else {
            Object tag = v.getTag();
            // Only font rows carry a FontItemHolder tag, set by FontListAdapter.
            if (tag != null && (tag instanceof FontItemHolder)) {
                UiFeedback.playCombined(v);
                if (selectedTab == 0) {
                    AnalyticsLogger
                            .trackEventWithExtra(activity, "theme_cstm_font_size", "font_size_font", "item", "n", ((FontItemHolder) v.getTag()).font.fontName);
                } else if (selectedTab == 1) {
                    AnalyticsLogger
                            .trackEventWithExtra(activity, "theme_cstm_font_color", "font_color_font", "item", "n", ((FontItemHolder) v.getTag()).font.fontName);
                }

                FontItemHolder fih = (FontItemHolder) tag;
                theme.font = fih.font;
                // Redrawing the rows moves the selection marker to the new font before the theme
                // is reapplied.
                adapter.notifyDataSetChanged();
                listener.onThemeSelected(theme, ApplyMode.FONT);
            }
        }
    }

    @Override
    public final void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {
        // Progress indexes the ButtonSizes values directly, so the seek bar max must stay below the
        // number of values.
        theme.buttonSize = ButtonSizes.getValues()[arg1];
        listener.onThemeSelected(theme, ApplyMode.FONT_SIZE);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar arg0) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar arg0) {
    }
}
