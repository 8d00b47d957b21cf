package com.talrivan.education.niuwa.libwh.function.test;

import android.view.View;
import android.widget.AdapterView;

import com.draralia.module.common.system_application_module.EducationActivity;
import com.talrivan.education.niuwa.libwh.function.test.b.CartFlyAnimator;

class StickyItemClickListener implements AdapterView.OnItemClickListener {
    final StickyActivity activity;

    StickyItemClickListener(StickyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, int i, long l) {
        // The cast assumes asBaseActivity returns an EducationActivity; any other type throws
        // ClassCastException.
        EducationActivity educationActivity = (EducationActivity) activity.asBaseActivity();
        // The tapped item view flies toward the nav bar image; setupNavBar is called on every
        // click.
        CartFlyAnimator.animateToTarget(educationActivity, view, activity.getBackButton().getImageView());
    }
}
