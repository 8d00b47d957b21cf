/*
 * Click handler for unit entries in the gallery. It pushes the entry's group onto the history of
 * the item row's ReciteParamBean and then calls isValidCode(1) on the SystemEventBus instance.
 */
package com.talrivan.education.niuwa.libwh.function.recite.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.recite.ReciteGroupBean;
import com.draralia.module.common.system_event_module.SystemEventBus;

class GalleryUnitClickListener implements View.OnClickListener {
    final PretrainGalleryRow.PretrainGalleryItemRow holder;
    final ReciteGroupBean group;

    GalleryUnitClickListener(PretrainGalleryRow.PretrainGalleryItemRow holder, ReciteGroupBean group) {
        this.holder = holder;
        this.group = group;
    }

    @Override
    public void onClick(View view) {
        // A non-empty history is what makes PretrainGalleryRow put a back entry first on its next
        // build.
        holder.param.getHistory().push(group);
        SystemEventBus.getInstance().isValidCode(1);
    }
}
