/*
 * Switches the host's input direction between 0 and 1 on each click, then redraws the direction
 * button's label and selected state.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.view.View;

class DirectionToggleListener implements View.OnClickListener {
    final MathTrainFragment3 host;

    DirectionToggleListener(MathTrainFragment3 fragment) {
        host = fragment;
    }

    @Override
    public void onClick(View view) {
        host.inputDirection = (host.inputDirection + 1) % 2;
        host.refreshDirectionButton();
    }
}
