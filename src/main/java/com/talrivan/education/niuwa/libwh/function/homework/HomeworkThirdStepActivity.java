/*
 * Runs the last tutorial step. It sets a #f5f5f5 content background, titles the page, records an
 * entry event with TrackManager and binds two buttons, one for adding a parent and one for going
 * on. Both buttons get listeners that hold this activity.
 */
package com.talrivan.education.niuwa.libwh.function.homework;

import android.graphics.Color;
import android.os.Bundle;

import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.R;
import com.draralia.module.common.system_application_module.EducationActivity;

public class HomeworkThirdStepActivity extends EducationActivity {
    @Override
    protected int setupActionButton() {
        return 119;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_homework_thirdstep);
        this.getContentView().setBackgroundColor(Color.parseColor("#f5f5f5"));
        this.setTitleGuide();
        this.bindClickListeners();
        TrackManager.getInstance().trackInfoEvent("进入了监督作业使用教程第三步");
    }

    private void setTitleGuide() {
        this.setTitleText("使用教程（3/3）");
    }

    private void bindClickListeners() {
        // Both views come from activity_homework_thirdstep, so this call must follow
        // setContentView in onCreate.
        this.findView(R.id.tv_add_parent).setOnClickListener(new ThirdStepAddParentClickListener(this));
        this.findView(R.id.tv_Next).setOnClickListener(new ThirdStepNextClickListener(this));
    }
}
