package com.talrivan.education.niuwa.libwh.function.recite.row;

import com.lorvavik.util.ActionListener;
import com.draralia.module.common.system_event_module.SystemEventBus;

/**
 * Runs after a word is deleted: removes the row, refreshes, posts event 5, then notifies the row's
 * callback.
 */
class DeleteWordCallback implements ActionListener {
    final NewReciteBookRow$6$2 parent;

    DeleteWordCallback(NewReciteBookRow$6$2 qview) {
        parent = qview;
    }
    @Override
    public void execute() {
        this.parent.outer.holder.reciteHost.getRowList().removeRow(parent.outer.holder);
        this.parent.outer.holder.reciteHost.refresh();
        this.parent.outer.holder.recyclerView.scrollBy(0, 1);

        SystemEventBus.getInstance().postEvent(5);

        // The callback is optional; null means no one is notified.
        if (this.parent.outer.holder.callback != null) {
            this.parent.outer.holder.callback.execute(this.parent.outer.book);
        }
    }
}
