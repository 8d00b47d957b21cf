/*
 * Defers the host fragment's loadQuestion call, using the question and show-result flag captured
 * at construction, so the load can be posted to a queue and run later.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;

class AnswerRunnable implements Runnable {
  final MathSumMeanFragment host;
  final Tikuable tikuable;
  final boolean showResult;

  AnswerRunnable(MathSumMeanFragment host, Tikuable tikuable, boolean showResult) {
    this.host = host;
    this.tikuable = tikuable;
    this.showResult = showResult;
  }

  @Override
  public void run() {
    host.loadQuestion(tikuable, showResult);
  }
}
