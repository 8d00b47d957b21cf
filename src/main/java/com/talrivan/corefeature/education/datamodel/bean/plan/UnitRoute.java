/*
 * Pairs a plan unit with its display order, progress and total count, and turns them into sort
 * keys. The unit's statistics shrink the key of units that report undone or wrong items.
 */
package com.talrivan.corefeature.education.datamodel.bean.plan;

import com.talrivan.corefeature.education.datamodel.bean.TrainStaticsBean;

import java.io.Serializable;

public class UnitRoute implements Serializable {
    PlanUnitable unit;
    int displayOrder;
    int progress;
    int totalCount;

    public UnitRoute(PlanUnitable unit, int displayOrder, int progress, int totalCount) {
        this.unit = unit;
        this.displayOrder = displayOrder;
        this.progress = progress;
        this.totalCount = totalCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getProgress() {
        return progress;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public PlanUnitable getUnit() {
        return unit;
    }

    /**
     * Integer count of completed rounds; for example, progress 25 over total 10 gives 2. A
     * non-positive total gives 999.
     */
    public int roundTimes(){
        return   totalCount>0?progress/totalCount:999;
    }

    public int routeIndex(){
        int index;
        // A unit without a total gets a key near Integer.MAX_VALUE, offset by displayOrder.
        if(totalCount <= 0){
            index = Integer.MAX_VALUE - 1000 + displayOrder;
        }else{
            int roundTimes = roundTimes();
            TrainStaticsBean statics = unit.statics();
            // With roundTimes 2 and displayOrder 3 the key is 20003, or 203 when the statistics
            // report undone or wrong items from neither today nor hard.
            int hwWeight = 10000;
            if(statics != null){
                if(statics.isHasUnDoOrWrongNeitherTodayNorHard()){
                    hwWeight = 100;
                }
            }
            index = roundTimes * hwWeight + displayOrder;
        }

        return index;
    }

    /**
     * 算法3
     */
    public long routeIndexForMode3(){
        long index ;
        if(totalCount <= 0){
            index = Long.MAX_VALUE - 10000 + displayOrder;
        }else{
            TrainStaticsBean statics = unit.statics();
            //现在
            long newTime = System.currentTimeMillis() / 1000l;
            long lastTime = statics != null?statics.getLastDoingTime()/ 1000l:0l; //上次做题时间
            if(statics != null){
                // When statics is null, lastTime is 0 but this branch is skipped, so the key is
                // the current seconds plus displayOrder. Otherwise, a zero lastTime or older wrong
                // items drop the current time from the sum.
                if (statics.isHasWrongNeitherTodayNorHard() || lastTime == 0l) {
                    newTime = 0l;
                }
            }
            index = newTime + lastTime + displayOrder;
        }

        return index;
    }
}
