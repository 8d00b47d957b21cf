package com.talrivan.education.niuwa.function.english;

import android.view.View;

import com.selnedor.android.library.dialog.OkCancelAlertDialog;

class FillBlankDialogOpenListener implements View.OnClickListener {
    final EnglishFillBlankTrainActivity activity;

    FillBlankDialogOpenListener(EnglishFillBlankTrainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
                OkCancelAlertDialog dialog = new OkCancelAlertDialog(activity.asBaseActivity());
                dialog.setMessage("确定交卷吗？");
                dialog.show();
                dialog.hideTitle();
                dialog.getNegativeButton().setText("再检查一遍");
                dialog.getPositiveButton().setText("交卷");
                dialog.getPositiveButton().setOnClickListener(new FillBlankDialogConfirmListener(this,dialog));
    }
}
