/*
 * Holds a group of IOSPointValue points with a group name, creation time and an arbitrary group
 * object, all set once through the constructor. getData returns the stored list itself, so changes
 * to that list show through this bean.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import java.util.ArrayList;

public class IOSLearnAxisAcitivityBean {
    ArrayList<IOSPointValue> data;
    String groupName;

    public ArrayList<IOSPointValue> getData() {
        return data;
    }

    public String getGroupName() {
        return groupName;
    }

    public long getCreateTime() {
        return createTime;
    }

    long createTime;

    public Object getGroupObj() {
        return groupObj;
    }

    Object groupObj;

    public IOSLearnAxisAcitivityBean(ArrayList<IOSPointValue> data, String groupName, long createTime, Object groupObj) {
        this.data = data;
        this.groupName = groupName;
        this.createTime = createTime;
        this.groupObj = groupObj;
    }
}
