/*
 * Pull-to-refresh handler for the English list: starting a refresh calls the activity's loadData.
 * checkCanDoRefresh is not overridden, so PtrDefaultHandler decides when a pull may begin.
 */
package com.talrivan.education.niuwa.function.english;

import com.selnedor.android.library.cptr.PtrDefaultHandler;
import com.selnedor.android.library.cptr.PtrFrameLayout;

class ListRefreshListener  extends PtrDefaultHandler {
    final EnglishListActivity activity;

    ListRefreshListener(EnglishListActivity activity) {
        this.activity = activity;
    }



    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        this.activity.loadData();
    }


}
