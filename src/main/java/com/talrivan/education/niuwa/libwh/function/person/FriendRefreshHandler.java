/*
 * Pull-to-refresh handler for the friend list. A pull is allowed only while the list is scrolled
 * to the very top, that is, when its vertical scroll offset is 0. Starting a refresh dispatches
 * RefreshDelayTask, which later ends the refresh and reloads the fragment.
 */
package com.talrivan.education.niuwa.libwh.function.person;

import android.view.View;

import com.selnedor.android.library.cptr.PtrDefaultHandler;
import com.selnedor.android.library.cptr.PtrFrameLayout;
import com.lorvavik.client.executor.DispatchFacade;

class FriendRefreshHandler extends PtrDefaultHandler {

    final FriendListFragment owner;

    FriendRefreshHandler(FriendListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        DispatchFacade.dispatch(new RefreshDelayTask(this));
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return owner.friendRecyclerView.computeVerticalScrollOffset() == 0;
    }

}
