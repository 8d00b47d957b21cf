/*
 * Receives an untyped yes/no result and, when it is true, syncs the group's book through
 * ReciteManager using the row's context and fragment manager; PreTrainGroupSavedCallback runs when
 * the sync completes.
 */
package com.talrivan.education.niuwa.libwh.function.recite.row;

import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.recite.ReciteGroupBean;
import com.talrivan.corefeature.education.handler.ReciteManager;

class PreTrainGroupCallback implements Callback {
    final RecitePreTrainGroupGalleryRow owner;
    final ReciteGroupBean group;

    PreTrainGroupCallback(RecitePreTrainGroupGalleryRow row, ReciteGroupBean groupBean) {
        this.owner = row;
        this.group = groupBean;
    }

    @Override
    public void execute(Object result) {
        // The raw result is cast to Boolean, so a non-Boolean value throws ClassCastException and
        // null throws NullPointerException on unboxing.
        if ((Boolean) result) {
            ReciteManager.getInstance().syncDictBook(this.owner.getContext(), this.owner.getFragmentManagerOrDefault(), this.group.getBook(), null, new PreTrainGroupSavedCallback(this));
        }

    }
}
