/*
 * Defines plan type 202 over Chinese tiku book rows. It decides per book how the next unit is
 * picked, lazily creates its mission, and describes itself as a homework item and as a permission
 * path. nextUnit uses progress-based selection from AbstractPlan for books whose unit type is 500
 * or above, and the default selection otherwise.
 */
package com.talrivan.corefeature.education.datamodel.bean.plan;

import com.talrivan.corefeature.education.datamodel.bean.ChineseTikuBean;
import com.talrivan.corefeature.education.datamodel.bean.TrainSettingBean;
import com.talrivan.corefeature.education.datamodel.bean.achievement.ChineseTikuPlanMissionBean;
import com.talrivan.corefeature.education.datamodel.bean.achievement.Mission;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkModuleItemBean;
import com.talrivan.corefeature.education.datamodel.bean.score.SimpleScore;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_tiku_book;
import com.talrivan.corefeature.education.handler.train.TrainHelper;

import java.util.List;

public class ChineseTikuPlanBean extends AbstractPlan<Table_chinese_tiku_book, ChineseTikuBean> {

    @Override
    public int type(){
        return 202;
    }

    @Override
    public ChineseTikuBean nextUnit(Table_chinese_tiku_book table_chinese_tiku_book, TrainSettingBean settingBean, List<SimpleScore> simpleScores, int dotNum)
    {
        // Unit type 500 and above, e.g. 512, takes the progress route; 499 and below take the
        // default.
        if (table_chinese_tiku_book.getUnitType() >= 500)
            return super.nextUnitByProgress(table_chinese_tiku_book,settingBean,simpleScores,dotNum);
        else
            return super.nextUnit(table_chinese_tiku_book,settingBean,simpleScores,dotNum);
    }

    @Override
    public Mission<? extends Plan> mission()
    {
        // The mission is built once into the inherited mission field, and later calls return that
        // same instance.
        if (mission == null)
        {
            mission = new ChineseTikuPlanMissionBean(this, title());
        }
        return mission;
    }

    @Override
    public HomeworkModuleItemBean createHomeworkPlan()
    {
        HomeworkModuleItemBean homeworkPlan = new HomeworkModuleItemBean();
        // Every plan shown uses homework type 7; report type 6 is what sets this plan apart.
        homeworkPlan.setType(7);
        homeworkPlan.setReportType(6);
        // The unit key is derived from this plan as a whole, not from a single book.
        homeworkPlan.setPlanUnitKey(((TrainHelper.KeyBuilder) null).planKey(this));
        homeworkPlan.setName(title());
        return homeworkPlan;
    }

    @Override
    public String permissionURIPath() {
        return "planPermission_ChineseTikuPlanBean";
    }
}
