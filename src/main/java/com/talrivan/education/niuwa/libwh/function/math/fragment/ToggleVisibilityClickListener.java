/*
 * Click handler for the number area: each tap swaps which of the digit text and the cookie images
 * is visible, using swapVisibility.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.view.View;

class ToggleVisibilityClickListener implements View.OnClickListener {
    ToggleVisibilityClickListener(GreaterThanTenFragment greaterThanTenFragment){
        fragment = greaterThanTenFragment;
    }

    final GreaterThanTenFragment fragment;

    @Override
    public void onClick(View view) {
        fragment.swapVisibility(fragment.allText, fragment.allFlow);
    }
}
