/*
 * Describes a mission over an EnglishGrammarPlanBean with a single stage. Its begin and end
 * records share the key missionTypeKey plus "|-1", and the plan's daily homework default is
 * applied before the stage is built.
 */
package com.talrivan.corefeature.education.datamodel.bean.achievement;

import com.lorvavik.datamodel.bean.KeyValueBean;
import com.talrivan.corefeature.education.datamodel.bean.plan.EnglishGrammarPlanBean;
import com.talrivan.corefeature.education.handler.train.TrainHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EnglishGrammarPlanMissionBean extends AbstractMissionBean<EnglishGrammarPlanBean> {

    /**
     * Top-level constructor: only data and taskName are set, so the achievement is null and
     * isFinish reports true for this object.
     */
    public EnglishGrammarPlanMissionBean(EnglishGrammarPlanBean data, String taskName) {
        super(data);
        this.taskName = taskName;
    }

    public EnglishGrammarPlanMissionBean(int displayOrder, String uuid, String taskName, String name, MissionAchievementBean achievement, EnglishGrammarPlanBean data) {
        super(displayOrder, uuid, taskName, name, achievement, data);
    }



    @Override
    public String firstMissionUnitKey() {
        return TrainHelper.KeyBuilder.missionTypeKey(this)+"|-1";
    }

    @Override
    public String lastMissionUnitKey() {
        return TrainHelper.KeyBuilder.missionTypeKey(this)+"|-1";
    }


    @Override
    public List<Mission<EnglishGrammarPlanBean>> allMissions() {
        List<Mission<EnglishGrammarPlanBean>> missions = new ArrayList<>();

        EnglishGrammarPlanBean grammarPlanBean = this.getData();
        // Called on the plan itself each time allMissions runs, before the stage is created.
        grammarPlanBean.defaultHomeworkNumberPerDay();


            // Rebuilt on every call with display order 1 and uuid "-1", so stage progress is held
            // only by the returned instance.
            missions.add(new EnglishGrammarPlanMissionBean(1,"-1",this.taskName,"开启题库",new MissionAchievementBean(6,2,Arrays.asList(new KeyValueBean("1",null))),this.data));



        return missions;
    }
}
