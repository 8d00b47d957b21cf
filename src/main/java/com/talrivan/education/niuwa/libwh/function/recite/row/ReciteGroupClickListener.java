/*
 * Click handler for a group row in RecitePreTrainGroupGalleryRow. If the group reports
 * needUpdateBook, the gallery row downloads the book. Otherwise the group is pushed onto the
 * gallery row's param history and isValidCode(1) is called on the SystemEventBus instance.
 */
package com.talrivan.education.niuwa.libwh.function.recite.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.recite.ReciteGroupBean;
import com.draralia.module.common.system_event_module.SystemEventBus;

class ReciteGroupClickListener implements View.OnClickListener {
    final RecitePreTrainGroupGalleryRow.ReciteGroupRow holder;
    final ReciteGroupBean group;

    ReciteGroupClickListener(RecitePreTrainGroupGalleryRow.ReciteGroupRow holder, ReciteGroupBean group) {
        this.holder = holder;
        this.group = group;
    }

    @Override
    public void onClick(View view) {
        // The two branches never both run: the history push and the event happen only when no book
        // update is needed.
        if (group.needUpdateBook()) {
            holder.galleryRow.downloadBook(group);
        } else {
            holder.galleryRow.param.getHistory().push(group);
            SystemEventBus.getInstance().isValidCode(1);
        }
    }
}
