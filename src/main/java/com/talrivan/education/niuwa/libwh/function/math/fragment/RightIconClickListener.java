/*
 * Backspace handler for the answer field, shared by three math fragments through one constructor
 * each.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.text.Editable;
import android.view.View;

import com.selnedor.android.library.view.InputView;

/**
 * Backspace icon at the right of the answer field: removes the character just before the cursor.
 */
class RightIconClickListener implements InputView.OnClickRightIVListener {
    /**
     * Taken from the fragment when the listener is built, so the fragment's inputView must already
     * be set by then. A later replacement of that view is not seen.
     */
    final InputView inputView;

    RightIconClickListener(MathInputFragment fragment) {
        this.inputView = fragment.inputView;
    }

    RightIconClickListener(MathTikuFragment fragment) {
        this.inputView = fragment.inputView;
    }

    RightIconClickListener(MathTikuTrainFragment fragment) {
        this.inputView = fragment.inputView;
    }

    @Override
    public void onClick(View input, View rightIV) {
        // Reads the inputView captured at construction, not the input view passed to onClick.
        Editable editable = inputView.getInputET().getText();
        int index = inputView.getInputET().getSelectionStart();
        // Nothing before the cursor, nothing to delete.
        if (editable != null && editable.length() > 0 && index > 0) {
            // With text "12+34" and the cursor at 4, the range 3 to 4 removes the "3".
            editable.delete(index - 1, index);
        }
    }
}
