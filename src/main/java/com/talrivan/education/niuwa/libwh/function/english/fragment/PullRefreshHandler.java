/*
 * Starts a reload when the user pulls the list down, by calling refresh on the fragment's
 * CommentListLoader.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;
import com.selnedor.android.library.cptr.PtrDefaultHandler;
import com.selnedor.android.library.cptr.PtrFrameLayout;

class PullRefreshHandler extends PtrDefaultHandler {
    final OnlineQuestionsFragment fragment;

    PullRefreshHandler(OnlineQuestionsFragment fragment) { this.fragment = fragment; }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        this.fragment.dataHandler.refresh();
    }
}
