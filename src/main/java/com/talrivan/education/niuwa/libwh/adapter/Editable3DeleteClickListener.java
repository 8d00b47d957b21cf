package com.talrivan.education.niuwa.libwh.adapter;

import android.view.View;

/**
 * Removes the item at the position bound into this listener.
 */
class Editable3DeleteClickListener implements android.view.View.OnClickListener {
    final Editable3RecyclerAdapter adapter;
    final int position;

    Editable3DeleteClickListener(Editable3RecyclerAdapter editable3RecyclerAdapter, int position) {
        this.adapter = editable3RecyclerAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.onIndexChanged(position);
    }
}
