/*
 * Serializable record of one wrongly answered question, keyed by its uuid.
 */
package com.talrivan.corefeature.education.datamodel.bean.tiku;

import java.io.Serializable;

/**
 * A question the user got wrong, by its uuid, and when it was last wrong.
 */
public class TikuWrongBean implements Serializable {

    String uuid;
    /**
     * Stays 0 until it is set.
     */
    long latestTime;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public long getLatestTime() {
        return latestTime;
    }

    public void setLatestTime(long latestTime) {
        this.latestTime = latestTime;
    }
}
