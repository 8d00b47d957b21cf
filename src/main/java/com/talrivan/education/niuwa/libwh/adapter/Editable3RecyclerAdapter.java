/*
 * Wraps each row of a BaseListAdapter in the frame of item_common_editable_row3, so rows can be
 * deleted with a button and reordered by long-press drag in edit mode. createView nests the base
 * row in the frame and keeps its original background per view type; getItemView binds the inner
 * row through the base class and, for deletable items in edit mode, restores that background,
 * shows the delete button and arms the drag. onRangeChanged and onIndexChanged change the row
 * list, tell the optional Editable3ItemListener, then notify the RecyclerView. dragRect is shared
 * with the touch and long-click listeners.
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

public class Editable3RecyclerAdapter extends BaseListAdapter implements
		ValueChangeListener {
	ItemTouchHelper touchHelper;
	/**
	 * Bounds of the last long-pressed row in the RecyclerView's coordinates; null while no
	 * highlight is shown.
	 */
	Rect dragRect;
	RecyclerView recyclerView;
	Editable3ItemListener listener;

	boolean editMode = false;
	/**
	 * Background of the inner row per view type, taken before any highlight; each new view of a
	 * type replaces the entry.
	 */
	Map<Integer, Drawable> backgroundCache = new HashMap<Integer, Drawable>();

	public Editable3RecyclerAdapter(Context context,
			RecyclerView recyclerView, Editable3ItemListener listener) {
		super(context);
		this.recyclerView = recyclerView;
		this.listener = listener;
		DragItemTouchCallback callback = new DragItemTouchCallback(this, context);
		touchHelper = new ItemTouchHelper(callback);

		touchHelper.attachToRecyclerView(recyclerView);
		// A touch lifting outside dragRect clears it and rebinds all rows, which removes the drag
		// highlight.
		this.recyclerView.setOnTouchListener(new Editable3ClearDragRectListener(
				this));
	}

	/**
	 * Stores the flag only; rows already on screen change when they are bound again.
	 */
	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
	}

	@Override
	public View createView(ViewGroup parent, int viewType) {
		View view = getInflater().inflate(R.layout.item_common_editable_row3,
				null);
		ViewGroup container = (ViewGroup) view
				.findViewById(R.id.flEditableContainer);
		View v = super.createView(parent, viewType);
		container.addView(v);
		backgroundCache.put(viewType, v.getBackground());
		return view;
	}

	@Override
	public void bindHolder(RecyclerViewHolder holder, int position) {
		// Refreshed on each bind; a drag moves rows without binding, so it can lag until the next
		// rebind.
		holder.itemView.setTag(R.id.BaseRecyclerAdapter_position,
				Integer.valueOf(position));
		holder.itemView.setTag(R.id.BaseRecyclerAdapter_holder, holder);
		try {
			getItemView(position, holder.itemView, holder.parent);
		} catch (Exception e) {
			// A failing bind is only logged; the row keeps what it showed before.
			FatalLog.logFatal(e);
		}
	}

	@Override
	public View getItemView(final int position, View view, ViewGroup container) {
		ViewGroup v1 = (ViewGroup) view
				.findViewById(R.id.flEditableContainer);
		// The base row added in createView is the container's only child and receives the item.
		View v = v1.getChildAt(0);
		super.getItemView(position, v, container);
		DensityUtils item = (DensityUtils) getItem(position);
		final View flDelete = view.findViewById(R.id.flDelete);
		// Only deletable items in edit mode get the delete button and the drag; all others have
		// the button hidden.
		if (view != null && item.isDeletable() && editMode) {

			int type = getItemViewType(position);
			// Undoes the highlight from Editable3DragStartListener once the row is rebound.
			v.setBackgroundDrawable(backgroundCache.get(type));

			if (editMode) {
				flDelete.setVisibility(View.VISIBLE);
				flDelete.setOnClickListener(new Editable3DeleteClickListener(
						this, view));
			} else {
				flDelete.setVisibility(View.GONE);
			}
			// The inner row is tinted, while the framed row is what gets dragged.
			view.setOnLongClickListener(new Editable3DragStartListener(this, v,
					view));
		} else {
			flDelete.setVisibility(View.GONE);
		}

		return view;
	}

	@Override
	public RecyclerViewHolder createHolder(ViewGroup viewGroup, int i) {
		View view;
		RecyclerViewHolder viewHolder;
		// 屏蔽抛出的异常
		try {
			view = createView(viewGroup, i);
			viewHolder = newViewHolder(view, viewGroup);
		} catch (Exception e) {
			// An empty View is used instead, so the RecyclerView still receives a holder.
			FatalLog.logFatal(e);
			view = new View(getContext());
			viewHolder = newViewHolder(view, viewGroup);
		}

		return viewHolder;
	}

	@Override
	protected RecyclerBaseAdapter.RecyclerViewHolder newViewHolder(
			View itemView, ViewGroup viewGroup) {
		return new Editable3ItemHolder(itemView, viewGroup);
	}

	/**
	 * Its BoxPopupCallback methods do nothing.
	 */
	class Editable3ItemHolder extends RecyclerViewHolder implements
			BoxPopupCallback {
		public Editable3ItemHolder(View itemView, ViewGroup parent) {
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
		// Adjacent swaps: start 3, end 1 swaps (3,2) then (2,1), so the item from 3 lands at 1 and
		// items 1 and 2 move down to 2 and 3.
		if (start < end) {
			for (int i = start; i < end; i++) {
				Collections.swap(getRowList().getNodes(), i, i + 1);
			}
		} else {
			for (int i = start; i > end; i--) {
				Collections.swap(getRowList().getNodes(), i, i - 1);
			}
		}
		// The listener and the RecyclerView hear of the move after the list is reordered.
		if (listener != null) {
			listener.onItemMoved(start, end);
		}
		notifyItemMoved(start, end);
	}

	@Override
	public void onIndexChanged(int position) {
		// position must be a current index; the list is one shorter before anyone is told.
		getRowList().removeAt(position);
		if (listener != null) {
			listener.onItemRemoved(position);
		}
		notifyItemRemoved(position);
		// The full refresh after the removal updates the position tags of the rows that followed.
		notifyDataSetChanged();
	}

	public interface Editable3ItemListener {
		void onItemRemoved(int position);

		void onItemMoved(int start, int end);
	}
}
