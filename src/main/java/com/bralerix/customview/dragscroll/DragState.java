/*
 * Mutable state for one drag, shared by DragScrollView and ItemHolder.startDrag: the source slot
 * and its index, the floating copy, the highlighted target, and tempData, which holds the dragged
 * values while the source slot shows empty.
 */
package com.bralerix.customview.dragscroll;

/**
 * 拖动状态的封装

 */
final class DragState {

    /**
     * 是否正在拖动
     */
    public boolean dragging;

    /**
     * 源View(仅当拖动时存在)
     */
    public ItemHolder dragView;

    /**
     * 拖动初始位置
     */
    public int sourceIndex;

    /**
     * 源Item引用
     */
    public ItemHolder sourceItem;

    /**
     * 拖动去的位置
     */
    public ItemHolder targetItem;

    /**
     * 临时Item数据，用于交换Item
     */
    ItemData tempData;

    DragState(){
        dragging = false;
        sourceIndex = -1;
    }
}
