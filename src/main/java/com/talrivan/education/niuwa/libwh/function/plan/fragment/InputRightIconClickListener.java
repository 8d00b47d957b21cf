/*
 * Backspace for an input view's right icon, usable by any fragment. Unlike the math listener, it
 * edits the input view passed to onClick.
 */
package com.talrivan.education.niuwa.libwh.function.plan.fragment;

import android.text.Editable;
import android.view.View;

import com.selnedor.android.fragment.BaseFragment;
import com.selnedor.android.library.view.InputView;

/**
 * The input's right icon is a backspace for the word keyboard: it deletes the character before the
 * cursor of the input it belongs to.
 */
public class InputRightIconClickListener implements InputView.OnClickRightIVListener {
    final BaseFragment fragment;

    public InputRightIconClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View inputView, View rightIV) {
        // The clicked view is cast to InputView, so this listener must only be set on InputView
        // instances or the cast fails.
        Editable text = ((InputView) inputView).getInputET().getText();
        int index = ((InputView) inputView).getInputET().getSelectionStart();
        // Nothing is deleted with the cursor at the start or an empty field.
        if (text != null && text.length() > 0 && index > 0) {
            // With "cat" and the cursor at 3, the range 2 to 3 removes the "t".
            text.delete(index - 1, index);
        }
    }
}
