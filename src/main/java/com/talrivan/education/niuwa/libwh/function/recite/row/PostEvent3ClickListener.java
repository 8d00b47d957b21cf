/*
 * On click, passes only code 3 to SystemEventBus.isValidCode, with no row data attached.
 */
package com.talrivan.education.niuwa.libwh.function.recite.row;

import android.view.View;

import com.draralia.module.common.system_event_module.SystemEventBus;

class PostEvent3ClickListener implements View.OnClickListener {
    final PretrainGalleryRow.PretrainGalleryItemRow holder;

    PostEvent3ClickListener(PretrainGalleryRow.PretrainGalleryItemRow holder) {
        this.holder = holder;
    }
    @Override
    public void onClick(View view) {
        SystemEventBus.getInstance().isValidCode(3);
    }
}
