/*
 * Follow-up after a word is deleted, reached through the delete callback and its owning action
 * listener. It removes the owning row from the host's row list, notifies the host and scrolls the
 * list by one pixel. It then calls the event bus with code 5 and passes the deleted word to the
 * row's callback when one is set.
 */
package com.talrivan.education.niuwa.libwh.function.recite.row;

import com.lorvavik.util.ActionListener;
import com.draralia.module.common.system_event_module.SystemEventBus;

/**
 * Runs after a word is deleted: removes this row, refreshes the list, posts event 5 and notifies
 * the optional callback.
 */
class ReciteBookReadDeleteWordCallback implements ActionListener {
            final ReciteBookReadDeleteCallback parent;

            ReciteBookReadDeleteWordCallback(ReciteBookReadDeleteCallback parent) {
                this.parent = parent;
            }

            @Override
            public void execute() {
                // The row is removed before the refresh so the refreshed list no longer includes
                // it.
                parent.owner.parent.reciteHost.getRowList().remove(parent.owner.parent);
                // notifyDataSetChanged follows the removal so the adapter sees the shorter list.
                parent.owner.parent.reciteHost.notifyDataSetChanged();
                parent.owner.parent.recyclerView.scrollBy(0, 1);
                SystemEventBus.getInstance().isValidCode(5);
                if (parent.owner.parent.callback != null) {
                    // The word passed on is the one captured by the long-press listener, not read
                    // back from the row.
                    parent.owner.parent.callback.execute(parent.owner.book);
                }
            }
        }
