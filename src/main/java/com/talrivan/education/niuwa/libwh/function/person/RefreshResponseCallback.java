/*
 * Ends a profile refresh. The owner's refresh layout is marked complete before the result is
 * checked, so the spinner also stops on failure. Success re-renders the owner's data, and failure
 * shows the error.
 */
package com.talrivan.education.niuwa.libwh.function.person;

import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;

class RefreshResponseCallback implements ResponseListener
{
	final PullRefreshHandler handler;

	RefreshResponseCallback(PullRefreshHandler p_handler)
	{
		handler = p_handler;
	}

	@Override
	public void handleResponse(ResponseData p_data)
	{
		handler.owner.refreshLayout.refreshComplete();
		if(p_data.isOperationSuccessful())
		{
			handler.owner.refreshData();
		}
		else
		{
			ErrorDisplayUtils.showError(p_data);
		}
	}
}
