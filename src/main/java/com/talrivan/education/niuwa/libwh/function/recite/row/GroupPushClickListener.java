/*
 * Pushes the stored group onto the row param's history when clicked, then passes code 1 to
 * SystemEventBus.isValidCode, the same steps GroupOpenClickListener takes.
 */
package com.talrivan.education.niuwa.libwh.function.recite.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.recite.ReciteGroupBean;
import com.draralia.module.common.system_event_module.SystemEventBus;

class GroupPushClickListener implements View.OnClickListener {
    final PretrainGalleryRow.PretrainGalleryItemRow holder;
    final ReciteGroupBean group;

    GroupPushClickListener(PretrainGalleryRow.PretrainGalleryItemRow outer, ReciteGroupBean group2) {
        holder = outer;
        group = group2;
    }
    @Override
    public void onClick(View view) {
        // The group is fixed at construction, so a row showing a different group needs a new
        // listener.
        holder.param.getHistory().push(this.group);
        SystemEventBus.getInstance().isValidCode(1);
    }
}
