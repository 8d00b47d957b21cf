/*
 * Adapts an ActionListener to a click: every click runs the stored callback, whichever view was
 * clicked.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.view.View;

import com.lorvavik.util.ActionListener;

class TaskClickListener implements View.OnClickListener {
    final MathGrammarFillTrainFragment host;
    final ActionListener callback;

    TaskClickListener(MathGrammarFillTrainFragment fragment, ActionListener actionListener) {
        host = fragment;
        callback = actionListener;
    }

    @Override
    public void onClick(View view) {
        callback.execute();
    }
}
