/*
 * Opens the question bank for a tapped achievement. It first looks up a bookable plan by the
 * achievement's book key and opens that plan. Failing that, a key of type 1 is matched by grade
 * name against the children of the cached math plan. If neither step opens a plan, it ends by
 * creating an alert dialog with a fixed text.
 */
package com.talrivan.education.niuwa.libwh.function.person.row;

import android.view.View;

import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.AchievementBean;
import com.talrivan.corefeature.education.datamodel.bean.plan.MathPlanBean;
import com.talrivan.corefeature.education.datamodel.bean.plan.Plan;
import com.talrivan.corefeature.education.datamodel.bean.plan.PlanBookable;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.corefeature.education.handler.GradeLabels;
import com.talrivan.corefeature.education.handler.MemCacheManager;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.talrivan.education.niuwa.libwh.function.plan.QuestionBankSelectActivity;
import com.draralia.module.common.dialog.AlertConfirmDialog;

class ViewAchievementClickListener implements View.OnClickListener {
    final AchievementListRow.AchievementAdapter adapter;
    final AchievementBean achievement;

    ViewAchievementClickListener(AchievementListRow.AchievementAdapter adapter, AchievementBean achievement) {
        this.adapter = adapter;
        this.achievement = achievement;
    }

    @Override
    public void onClick(View view) {
        TrackManager.getInstance().trackClick("查看成就");
        // Both tracking calls run before any lookup, so they are recorded whichever branch
        // follows.
        TrackManager.getInstance().trackInfoLoad(achievement.getBookKey());

        PlanBookable planBookable = EducationDataQuery.getInstance().findPlanBookable(achievement.getBookKey());
        // A bookable whose toPlan returns null falls through to the math check instead of ending
        // here.
        if (planBookable != null) {
            Plan plan = planBookable.toPlan();
            if (plan != null) {
                QuestionBankSelectActivity.checkAndOpen(this.adapter.getContext(), plan, 152);
                return;
            }
        }

        //查看数学的话，就检查验证下是否在架
        int type = TrainHelper.KeyBuilder.typeOfTypedKey(this.achievement.getBookKey());
        // The book key is split into a type and a sub-type, and the sub-type is used as the grade.
        String grade = TrainHelper.KeyBuilder.subTypeOfTypedKey(this.achievement.getBookKey());
        // Only type 1 keys try the math plan. Every other type goes straight to the dialog.
        if (type == 1) {
            MathPlanBean mathPlanBean = MemCacheManager.getInstance().getMathCache().getMathPlan();
            // A missing cached math plan, or one with no children, also ends at the dialog.
            if (mathPlanBean != null && !CommonUtil.isEmptyObject(mathPlanBean.getChilds())) {
                for (Plan child : mathPlanBean.getChilds()) {
                    // A child matches when its question type equals the display name of the key's
                    // grade. The first match is opened.
                    String gradeName = GradeLabels.gradeDisplayName( grade);
                    if (gradeName != null && gradeName.equals(child.getQuestionType())) {
                        QuestionBankSelectActivity.checkAndOpen(this.adapter.getContext(), child, 152);
                        return;
                    }
                }
            }
        }

        System.out.println("frank 下架库=" + achievement.getBookKey());

        // Reached only when no plan was opened, since each branch that opens a plan returns
        // immediately.
        AlertConfirmDialog.createWithText(this.adapter.getContext(), "该题库已下架！");
    }
}
