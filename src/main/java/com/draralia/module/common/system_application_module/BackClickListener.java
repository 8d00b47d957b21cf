/*
 * Click listener that calls the activity's onBackPressed, so a tap on the home button acts like
 * back.
 */
package com.draralia.module.common.system_application_module;

import android.view.View;

class BackClickListener implements View.OnClickListener
{
    final EducationActivity activity;

    public void onClick(View view)
    {
        activity.onBackPressed();
    }

    BackClickListener(EducationActivity educationactivity)
    {
        activity = educationactivity;
    }
}
