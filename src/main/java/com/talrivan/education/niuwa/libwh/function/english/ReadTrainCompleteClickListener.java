/*
 * Click on the finish-reading button: opens a confirm dialog asking whether the reading is done
 * and saying that confirming saves and exits. Only the positive button is wired, to a listener
 * that keeps this object so it can reach the activity and the item.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import android.view.View;

import com.draralia.module.common.dialog.AlertConfirmDialog;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;

class ReadTrainCompleteClickListener implements View.OnClickListener {
    final EnglishVOAReadTrainActivity parent;
    final Tikuable data;

    ReadTrainCompleteClickListener(EnglishVOAReadTrainActivity englishVOAReadTrainActivity, Tikuable data) {
        this.parent = englishVOAReadTrainActivity;
        this.data = data;
    }

    public void onClick(View v) {
        AlertConfirmDialog dialog = new AlertConfirmDialog(this.parent.asBaseActivity());
        dialog.styleConfirmButton();
        dialog.setMessage("请确认已经完成朗读？\n\n点击确定后，将保存并退出。");
        dialog.setPositiveListener(new ReadTrainConfirmSaveClickListener(this));
        dialog.show();
    }
}
