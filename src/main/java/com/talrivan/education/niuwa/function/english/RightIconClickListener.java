/*
 * Handles taps on the input view's right icon by changing the text field's Editable in place,
 * removing the one character just before the selection start.
 */
package com.talrivan.education.niuwa.function.english;

import android.text.Editable;
import android.view.View;

import com.selnedor.android.library.view.InputView;

/**
 * The input's right icon is a backspace for the on-screen keyboard: it deletes the character
 * before the cursor.
 */
class RightIconClickListener implements InputView.OnClickRightIVListener {
    final EnglishTrainActivity activity;

    RightIconClickListener(EnglishTrainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View inputView, View rightIV) {
        Editable text = activity.inputView.getInputET().getText();
        int index = activity.inputView.getInputET().getSelectionStart();
        // Nothing is deleted with the cursor at the start or an empty field.
        if (text != null && text.length() > 0 && index > 0) {
            // For example, with text abc and the cursor at 2, delete(1, 2) removes b and leaves
            // ac.
            text.delete(index - 1, index);
        }
    }
}
