/*
 * Records one history entry as a key, a name and a createtime long. The class neither sorts nor
 * deduplicates, so several entries can share the same key.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import java.io.Serializable;

/**
 * A recently opened book: its key, display name and when it was opened.
 */
public class KeyHistoryBean implements Serializable {

    String key;
    String name;
    long createtime;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }
}
