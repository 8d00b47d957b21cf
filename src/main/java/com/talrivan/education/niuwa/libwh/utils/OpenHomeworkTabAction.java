/*
 * Holds the tab string and context for opening the homework screen. execute hands itself to a new
 * HomeworkTabTask, which reads both fields.
 */
package com.talrivan.education.niuwa.libwh.utils;

import android.content.Context;

import com.lorvavik.util.ActionListener;

final class OpenHomeworkTabAction implements ActionListener {
    final String tab;
    final Context context;

    OpenHomeworkTabAction(String tab, Context context) {
       this.tab = tab;
       this.context = context;
    }

    @Override
    public void execute() {
       (new HomeworkTabTask(this)).execute();
    }
 }
