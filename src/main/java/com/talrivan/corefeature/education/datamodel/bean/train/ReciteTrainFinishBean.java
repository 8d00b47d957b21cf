/*
 * Serializable wrapper around a list of ReciteTestBean results; the constructor and setter store
 * the given list reference itself, and the getter returns that same reference.
 */
package com.talrivan.corefeature.education.datamodel.bean.train;

import com.talrivan.corefeature.education.datamodel.bean.ReciteTestBean;

import java.io.Serializable;
import java.util.List;

public class ReciteTrainFinishBean implements Serializable {

    List<ReciteTestBean> datas;

    public ReciteTrainFinishBean() {
    }

    public ReciteTrainFinishBean(List<ReciteTestBean> datas) {
        this.datas = datas;
    }

    public List<ReciteTestBean> getDatas() {
        return datas;
    }

    public void setDatas(List<ReciteTestBean> datas) {
        this.datas = datas;
    }
}
