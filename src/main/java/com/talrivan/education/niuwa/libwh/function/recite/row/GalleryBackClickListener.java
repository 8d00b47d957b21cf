/*
 * Click handler that PretrainGalleryItemRow attaches to its back entry; each click calls
 * isValidCode(7) on the SystemEventBus instance and does nothing else.
 */
package com.talrivan.education.niuwa.libwh.function.recite.row;

import android.view.View;

import com.draralia.module.common.system_event_module.SystemEventBus;

class GalleryBackClickListener implements View.OnClickListener {
    final PretrainGalleryRow.PretrainGalleryItemRow holder;

    GalleryBackClickListener(PretrainGalleryRow.PretrainGalleryItemRow holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        SystemEventBus.getInstance().isValidCode(7);
    }
}
