/*
 * Describes a mission over a generic AbstractPlan with a single stage. Its begin and end records
 * share one key, missionTypeKey plus "|-1", held in the separate local-mission and bonus maps.
 */
package com.talrivan.corefeature.education.datamodel.bean.achievement;

import com.lorvavik.datamodel.bean.KeyValueBean;
import com.talrivan.corefeature.education.datamodel.bean.plan.AbstractPlan;
import com.talrivan.corefeature.education.handler.train.TrainHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChineseTikuPlanMissionBean extends AbstractMissionBean<AbstractPlan> {

    /**
     * Top-level constructor: only data and taskName are set, so the achievement is null and this
     * object itself counts as finished.
     */
    public ChineseTikuPlanMissionBean(AbstractPlan data, String taskName) {
        super(data);
        this.taskName = taskName;
    }

    public ChineseTikuPlanMissionBean(int displayOrder, String uuid, String taskName, String name, MissionAchievementBean achievement, AbstractPlan data) {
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
    public List<Mission<AbstractPlan>> allMissions() {
        List<Mission<AbstractPlan>> missions = new ArrayList<>();



            // A new stage with display order 1 and uuid "-1" is built on every call, so progress
            // written by updateCurrentProgress lives only in the returned objects.
            missions.add(new ChineseTikuPlanMissionBean(1,"-1",this.taskName,"开启题库",new MissionAchievementBean(6,2,Arrays.asList(new KeyValueBean("1",null))),this.data));



        return missions;
    }
}
