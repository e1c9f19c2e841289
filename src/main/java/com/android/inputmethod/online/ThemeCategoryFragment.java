/*
 * Shows the theme categories fetched by BaseOnlineFragment as a list of rows. A response is parsed
 * into primary items (picType "1") and secondary items (picType "0"). Each group is sorted by
 * priority, then the two are interleaved into rows of one primary item or up to two secondary
 * items. CategoryAdapter reads rows directly, so every rebuild must be followed by
 * notifyDataSetChanged. The adapter is detached and reattached to the list across the lifecycle
 * callbacks.
 */
package com.android.inputmethod.online;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.android.inputmethod.online.model.ThemeCategory;
import com.b.a.b.f_2;
import com.bralerix.inputmethod.keyboard.ImageScrollListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ThemeCategoryFragment extends BaseOnlineFragment {
    private LayoutInflater inflater;
    private RecyclerView recyclerView;
    private CategoryAdapter adapter;
    private List<ThemeCategory> primaryItems = new LinkedList<>();
    private List<ThemeCategory> secondaryItems = new LinkedList<>();
    /**
     * Each inner list is one display row: a single primary item, or one or two secondary items in
     * priority order.
     */
    List<List<ThemeCategory>> rows = new LinkedList<>();

    private void parseResponse(final String jsonData) {
        if (!TextUtils.isEmpty(jsonData)) {
            // Any non-empty response switches from the empty layout to the list before parsing,
            // even if parsing later fails.
            emptyLayout.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            try {
                // Both lists are cleared first, so a new response replaces the previous categories
                // rather than adding to them.
                primaryItems.clear();
                secondaryItems.clear();
                // The expected shape is an object whose "data" value holds a "type" array.
                // optString returns nested values as text, which is then parsed again. Entries
                // with any other picType are dropped.
                String data = new JSONObject(jsonData).optString("data");
                if (!TextUtils.isEmpty(data)) {
                    String type = new JSONObject(data).optString("type");
                    if (!TextUtils.isEmpty(type)) {
                        JSONArray categoryArray = new JSONArray(type);
                        for (int i = 0; i < categoryArray.length(); i++) {
                            ThemeCategory category = new ThemeCategory();
                            JSONObject categoryObject = (JSONObject) categoryArray.get(i);
                            String categoryId = categoryObject.optString("id", "");
                            String categoryName = categoryObject.optString("name", "");
                            String categoryPriority = categoryObject.optString("priority", "");
                            String categoryPic = categoryObject.optString("pic", "");
                            String categoryPicType = categoryObject.optString("picType", "");

                            category.setId(categoryId);
                            category.setName(categoryName);
                            category.setPriority(categoryPriority);
                            category.setPic(categoryPic);
                            category.setPicType(categoryPicType);

                            if (categoryPicType.equals("1")) {
                                primaryItems.add(category);
                            } else if (categoryPicType.equals("0")) {
                                secondaryItems.add(category);
                            }
                        }
                    }
                }

                // A throw while building rows, such as one from a non-numeric priority, lands in
                // the catch below and skips refreshAdapter.
                buildRows();

                refreshAdapter();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void refreshAdapter() {
        if (rows == null || adapter == null) {
            return;
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    // 按优先级把单图项和成对的双图项合并成行
    private void buildRows() {
        // 排序
        PriorityComparator comparator = new PriorityComparator(this);
        if (primaryItems.size() != 0) {
            Collections.sort(primaryItems, comparator);
        }
        if (secondaryItems.size() != 0) {
            Collections.sort(secondaryItems, comparator);
        }

        if (rows.size() != 0) {
            rows.clear();
        }
        // secondarySize counts pair rows and rounds up: 5 secondary items give 3 rows, with the
        // last holding one item.
        int secondarySize = secondaryItems.size() % 2 == 1 ? secondaryItems.size() / 2 + 1 : secondaryItems.size() / 2;
        int primaryIndex = 0, secondaryIndex = 0;
        // Each step compares the next primary priority with the priority of the first item of the
        // next pair, and emits the higher one; a tie goes to the primary. With primary [9, 4] and
        // secondary [8, 7, 3], the rows are [9], [8, 7], [4], [3].
        while (primaryIndex < primaryItems.size() && secondaryIndex < secondarySize) {
            // Integer.parseInt needs numeric priorities here, although the comparator accepts
            // empty ones.
            int primaryweight = Integer.parseInt(primaryItems.get(primaryIndex).getPriority());
            int secondaryweight = Integer.parseInt(secondaryItems.get(2 * secondaryIndex).getPriority());
            List<ThemeCategory> items = new LinkedList<>();
            if (primaryweight >= secondaryweight) {
                items.add(primaryItems.get(primaryIndex++));
            } else {
                // A leftover single secondary item that outranks the next primary ends this loop,
                // so the remaining primaries are emitted before it. Primary [2] with secondary [8,
                // 7, 5] gives [8, 7], [2], [5].
                if (secondaryIndex * 2 + 1 < secondaryItems.size()) {
                    items.add(secondaryItems.get(secondaryIndex * 2));
                    items.add(secondaryItems.get(secondaryIndex * 2 + 1));
                    secondaryIndex++;
                } else {
                    break;
                }
            }
            if (!items.isEmpty()) {
                rows.add(items);
            }

        }
        while (primaryIndex < primaryItems.size()) {
            List<ThemeCategory> items = new LinkedList<>();
            items.add(primaryItems.get(primaryIndex++));
            rows.add(items);
        }

        // The remaining secondary items are paired, and an odd count leaves one final row with a
        // single item.
        while (secondaryIndex < secondarySize) {
            List<ThemeCategory> items = new LinkedList<>();
            if (secondaryIndex * 2 + 1 < secondaryItems.size()) {
                items.add(secondaryItems.get(secondaryIndex *2));
                items.add(secondaryItems.get(secondaryIndex *2 + 1));
                secondaryIndex++;
            } else {
                items.add(secondaryItems.get(secondaryIndex *2));
                secondaryIndex++;
            }
            rows.add(items);
        }
    }

    @Override
    protected final void onCachedDataLoaded(String data) {
        parseResponse(data);
    }

    @Override
    protected final void onDataLoaded(String data) {
        if (!TextUtils.isEmpty(lastHash) && data.equals(lastHash)) {
            refreshAdapter();
        } else {
            parseResponse(data);
        }
    }

    @Override
    protected final void configureRequest() {
        url = "http://api.themestore.example/theme/typeNew";
        cacheKey = "theme_category_json";
    }

    @Override
    protected final void initViews() {
        inflater = LayoutInflater.from(getActivity());
        // An existing adapter is reused when the view is recreated, so it keeps showing the rows
        // already built.
        if (adapter == null) {
            adapter = new CategoryAdapter(this, getActivity());
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView = new RecyclerView(getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        // The scroll listener wraps ListScrollListener, which turns pull-to-refresh on or off
        // depending on the first visible row.
        recyclerView.setOnScrollListener(new ImageScrollListener(f_2.a(), new ListScrollListener(this, layoutManager)));
        // The list is added inside refreshLayout, so that layout must already exist when initViews
        // runs.
        refreshLayout.addView(recyclerView);
    }

    @Override
    public final void onDestroyView() {
        // Detaching the adapter drops the RecyclerView's reference to it before the view is
        // discarded.
        recyclerView.setAdapter(null);
        recyclerView = null;
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        // onStop detaches the adapter, so returning to the fragment reattaches it here. This
        // relies on initViews having already created recyclerView.
        if (null == recyclerView.getAdapter()) {
            recyclerView.setAdapter(adapter);
        }
        super.onResume();
    }

    @Override
    public final void onStop() {
        recyclerView.setAdapter(null);
        super.onStop();
    }
}
