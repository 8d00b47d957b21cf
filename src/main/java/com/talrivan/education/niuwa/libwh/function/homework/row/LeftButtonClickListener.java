package com.talrivan.education.niuwa.libwh.function.homework.row;

import android.view.View;

/**
 * The type Left button click listener.
 */
class LeftButtonClickListener implements View.OnClickListener {
    /**
     * The Owner.
     */
    final AddPlanButtonRow owner;

    /**
     * Instantiates a new Left button click listener.
     *
     * @param addPlanButtonRow the add plan button row
     */
    LeftButtonClickListener(AddPlanButtonRow addPlanButtonRow) {
        // The callback is read from the row when clicked, so later changes to leftCallback take
        // effect.
        this.owner = addPlanButtonRow;
    }

    @Override
    public void onClick(View v) {
        if (owner.leftCallback != null) {
            owner.leftCallback.execute(null);
        }
    }
}
