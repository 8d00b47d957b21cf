/*
 * Click listener bound to one EducationActivity that runs its onBackPressed, so any override there
 * decides what leaving means.
 */
package com.draralia.module.common.utils;

import android.view.View;

import com.draralia.module.common.system_application_module.EducationActivity;

/**
 * Confirm button of the recite-time dialog: leaves the screen as the back key would.
 */
final class BackPressClickListener implements View.OnClickListener {
  final EducationActivity activity;

  BackPressClickListener(EducationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.onBackPressed();
  }
}
