/*
 * Updates the count dialog's selection when a grid cell is clicked.
 */
package com.talrivan.education.niuwa.libwh.function.test.dialog;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

class SelectItemClickListener implements AdapterView.OnItemClickListener {
    final SelectCountDialog outerDialog;
    final List<String> data;
    final SelectCountDialog.OptionAdapter adapter;

    SelectItemClickListener(SelectCountDialog outerDialog, List<String> data, SelectCountDialog.OptionAdapter adapter) {
        this.outerDialog = outerDialog;
        this.data = data;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the same list the adapter shows, so it maps straight to the item.
        // The full refresh then redraws both the old and the new highlight.
        outerDialog.selectedItem = data.get(position);
        adapter.notifyDataSetChanged();
    }
}
