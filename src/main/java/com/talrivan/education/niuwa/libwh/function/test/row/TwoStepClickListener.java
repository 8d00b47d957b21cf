/*
 * When the row is tapped, hands the row's photo view to the owning TwoStepEnterRow's image
 * callback. If no callback was supplied it does nothing. The callback receives the SmartImageView
 * itself rather than any data.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import android.view.View;

class TwoStepClickListener implements View.OnClickListener {
    final TwoStepEnterRow owner;
    final TwoStepEnterRow.TwoStepHolder holder;

    TwoStepClickListener(TwoStepEnterRow owner, TwoStepEnterRow.TwoStepHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (owner.imageCallback != null) {
            owner.imageCallback.execute(holder.photoView);
        }
    }
}
