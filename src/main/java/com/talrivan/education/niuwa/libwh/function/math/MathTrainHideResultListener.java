package com.talrivan.education.niuwa.libwh.function.math;

import android.view.View;

/**
 * Click handler that hides the reload page and re-runs the login check on the math-list activity
 * held by the callback.
 */
class MathTrainHideResultListener implements View.OnClickListener {
    final MathListDataCallback callback;

    MathTrainHideResultListener(MathListDataCallback mathListDataCallback) {
        this.callback = mathListDataCallback;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // GONE rather than INVISIBLE, so the reload page also stops taking layout space.
        this.callback.activity.getReloadPage().setVisibility(View.GONE);
        this.callback.activity.checkLoginState();
    }
}
