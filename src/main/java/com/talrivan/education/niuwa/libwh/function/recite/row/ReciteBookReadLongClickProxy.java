/*
 * Long-press handler for a child view that triggers the root view's long click, which the row
 * handles.
 */
package com.talrivan.education.niuwa.libwh.function.recite.row;

import android.view.View;

/**
 * Forwards a long press to the row root so both views show the same menu.
 */
class ReciteBookReadLongClickProxy implements View.OnLongClickListener {
        final ReciteBookReadRow parent;

        ReciteBookReadLongClickProxy(ReciteBookReadRow parent) {
            this.parent = parent;
        }

        @Override
        public boolean onLongClick(View v) {
            // performLongClick runs the root's long-click listener, so whatever menu that listener
            // shows appears here too.
            parent.holder.rootView.performLongClick();
            // Returns true, so the event is reported as consumed.
            return true;
        }
    }
