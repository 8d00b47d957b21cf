/*
 * Dismisses the owning axis dialog, allowing state loss, when its cancel view is tapped.
 */
package com.draralia.module.common.dialog;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final LearnAxisDialog owner;

    DismissClickListener(LearnAxisDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.dismissAllowingStateLoss();
    }
}
