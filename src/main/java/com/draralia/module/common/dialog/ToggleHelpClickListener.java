/*
 * Flips the help button between the "显示" and "隐藏" labels and shows or hides the choices row to
 * match.
 */
package com.draralia.module.common.dialog;

import android.view.View;

class ToggleHelpClickListener implements View.OnClickListener {
    final AnswerInputDialog owner;

    ToggleHelpClickListener(AnswerInputDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The current label is the state: "显示" means the choices are hidden, and "隐藏" means they
        // are shown. Any other text does nothing.
        if ("显示".equals(owner.helpButton.getText().toString())) {
            owner.helpButton.setText("隐藏");
            owner.choicesLayout.setAlpha(1);
        } else if ("隐藏".equals(owner.helpButton.getText().toString())) {
            owner.helpButton.setText("显示");
            owner.choicesLayout.setAlpha(0);
        }
    }
}
