/*
 * Recycler adapter for a checkable list where a callback supplies each item's title and selected
 * state and receives check changes. createView builds the row and stores its holder as the view
 * tag. getItemView binds an item into that holder. ItemClickListener then toggles the check icon
 * and reports the new state.
 */
package com.draralia.module.common.dialog.filter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnedor.android.library.recyclerview.RecyclerBaseAdapter;
import com.talrivan.app.R;

public class FilterAdapter<T> extends RecyclerBaseAdapter<T> {

    public interface FilterCallback<T> {
        String getTitle(T item);

        boolean isSelected(T item);

        void onChecked(boolean flag, T item);
    }

    /**
     * Raw-typed, so its calls are unchecked against T.
     */
    FilterCallback callback;

    public FilterAdapter(Context context, FilterCallback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    public View getItemView(int position, View paramView, ViewGroup paramViewGroup) {
        // Relies on createView having stored the holder as the tag.
        ViewHolder viewHolder = (ViewHolder) paramView.getTag();
        T item = getItem(position);
        viewHolder.titleView.setText(callback.getTitle(item));
        // Selection is re-read from the callback on every bind, so a reused row never keeps a
        // stale check state.
        viewHolder.checkIcon.setSelected(callback.isSelected(item));
        // A new listener replaces the old one on each bind, binding the click to the current item.
        viewHolder.itemView.setOnClickListener(new ItemClickListener(this, viewHolder, item));
        return null;
    }

    @Override
    public View createView(ViewGroup paramViewGroup, int paramInt) {
        View view = getInflater().inflate(R.layout.item_filter, null);
        ViewHolder holder = new ViewHolder();
        holder.titleView = (TextView) holder.findView(view, R.id.tvTitle);
        holder.checkIcon = (ImageView) holder.findView(view, R.id.ivSelect);
        holder.itemView = view;

        view.setTag(holder);
        return view;
    }

    class ViewHolder extends RecyclerBaseAdapter.RecyclerItemHolder {
        TextView titleView;
        ImageView checkIcon;
        View itemView;

        private ViewHolder() {
        }
    }
}
