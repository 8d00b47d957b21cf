/*
 * Holds one error report with its status, the reporter's reason, the reply and the reported
 * question as a JSON string. englishGrammarBean turns that string into an EnglishGrammarBean on
 * the first call and keeps it in a transient field, so a copy made through Java serialization
 * parses afresh.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import com.lorvavik.util.JsonUtil;

import java.io.Serializable;

/**
 * A user's report of an error in a grammar question. status: 0 open, 1 fixed, 2 rejected.
 */
public class QuestionErrorBean implements Serializable {

    long uid;
    long createtime;
    /**
     * Defaults to 0 when the field is not set, the same value as an open report.
     */
    int status;
    String reason;
    String replyReason;
    String question;//JSON of the reported question
    transient EnglishGrammarBean questionData;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getReplyReason() {
        return replyReason;
    }

    public void setReplyReason(String replyReason) {
        this.replyReason = replyReason;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    /**
     * The reported question, parsed from its JSON on first use.
     */
    public EnglishGrammarBean englishGrammarBean() {
        // Only a non-null parse result is cached, so a string that fails to parse is parsed again
        // on each call. setQuestion does not clear the cached bean.
        if (questionData == null) {
            questionData = JsonUtil.parseAs(question, EnglishGrammarBean.class);
        }
        return questionData;
    }
}
