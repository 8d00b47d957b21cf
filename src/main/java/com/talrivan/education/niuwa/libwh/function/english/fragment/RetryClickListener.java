/*
 * Asks the user to confirm re-recording, warning that the earlier reading will be overwritten;
 * only the positive choice, through RetryConfirmListener, starts a new recording on the fragment.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import android.view.View;

import com.draralia.module.common.dialog.AlertConfirmDialog;

class RetryClickListener implements View.OnClickListener {
    final VoaReadFragment fragment;

    RetryClickListener(VoaReadFragment vrf) {
        this.fragment = vrf;
    }

    @Override
    public void onClick(View view) {
        AlertConfirmDialog dialog = new AlertConfirmDialog(fragment.getHostActivity());
        dialog.showCancelButton();
        dialog.setMessage("重新录音后，将覆盖原先的朗读录音。\n\n请确认开始录音？");
        dialog.setPositiveListener(new RetryConfirmListener(this));
        dialog.show();
    }
}
