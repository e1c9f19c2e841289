/*
 * Builds the seven slot entries for a DragScrollView from the available items and the top-slot
 * order saved in FontSettings, then passes them to setItems. The first three slots follow the
 * saved names in order; each matched item is removed from a working copy so it cannot appear
 * twice. The remaining items fill slots 3 to 6 in list order, and any items beyond those four are
 * left out. Unused slots get zero resources and null text, which isEmpty treats as empty.
 */
package com.bralerix.customview.dragscroll;

import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.android.inputmethod.latin.R;
import com.android.inputmethod.latin.settings.FontSettings;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public final class ItemListBuilder {

    public static void populateItems(DragScrollView scrollView, List<ItemInfo> list, DragListener onIconSelectedListener) {
        List<Pair<Integer, ItemData>> Items = new LinkedList<>();

        List<String> actions = FontSettings.getPluginOrder();
        Set<String> removableNames = new HashSet<>();

        for (ItemInfo Info : list) {
            removableNames.add(Info.text);
        }

        int[] ViewIds = new int[]{
                R.id.suggestion_0,
                R.id.suggestion_1,
                R.id.suggestion_2,
                R.id.suggestion_3,
                R.id.suggestion_4,
                R.id.suggestion_5,
                R.id.suggestion_6,
        };

        List<ItemInfo> allInfos = new LinkedList<>();
        allInfos.addAll(list);

        for (int i = 0; i < 3; i++) {
            // A saved order shorter than three is padded with empty slots; with one saved name,
            // slots 1 and 2 are empty.
            if (i >= actions.size()) {
                // 填充
                Items.add(new Pair<Integer, ItemData>(ViewIds[i], new ItemData(0, 0, null)));
                continue;
            }

            String name = actions.get(i);

            ItemInfo actionInfo = null;
            if (! TextUtils.isEmpty(name)) {
                Iterator<ItemInfo> it = allInfos.iterator();
                while (it.hasNext()) {
                    ItemInfo info = it.next();
                    if (info.text.equals(name)) {
                        actionInfo = info;
                        it.remove();
                        break;
                    }
                }
            }

            // A saved name with no matching item invalidates the whole saved order: the list is
            // cleared and stored, this slot keeps the name with zero resources so it counts as
            // empty, and later iterations see an empty list and pad.
            if (!TextUtils.isEmpty(name) && actionInfo == null) {
                Log.e("Latin-plugin", "Bad plugin settings");
                actions.clear();
                FontSettings.setPluginOrder(actions);
                // Replenish
                Items.add(new Pair<Integer, ItemData>(ViewIds[i], new ItemData(0, 0, name)));
            } else {
                Items.add(new Pair<Integer, ItemData>(ViewIds[i],
                        new ItemData(
                                actionInfo == null ? 0 : actionInfo.backgroundRes,
                                actionInfo == null ? 0 : actionInfo.imageRes,
                                name)));
            }
        }

        Iterator<ItemInfo> left = allInfos.iterator();
        for (int i = 3; i < 7; i++) {
            if (left.hasNext()) {
                ItemInfo info = left.next();
                String label = info.text;
                left.remove();
                Items.add(new Pair<Integer, ItemData>(ViewIds[i], new ItemData(info.backgroundRes, info.imageRes, label)));
            } else {
                Items.add(new Pair<Integer, ItemData>(ViewIds[i], new ItemData(0, 0, null)));
            }
        }

        scrollView.setItems(Items, onIconSelectedListener);
    }

}
