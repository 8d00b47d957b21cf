/*
 * Inner ElapsedTimer subclass; the qualified super call binds each instance to the given activity
 * as its enclosing QuizActivity. Its HTML-click handler only tests whether the event action equals
 * the activity's class name.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import com.talrivan.corefeature.education.MyHtmlClickEvent;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.draralia.module.common.activity.QuizActivity;

class VoaListenHtmlClickHandler extends QuizActivity<Tikuable>.ElapsedTimer {
    final EnglishVOAListenTrainActivity activity;

    VoaListenHtmlClickHandler(EnglishVOAListenTrainActivity englishVOAListenTrainActivity) {
        englishVOAListenTrainActivity.super();
        this.activity = englishVOAListenTrainActivity;
    }

    public void onHtmlClick(MyHtmlClickEvent event) {
        if ("EnglishVOAListenTrainActivity".equals(event.getAction())) {
        }
    }
}
