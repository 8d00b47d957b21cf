/*
 * Makes one photo the only selection in single-select mode. The list is reduced to this path, the
 * previously tapped cell is redrawn, this cell is checked and dimmed, the listener is told, and
 * the position is remembered.
 */
package com.talrivan.education.niuwa.libwh.function.test.album;

import android.graphics.Color;
import android.view.View;

import com.talrivan.education.niuwa.libwh.R;

class SingleSelectClickListener implements View.OnClickListener {
    final PhotoAdapter adapter;
    final String path;
    final PhotoAdapter.ViewHolder holder;
    final int position;

    SingleSelectClickListener(PhotoAdapter photoAdapter, String path, PhotoAdapter.ViewHolder viewHolder, int position) {
        adapter = photoAdapter;
        this.path = path;
        holder = viewHolder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.selectedPaths.clear();
        adapter.selectedPaths.add(path);
        // The rebind goes through getItemView, which hides the old cell's check because its path
        // is no longer selected; if the same cell is tapped again, its check stays.
        if (adapter.selectedIndex != -1) {
            adapter.notifyItemChanged(adapter.selectedIndex);
        }
        holder.selectButton.setVisibility(View.VISIBLE);
        holder.selectButton.setImageResource(R.drawable.icon_check_yes);
        holder.image.setColorFilter(Color.parseColor("#77000000"));
        if (adapter.selectionListener != null) {
            adapter.selectionListener.onSelectionChanged(adapter.selectedPaths.size(), adapter.selectedPaths);
        }
        // Stored last, so the redraw above targets the previous cell rather than this one.
        adapter.selectedIndex = position;
    }
}
