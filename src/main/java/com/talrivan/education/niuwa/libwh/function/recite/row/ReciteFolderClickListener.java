/*
 * Click handler for a folder item. It pushes the folder onto the shared parameter history, then
 * calls isValidCode(1) on SystemEventBus. Because the push comes first, the history already holds
 * the folder, and is non-empty, when the event is posted.
 */
package com.talrivan.education.niuwa.libwh.function.recite.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.recite.ReciteGroupBean;
import com.draralia.module.common.system_event_module.SystemEventBus;

class ReciteFolderClickListener implements View.OnClickListener {
        final RecitePreTrainGroupGalleryRow.ReciteGroupRow holder;
        final ReciteGroupBean data;

        ReciteFolderClickListener(RecitePreTrainGroupGalleryRow.ReciteGroupRow holder, ReciteGroupBean data) {
            this.holder = holder;
            this.data = data;
        }

        @Override
        public void onClick(View v) {
            holder.galleryRow.param.getHistory().push(data);
            SystemEventBus.getInstance().isValidCode(1);
        }
    }
