/*
 * A click either opens the group's book or enters the group. When needUpdateBook() is true, the
 * outer row's openBook gets the context and the group. Otherwise the group is pushed onto the
 * param's history and code 1 is passed to SystemEventBus.isValidCode.
 */
package com.talrivan.education.niuwa.libwh.function.recite.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.recite.ReciteGroupBean;
import com.draralia.module.common.system_event_module.SystemEventBus;

class GroupUpdateOrOpenClickListener implements View.OnClickListener {
    final PretrainGalleryRow.PretrainGalleryItemRow holder;
    final ReciteGroupBean group;

    GroupUpdateOrOpenClickListener(PretrainGalleryRow.PretrainGalleryItemRow itemRow, ReciteGroupBean obj) {
        holder = itemRow;
        group = obj;
    }
    @Override
    public void onClick(View view) {
        if (group.needUpdateBook()) {
            holder.outer.openBook(holder.getContext(),group);
        } else {
            holder.param.getHistory().push(this.group);
            SystemEventBus.getInstance().isValidCode(1);
        }
    }
}
