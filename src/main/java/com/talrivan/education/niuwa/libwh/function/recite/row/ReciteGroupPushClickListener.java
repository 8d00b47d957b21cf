/*
 * Click handler for a group row in RecitePreTrainGroupGalleryRow. It pushes the captured group
 * onto the gallery row's param history and then calls isValidCode(1) on the SystemEventBus
 * instance, with no download check.
 */
package com.talrivan.education.niuwa.libwh.function.recite.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.recite.ReciteGroupBean;
import com.draralia.module.common.system_event_module.SystemEventBus;

class ReciteGroupPushClickListener implements View.OnClickListener {
    final RecitePreTrainGroupGalleryRow.ReciteGroupRow holder;
    final ReciteGroupBean group;

    ReciteGroupPushClickListener(RecitePreTrainGroupGalleryRow.ReciteGroupRow holder, ReciteGroupBean group) {
        this.holder = holder;
        this.group = group;
    }

    @Override
    public void onClick(View view) {
        // Nothing here tests the group first; every click pushes it.
        holder.galleryRow.param.getHistory().push(group);
        SystemEventBus.getInstance().isValidCode(1);
    }
}
