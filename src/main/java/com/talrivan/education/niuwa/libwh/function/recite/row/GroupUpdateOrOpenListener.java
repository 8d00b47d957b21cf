/*
 * Uses the same branching as GroupUpdateOrOpenClickListener. A group whose book needs updating
 * goes to the outer row's openBook, and any other group is pushed onto the param's history with
 * code 1 sent to SystemEventBus.isValidCode.
 */
package com.talrivan.education.niuwa.libwh.function.recite.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.recite.ReciteGroupBean;
import com.draralia.module.common.system_event_module.SystemEventBus;

/**
 * group点击：需要更新时打开书本，否则进入该group
 */
class GroupUpdateOrOpenListener implements View.OnClickListener {
    final PretrainGalleryRow.PretrainGalleryItemRow holder;
    final ReciteGroupBean group;

    GroupUpdateOrOpenListener(PretrainGalleryRow.PretrainGalleryItemRow itemRow, ReciteGroupBean obj) {
        holder = itemRow;
        group = obj;
    }

    @Override
    public void onClick(View view) {
        if (group.needUpdateBook()){
            // No event code is sent on this branch.
            holder.outer.openBook(holder.getContext(), group);
        } else {
            holder.param.getHistory().push(this.group);
            SystemEventBus.getInstance().isValidCode(1);
        }
    }
}
