/*
 * Click handler that removes a folder's recite data. It passes the type from the gallery row's
 * param and the data held by its ReciteFolderLongClickListener to
 * ReciteManager.removeFolderRecite, then calls isValidCode(1) on the SystemEventBus instance.
 */
package com.talrivan.education.niuwa.libwh.function.recite.row;

import android.view.View;

import com.talrivan.corefeature.education.handler.ReciteManager;
import com.draralia.module.common.system_event_module.SystemEventBus;

class ReciteTypeClickListener implements View.OnClickListener {
    final ReciteFolderLongClickListener holder;

    ReciteTypeClickListener(ReciteFolderLongClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The type is reached through two holder links: from the long-click listener to its row,
        // and from that row to the gallery row's param.
        ReciteManager.getInstance().removeFolderRecite(holder.holder.galleryRow.param.getType(), holder.data);
        SystemEventBus.getInstance().isValidCode(1);
    }
}
