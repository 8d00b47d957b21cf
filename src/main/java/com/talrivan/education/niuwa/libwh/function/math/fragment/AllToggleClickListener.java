/*
 * Click handler for the total-count area: each click swaps visibility between the large count text
 * and the flow of pictures, through MathTrainFragment4.toggleVisibility.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.view.View;

class AllToggleClickListener implements View.OnClickListener {
    final MathTrainFragment4 owner;

    AllToggleClickListener(MathTrainFragment4 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.toggleVisibility(owner.allCountText, owner.allFlow);
    }
}
