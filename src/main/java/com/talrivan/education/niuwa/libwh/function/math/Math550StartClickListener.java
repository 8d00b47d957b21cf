/*
 * Click handler that advances the activity held by its parent stage callback through onNextPressed
 * when the button is pressed.
 */
package com.talrivan.education.niuwa.libwh.function.math;

import android.view.View;

class Math550StartClickListener implements View.OnClickListener {
    final Math550StageReadyCallback parent;

    Math550StartClickListener(Math550StageReadyCallback parent) {
        this.parent = parent;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.parent.activity.onNextPressed();
    }
}
