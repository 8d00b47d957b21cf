/*
 * Carries aggregate practice counts for a plan (done, wrong, wrong-review, right and total) plus a
 * preformatted progress string, and derives the right ratio from them.
 */
package com.talrivan.corefeature.education.datamodel.bean.plan;

import java.io.Serializable;

public class PlanStaticsBean implements Serializable{

    /**
     * Kept apart from totalDone; the setters do not keep the two in step.
     */
    String totalDoneProgressStr;
    int totalDone;

    int totalWrong;
    int total;
    int right;
    int totalWrongReview;

    public int getTotalWrong() {
        return totalWrong;
    }

    public void setTotalWrong(int totalWrong) {
        this.totalWrong = totalWrong;
    }

    public int getTotalDone() {
        return totalDone;
    }

    public void setTotalDone(int totalDone) {
        this.totalDone = totalDone;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getRight() {
        return right;
    }

    public void setRight(int right) {
        this.right = right;
    }

    /**
     * Multiplying by 1f forces float division, so right 3 of total 4 gives 0.75 instead of integer
     * 0. A zero total returns 0 rather than dividing by zero.
     */
    public float rightRatio(){
        return total==0?0:right*1f/total;
    }

    public String getTotalDoneProgressStr() {
        return totalDoneProgressStr;
    }

    public void setTotalDoneProgressStr(String totalDoneProgressStr) {
        this.totalDoneProgressStr = totalDoneProgressStr;
    }

    public int getTotalWrongReview() {
        return totalWrongReview;
    }

    public void setTotalWrongReview(int totalWrongReview) {
        this.totalWrongReview = totalWrongReview;
    }

}
