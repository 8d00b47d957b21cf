/*
 * Confirms the compose-all dialog by calling the row's composeItem with the saved bean and type 1,
 * the type tied to the compose-all button.
 */
package com.talrivan.education.niuwa.libwh.function.person.row;

import android.view.View;

class ComposeAllConfirmListener implements View.OnClickListener {

    final ComposeAllClickListener parent;

    ComposeAllConfirmListener(ComposeAllClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        parent.row.composeItem(parent.composeBean, 1);
    }
}
