/*
 * Returns to the caller when the button on the order success screen is clicked.
 */
package com.draralia.module.common.activity;

import android.view.View;

class PlaceOrderSuccessClickListener implements View.OnClickListener {

    final PlaceOrderSuccessActivity activity;

    PlaceOrderSuccessClickListener(PlaceOrderSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.returnToCaller();
    }
}
