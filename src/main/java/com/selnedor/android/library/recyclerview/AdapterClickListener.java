package com.selnedor.android.library.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class AdapterClickListener implements View.OnClickListener {
    final RecyclerBaseAdapter adapter;

    AdapterClickListener(RecyclerBaseAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.onItemClickListener != null) {
            // The position is read from the holder at click time, since rows shifted by per-item
            // notify calls are not bound again; it is passed as both position and id, and the
            // AdapterView argument is null. A row that is being removed has no position.
            int position = adapter.getViewHolder(v).getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                adapter.onItemClickListener.onItemClick(null, v, position, position);
            }
        }
    }
}
