/*
 * Receives the full math question response for MathListActivity. It closes the progress dialog
 * and, when the cached data changed, shows an update tip for 3000 ms and rebuilds the normal
 * question groups. If the client still reports the math API as out of date, it shows the
 * activity's reload page and wires its button to a listener built from this callback.
 */
package com.talrivan.education.niuwa.libwh.function.math;

import android.view.View;

import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.datamodel.response.EducationResponse;
import com.draralia.module.common.system_event_module.ModuleEventBase;

class MathListDataCallback extends ModuleEventBase {
    final MathListActivity activity;

    MathListDataCallback(MathListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAllMathQuestions(EducationResponse.GetAllMathQuestionResponseData data) {
        ProgressDialogManager.dismiss(this.activity.asBaseActivity());
        if (data.isUrlCacheUpdate()) {
            this.activity.showUpdatePlanTips("数学题库有更新啦！", 3000L);
            // Rebuilt only when the cache changed, so an unchanged reply leaves the list rows
            // untouched.
            this.activity.adapter.replaceNormalGroups(this.activity.groups);
        }

        // Checked after the update handling, so a reply can both refresh the groups and still show
        // the reload page.
        if (!EducationClient.getInstance().isMathApiUpToDate()) {
            this.activity.getReloadPage().setVisibility(View.VISIBLE);
            this.activity.getReloadButton().setOnClickListener(new MathTrainHideResultListener(this));
        }

    }


}
