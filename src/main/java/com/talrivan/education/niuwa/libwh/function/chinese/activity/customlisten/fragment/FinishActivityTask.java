/*
 * SaveUnitAction posts this task after storing the unit. It dismisses the progress dialog that
 * onSave showed. Then, if the fragment is still attached to an activity, it sets RESULT_OK and
 * finishes that activity.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten.fragment;

import android.support.v4.app.FragmentActivity;

import com.selnedor.android.progress.dialog.ProgressDialogManager;

class FinishActivityTask implements Runnable {
    final SaveUnitAction action;

    FinishActivityTask(SaveUnitAction action) {
        this.action = action;
    }

    @Override
    public void run() {
        ProgressDialogManager.dismiss(action.fragment.getHostActivity());
        if (action.fragment.getActivity() != null) {
            action.fragment.getActivity().setResult(FragmentActivity.RESULT_OK);
            action.fragment.getActivity().finish();
        }
    }
}
