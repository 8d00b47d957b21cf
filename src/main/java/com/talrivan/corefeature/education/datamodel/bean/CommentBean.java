/*
 * Holds a user comment with author details, a moderation status, a prize and an optional revised
 * text and prize. confirmedText and gainPrize apply the moderation outcome at display time. owner
 * checks the author against the current UserSession.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import com.lorvavik.client.UserSession;
import com.lorvavik.util.CommonUtil;

import java.io.Serializable;

public class CommentBean implements Serializable {
    long uid;
    String nickname;
    PortraitInfoBean portrait;
    String text;
    long time;

    int row;

    public static int STATUS_NORMAL = 0;//审核通过
    public static int STATUS_FOR_CONFIRM = 1;//审核中
    public static int STATUS_REJECT = 2;//审核未通过

    /**
     * Holds one of the STATUS_ values. Any value other than 1 or 2 is shown by confirmedText as
     * approved.
     */
    int status;
    int prize;

    String rejectReason;
    int revisedPrize;
    String revisedText;



    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public CommentBean(String text) {
        this.text = text;
    }

    public CommentBean() {
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public PortraitInfoBean getPortrait() {
        return portrait;
    }

    public void setPortrait(PortraitInfoBean portrait) {
        this.portrait = portrait;
    }

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public int getPrize() {
        return prize;
    }

    public void setPrize(int prize) {
        this.prize = prize;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getRevisedPrize() {
        return revisedPrize;
    }

    public void setRevisedPrize(int revisedPrize) {
        this.revisedPrize = revisedPrize;
    }

    public String getRevisedText() {
        return revisedText;
    }

    public void setRevisedText(String revisedText) {
        this.revisedText = revisedText;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public boolean owner(){
        // The session uid must be non-null. The numeric uid is turned into decimal text and
        // compared with String.equals, so uid 42 matches only when the session uid equals "42".
        return UserSession.getInstance().getUid() !=null && (""+getUid()).equals(UserSession.getInstance().getUid());
    }

    /**
     * A null text gives null even when revisedText is set. Pending and rejected comments get
     * placeholder text. Otherwise a revisedText that passes CommonUtil.isValid replaces the
     * original.
     */
    public String confirmedText(){
        if(text ==null){
            return null;
        }
        if(status == STATUS_FOR_CONFIRM){
            return "内容审核中";
        }
        if(status == STATUS_REJECT){
            return "内容审核未通过";
        }
        if(CommonUtil.isValid(revisedText)){
            return revisedText;
        }
        return text;
    }

    /**
     * A revised prize applies only when positive: with prize 5, revisedPrize 0 gives 5 and
     * revisedPrize 3 gives 3.
     */
    public int gainPrize(){
        return revisedPrize > 0 ? revisedPrize : prize;
    }
}
