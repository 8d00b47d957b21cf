/*
 * The action that DefaultAutoRecogView posts when a stroke ends. The view keeps one instance so
 * removeCallbacks can cancel it.
 */
package com.talrivan.education.niuwa.libwh.view;

class DefaultAutoRecogViewRunnable implements Runnable {

    final DefaultAutoRecogView view;

    DefaultAutoRecogViewRunnable(final DefaultAutoRecogView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.runRecognition();
    }
}
