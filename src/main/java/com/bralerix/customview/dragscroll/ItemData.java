/*
 * Mutable display data for one slot, stored as the slot view's tag; moves between slots swap field
 * values with swapData, so each holder keeps its own ItemData instance.
 */
package com.bralerix.customview.dragscroll;

/**
 * 数据类，表示每一个Item所持有的可变数据
 */
public final class ItemData {

    /**
     * Item的背景Res
     */
    int backgroundRes;

    /**
     * Item的图标
     */
    int imageRes;

    /**
     * Item的内容名称
     */
    public String text;

    public ItemData(int background, int icon, String text) {
        backgroundRes = background;
        imageRes = icon;
        this.text = text;
    }

    /**
     * 交换 a与b中的数据
     */
    static void swapData(ItemData a, ItemData b) {
        int t = a.backgroundRes;
        int i = a.imageRes;
        String s = a.text;

        // a <-- b
        a.text = b.text;
        a.backgroundRes = b.backgroundRes;
        a.imageRes = b.imageRes;

        b.backgroundRes = t;
        b.imageRes = i;
        b.text = s;
    }

    /**
     * 恢复默认数据
     */
    final void reset() {
        // Only the two resources are cleared and text is kept, yet isEmpty still returns true
        // because imageRes becomes 0.
        backgroundRes = 0;
        imageRes = 0;
    }

    /**
     * 返回是否为空
     * @return 如果是，返回TRUE，否则返回FALSE
     */
    public final boolean isEmpty() {
        return imageRes == 0 || text == null;
    }
}
