package com.talrivan.education.niuwa.libwh.function.english;

import android.view.View;

import com.draralia.module.common.dialog.AlertConfirmDialog;

/**
 * Asks the user to confirm the reading is done; confirming saves the recording and exits.
 */
class ReadTrainCompleteClickListener implements View.OnClickListener {
    final EnglishVOAReadTrainActivity$2 parent;

    ReadTrainCompleteClickListener(EnglishVOAReadTrainActivity$2 englishVOAReadTrainActivity$2) {
        this.parent = englishVOAReadTrainActivity$2;
    }

    public void onClick(View v) {
        AlertConfirmDialog dialog = new AlertConfirmDialog(this.parent.this$0.getActivityContext());
        dialog.styleConfirmButton();
        dialog.setMessage("请确认已经完成朗读？\n\n点击确定后，将保存并退出。");
        // The save only happens from the confirm button, never from this click itself.
        dialog.setPositiveListener(new ReadTrainConfirmSaveClickListener(this));
        dialog.show();
    }
}
