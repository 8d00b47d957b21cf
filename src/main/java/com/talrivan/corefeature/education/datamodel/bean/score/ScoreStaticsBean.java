/*
 * Serializable holder for score statistics: a boxed train type and isPigaiV1 flag, a realTime
 * long, and a list of SimpleQuestionStaticsBean entries.
 */
package com.talrivan.corefeature.education.datamodel.bean.score;

import java.io.Serializable;
import java.util.List;

public class ScoreStaticsBean implements Serializable {

    /**
     * Boxed, so it can stay null when unset, unlike realTime, which defaults to 0.
     */
    Integer trainType;

    Boolean isPigaiV1;

    long realTime;

    List<SimpleQuestionStaticsBean> list;

    /**
     * The accessor names drop the "is" prefix of the isPigaiV1 field.
     */
    public Boolean getPigaiV1() {
        return isPigaiV1;
    }

    public void setPigaiV1(Boolean pigaiV1) {
        isPigaiV1 = pigaiV1;
    }

    public List<SimpleQuestionStaticsBean> getList() {
        return list;
    }

    public void setList(List<SimpleQuestionStaticsBean> list) {
        this.list = list;
    }

    public long getRealTime() {
        return realTime;
    }

    public void setRealTime(long realTime) {
        this.realTime = realTime;
    }

    public Integer getTrainType() {
        return trainType;
    }

    public void setTrainType(Integer trainType) {
        this.trainType = trainType;
    }
}
