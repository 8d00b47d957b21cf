/*
 * Flips the selected state of the first child in the head row's container on each tap. createView
 * starts that child as selected, so successive taps turn it off, then on again.
 */
package com.talrivan.education.niuwa.libwh.function.plan.row;

import android.view.View;

class PermissionToggleClickListener implements View.OnClickListener {
    final PlanPermissionHeadRow owner;
    final PlanPermissionHeadRow.PlanPermissionHeadHolder holder;

    PermissionToggleClickListener(PlanPermissionHeadRow planPermissionHeadRow, PlanPermissionHeadRow.PlanPermissionHeadHolder holder){
        this.owner = planPermissionHeadRow;
        this.holder = holder;
    }
    @Override
    public void onClick(View v) {
        View img = holder.alipayContainer.getChildAt(0);
        img.setSelected(!img.isSelected());
    }
}
