/*
 * Task that reloadAndScroll dispatches: it refreshes the fragment's list through reciteHandler and
 * then posts a ScrollToTopRunnable to bring the list back to its first row.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import com.lorvavik.client.executor.DispatchFacade;
import com.lorvavik.util.ActionListener;

class RefreshAndScrollTask implements ActionListener {

    final ReciteBookPreTrainFragment fragment;

    RefreshAndScrollTask(ReciteBookPreTrainFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void execute() {
        fragment.reciteHandler.refresh();
        DispatchFacade.post(new ScrollToTopRunnable(this));
    }
}
