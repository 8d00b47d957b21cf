/*
 * Drives pull-to-refresh on the personal info page. A refresh may start only while the owner's
 * list has a vertical scroll offset of 0, that is, at the very top. Starting one fetches the user
 * profile, and RefreshResponseCallback handles the reply.
 */
package com.talrivan.education.niuwa.libwh.function.person;

import android.view.View;

import com.selnedor.android.library.cptr.PtrDefaultHandler;
import com.selnedor.android.library.cptr.PtrFrameLayout;
import com.talrivan.corefeature.education.client.EducationClient;

class PullRefreshHandler extends PtrDefaultHandler
{
	final PersonalInfoFragment owner;
	
	PullRefreshHandler(PersonalInfoFragment p_owner)
	{
		owner = p_owner;
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout p_layout)
	{
		EducationClient.getInstance().fetchUserProfile(new RefreshResponseCallback(this));
	}
	
	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout p_layout, View p_view, View p_view2)
	{
		return owner.recyclerView.computeVerticalScrollOffset() == 0;
	}
}
