/*
 * Pull-to-refresh handler for PersonalInfoFragment2: starting a refresh requests the profile user
 * by id, and PersonRefreshCallback finishes it.
 */
package com.talrivan.education.niuwa.libwh.function.person;

import android.view.View;

import com.selnedor.android.library.cptr.PtrFrameLayout;
import com.talrivan.corefeature.education.client.EducationClient;

import java.util.Arrays;

//下拉刷新操作
class PersonRefreshHandler extends com.selnedor.android.library.cptr.PtrDefaultHandler {
    final PersonalInfoFragment2 owner;

    PersonRefreshHandler(PersonalInfoFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Arrays.asList wraps the single userId into the one-element list that fetchByIds takes.
        EducationClient.getInstance().fetchByIds(Arrays.asList(owner.userId), new PersonRefreshCallback(this));
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Pulling is allowed only when the list is at the very top; any scroll offset above zero
        // blocks it.
        return owner.recyclerView.computeVerticalScrollOffset() == 0;
    }
}
