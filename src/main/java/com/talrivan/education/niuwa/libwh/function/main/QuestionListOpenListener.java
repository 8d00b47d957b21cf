/*
 * Opens the question list dialog for the current node and wires it through
 * PlaceholderDialogReadyCallback once ready.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import android.view.View;

import com.talrivan.education.niuwa.libwh.dialog.ListDialogBuilder;

import java.util.ArrayList;

class QuestionListOpenListener
        implements View.OnClickListener {
    final PlaceholderReadyCallback owner;

    QuestionListOpenListener(PlaceholderReadyCallback readyCallback) {
        owner = readyCallback;
    }

    @Override
    public void onClick(View paramView) {
        // Unlike QuestionListClickListener, there is no empty check here. A null or empty list
        // goes straight to the dialog.
        ListDialogBuilder localListDialogBuilder = ListDialogBuilder.newInstance((ArrayList) owner.chain.getNode().getParam2());
        localListDialogBuilder.show(owner.activity.getDialogFragmentManager(), null);
        localListDialogBuilder.whenReady(new PlaceholderDialogReadyCallback(this, localListDialogBuilder));
    }
}
