package com.talrivan.education.niuwa.libwh.function.main;

import java.io.Serializable;

/**
 * Outcome of retraining a wrong question, kept on the question: the answer checked against (the
 * question's uuid once it passed) and the result, 1 passed or 0 failed.
 */
public class TikuSummary implements Serializable {
    private String wrongChecked;
    private int result;

    public void setWrongChecked(String wrongChecked) {
        this.wrongChecked = wrongChecked;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
