/*
 * Dismisses the owning menu dialog, allowing state loss, when its cancel row is tapped.
 */
package com.draralia.module.common.dialog;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final IosMenuDialog owner;

    CancelClickListener(IosMenuDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.dismissAllowingStateLoss();
    }
}
