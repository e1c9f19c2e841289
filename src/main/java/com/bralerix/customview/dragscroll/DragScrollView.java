/*
 * Frame layout that lets the user rearrange a row of slots: indexes 0 to 2 are top slots, and
 * higher indexes form a lower area. A long press on an item with an icon starts a drag, shown by a
 * floating copy that follows the finger. While dragging, dispatchTouchEvent takes every later
 * event of the gesture, highlights the top slot under the finger and passes the release to
 * handleDrop. Taps make the same moves without dragging: a top item goes down to the lower area,
 * and a lower item fills the first empty top slot. Slot contents live in ItemData view tags and
 * move by swapping values, and DragListener hears of each drop, swap, removal and click.
 */
package com.bralerix.customview.dragscroll;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.inputmethod.latin.R;
import com.bralerix.download.log.DebugLog;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class DragScrollView extends FrameLayout implements View.OnClickListener, View.OnLongClickListener {

    // 拖动状态
    private DragState dragState = new DragState();

    // 拖动与点击监听
    private DragListener listener;

    // 可拖动的Item列表
    List<ItemHolder> items;

    // 容器
    private ViewGroup container;

    // 当前触摸的位置
    private int touchY;
    /**
     * Touch position in content coordinates (view position plus scroll offset), refreshed on every
     * dispatched event and used to place the floating copy.
     */
    private int touchX;

    public DragScrollView(Context context) {
        super(context);
    }

    public DragScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * items and container are created only here, so the view must come from XML inflation before
     * setItems or any touch handling; container is this view itself, and the floating copy is
     * added to it.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        items = new ArrayList<>();
        container = this;
    }
    
    /**
     * 查找视图中的Item
     */
    private Pair<Integer, ItemHolder> findItemAt(int absX, int absY) {
        // Item bounds are taken in window coordinates and made relative to this view by
        // subtracting its own window location, which matches the view-relative point callers pass;
        // returns the list index and holder of the first item containing the point, or null when
        // no item does.
        Rect searchFrame = new Rect();
        int[] location = new int[2];
        int[] itemLocation = new int[2];
        getLocationInWindow(itemLocation);
        int i = 0;
        for (ItemHolder item : items) {
            View drag = item.itemView;
            drag.getLocationInWindow(location);
            int width = drag.getWidth();
            int height = drag.getHeight();
            int left = location[0] - itemLocation[0];
            int top = location[1] - itemLocation[1];
            searchFrame.set(left, top, left + width, top + height);
            if (searchFrame.contains(absX, absY)) return new Pair<>
                    (i, item);
            i++;
        }
        return null;
    }

    /**
     * 执行drop操作，松手后的处理
     *
     * @param itemStack   移动到的位置，目标Item
     */
    private void handleDrop(Pair<Integer, ItemHolder> itemStack) {

        // A release over no item puts the dragged data back into its source slot.
        if (itemStack == null) {
            cancelDrag();
            return;
        }

        boolean deleteItem;
        int oldIndex = dragState.sourceIndex;
        // Any index of 3 or more counts as a drop on the lower area, which takes a top item out of
        // the top row; a tap on a top item reaches here with index 3.
        deleteItem = itemStack.first >= 3;

        if (deleteItem) {
            if (oldIndex >= 3) {
                // 源位置和目标位置都在下方区域时取消拖动
                cancelDrag();
            } else {
                ItemData sourceData = dragState.sourceItem.getData();
                // Moves the dragged values back from tempData into the source slot so they can be
                // copied out below.
                ItemData.swapData(sourceData, dragState.tempData);

                int liveCount = 0;

                // Counts the other filled top slots; the removed item is written at items.size() -
                // liveCount - 1, so with 7 items and both other top slots filled it lands at index
                // 4, and with none filled it lands at 6.
                for (int i = 0; i < 3; i++) {
                    ItemHolder item = items.get(i);
                    if (item != dragState.sourceItem && ! item.getData().isEmpty()) {
                        liveCount++;
                    }
                }

                int lastPosition = items.size() - liveCount - 1;
                ItemHolder lastItem = items.get(lastPosition);
                ItemData lastItemData = lastItem.getData();
                // Values are copied, not swapped, so whatever lastItem held is overwritten;
                // setHighlighted(false) then redraws it from the new values.
                lastItemData.backgroundRes = sourceData.backgroundRes;
                lastItemData.imageRes = sourceData.imageRes;
                lastItemData.text = sourceData.text;
                lastItem.setHighlighted(false);
                // reset zeroes both resources, which empties the source top slot; the listener
                // gets this same object, and its text still holds the removed item's name.
                sourceData.reset();
                dragState.sourceItem.setHighlighted(false);
                resetDrag();

                if (listener != null) listener.onItemRemoved(sourceData);
            }
        } else {
            ItemHolder dropItem = itemStack.second;
            ItemHolder sourceItem = dragState.sourceItem;

            // swapItem is read after the source data is restored, so a drop back onto the source
            // slot finds it filled and is reported as a swap.
            ItemData dropItemData = dropItem.getData();
            ItemData sourceItemData = sourceItem.getData();

            // restore source data from temp
            ItemData.swapData(sourceItemData, dragState.tempData);
            // 目标位置是否已有数据
            boolean swapItem = !dropItem.getData().isEmpty();
            // swap source data -- drop data
            ItemData.swapData(dropItemData, sourceItemData);

            // The source slot now holds the drop slot's old data, either empty or the swapped-out
            // item; both slots are redrawn before the drag state is cleared.
            dropItem.setHighlighted(false);
            sourceItem.setHighlighted(false);
            resetDrag();

            if (listener != null) {
                if(swapItem){
                    listener.onItemSwapped(dropItemData);
                }else{
                    listener.onItemDropped(dropItemData);
                }
            }

            // An item dragged from the lower area into an empty top slot leaves a gap there; each
            // slot from oldIndex swaps with the next and the last is reset, so oldIndex 4 of 7
            // swaps 4 with 5, then 5 with 6, then resets 6.
            if(!swapItem&&oldIndex>=3){
                for (int i = oldIndex; i < items.size(); i++) {
                    ItemHolder item = items.get(i);
                    if(i!=items.size()-1){
                        ItemData.swapData(item.getData(),items.get(i + 1).getData());
                    }else{
                        item.getData().reset();
                    }
                }

                for (int i = 3; i < items.size(); i++) {
                    items.get(i).setHighlighted(false);
                }
            }
        }
    }

    /**
     * 恢复至初始拖动状态
     */
    private void resetDrag() {
        // Clears the drag bookkeeping only: it removes the floating copy (swallowing any
        // exception) and redraws the old target, but it does not move data back from tempData;
        // cancelDrag does that before calling it.
        if (dragState.dragView != null) {
            try {
                container.removeView(dragState.dragView.itemView);
            } catch (Exception ex) {
                // ignore
            }
            dragState.dragView = null;
        }
        dragState.sourceItem = null;
        if (dragState.targetItem != null) {
            ItemHolder oldItem = dragState.targetItem;
            dragState.targetItem = null;
            oldItem.setHighlighted(false);
        }
        dragState.dragging = false;
        dragState.sourceIndex = -1;
    }

    /**
     * 取消拖动
     */
    private void cancelDrag() {
        // Swaps tempData back so the item reappears in its source slot; sourceItem must be
        // non-null here.
        ItemData.swapData(dragState.sourceItem.getData(), dragState.tempData);
        dragState.sourceItem.setHighlighted(false);
        resetDrag();
    }

    private void updateGhost() {
        ViewGroup.MarginLayoutParams lp;
        // The first call builds the floating copy 10% larger than the source (a 100×60 slot gives
        // 110×66), with the source's background and icon and the action button hidden; later calls
        // only move it.
        if (dragState.dragView == null) {
            View sourceView = dragState.sourceItem.itemView;
            int width = (int) (sourceView.getWidth() * 1.1f);
            int height = (int) (sourceView.getHeight() * 1.1f);
            lp = new FrameLayout.LayoutParams(width, height);
            
            View itemRoot = inflate(getContext(), R.layout.plugin_drag_item, null);
            dragState.dragView = new ItemHolder(itemRoot, -1);

            ItemData data = dragState.sourceItem.getData();
            dragState.dragView.itemView.setTag(data);
            dragState.dragView.itemView.setBackgroundResource(data.backgroundRes);
            dragState.dragView.icon.setImageResource(data.imageRes);
            if (dragState.dragView.actionView != null) dragState.dragView.actionView.setVisibility(View.GONE);
            container.addView(dragState.dragView.itemView, lp);
        } else {
            lp = (ViewGroup.MarginLayoutParams) dragState.dragView.itemView.getLayoutParams();
        }
        // Places the copy so the touch point sits four fifths into it: for a copy 66 px tall,
        // topMargin = touchY - 264/5 = touchY - 52 under integer division.
        lp.topMargin = touchY - lp.height * 4/5;
        lp.leftMargin = touchX - lp.width * 4/5;
        dragState.dragView.itemView.setLayoutParams(lp);
    }

    /**
     * 获取前三个Item的ItemData
     * @return List<ItemData>
     */
    public final List<ItemData> getTopItems() {
        // Returns the ItemData objects of slots 0 to 2 themselves, not copies, so later moves in
        // the view change what the caller holds; there must be at least three items.
        List<ItemData> Items = new LinkedList<>();
        for (int i = 0; i < 3; i++) {
            Items.add(items.get(i).getData());
        }
        return Items;
    }

    /**
     * 设置当前DragScrollView的所有ItemData
     */
    public final void setItems(List<Pair<Integer, ItemData>> itemList, DragListener listener) {
        // Ends any drag, then rebuilds the holders: each pair's id is looked up among this view's
        // descendants, and its ItemData becomes the view tag that ItemHolder.getData reads; a
        // posted ClearSelectionRunnable redraws all slots afterwards.
        resetDrag();
        this.listener = listener;
        items.clear();
        for (int i = 0; i < itemList.size(); i++) {
            Pair<Integer, ItemData> pair = itemList.get(i);
            View view = findViewById(pair.first);
            // A missing view is logged and skipped, so items can end up shorter than itemList, and
            // later entries move to lower positions.
            if (view == null) {
                ItemData ItemData = pair.second;
                DebugLog.log("Plugin setImageInfo: fatal: No View: " + (ItemData == null ? "NULL" : ItemData.text));
                continue;
            }

            view.setTag(pair.second);
            ItemHolder holder = new ItemHolder(view, i);
            holder.itemView.setOnLongClickListener(this);
            holder.label.setText(pair.second.text);
            if (holder.actionView != null) {
                // The action button's tag is its holder, and onClick uses it to reach the item's
                // data.
                holder.actionView.setOnClickListener(this);
                holder.actionView.setTag(holder);
            }
            holder.itemView.setOnClickListener(this);

            items.add(holder);
        }

        //清除选择
        post(new ClearSelectionRunnable(this));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // absX/absY are relative to this view and feed findItemAt and the top-edge check;
        // touchX/touchY add the scroll offset for placing the floating copy.
        int absY = (int) ev.getY();
        int absX = (int) ev.getX();
        touchX = getScrollX() + (int) ev.getX();
        touchY = getScrollY() + (int) ev.getY();

        if (action == MotionEvent.ACTION_DOWN) {
            // A new gesture drops any leftover drag state without restoring data, then goes on to
            // normal dispatch.
            resetDrag();
        } else {
            if (dragState.dragging) {
                if (action == MotionEvent.ACTION_MOVE) {
                    // 判断是否移动到屏幕顶端，如果是，自动向上滚动
                    int scrollY = getScrollY();
                    int containerHeight = container.getHeight();
                    int screenHeight = getHeight();
                    int extra = 80;
                    // Within 80 px of the top edge while scrolled, the view scrolls up by 80 px or
                    // by the remaining scroll: scrollY 50 gives scrollBy(0, -50), and scrollY 200
                    // gives scrollBy(0, -80).
                    if (absY < extra && scrollY != 0) {
                        scrollBy(0, scrollY > extra ? - extra : -scrollY);
                    }
                    updateGhost();
                    Pair<Integer, ItemHolder> itemStack = findItemAt(absX, absY);
                    // Only top slots (index below 3) can be highlighted as targets; over the lower
                    // area or empty space, any highlight is cleared.
                    if (itemStack == null || itemStack.first >= 3) {
                        if (dragState.targetItem != null) {
                            ItemHolder oldItem = dragState.targetItem;
                            dragState.targetItem = null;
                            oldItem.setHighlighted(false);
                        }
                    } else if (itemStack.second == dragState.targetItem) {
                    } else {
                        if (dragState.targetItem != null) {
                            ItemHolder oldItem = dragState.targetItem;
                            dragState.targetItem = null;
                            oldItem.setHighlighted(false);
                        }
                        dragState.targetItem = itemStack.second;
                        dragState.targetItem.setHighlighted(true);
                    }
                } else if (action == MotionEvent.ACTION_UP) {
                    Pair<Integer, ItemHolder> itemStack = findItemAt(absX, absY);
                    handleDrop(itemStack);
                } else {
                    // Any other action, such as a cancel, puts the dragged item back in its source
                    // slot.
                    cancelDrag();
                }
                // Events are consumed while dragging, so children do not receive them.
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();

        // The action button reports a click only when its holder's slot has data.
        if (R.id.suggestion_action == viewId) {
            Object tag = view.getTag();
            if (listener != null && tag != null && tag instanceof ItemHolder) {
                ItemHolder itemHolder = (ItemHolder) tag;
                if(! itemHolder.getData().isEmpty()){
                    if (listener != null) {
                        listener.onItemClicked(R.id.suggestion_action, itemHolder.getData());
                    }
                }
            }
            return;
        }

        if ((R.id.suggestion_0 == viewId)
                || (R.id.suggestion_1 == viewId)
                || (R.id.suggestion_2 == viewId)
                || (R.id.suggestion_3 == viewId)
                || (R.id.suggestion_4 == viewId)
                || (R.id.suggestion_5 == viewId)
                || (R.id.suggestion_6 == viewId)) {
            // Maps the clicked view back to its position in items.
            int index = -1;
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).itemView == view) {
                    index = i;
                    break;
                }
            }

            ItemHolder holder = items.get(index);
            ItemData data = holder.getData();
            if (data.isEmpty()) {
                return;
            }

            // The click is reported before the item moves.
            if (listener != null) {
                listener.onItemClicked(viewId, data);
            }

            // A tapped top item takes the same path as a drop on the lower area: startDrag parks
            // its data in tempData, and handleDrop with index 3 moves it down; no floating copy is
            // made, so resetDrag has nothing to remove.
            if (index < 3) {
                dragState.sourceIndex = index;
                dragState.sourceItem = holder;
                holder.startDrag(dragState);
                handleDrop(new Pair<Integer, ItemHolder>(3, this.items.get(3)));
            } else {
                boolean swap = false;
                // The lower item moves into the first empty top slot by swapping values, which
                // leaves its own slot empty; if no top slot is empty, nothing changes.
                for (int i = 0; i < 3; i++) {
                    ItemHolder target = items.get(i);
                    if (!target.getData().isEmpty()) {
                        continue;
                    }

                    ItemData targetData = target.getData();

                    // swap
                    ItemData.swapData(targetData, data);
                    swap = true;
                    holder.setHighlighted(false);
                    target.setHighlighted(false);
                    if (listener != null) listener.onItemDropped(targetData);
                    break;
                }

                if (!swap) return;
                // Closes the gap the same way handleDrop does: index 3 of 7 swaps 3 with 4, 4 with
                // 5 and 5 with 6, then resets 6.
                for (int i = index; i < items.size(); i++) {
                    ItemHolder item = items.get(i);
                    if(i!=items.size()-1){
                        ItemData.swapData(item.getData(), this.items.get(i + 1).getData());
                    }else{
                        item.getData().reset();
                    }
                }

                for (int i = index; i < items.size(); i++) {
                    items.get(i).setHighlighted(false);
                }
            }
        }
    }

    @Override
    public boolean onLongClick(View view) {

        // A drag starts only for a view found in items whose tag is an ItemData with a nonzero
        // icon; otherwise false leaves the long press unconsumed.
        int index = -1;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).itemView == view) {
                index = i;
                break;
            }
        }

        Object tag = view.getTag();

        if (tag == null || index < 0 || ! (tag instanceof ItemData)) {
            return false;
        }

        ItemData ItemData = (ItemData) tag;

        if (ItemData.imageRes == 0) {
            return false;
        }

        resetDrag();

        ItemHolder itemHolder = items.get(index);
        dragState.sourceIndex = index;
        dragState.sourceItem = itemHolder;

        // updateGhost has to run before startDrag, because startDrag zeroes the slot data that the
        // floating copy takes its icon and background from.
        updateGhost();
        itemHolder.startDrag(dragState);

        if (listener != null) {
            ItemData data = itemHolder.getData();
        }
        // Returning true consumes the long press, so Android does not also deliver a click for it.
        return true;
    }
}
