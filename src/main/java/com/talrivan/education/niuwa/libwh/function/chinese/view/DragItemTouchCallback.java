/*
 * Drives long-press dragging in a RecyclerView whose items can be reordered. Each move between two
 * positions of the same view type is reported to the ValueChangeListener. The view holder, which
 * must implement BoxPopupCallback, is told when a drag starts and when it ends. The dragged flag
 * is set by onMove and then read and reset in clearView, so the end callback learns whether the
 * item actually changed place during that gesture.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

/**
 * 拖拽后进行物品的位置修改
 */
public class DragItemTouchCallback extends android.support.v7.widget.helper.ItemTouchHelper.Callback {

    /**
     * Only passed on to the BoxPopupCallback methods of the view holder.
     */
    private Context context;
    private final ValueChangeListener itemAdapter;
    /**
     * True once onMove has accepted at least one step in the current gesture; cleared again in
     * clearView.
     */
    private boolean dragged = false;

    public DragItemTouchCallback(ValueChangeListener adapter, Context context) {
        itemAdapter = adapter;
        this.context = context;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {// 对不能长按的位置进行屏弊
        // Items that are not long-clickable get no flags, so ItemTouchHelper will neither drag nor
        // swipe them.
        if (!viewHolder.itemView.isLongClickable()) {
            return 0;
        }
        // Drag flags 15 are ItemTouchHelper's UP|DOWN|LEFT|RIGHT (1|2|4|8) and swipe flag 16 is
        // START, though gesture swiping is off because isItemViewSwipeEnabled returns false.
        return makeMovementFlags(15, 16);
    }

    @Override
    public float getMoveThreshold(RecyclerView.ViewHolder viewHolder) {
        return super.getMoveThreshold(viewHolder);
    }

    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        return super.getSwipeThreshold(viewHolder);
    }

    @Override
    public long getAnimationDuration(RecyclerView recyclerView, int animationType, float animateDx, float animateDy) {
        // 8: drag animation
        if (animationType == 8) {
            return 200;
        }
        return 350;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {

        // Refusing a target of another view type keeps an item from crossing into a section of a
        // different kind; ItemTouchHelper then leaves the item where it is.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        // These are adapter positions at the moment of the step; a long drag calls this once per
        // step, e.g. 2→3 and then 3→4.
        itemAdapter.onRangeChanged(source.getAdapterPosition(), target.getAdapterPosition());
        dragged = true;
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // With gesture swipes disabled, this fires only for a swipe started through
        // ItemTouchHelper.startSwipe; the swiped item's adapter position goes to the listener.
        itemAdapter.onIndexChanged(viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // 0: idle state
        if (actionState != 0) {
            ((BoxPopupCallback) viewHolder).onShow(context);
        }

        // The cast above throws if the holder does not implement BoxPopupCallback, so every holder
        // in this list must implement it.
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The base cleanup resets the view's drag state before the holder's end-of-drag callback
        // runs.
        super.clearView(recyclerView, viewHolder);

        ((BoxPopupCallback) viewHolder).onShowAnimated(context, dragged);
        // Reset so the next gesture starts as not moved; without it, a later press with no move
        // would still report true.
        dragged = false;
    }
}
