/*
 * Shows a two-page full-screen guide. onCreate hides the navigation bar, applies a transparent
 * header and places the first guide fragment, which is built with six feature lines. Each page
 * swaps in its fragment with replaceFragment and wires its buttons only inside the fragment's
 * whenReady callback. The first page's primary button gets a listener holding this activity, while
 * the second page gets separate listeners for its primary and secondary buttons.
 */
package com.talrivan.education.niuwa.libwh.function.homework;

import android.os.Bundle;
import android.view.View;

import com.selnedor.android.fragment.BaseFragment;
import com.lorvavik.util.Callback;
import com.talrivan.education.niuwa.libwh.function.test.fragment.PlanGuideOneFragment;
import com.talrivan.education.niuwa.libwh.function.test.fragment.PlanGuideTwoFragment;

import java.util.Arrays;

public class GuideForNormalHomeworkActivity extends com.draralia.module.common.system_application_module.EducationActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getNavigationBar().setVisibility(View.GONE);
        applyTransparentHeader();
        showGuideOne();

    }

    final void showGuideOne() {
        // The list is handed to the fragment in this order, with one line per entry.
        final PlanGuideOneFragment fragment = PlanGuideOneFragment.newInstance(Arrays.asList(
                "检查作业是否完成（打卡类）",
                "检查作业本/试卷/默写拍照（拍照类）",
                "检查录音（朗读/背诵类）",
                "微信天天练 - 人工智能老师 - 效果↑100%",
                "智慧习题库 - 收集错题/反复训练",
                "极速背单词 - 艾宾浩斯记忆法(200+词库)"
        ));
        replaceFragment(fragment);
        // Buttons exist only once the fragment's view has been created
        fragment.whenReady(new Callback<BaseFragment>() {
            @Override
            public void execute(BaseFragment page) {
                fragment.getPrimaryButton().setOnClickListener(new GuideOneButtonClickListener(GuideForNormalHomeworkActivity.this));
            }
        });
    }

    final void showGuideTwo() {
        // Unlike the first page, this fragment takes no text list.
        final PlanGuideTwoFragment fragment = PlanGuideTwoFragment.newInstance();
        replaceFragment(fragment);
        fragment.whenReady(new Callback<BaseFragment>() {
            @Override
            public void execute(BaseFragment page) {


                // Each listener receives this activity rather than the fragment.
                fragment.getPrimaryButton().setOnClickListener(new GuideTwoPrimaryClickListener(GuideForNormalHomeworkActivity.this));


                fragment.getSecondaryButton().setOnClickListener(new GuideTwoSecondaryClickListener(GuideForNormalHomeworkActivity.this));


            }
        });
    }


}
