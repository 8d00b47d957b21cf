/*
 * Dismisses the simple string dialog when its content is tapped.
 */
package com.draralia.module.common.dialog;

import android.view.View;

class SimpleStringClickListener implements View.OnClickListener {
    final SimpleStringDialog owner;

    SimpleStringClickListener(SimpleStringDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.dismiss();
    }
}
