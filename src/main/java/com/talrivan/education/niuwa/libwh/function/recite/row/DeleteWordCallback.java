/*
 * Runs after a word is deleted. It removes the holder's row from the host's row list, refreshes
 * the adapter and scrolls the list by one pixel. It then passes code 5 to
 * SystemEventBus.isValidCode and, if the holder has a callback, hands it the book.
 */
package com.talrivan.education.niuwa.libwh.function.recite.row;

import com.lorvavik.util.ActionListener;
import com.draralia.module.common.system_event_module.SystemEventBus;

class DeleteWordCallback implements ActionListener {
    final DeleteCallback parent;

    DeleteWordCallback(DeleteCallback qview) {
        parent = qview;
    }
    @Override
    public void execute() {
        this.parent.owner.holder.reciteHost.getRowList().remove(parent.owner.holder);
        this.parent.owner.holder.reciteHost.notifyDataSetChanged();
        this.parent.owner.holder.recyclerView.scrollBy(0, 1);

        SystemEventBus.getInstance().isValidCode(5);

        // The callback is optional, and a null one skips this last step.
        if (this.parent.owner.holder.callback != null) {
            this.parent.owner.holder.callback.execute(this.parent.owner.book);
        }
    }
}
