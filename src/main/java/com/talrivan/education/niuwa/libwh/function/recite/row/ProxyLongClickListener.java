package com.talrivan.education.niuwa.libwh.function.recite.row;

import android.view.View;

/**
 * Forwards a long click on this view to the row's root view.
 */
class ProxyLongClickListener implements View.OnLongClickListener {
    final ReciteBookRow holder;

    ProxyLongClickListener(ReciteBookRow reciteBookRow) {
        this.holder = reciteBookRow;
    }
    @Override
    public boolean onLongClick(View view) {
        this.holder.holder.rootView.performLongClick();
        // Returns true, as the root's long click has already been performed.
        return true;
    }
}
