/*
 * Closes the question list dialog and advances the training chain by one node.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import android.view.View;

class ConfirmNextListener implements View.OnClickListener {
    final PlaceholderDialogReadyCallback owner;

    ConfirmNextListener(PlaceholderDialogReadyCallback readyCallback) {
        owner = readyCallback;
    }

    @Override
    public void onClick(View paramView) {
        owner.dialog.dismiss();
        // The owner links lead back from the dialog callback to the click listener and then to the
        // callback that holds the chain and activity.
        owner.listener.owner.chain.moveToNext();
        owner.listener.owner.activity.showCurrentNode();
    }
}
