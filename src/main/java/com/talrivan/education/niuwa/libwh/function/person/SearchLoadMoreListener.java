/*
 * Passes each load-more callback from the list to the activity's searchRequest by calling its
 * loadMore.
 */
package com.talrivan.education.niuwa.libwh.function.person;

import com.selnedor.android.library.cptr.loadmore.OnLoadMoreListener;

class SearchLoadMoreListener implements OnLoadMoreListener
{
	final FriendSearchAddActivity activity;
	
	SearchLoadMoreListener(FriendSearchAddActivity p_activity)
	{
		activity = p_activity;
	}

	@Override
	public void onLoadMore()
	{
		activity.searchRequest.loadMore();
	}
}
