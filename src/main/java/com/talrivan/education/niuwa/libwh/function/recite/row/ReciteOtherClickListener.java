/*
 * Fallback click handler for a group that is not a special tag, a folder, a book or a unit. It
 * pushes the group onto the shared history, then calls isValidCode(1) on SystemEventBus, in that
 * order.
 */
package com.talrivan.education.niuwa.libwh.function.recite.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.recite.ReciteGroupBean;
import com.draralia.module.common.system_event_module.SystemEventBus;

class ReciteOtherClickListener implements View.OnClickListener {
        final RecitePreTrainGroupGalleryRow.ReciteGroupRow holder;
        final ReciteGroupBean data;

        ReciteOtherClickListener(RecitePreTrainGroupGalleryRow.ReciteGroupRow holder, ReciteGroupBean data) {
            this.holder = holder;
            this.data = data;
        }

        @Override
        public void onClick(View v) {
            holder.galleryRow.param.getHistory().push(data);
            SystemEventBus.getInstance().isValidCode(1);
        }
    }
