/*
 * Handles the exchange button: when an exchange callback is present it bumps exchangeCount, then
 * passes the still-open dialog to the callback, which can read the count and the content view.
 */
package com.talrivan.education.niuwa.libwh.function.test.dialog;

import android.view.View;

class ExchangeClickListener implements View.OnClickListener {
    final StartExerciseDialog dialog;

    ExchangeClickListener(StartExerciseDialog startExerciseDialog) {
        this.dialog = startExerciseDialog;
    }

    public void onClick(View view) {
        if (this.dialog.exchangeCallback != null) {
            this.dialog.exchangeCount++;
            this.dialog.exchangeCallback.execute(this.dialog);
        }
    }
}
