/*
 * Resets a ShengziTrainFragment answer by emptying the recognized text and clearing the
 * handwriting surface together, so the text and the drawing stay in step.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.fragment;

import android.view.View;

class ClearShengziClickListener implements View.OnClickListener {
    final ShengziTrainFragment fragment;

    ClearShengziClickListener(ShengziTrainFragment shengziTrainFragment) {
        this.fragment = shengziTrainFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.inputView.setText(null);
        this.fragment.writeSurface.clear();
    }
}
