/*
 * Callback handed to EducationActivity.showViewWhenReady; when executed, it starts the fragment's
 * hand animation toward the answer area.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import com.lorvavik.util.ActionListener;

class ResetHandCallback implements ActionListener {
    ResetHandCallback(GreaterThanTenFragment greaterThanTenFragment){
        fragment = greaterThanTenFragment;
    }

    final GreaterThanTenFragment fragment;
    @Override
    public void execute() {
        fragment.animateHand();
    }
}
