package com.bralerix.customview.dragscroll;

/**
 * 拖动监听点击事件监听
 */
public interface DragListener {

    /**
     * 拖动到真正的键盘内的回调
     * @param data Item数据
     */
    public void onItemDropped(ItemData data);

    /**
     * 拖动隐藏面板  删除面板按键
     * @param data Item数据
     */
    public void onItemRemoved(ItemData data);

    /**
     * 单击事件
     * @param viewId Item ViewId
     * @param data   Item数据
     */
    public void onItemClicked(int viewId, ItemData data);

    /**
     * 拖动Item与应用面板的Item进行交换
     * @param data Item数据
     */
    public void onItemSwapped(ItemData data);
}
