/*
 * Holds two string-keyed maps, invites and useMap, whose values are the memberless content and use
 * types. The accessors store and return the maps themselves, and both stay null until set.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import java.util.Map;

public class InviteWeixinFriendBean {
    Map<String,InviteWeixinFriendContentBean> invites;
    Map<String,InviteWeinxinFriendUseBean> useMap;

public Map<String, InviteWeixinFriendContentBean> getInvites() {
    return invites;
}

    public void setInvites(Map<String, InviteWeixinFriendContentBean> invites) {
        this.invites = invites;
    }

    public Map<String, InviteWeinxinFriendUseBean> getUseMap() {
        return useMap;
    }

    public void setUseMap(Map<String, InviteWeinxinFriendUseBean> useMap) {
        this.useMap = useMap;
}
}
