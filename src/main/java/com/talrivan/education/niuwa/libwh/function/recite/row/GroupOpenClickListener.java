/*
 * Clicking a group enters it: the group is pushed onto the param's history, then code 1 is passed
 * to SystemEventBus.isValidCode.
 */
package com.talrivan.education.niuwa.libwh.function.recite.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.recite.ReciteGroupBean;
import com.draralia.module.common.system_event_module.SystemEventBus;

class GroupOpenClickListener implements View.OnClickListener {
    final PretrainGalleryRow.PretrainGalleryItemRow holder;
    final ReciteGroupBean group;

    GroupOpenClickListener(PretrainGalleryRow.PretrainGalleryItemRow itemRow, ReciteGroupBean obj2) {
        holder = itemRow;
        group = obj2;
    }
    @Override
    public void onClick(View view) {
        holder.param.getHistory().push(this.group);
        // Code 1 is also sent after folders are created or deleted, so it is not specific to
        // navigation.
        SystemEventBus.getInstance().isValidCode(1);
    }
}
