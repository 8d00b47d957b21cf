package com.talrivan.education.niuwa.libwh.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Deletes the item that the row shows when tapped; the row's position is read then, since a drag
 * moves rows without binding them again.
 */
class DeleteClickListener implements View.OnClickListener {
    final EditableRecyclerAdapter adapter;
    final View itemView;

    DeleteClickListener(EditableRecyclerAdapter editableRecyclerAdapter, View itemView) {
        this.adapter = editableRecyclerAdapter;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View view) {
        int position = adapter.recyclerView.getChildAdapterPosition(itemView);
        // Goes through onIndexChanged, so the list, listener and views are all updated together.
        if (position != RecyclerView.NO_POSITION) {
            adapter.onIndexChanged(position);
        }
    }
}
