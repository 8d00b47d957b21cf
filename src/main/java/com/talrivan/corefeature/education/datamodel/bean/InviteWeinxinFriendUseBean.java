/*
 * Declares no members; InviteWeixinFriendBean uses it as its useMap value type.
 */
package com.talrivan.corefeature.education.datamodel.bean;

public class InviteWeinxinFriendUseBean {
}
