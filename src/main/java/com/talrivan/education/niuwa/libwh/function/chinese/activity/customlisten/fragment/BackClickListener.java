/*
 * Handles the "back" button of the dialog shown after a successful save. It records the click,
 * dismisses that dialog, then finishes the edit fragment's activity, which it reaches through
 * callback.handler.fragment.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten.fragment;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;
import com.draralia.module.common.dialog.ThreeButtonDialog;

class BackClickListener implements View.OnClickListener {
    final SaveResultCallback callback;
    final ThreeButtonDialog dialog;

    BackClickListener(SaveResultCallback callback, ThreeButtonDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("返回");
        dialog.dismiss();
        callback.handler.fragment.getActivity().finish();
    }
}
