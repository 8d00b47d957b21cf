/*
 * Click handler that advances the activity held by its parent wrong-list callback through
 * onNextPressed when the button is pressed.
 */
package com.talrivan.education.niuwa.libwh.function.math;

import android.view.View;

class Math550RetryClickListener implements View.OnClickListener {
    final Math550WrongListReadyCallback parent;

    Math550RetryClickListener(Math550WrongListReadyCallback parent) {
        this.parent = parent;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.parent.activity.onNextPressed();
    }
}
