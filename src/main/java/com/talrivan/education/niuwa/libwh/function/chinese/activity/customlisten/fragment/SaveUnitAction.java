/*
 * onSave dispatches this action when the edited list equals the default phrases. It stores the
 * unit through the unit store, then posts FinishActivityTask to close the progress dialog and the
 * activity.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten.fragment;

import com.lorvavik.client.executor.DispatchFacade;
import com.lorvavik.util.ActionListener;
import com.talrivan.corefeature.education.storage.StorageManager;

class SaveUnitAction implements ActionListener {

    final ChineseCustomListenEditFragment fragment;

    SaveUnitAction(ChineseCustomListenEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void execute() {
        StorageManager.getInstance().getUnitStore().saveUnit(fragment.unit);
        DispatchFacade.post(new FinishActivityTask(this));
    }
}
