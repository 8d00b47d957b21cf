/*
 * Click handler on the total area that switches between showing the total as a number and showing
 * it as pictures.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.view.View;

class ToggleAllCountListener implements View.OnClickListener {
    final MathTrainFragment owner;

    ToggleAllCountListener(MathTrainFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.toggleVisibility(owner.allCountText, owner.allFlow);
    }
}
