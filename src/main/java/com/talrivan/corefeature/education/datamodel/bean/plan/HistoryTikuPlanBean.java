/*
 * Defines plan type 204 over the same Chinese tiku book rows and unit beans as the Chinese tiku
 * plan, and it reuses that plan's mission class. It differs in its type, its homework report type
 * (11) and its permission path. nextUnit uses progress-based selection for unit types of 500 or
 * above and the default selection otherwise.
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

public class HistoryTikuPlanBean extends AbstractPlan<Table_chinese_tiku_book, ChineseTikuBean> {

    @Override
    public int type(){
        return 204;
    }

    @Override
    public HomeworkModuleItemBean createHomeworkPlan()
    {
        HomeworkModuleItemBean homeworkPlan = new HomeworkModuleItemBean();
        homeworkPlan.setType(7);
        // Report type 11 is what sets this plan's homework apart from the Chinese tiku plan, which
        // uses 6.
        homeworkPlan.setReportType(11);
        homeworkPlan.setPlanUnitKey(((TrainHelper.KeyBuilder) null).planKey(this));
        homeworkPlan.setName(title());
        return homeworkPlan;
    }

    @Override
    public String permissionURIPath() {
        return "planPermission_HistoryTikuPlanBean";
    }

    @Override
    public ChineseTikuBean nextUnit(Table_chinese_tiku_book table_chinese_tiku_book, TrainSettingBean settingBean, List<SimpleScore> simpleScores, int dotNum)
    {
        // For example, a book of unit type 500 takes the progress route and one of type 30 takes
        // the default route.
        if (table_chinese_tiku_book.getUnitType() >= 500)
            return super.nextUnitByProgress(table_chinese_tiku_book,settingBean,simpleScores,dotNum);
        else
            return super.nextUnit(table_chinese_tiku_book,settingBean,simpleScores,dotNum);
    }

    @Override
    public Mission<? extends Plan> mission()
    {
        // The mission is created once with this plan and its title, then reused.
        if (mission == null)
        {
            mission = new ChineseTikuPlanMissionBean(this, title());
        }
        return mission;
    }

}
