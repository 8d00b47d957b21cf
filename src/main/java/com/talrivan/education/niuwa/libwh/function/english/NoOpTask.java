/*
 * An ActionListener for the recite training activity whose execute returns at once without
 * touching the activity.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import com.lorvavik.util.ActionListener;

class NoOpTask implements ActionListener {
    final EnglishReciteTrainActivity activity;
    NoOpTask(EnglishReciteTrainActivity activity) { this.activity = activity; }

    @Override
    public void execute() {
    }
}
