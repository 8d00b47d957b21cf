/*
 * Supplies an ActionListener whose execute does nothing; LibWuhanManager passes it as the success
 * listener when it falls back to the bind-parent progress dialog.
 */
package com.talrivan.education.niuwa.libwh.handler;

import com.lorvavik.util.ActionListener;
import com.lorvavik.util.Callback;
import com.talrivan.education.niuwa.libwh.function.test.dialog.FastAccessDialog;

class NoOpCallback implements ActionListener {
    final Callback<FastAccessDialog> callback;

    NoOpCallback(Callback<FastAccessDialog> callback) {
        this.callback = callback;
    }

    @Override
    public void execute() {

    }
}
