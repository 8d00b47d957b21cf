/*
 * Reacts to a finished login on the permission screen by marking the activity's result as OK and
 * redrawing its list, if the list adapter exists yet.
 */
package com.talrivan.education.niuwa.libwh.function.plan;

import android.app.Activity;

import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.draralia.module.common.system_event_module.ModuleEventBase;

class PermissionLoginListener extends ModuleEventBase {
    final PlanPermissionActivity activity;
    PermissionLoginListener(PlanPermissionActivity base) {
        this.activity = base;
    }

    @Override
    public void onLoginFinished(EducationResponse.LoginResponseData responseData) {
        activity.setResult(Activity.RESULT_OK);
        // The adapter is checked because login can finish while no adapter has been assigned; the
        // result is set either way.
        if(activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }
    }
}
