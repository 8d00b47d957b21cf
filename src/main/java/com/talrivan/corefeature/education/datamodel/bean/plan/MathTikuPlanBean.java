/*
 * Defines plan type 203 over math tiku book rows. nextUnit uses progress-based selection from
 * AbstractPlan for books whose unit type is 500 or above, and the default selection otherwise. It
 * also lazily creates its mission and describes itself as a homework item with report type 9 and
 * as a permission path.
 */
package com.talrivan.corefeature.education.datamodel.bean.plan;

import com.talrivan.corefeature.education.datamodel.bean.MathTikuBean;
import com.talrivan.corefeature.education.datamodel.bean.TrainSettingBean;
import com.talrivan.corefeature.education.datamodel.bean.achievement.MathTikuPlanMissionBean;
import com.talrivan.corefeature.education.datamodel.bean.achievement.Mission;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkModuleItemBean;
import com.talrivan.corefeature.education.datamodel.bean.score.SimpleScore;
import com.talrivan.corefeature.education.datamodel.database.Table_math_tiku_book;
import com.talrivan.corefeature.education.handler.train.TrainHelper;

import java.util.List;

public class MathTikuPlanBean extends AbstractPlan<Table_math_tiku_book, MathTikuBean> {

    @Override
    public int type()
    {
        return 203;
    }

    @Override
    public MathTikuBean nextUnit(Table_math_tiku_book table_math_tiku_book, TrainSettingBean settingBean, List<SimpleScore> simpleScores, int dotNum)
    {
        // For example, unit type 501 takes the progress route and 20 takes the default.
        if (table_math_tiku_book.getUnitType() >= 500)
            return super.nextUnitByProgress(table_math_tiku_book,settingBean,simpleScores,dotNum);
        else
            return super.nextUnit(table_math_tiku_book,settingBean,simpleScores,dotNum);
    }

    @Override
    public Mission<? extends Plan> mission()
    {
        if (mission == null)
        {
            // Created once on first call, then the cached instance is returned.
            mission = new MathTikuPlanMissionBean(this, title());
        }
        return mission;
    }

    @Override
    public HomeworkModuleItemBean createHomeworkPlan()
    {
        HomeworkModuleItemBean homeworkPlan = new HomeworkModuleItemBean();
        homeworkPlan.setType(7);
        // Report type 9 is what sets this plan's homework apart; type 7 is shared with the other
        // plans.
        homeworkPlan.setReportType(9);
        homeworkPlan.setPlanUnitKey(((TrainHelper.KeyBuilder) null).planKey(this));
        homeworkPlan.setName(title());
        return homeworkPlan;
    }

    @Override
    public String permissionURIPath() {
        return "planPermission_MathTikuPlanBean";
    }
}
