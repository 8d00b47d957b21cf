package com.talrivan.education.niuwa.libwh.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Removes the item that the row shows when tapped; the row's position is read then, since a drag
 * moves rows without binding them again.
 */
class Editable3DeleteClickListener implements android.view.View.OnClickListener {
    final Editable3RecyclerAdapter adapter;
    final View itemView;

    Editable3DeleteClickListener(Editable3RecyclerAdapter editable3RecyclerAdapter, View itemView) {
        this.adapter = editable3RecyclerAdapter;
        this.itemView = itemView;
    }

    @Override
    public void onClick(View view) {
        int position = adapter.recyclerView.getChildAdapterPosition(itemView);
        if (position != RecyclerView.NO_POSITION) {
            adapter.onIndexChanged(position);
        }
    }
}
