/*
 * Handler for the input view's right-hand icon: it deletes the character just before the cursor in
 * the host's input field, then clears the handwriting pad when there is one.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.text.Editable;
import android.view.View;

import com.selnedor.android.library.view.InputView;

class BackspaceListener implements InputView.OnClickRightIVListener {
    final MathGrammarFillTrainFragment host;

    BackspaceListener(MathGrammarFillTrainFragment fragment) {
        host = fragment;
    }

    @Override
    public void onClick(View biv, View reloadView) {
        Editable editable = host.inputView.getInputET().getText();
        int index = host.inputView.getInputET().getSelectionStart();
        // Nothing is deleted on empty text or with the cursor at 0; a cursor at 3 deletes the
        // range 2 to 3, which is the third character.
        if (editable != null && editable.length() > 0 && index > 0) {
            editable.delete(index - 1, index);
        }
        if (host.handwriteView != null) {
            host.handwriteView.clear();
        }
    }

}
