/*
 * When given a true result, it syncs the group's book through ReciteManager and runs
 * ReciteReadPreTrainSavedCallback when done. Unlike PreTrainGroupCallback, it takes the context
 * and fragment manager from the stored context rather than from the row.
 */
package com.talrivan.education.niuwa.libwh.function.recite.row;

import android.content.Context;

import com.selnedor.android.h.activity.BaseNavActivity;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.recite.ReciteGroupBean;
import com.talrivan.corefeature.education.handler.ReciteManager;

class ReciteReadPreTrainGroupCallback implements Callback {
    final PretrainGalleryRow owner;
    final Context context;
    final ReciteGroupBean group;

    ReciteReadPreTrainGroupCallback(PretrainGalleryRow row, Context context, ReciteGroupBean groupBean) {
        this.owner = row;
        this.context = context;
        this.group = groupBean;
    }

    @Override
    public void execute(Object result) {
        if ((Boolean) result) {
            // The stored context must be a BaseNavActivity, or this cast throws
            // ClassCastException.
            ReciteManager.getInstance().syncDictBook(this.context, ((BaseNavActivity) this.context).getDialogFragmentManager(), this.group.getBook(), null, new ReciteReadPreTrainSavedCallback(this));
        }

    }
}
