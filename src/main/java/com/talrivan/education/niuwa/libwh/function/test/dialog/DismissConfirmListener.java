/*
 * Click handler that dismisses the AbilityAssessDialog it holds and then, if that dialog has a
 * callback, runs it with a null result.
 */
package com.talrivan.education.niuwa.libwh.function.test.dialog;

import android.view.View;

class DismissConfirmListener implements View.OnClickListener {
    final AbilityAssessDialog owner;

    DismissConfirmListener(AbilityAssessDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
        if (owner.callback != null) {
            owner.callback.execute(null);
        }
    }
}
