/*
 * Holds the decoded content of a comment's book key: a result string, a prize, a grammar question
 * and an optional extra prize. CommentData builds it on first use and copies the result onto the
 * question.
 */
package com.talrivan.corefeature.education.datamodel.bean;

import java.io.Serializable;

public class CommentBookKeyBean implements Serializable {
    String result;
    PrizeBean prize;
    EnglishGrammarBean question;
    PrizeBean addedPrize;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public PrizeBean getPrize() {
        return prize;
    }

    public void setPrize(PrizeBean prize) {
        this.prize = prize;
    }

    public EnglishGrammarBean getQuestion() {
        return question;
    }

    public void setQuestion(EnglishGrammarBean question) {
        this.question = question;
    }

    public PrizeBean getAddedPrize() {
        return addedPrize;
    }

    public void setAddedPrize(PrizeBean addedPrize) {
        this.addedPrize = addedPrize;
    }


    /**
     * Adds the extra prize's amount to the comment's own count. For example, count 3 plus an
     * addedPrize amount of 2 gives 5; with no addedPrize the result is just the count.
     */
    public int totalPrizeCount(CommentData commentData) {
        int tt = commentData.getCount();
        if (addedPrize != null) {
            tt += addedPrize.getAmount();
        }
        return tt;
    }
}
