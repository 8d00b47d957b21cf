/*
 * Turns off the homework tip in the stored user settings and saves it. It then asks the activity
 * to show the upload guide text on the rlUpload view once that view is ready.
 */
package com.talrivan.education.niuwa.libwh.function.homework;

import com.lorvavik.util.ActionListener;
import com.talrivan.corefeature.education.client.UserDataManager;

class HomeworkTipTask implements ActionListener {
    final HomeworkActivity activity;

    HomeworkTipTask(HomeworkActivity homeworkActivity) {
        this.activity = homeworkActivity;
    }

    @Override // com.lorvavik.util.ActionListener
    public void execute() {
        UserDataManager.getInstance().getTipShown().setIsDisableHomeworkTip(1);
        // The flag is saved before the guide is shown.
        UserDataManager.getInstance().saveTipShown();
        this.activity.showViewWhenReady(new UploadViewProvider(this), "点击实时上报作业给家长（需添加家长）\n\n家长可以在微信公众号内查阅孩子作业", null);
    }
}
