/*
 * Shows the rows of a BaseListAdapter inside an editable frame, where rows can be deleted with a
 * button and reordered by long-press drag through an ItemTouchHelper. createView wraps each base
 * row in the frame and remembers its original background per view type; getItemView binds the
 * inner row through the base class, then, for deletable items in edit mode, restores that
 * background, shows the delete button and arms the drag. onRangeChanged and onIndexChanged change
 * the row list, tell the optional EditableItemListener, then notify the RecyclerView. dragRect is
 * shared with the touch and long-click listeners so the drag highlight can be cleared.
 */
package com.talrivan.education.niuwa.libwh.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.view.ViewGroup;

import com.selnedor.android.library.recyclerview.RecyclerBaseAdapter;
import com.selnedor.android.library.row.BaseListAdapter;
import com.selnedor.android.library.row.DensityUtils;
import com.lorvavik.util.FatalLog;
import com.talrivan.education.niuwa.R;
import com.talrivan.education.niuwa.libwh.function.chinese.view.BoxPopupCallback;
import com.talrivan.education.niuwa.libwh.function.chinese.view.DragItemTouchCallback;
import com.talrivan.education.niuwa.libwh.function.chinese.view.ValueChangeListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class EditableRecyclerAdapter extends BaseListAdapter implements ValueChangeListener {
    ItemTouchHelper touchHelper;
    /**
     * Bounds of the row last long-pressed, in the RecyclerView's coordinates; null when no drag
     * highlight is showing.
     */
    Rect dragRect;
    RecyclerView recyclerView;
    EditableItemListener listener;

    boolean editMode = false;
    /**
     * Original background of the inner row per view type, taken before any highlight is painted;
     * each new view of a type replaces the entry.
     */
    Map<Integer, Drawable> backgroundCache = new HashMap<Integer, Drawable>();

    public EditableRecyclerAdapter(Context context, RecyclerView recyclerView, EditableItemListener listener) {
        super(context);
        this.recyclerView = recyclerView;
        this.listener = listener;
        DragItemTouchCallback callback = new DragItemTouchCallback(this, context);
        touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(recyclerView);
        // Touches that lift outside dragRect clear it and rebind the rows, which removes the
        // highlight set by DragStartListener.
        this.recyclerView.setOnTouchListener(new ClearDragRectListener(this));
    }

    /**
     * Stores the flag only, with no notify; rows on screen change only when they are bound again.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        View view = getInflater().inflate(R.layout.item_common_editable_row, null);
        ViewGroup container = (ViewGroup) view.findViewById(R.id.flEditableContainer);
        View v = super.createView(parent, viewType);
        container.addView(v);
        // Taken right after creation, before DragStartListener can tint the row.
        backgroundCache.put(viewType, v.getBackground());
        return view;
    }

    @Override
    public void bindHolder(RecyclerViewHolder holder, int position) {
        // The position tag is refreshed on every bind; a drag moves rows without binding, so it
        // can be stale until the next rebind.
        holder.itemView.setTag(R.id.BaseRecyclerAdapter_position, position);
        holder.itemView.setTag(R.id.BaseRecyclerAdapter_holder, holder);
        try {
            getItemView(position, holder.itemView, holder.parent);
        } catch (Exception e) {
            // A failing bind is logged and the row keeps whatever it showed before, so one bad
            // item does not crash the list.
            FatalLog.logFatal(e);
        }
    }

    @Override
    public View getItemView(int position, View view, ViewGroup container) {
        ViewGroup v1 = (ViewGroup) view.findViewById(R.id.flEditableContainer);
        // The inner row is the container's first child, added in createView; the base class binds
        // the item into it.
        View v = v1.getChildAt(0);
        super.getItemView(position, v, container);
        DensityUtils item = (DensityUtils) getItem(position);
        final View flDelete = view.findViewById(R.id.flDelete);
        // Deletable items in edit mode get the delete button and the drag; every other row has the
        // button hidden.
        if (view != null && item.isDeletable() && editMode) {

            int type = getItemViewType(position);
            // Restores the cached background, which undoes the highlight painted by
            // DragStartListener when the row is rebound after a drag.
            v.setBackgroundDrawable(backgroundCache.get(type));

            if (editMode) {
                flDelete.setVisibility(View.VISIBLE);
                // The listener reads the row's current adapter position on click rather than this
                // bound position.
                flDelete.setOnClickListener(new DeleteClickListener(this, view));
            } else {
                flDelete.setVisibility(View.GONE);
            }
            // Long press records the row's bounds, highlights the inner row and starts dragging
            // the whole frame.
            view.setOnLongClickListener(new DragStartListener(this, v, view));
        } else {
            flDelete.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public RecyclerViewHolder createHolder(ViewGroup viewGroup, int i) {
        View view;
        RecyclerViewHolder viewHolder;
        //屏蔽抛出的异常
        try {
            view = createView(viewGroup, i);
            viewHolder = newViewHolder(view, viewGroup);
        } catch (Exception e) {
            FatalLog.logFatal(e);
            // On failure an empty View is used, so the RecyclerView still gets a holder and the
            // error is only logged.
            view = new View(getContext());
            viewHolder = newViewHolder(view, viewGroup);
        }

        return viewHolder;
    }

    @Override
    protected RecyclerBaseAdapter.RecyclerViewHolder newViewHolder(View itemView, ViewGroup viewGroup) {
        return new EditableItemHolder(itemView, viewGroup);
    }

    /**
     * Holder for the framed rows; its BoxPopupCallback methods do nothing.
     */
    class EditableItemHolder extends RecyclerViewHolder implements BoxPopupCallback {
        public EditableItemHolder(View itemView, ViewGroup parent) {
            super(itemView, parent);
        }

        @Override
        public void onShow(Context context) {

        }

        @Override
        public void onShowAnimated(Context context, boolean end) {

        }
    }

    @Override
    public void onRangeChanged(int start, int end) {
        if (start < end) {
            // Moves the item by swapping neighbours: start 1, end 3 swaps (1,2) then (2,3), so the
            // item from 1 lands at 3 and items 2 and 3 shift to 1 and 2.
            for (int i = start; i < end; i++) {
                Collections.swap(getRowList().getNodes(), i, i + 1);
            }
        } else {
            for (int i = start; i > end; i--) {
                Collections.swap(getRowList().getNodes(), i, i - 1);
            }
        }
        // The listener and the RecyclerView are told after the list is reordered, so both see the
        // new order.
        if (listener != null) {
            listener.onItemMoved(start, end);
        }
        notifyItemMoved(start, end);
    }

    @Override
    public void onIndexChanged(int position) {
        // position must be a current adapter index; the row list shrinks by one before anyone is
        // notified.
        getRowList().removeAt(position);
        if (listener != null) {
            listener.onItemRemoved(position);
        }
        notifyItemRemoved(position);
        // The full refresh after the removal rebinds every row, so the position tags of rows after
        // the removed one match their new indices.
        notifyDataSetChanged();
    }

    /**
     * Optional, may be null; told of each removal and move after the row list has changed.
     */
    public interface EditableItemListener {
        void onItemRemoved(int position);

        void onItemMoved(int start, int end);
    }
}
