/*
 * Asks the user, through an AlertConfirmDialog, to confirm closing the floating volume button. On
 * the positive button, VolumeHintOkListener hides the button and sets volumeShown.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import android.view.View;

import com.draralia.module.common.dialog.AlertConfirmDialog;

class VolumeHintConfirmListener implements View.OnClickListener {
    final EnglishReciteTrainActivity activity;
    VolumeHintConfirmListener(EnglishReciteTrainActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        AlertConfirmDialog dialog = new AlertConfirmDialog(activity.asBaseActivity());
        dialog.setTitle("提示");
        dialog.setMessage("是否关闭音量调节悬浮按钮?");
        dialog.getPositiveButton().setText("确定");
        // Only the positive action is wired in this method; no other button handler is set here.
        dialog.setPositiveListener(new VolumeHintOkListener(this));
        dialog.show();
    }
}
