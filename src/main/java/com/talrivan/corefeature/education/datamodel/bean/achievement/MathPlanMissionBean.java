/*
 * Describes a mission over a MathPlanBean with a single stage. Its begin key ends in "|1" while
 * its end key ends in "|-1", and the plan's daily homework default is applied before the stage is
 * built.
 */
package com.talrivan.corefeature.education.datamodel.bean.achievement;

import com.lorvavik.datamodel.bean.KeyValueBean;
import com.talrivan.corefeature.education.datamodel.bean.plan.MathPlanBean;
import com.talrivan.corefeature.education.handler.train.TrainHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MathPlanMissionBean extends AbstractMissionBean<MathPlanBean> {

    /**
     * Top-level constructor: only data and taskName are set, so the achievement is null and
     * isFinish reports true for this object.
     */
    public MathPlanMissionBean(MathPlanBean data, String taskName) {
        super(data);
        this.taskName = taskName;
    }

    public MathPlanMissionBean(int displayOrder, String uuid, String taskName, String name, MissionAchievementBean achievement, MathPlanBean data) {
        super(displayOrder, uuid, taskName, name, achievement, data);
    }

    /**
     * beginMission stores its marker and isMissionBegin reads it under this "|1" key, a different
     * key from the one isMissionEnd uses for the bonus lookup.
     */
    @Override
    public String firstMissionUnitKey() {
        return TrainHelper.KeyBuilder.missionTypeKey(this)+"|1";
    }

    /**
     * isMissionEnd looks up a bonus under the "|-1" key, which matches the only stage's uuid "-1".
     */
    @Override
    public String lastMissionUnitKey() {
        return TrainHelper.KeyBuilder.missionTypeKey(this)+"|-1";
    }


    @Override
    public List<Mission<MathPlanBean>> allMissions() {
        List<Mission<MathPlanBean>> missions = new ArrayList<>();

        MathPlanBean mathPlanBean = this.getData();
        // Called on the plan itself each time allMissions runs, before the stage is created.
        mathPlanBean.defaultHomeworkNumberPerDay();


            // Rebuilt on every call with display order 1 and uuid "-1", so stage progress lives
            // only in the returned instance.
            missions.add(new MathPlanMissionBean(1,"-1",this.taskName,"开启题库",new MissionAchievementBean(6,2,Arrays.asList(new KeyValueBean("1",null))),this.data));


        return missions;
    }
}
