/*
 * Pull-to-refresh handler for the recite list. It blocks the gesture while the fragment's
 * emptyStateShown flag is set, otherwise defers to the library default, and calls refreshWords
 * when a refresh begins.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import android.view.View;

import com.selnedor.android.library.cptr.PtrFrameLayout;
import com.selnedor.android.library.cptr.PtrDefaultHandler;

class RecitePullRefreshHandler extends PtrDefaultHandler {
    /**
     * emptyStateShown on this fragment is cleared by ReciteListLoadCallback on each load, which
     * re-enables pulling.
     */
    final ReciteBookPreTrainFragment fragment;

    RecitePullRefreshHandler(ReciteBookPreTrainFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pull-to-refresh is turned off while the empty state is shown.
        if (this.fragment.emptyStateShown) {
            return false;
        }
        // When the empty state is not shown, the library's default content check decides.
        return super.checkCanDoRefresh(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Pulling reloads the word list.
        this.fragment.refreshWords();
    }
}
