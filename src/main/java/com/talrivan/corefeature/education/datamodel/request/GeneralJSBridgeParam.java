/*
 * Carries the arguments of a JS question request as plain values and checks none of them.
 */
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
    /**
     * Stays 0 when never set, just as key, fromCache and wrongs stay null.
     */
    int num;
    /**
     * A String rather than a boolean, so the code that reads it decides which text allows cached
     * questions.
     */
    String fromCache;
    List<TikuWrongBean> wrongs;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getFromCache() {
        return fromCache;
    }

    public void setFromCache(String fromCache) {
        this.fromCache = fromCache;
    }

    public List<TikuWrongBean> getWrongs() {
        return wrongs;
    }

    public void setWrongs(List<TikuWrongBean> wrongs) {
        this.wrongs = wrongs;
    }
}
