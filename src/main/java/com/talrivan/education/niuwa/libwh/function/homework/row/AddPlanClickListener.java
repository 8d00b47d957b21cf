/*
 * Forwards a click on the add-plan view to the owning AddPlanRow by running its addPlanCallback
 * with a null argument, and does nothing when that callback is null.
 */
package com.talrivan.education.niuwa.libwh.function.homework.row;

import android.view.View;

class AddPlanClickListener implements View.OnClickListener {
    /**
     * The Owner.
     */
    final AddPlanRow owner;

    AddPlanClickListener(AddPlanRow addPlanRow) {
        this.owner = addPlanRow;
    }

    @Override
    public void onClick(View v) {
        if (owner.addPlanCallback != null) {
            owner.addPlanCallback.execute(null);
        }
    }
}
