/*
 * Toggles a filter row's check icon on click and reports the new state with the row's item to the
 * adapter's callback.
 */
package com.draralia.module.common.dialog.filter;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final FilterAdapter adapter;
    final FilterAdapter.ViewHolder holder;
    final Object item;

    ItemClickListener(FilterAdapter myAdapter, FilterAdapter.ViewHolder holder, Object item) {
        this.adapter = myAdapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The icon's own selected state drives the toggle, not callback.isSelected(). The value
        // passed on is read after flipping, so it is the new state.
        boolean checked = this.holder.checkIcon.isSelected();
        this.holder.checkIcon.setSelected(!checked);
        this.adapter.callback.onChecked(this.holder.checkIcon.isSelected(), item);
    }
}
