/*
 * Immutable description of one available item, passed to ItemListBuilder, which matches saved
 * names against its text.
 */
package com.bralerix.customview.dragscroll;

public class ItemInfo {

    /** 背景资源 */
    public final int backgroundRes;
    /** Item内容名称 */
    public final String text;
    /** Item图标 */
    public final int imageRes;

    public ItemInfo(int backgroundRes, int imageRes, String text) {
        this.backgroundRes = backgroundRes;
        this.text = text;
        this.imageRes = imageRes;
    }
}
