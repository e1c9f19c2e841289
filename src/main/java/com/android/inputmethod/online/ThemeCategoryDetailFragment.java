/*
 * Builds the category-grouped theme list shown in CategoryDetailActivity. configureRequest fills
 * the request fields; onDataLoaded and onCachedDataLoaded hand response text to loadThemes, which
 * parses it with Gson, groups themes by category name in first-seen order, and flattens them into
 * items as a header String followed by ThemeRow pairs. ThemeListAdapter reads items directly,
 * CategoryScrollListener reports the category near the top of the list, and scrollToCategory lets
 * the action bar jump to a header.
 */
package com.android.inputmethod.online;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.inputmethod.online.model.OnlineTheme;
import com.android.inputmethod.online.model.ThemeRow;
import com.b.a.b.f_2;
import com.google.gson.Gson;
import com.bralerix.model.category.ThemeCategoryDetailEntry;
import com.bralerix.model.category.ThemeCategoryDetailEntry.ThemeEntity;
import com.bralerix.model.category.ThemeCategoryDetailEntry.ThemeEntity.PreviewImgsEntity;
import com.bralerix.theme2.ThemeManager;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class ThemeCategoryDetailFragment extends BaseOnlineFragment {

    protected SharedPreferences preferences;
    protected LayoutInflater layoutInflater;
    protected ListView listView;
    protected ThemeListAdapter adapter;

    protected String categoryName;
    private String typeId;

    /**
     * Mixed list: String entries are category headers, and ThemeRow entries hold up to two themes;
     * the adapter reads this field on every call, so a replacement shows at the next
     * notifyDataSetChanged.
     */
    protected List<Object> items = new LinkedList<Object>();
    /**
     * These two values are the adapter's view types and must stay distinct and below its view-type
     * count of 2.
     */
    protected int headerViewType = 0;
    protected int itemViewType = 1;

    private void refreshList() {
        if (items == null) {
            return;
        }
        // Before initViews the adapter is null and there is nothing to notify.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void loadThemes(String data) {
        // Empty or null text returns before the empty and refresh layouts are touched.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        // Done before parsing, so the refresh layout shows even if parsing then throws.
        emptyLayout.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        try {
            Map<String, List<OnlineTheme>> themeMap = new LinkedHashMap<String, List<OnlineTheme>>();
            Gson gson = new Gson();
            // A parse failure or a missing data section lands in the catch below and leaves items
            // as it was.
            ThemeCategoryDetailEntry entry = gson.fromJson(data, ThemeCategoryDetailEntry.class);
            if (entry != null) {
                List<ThemeEntity> entities = entry.getData().getTheme();
                if (entities != null && entities.size() > 0) {
                    for (int i = 0; i < entities.size(); i++) {
                        ThemeEntity entity = entities.get(i);
                        int themeId = entity.getThemeId();
                        String themeName = entity.getThemeName();
                        String themePkgName = entity.getThemePkgName();
                        String themeAuthName = entity.getThemeAuthName();
                        String themeSize = entity.getThemeSize();
                        String themeDesc = entity.getThemeDesc();
                        String themeIcon = entity.getThemeIcon();
                        int priority = entity.getPriority();
                        // Each comparison is between two different fixed strings, so categoryType
                        // comes out 0.
                        int categoryType = "new".equals("default") ? 1 : "hot".equals("default") ? 2 : "scroll".equals("default") ? 3 : 0;
                        if ("1000+".equals("null")) {
                        }
                        String cateId = entity.getName();
                        OnlineTheme theme = new OnlineTheme();
                        theme.setId(themeId);
                        theme.setName(themeName);
                        theme.setPackageName(themePkgName);
                        theme.setAuthor(themeAuthName);
                        theme.setSize(themeSize);
                        theme.setDesc(themeDesc);
                        theme.setIcon(themeIcon);
                        theme.setPriority(priority);
                        // Download count, rating and mark are fixed values, not read from the
                        // response.
                        theme.setDownloadCount("1000+");
                        theme.setRating(4.0f);
                        theme.setCateId(cateId);
                        theme.setMark("");
                        theme.setCategoryType(categoryType);
                        // The installed flag comes from ThemeManager at parse time, not when a row
                        // is drawn.
                        theme.setInstalled(ThemeManager.getInstance().hasTheme(themePkgName));
                        List<PreviewImgsEntity> previewImgs = entity.getPreviewImgs();
                        if (previewImgs != null) {
                            for (int j = 0; j < previewImgs.size(); j++) {
                                theme.addPreviewImage(previewImgs.get(j).getImg());
                            }
                        }
                        // Themes with an empty category name are dropped; the LinkedHashMap keeps
                        // categories in the order they first appear.
                        if (!TextUtils.isEmpty(cateId)) {
                            if (themeMap.keySet().contains(cateId)) {
                                themeMap.get(cateId).add(theme);
                            } else {
                                LinkedList<OnlineTheme> themes = new LinkedList<OnlineTheme>();
                                themeMap.put(cateId, themes);
                                themes.add(theme);
                            }
                        }
                    }
                }
            }
            List<Object> result = new LinkedList<Object>();
            for (String category : themeMap.keySet()) {
                List<OnlineTheme> themes = themeMap.get(category);
                result.add(category);
                // Rounds up to whole rows: 5 themes give 3 rows, holding themes 0–1, 2–3 and 4
                // with no right side.
                int contentCount = themes.size() % 2 == 0 ? themes.size() / 2 : themes.size() / 2 + 1;
                for (int i = 0; i < contentCount; i++) {
                    ThemeRow itemRow = new ThemeRow();
                    itemRow.setLeft(themes.get(i * 2));
                    if (i * 2 + 1 < themes.size()) {
                        OnlineTheme secondTheme = themes.get(i * 2 + 1);
                        if (secondTheme != null) {
                            itemRow.setRight(secondTheme);
                        }
                    }
                    result.add(itemRow);
                }
            }
            // Assigned before refreshList so the adapter sees the new list when notified.
            items = result;
            refreshList();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even after a parse failure, jumping to the requested category in whatever items
        // holds.
        if (listView != null) {
            listView.setSelection(indexOfCategory(categoryName));
        }
    }

    /**
     * Returns the position of the header equal to category, or 0 for "All", for a name not found,
     * or for a header at position 0; for example, items of "A", row, row, "B", row give 3 for "B".
     */
    private int indexOfCategory(String category) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) != null && items.get(i) instanceof String) {
                if (!("All".equals(category)) && (category.equals((String) items.get(i)))) {
                    if (i > 0) {
                        return i;
                    }
                }
            }
        }
        return 0;
    }

    @Override
    protected final void onDataLoaded(String data) {
        loadThemes(data);
    }

    @Override
    protected final void onCachedDataLoaded(String cachedData) {
        // When the cached text equals lastHash the current items are kept and only redrawn;
        // otherwise the cached text is parsed like fresh data.
        if (!TextUtils.isEmpty(lastHash) && cachedData.equals(lastHash)) {
            refreshList();
        } else {
            loadThemes(cachedData);
        }
    }

    @Override
    protected final void configureRequest() {
        typeId = "0";
        params.put("type_id", typeId);
        // Defaults to "All", which indexOfCategory maps to the top of the list.
        categoryName = getArguments().getString("category_name", "All");
        // ThemeRequestTask reads url as the request address and adds device fields to params
        // there.
        url = "http://api.sample-host.example/theme/typenewdata";
        cacheKey = "theme_category_detail_json";
    }

    @Override
    protected final void initViews() {
        layoutInflater = LayoutInflater.from(getActivity());
        // The adapter survives view recreation, while a new ListView is built and added to
        // refreshLayout each time.
        if (adapter == null) {
            adapter = new ThemeListAdapter(this, getActivity());
        }
        listView = new ListView(getActivity());
        listView.setAdapter(adapter);
        listView.setDivider(null);
        listView.setOnScrollListener(new com.b.a.b.f.c(f_2.a(),
                new CategoryScrollListener(this)));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        refreshLayout.addView(listView, params);
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
    }

    public final void scrollToCategory(String category) {
        // Scrolls only while the fragment shows its data, which onPause clears.
        if (listView != null && dataShown) {
            listView.setSelection(indexOfCategory(category));
        }
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Adds nothing to the base view creation.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final void onPause() {
        super.onPause();
        dataShown = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (dataShown) {
            refreshList();
        }
    }

}
