/*
 * Click handler for the translation dialog's I-know button; it dismisses the dialog and has no
 * other effect.
 */
package com.talrivan.education.niuwa.libwh.function.test.dialog;

import android.view.View;

class EnglishTranslationOkListener implements View.OnClickListener {
    final EnglishTranslationDialog dialog;

    EnglishTranslationOkListener(EnglishTranslationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
