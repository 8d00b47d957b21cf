package com.talrivan.education.niuwa.libwh.function.recite.row;

import com.lorvavik.util.ActionListener;
import com.draralia.module.common.system_event_module.SystemEventBus;

/**
 * Runs after a word is deleted: removes this row, refreshes the list, posts event 5 and notifies
 * the optional callback.
 */
class DeleteWordCallback implements ActionListener {
            final ReciteBookReadRow$4$2 parent;

            DeleteWordCallback(ReciteBookReadRow$4$2 parent) {
                this.parent = parent;
            }

            @Override
            public void execute() {
                // The row is removed before the refresh so the refreshed list no longer includes
                // it.
                parent.this$1.parent.reciteHost.getItemManager().remove(parent.this$1.parent);
                parent.this$1.parent.reciteHost.refresh();
                parent.this$1.parent.recyclerView.scrollBy(0, 1);
                SystemEventBus.getInstance().post(5);
                if (parent.this$1.parent.callback != null) {
                    parent.this$1.parent.callback.execute(parent.this$1.data);
                }
            }
        }
