/*
 * Toggles one photo's selection in multi-select mode. A selected path is removed and its cell
 * unchecked and undimmed; an unselected path is added, its check shown and its cell dimmed with a
 * translucent black filter. The listener then gets the new count and list.
 */
package com.talrivan.education.niuwa.libwh.function.test.album;

import android.graphics.Color;
import android.view.View;

import com.talrivan.education.niuwa.libwh.R;

class MultiSelectClickListener implements View.OnClickListener {
    final PhotoAdapter adapter;
    final String path;
    final PhotoAdapter.ViewHolder holder;

    MultiSelectClickListener(PhotoAdapter photoAdapter, String path, PhotoAdapter.ViewHolder viewHolder) {
        adapter = photoAdapter;
        this.path = path;
        holder = viewHolder;
    }

    @Override
    public void onClick(View view) {
        if (adapter.selectedPaths.contains(path)) {
            adapter.selectedPaths.remove(path);
            holder.selectButton.setImageResource(R.drawable.icon_check_not);
            holder.image.setColorFilter(null);
        } else {
            adapter.selectedPaths.add(path);
            // The check may start hidden by the layout, so it is made visible on the first
            // selection.
            holder.selectButton.setVisibility(View.VISIBLE);
            holder.selectButton.setImageResource(R.drawable.icon_check_yes);
            holder.image.setColorFilter(Color.parseColor("#77000000"));
        }
        if (adapter.selectionListener != null) {
            // The adapter's own list is passed, not a copy, so a listener that keeps it sees later
            // changes.
            adapter.selectionListener.onSelectionChanged(adapter.selectedPaths.size(), adapter.selectedPaths);
        }
    }
}
