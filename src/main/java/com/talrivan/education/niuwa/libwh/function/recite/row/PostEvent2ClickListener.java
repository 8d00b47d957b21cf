/*
 * On click, passes only code 2 to SystemEventBus.isValidCode, with no row data attached.
 */
package com.talrivan.education.niuwa.libwh.function.recite.row;

import android.view.View;

import com.draralia.module.common.system_event_module.SystemEventBus;

class PostEvent2ClickListener implements View.OnClickListener {
    final PretrainGalleryRow.PretrainGalleryItemRow holder;

    PostEvent2ClickListener(PretrainGalleryRow.PretrainGalleryItemRow outerThis) {
        holder = outerThis;
    }
    @Override
    public void onClick(View view) {
        SystemEventBus.getInstance().isValidCode(2);
    }
}
