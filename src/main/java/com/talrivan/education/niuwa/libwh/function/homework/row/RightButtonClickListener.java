package com.talrivan.education.niuwa.libwh.function.homework.row;

import android.view.View;

/**
 * The type Right button click listener.
 */
class RightButtonClickListener implements View.OnClickListener {
    /**
     * The Owner.
     */
    final AddPlanButtonRow owner;

    /**
     * Instantiates a new Right button click listener.
     *
     * @param addPlanButtonRow the add plan button row
     */
    RightButtonClickListener(AddPlanButtonRow addPlanButtonRow) {
        // The callback is read from the row when clicked, so later changes to rightCallback take
        // effect.
        this.owner = addPlanButtonRow;
    }

    @Override
    public void onClick(View v) {
        if (owner.rightCallback != null) {
            owner.rightCallback.execute(null);
        }
    }
}
