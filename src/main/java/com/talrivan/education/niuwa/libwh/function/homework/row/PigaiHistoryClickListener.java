package com.talrivan.education.niuwa.libwh.function.homework.row;

import android.view.View;

import com.talrivan.education.niuwa.libwh.function.plan.PigaiHistoryHomeActivity;
import com.draralia.module.common.system_application_module.EducationActivity;

/**
 * The type Pigai history click listener.
 */
class PigaiHistoryClickListener implements View.OnClickListener {
    /**
     * The Owner.
     */
    final HomeworkFunctionRow owner;

    /**
     * Instantiates a new Pigai history click listener.
     *
     * @param owner the owner
     */
    PigaiHistoryClickListener(HomeworkFunctionRow owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Navigation needs an EducationActivity context; any other context makes the click do
        // nothing.
        if (owner.getContext() != null) {
            if (owner.getContext() instanceof EducationActivity) {
                ((EducationActivity) owner.getContext()).navigateTo(PigaiHistoryHomeActivity.class);
            }
        }

    }
}
