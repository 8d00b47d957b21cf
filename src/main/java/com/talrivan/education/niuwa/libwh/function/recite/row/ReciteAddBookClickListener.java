/*
 * Click handler that ReciteGroupRow attaches to the item tagged "@@add_book_icon@@". Each click
 * calls isValidCode(3) on the SystemEventBus singleton. Code 3 is what sets it apart from the
 * add-word (2) and back (7) handlers.
 */
package com.talrivan.education.niuwa.libwh.function.recite.row;

import android.view.View;

import com.draralia.module.common.system_event_module.SystemEventBus;

class ReciteAddBookClickListener implements View.OnClickListener {
        final RecitePreTrainGroupGalleryRow.ReciteGroupRow holder;

        ReciteAddBookClickListener(RecitePreTrainGroupGalleryRow.ReciteGroupRow holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            SystemEventBus.getInstance().isValidCode(3);
        }
    }
