/*
 * Wraps one slot view, caches its icon, action button and label, and reads the slot's ItemData
 * from the view tag. startDrag moves the slot's values into the shared DragState.tempData and
 * turns dragging on, and setHighlighted redraws the slot from its current data, so
 * setHighlighted(false) also serves as a refresh after data changes.
 */
package com.bralerix.customview.dragscroll;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.inputmethod.latin.R;

final class ItemHolder {

    /**
     * Item根View
     */
    View itemView;

    /**
     * Item图标
     */
    ImageView icon;

    /**
     * Item操作按钮
     */
    View actionView;

    /**
     * Item文本
     */
    TextView label;

    /**
     * Item索引
     */
    final int index;

    /**
     * @param view  SuggestionItem View
     * @param index Item位置序号
     */
    ItemHolder(View view, int index) {
        itemView = view;
        icon = (ImageView) view.findViewById(R.id.card_icon);
        actionView = view.findViewById(R.id.suggestion_action);
        label = (TextView) view.findViewById(R.id.suggestion_text);
        this.index = index;
    }

    /**
     * 返回当前ItemHolder关联的ItemData
     * @return ItemData
     */
    final ItemData getData() {
        return (ItemData) itemView.getTag();
    }

    /**
     * 拖动开始
     * @param dragState 拖动状态
     */
    final void startDrag(DragState dragState) {
        dragState.sourceItem = this;
        ItemData data = getData();
        // tempData is created once per DragState and reused; after the swap the slot holds zero
        // resources plus the previous temp text, so it reads as empty while tempData keeps the
        // real values until a drop or cancel swaps them back.
        if (dragState.tempData == null) {
            dragState.tempData = new ItemData(0, 0, "");
        } else {
            dragState.tempData.reset();
        }
        // data <--> temp_data
        ItemData.swapData(dragState.tempData, data);
        data.reset();
        setHighlighted(false);
        dragState.targetItem = null;
        if (actionView != null) actionView.setVisibility(View.GONE);
        label.setVisibility(View.GONE);
        dragState.dragging = true;
    }

    /**
     * 设置Item是否被选中
     * @param highlight true 表示选中
     */
    final void setHighlighted(boolean highlight) {
        ItemData data = getData();
        if (data.isEmpty()) {
            // Empty top slots (index below 3) show a placeholder icon on a color that depends on
            // highlight; empty lower slots are blanked, and highlight has no effect on them.
            if (index < 3) {
                itemView.setBackgroundColor(highlight ? 0xFF1E71EB : 0x88BCBCBE);
                icon.setImageResource(R.drawable.plugin_slot_empty);
            } else {
                icon.setImageResource(0);
                itemView.setBackgroundResource(0);
            }
            label.setVisibility(View.GONE);
            if(actionView != null) actionView.setVisibility(View.GONE);
        } else {
            icon.setImageResource(data.imageRes);
            if(actionView != null) actionView.setVisibility(View.VISIBLE);
            label.setVisibility(View.VISIBLE);
            label.setText(data.text);
            itemView.setBackgroundResource(data.backgroundRes);
        }
    }
}
