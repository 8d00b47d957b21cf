/*
 * Confirms the compose-once dialog by calling the row's composeItem with the saved bean and type
 * 0, the type tied to the compose-once button.
 */
package com.talrivan.education.niuwa.libwh.function.person.row;

import android.view.View;

class ComposeSingleConfirmListener implements View.OnClickListener {

    final ComposeSingleClickListener parent;

    ComposeSingleConfirmListener(ComposeSingleClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        parent.row.composeItem(parent.composeBean, 0);
    }
}
