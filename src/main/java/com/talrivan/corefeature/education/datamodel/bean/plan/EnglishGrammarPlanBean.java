/*
 * Defines plan type 200 over English grammar vocabulary book rows. The first book's unit type
 * decides whether the plan offers audio mode or levels. The unit type of the book passed in
 * decides whether nextUnit uses progress-based or default selection from AbstractPlan. It also
 * lazily creates its mission and describes itself as a homework item and as a permission path.
 */
package com.talrivan.corefeature.education.datamodel.bean.plan;

import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.datamodel.bean.EnglishGrammarBean;
import com.talrivan.corefeature.education.datamodel.bean.TrainSettingBean;
import com.talrivan.corefeature.education.datamodel.bean.achievement.EnglishGrammarPlanMissionBean;
import com.talrivan.corefeature.education.datamodel.bean.achievement.Mission;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkModuleItemBean;
import com.talrivan.corefeature.education.datamodel.bean.score.SimpleScore;
import com.talrivan.corefeature.education.datamodel.database.Table_english_grammar_vocabulary_book;
import com.talrivan.corefeature.education.handler.train.TrainHelper;

import java.util.List;

public class EnglishGrammarPlanBean extends AbstractPlan<Table_english_grammar_vocabulary_book,EnglishGrammarBean> {

    @Override
    public int type()
    {
        return 200;
    }

    @Override
    public Mission<? extends Plan> mission()
    {
        if (mission == null)
        {
            // Built on first call and cached in the inherited field, so every caller shares one
            // mission.
            mission = new EnglishGrammarPlanMissionBean(this, title());
        }
        return mission;
    }
    @Override
    public EnglishGrammarBean nextUnit(Table_english_grammar_vocabulary_book table_english_grammar_vocabulary_book,
                                       TrainSettingBean settingBean, List<SimpleScore> simpleScores, int dotNum) {
        // Unit type 15 and any type of 500 or above use progress-based selection. For example, 14
        // falls to the default, while 15 and 515 take the progress route.
        if (table_english_grammar_vocabulary_book.getUnitType() == 15 || (table_english_grammar_vocabulary_book.getUnitType() >= 500))
            return super.nextUnitByProgress(table_english_grammar_vocabulary_book,settingBean,simpleScores,dotNum);
        else
            return super.nextUnit(table_english_grammar_vocabulary_book,settingBean,simpleScores,dotNum);
    }

    @Override
    public boolean hasAudioMode()
    {
        // Audio mode and levels are judged from the first book alone, so the answer holds for the
        // whole plan only if its books share a unit type. No books means false.
        List<Table_english_grammar_vocabulary_book> books = getBooks();
        if (CommonUtil.isEmptyObject((Object) books))
            return false;
        return books.get(0).getUnitType() == 10;
    }

    @Override
    public boolean hasLevel()
    {
        List<Table_english_grammar_vocabulary_book> books = getBooks();
        if (CommonUtil.isEmptyObject((Object) books))
            return false;
        // Levels exist for unit types 15 and 515, and both of these also send nextUnit to
        // progress-based selection.
        return books.get(0).getUnitType() == 15 || books.get(0).getUnitType() == 515;
    }

    @Override
    public HomeworkModuleItemBean createHomeworkPlan()
    {
        HomeworkModuleItemBean homeworkPlan = new HomeworkModuleItemBean();
        homeworkPlan.setType(7);
        // Report type 2 sets this plan's homework apart from the other plans, which all share type
        // 7.
        homeworkPlan.setReportType(2);
        homeworkPlan.setPlanUnitKey(((TrainHelper.KeyBuilder) null).planKey(this));
        homeworkPlan.setName(title());
        return homeworkPlan;
    }

    @Override
    public String permissionURIPath() {
        return "planPermission_EnglishGrammarPlanBean";
    }
}
