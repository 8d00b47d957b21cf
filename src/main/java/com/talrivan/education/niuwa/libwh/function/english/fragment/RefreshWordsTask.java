/*
 * Task that refreshWords dispatches; it only calls refresh() on the fragment's reciteHandler,
 * which exists only after initViews has run.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import com.lorvavik.util.ActionListener;

class RefreshWordsTask implements ActionListener {

    final ReciteBookPreTrainFragment fragment;

    RefreshWordsTask(ReciteBookPreTrainFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void execute() {
        this.fragment.reciteHandler.refresh();
    }
}
