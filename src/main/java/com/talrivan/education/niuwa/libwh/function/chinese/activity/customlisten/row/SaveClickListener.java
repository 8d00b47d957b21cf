/*
 * Handles the save click by showing a progress dialog and uploading the bean through
 * EducationClient. SaveResultCallback closes that dialog when the response arrives.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten.row;

import android.view.View;

import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.datamodel.bean.ChineseCustomListenBean;

class SaveClickListener implements View.OnClickListener {

    final CustomListenRowAdapter outerRow;
    final ChineseCustomListenBean bean;

    SaveClickListener(CustomListenRowAdapter outerRow, ChineseCustomListenBean bean) {
        this.outerRow = outerRow;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // The dialog opens before the upload starts and is closed only by SaveResultCallback,
        // using this same row Context.
        ProgressDialogManager.show(outerRow.getContext());
        EducationClient.getInstance().uploadCustomListen(bean, new SaveResultCallback(this));
    }
}
