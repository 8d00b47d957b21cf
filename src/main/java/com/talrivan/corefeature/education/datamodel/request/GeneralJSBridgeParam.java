package com.talrivan.corefeature.education.datamodel.request;

import com.talrivan.corefeature.education.datamodel.bean.tiku.TikuWrongBean;

import java.io.Serializable;
import java.util.List;

/**
 * Arguments a JS page passes when it asks for questions: the plan key, how many, whether cached
 * ones may be used, and the wrong questions to practise.
 */
public class GeneralJSBridgeParam implements Serializable {

    String key;
    int num;
    String fromCache;
    List<TikuWrongBean> wrongs;

    public String getKey() {
        return key;
    }

    public int getNum() {
        return num;
    }

    public String getFromCache() {
        return fromCache;
    }

    public List<TikuWrongBean> getWrongs() {
        return wrongs;
    }
}
