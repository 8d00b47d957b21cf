/*
 * Base type for messages. It carries a type code fixed by the constructor, plus an optional
 * keyword and a time value. It also defines the shared status codes that reply-capable subclasses
 * store. Subclasses such as ParentSendForHomeworkMessageBean pass their own TYPE_ constant to the
 * constructor.
 */
package com.talrivan.corefeature.education.datamodel.bean.message;

import java.io.Serializable;

public class MessageBean implements Serializable {

    /**
     * Reply-status codes kept by subclasses: ParentSendForHomeworkMessageBean.normalStatus accepts
     * only NONE (0) and READ (1), and saveOpStatus writes AUTO_OP (-3).
     */
    public static final int STATUS_SERVE_REPLY_FOR_HOMEWORK_MESSAGE_AUTO_DELETE = -2;
    public static final int STATUS_SERVE_REPLY_FOR_AUTO_OP = -3;
    public static final int STATUS_SERVE_REPLY_FOR_TIKU_READ_LOCAL_DONE = -1;
    public static final int STATUS_SERVE_REPLY_NONE = 0;
    public static final int STATUS_SERVE_REPLY_FOR_READ = 1;
    public static final int STATUS_SERVE_REPLY_FOR_IGNOR = 2;
    public static final int STATUS_SERVE_REPLY_FOR_DONE = 3;




    //    1：申请加好友，2确认加好友，3系统消息，4个人消息
    public static final int TYPE_ADD_FRIEND = 1;
    public static final int TYPE_CONFIRM_ADD_FRIEND = 2;
    public static final int TYPE_SYSTEM_MESSAGE = 3;
    public static final int TYPE_USER_MESSAGE = 4;
    /**
     * Passed by both ParentSendForHomeworkMessageBean constructors, so every such bean starts with
     * type 5.
     */
    public static final int TYPE_PARENT_SEND_FOR_HOMEWORK_MESSAGE = 5;


    public static final int TYPE_TIKU_READ_PIGAI = 6;//拍照题库自动批改



    String keyword;
    int type;
    long time;

    /**
     * The type is the only value set here; keyword stays null and time stays 0 until their setters
     * are called.
     */
    public MessageBean(int type) {
        this.type = type;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Only UserMessageBean and SystemMessageBean are checked, and any other subclass gets null.
     * That includes ParentSendForHomeworkMessageBean, so its uri has to be read through its own
     * getUri.
     */
    public String uri(){
        String res = null;
        if(this instanceof UserMessageBean){
            res = ((UserMessageBean)this).getUri();
        }else if(this instanceof SystemMessageBean){
            res = ((SystemMessageBean)this).getUri();
        }

        return res;
    }

}
