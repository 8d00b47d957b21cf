/*
 * Click handler that closes the add-book-word hint dialog it was built with and does nothing else.
 */
package com.talrivan.education.niuwa.libwh.function.test.dialog;

import android.view.View;

class AddBookWordHintCloseListener implements View.OnClickListener {
    final AddBookWordHintDialog dialog;

    AddBookWordHintCloseListener(AddBookWordHintDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
