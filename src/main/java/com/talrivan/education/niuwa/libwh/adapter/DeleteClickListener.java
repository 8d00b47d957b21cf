package com.talrivan.education.niuwa.libwh.adapter;

import android.view.View;

/**
 * Deletes the item at the position captured when the row was bound.
 */
class DeleteClickListener implements View.OnClickListener {
    final EditableRecyclerAdapter adapter;
    final int position;

    DeleteClickListener(EditableRecyclerAdapter editableRecyclerAdapter, int position) {
        this.adapter = editableRecyclerAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Goes through onIndexChanged, so the list, listener and views are all updated together.
        adapter.onIndexChanged(position);
    }
}
