/*
 * Wraps the list screen's axis loader so it can be handed to DispatchFacade.dispatch. execute only
 * forwards to the wrapped ActionListener.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.main;

import com.lorvavik.util.ActionListener;

/**
 * Dispatched task: delegates to axis loader.
 */
class CourseListDelegatingTask implements ActionListener {
    final ChineseListActivity activity;
    final ActionListener delegate;

    CourseListDelegatingTask(ChineseListActivity activity, ActionListener delegate) {
        this.activity = activity;
        this.delegate = delegate;
    }

    @Override
    public void execute() {
        delegate.execute();
    }
}
