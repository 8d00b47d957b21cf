/*
 * Click handler for the "@@master@@" item. When the group reports needUpdateBook, the outer
 * gallery row downloads its book. Otherwise it does what the folder click does: push the group
 * onto the history, then post code 1 to SystemEventBus.
 */
package com.talrivan.education.niuwa.libwh.function.recite.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.recite.ReciteGroupBean;
import com.draralia.module.common.system_event_module.SystemEventBus;

class ReciteMasterClickListener implements View.OnClickListener {
        final RecitePreTrainGroupGalleryRow.ReciteGroupRow holder;
        final ReciteGroupBean data;

        ReciteMasterClickListener(RecitePreTrainGroupGalleryRow.ReciteGroupRow holder, ReciteGroupBean data) {
            this.holder = holder;
            this.data = data;
        }

        @Override
        public void onClick(View v) {
            // The download branch neither pushes to the history nor posts code 1.
            if (data.needUpdateBook()) {
                holder.galleryRow.downloadBook(data);
            } else {
                holder.galleryRow.param.getHistory().push(data);
                SystemEventBus.getInstance().isValidCode(1);
            }
        }
    }
