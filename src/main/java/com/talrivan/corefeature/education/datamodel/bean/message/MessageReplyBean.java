/*
 * Reply record for one stored message. It pairs a message row's cursor id with a status code and
 * two reply texts. ReplyableMessage.toMessageReply builds it from the message bean and the row's
 * Table_message.
 */
package com.talrivan.corefeature.education.datamodel.bean.message;

import java.io.Serializable;

public class MessageReplyBean implements Serializable {

    int status;
    long cursorid;
    String content;
    String finishContent;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getFinishContent() {
        return finishContent;
    }

    public void setFinishContent(String finishContent) {
        this.finishContent = finishContent;
    }

    /**
     * Used by ParentSendForHomeworkMessageBean.toMessageReply, which passes its reply as content
     * and its finishReply as finishContent.
     */
    public MessageReplyBean(long cursorid, int status, String content, String finishContent) {
        this.cursorid = cursorid;
        this.status = status;
        this.content = content;
        this.finishContent = finishContent;
    }

    /**
     * finishContent is left null in this form.
     */
    public MessageReplyBean(long cursorid, int status, String content) {
        this.cursorid = cursorid;
        this.status = status;
        this.content = content;
    }

    /**
     * All fields keep their defaults here: status 0, cursorid 0 and null texts.
     */
    public MessageReplyBean() {
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCursorid() {
        return cursorid;
    }

    public void setCursorid(long cursorid) {
        this.cursorid = cursorid;
    }
}
