/*
 * Passed to the long-press dialog as its action listener. When executed, it removes the row from
 * the host list, redraws and nudges the list, and passes the entry to the adapter's remove
 * callback if one was given.
 */
package com.draralia.module.common.row.english;

import com.lorvavik.util.ActionListener;

class ReciteActionCallback implements ActionListener {

    final ReciteLongClickListener listener;

    ReciteActionCallback(ReciteLongClickListener listener){
        this.listener = listener;
    }

    @Override
    public void execute() {
        listener.adapter.dataHost.getRowList().remove(listener.adapter);
        listener.adapter.dataHost.notifyDataSetChanged();
        listener.adapter.recyclerView.scrollBy(0, 1);
        if(listener.adapter.onRemoveCallback != null){
            listener.adapter.onRemoveCallback.execute(listener.recite);
        }
    }
}
