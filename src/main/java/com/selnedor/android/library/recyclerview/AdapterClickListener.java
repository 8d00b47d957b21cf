package com.selnedor.android.library.recyclerview;

import android.view.View;

import com.selnedor.android.ResourceIds;

class AdapterClickListener implements View.OnClickListener {
    final RecyclerBaseAdapter adapter;

    AdapterClickListener(RecyclerBaseAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.onItemClickListener != null) {
            // The tag is set in bindHolder. The position is passed as both position and id, and
            // the AdapterView argument is null.
            int position = (Integer) v.getTag(ResourceIds.IdRes.BaseRecyclerAdapter_position);
            adapter.onItemClickListener.onItemClick(null, v, position, position);
        }
    }
}
