/*
 * Turns the Boolean result of an import into UI: true closes the hosting Activity with RESULT_OK,
 * while false or null shows a failure message.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten.row;

import android.app.Activity;

import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.util.Callback;

class ImportResultCallback implements Callback<Boolean> {

    final ImportClickListener importListener;

    ImportResultCallback(ImportClickListener importListener) {
        this.importListener = importListener;
    }

    @Override
    public void execute(Boolean param) {
        // The null check comes before unboxing, so a null result counts as failure instead of
        // throwing.
        if (param != null && param) {
            // The row's Context must be an Activity for this cast to succeed.
            Activity activity = (Activity) importListener.outerRow.getContext();
            if (activity != null) {
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        } else {
            ErrorDisplayUtils.showMessage("导入失败");
        }
    }
}
