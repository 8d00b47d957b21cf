/*
 * Finishes a purchase started by BuyClickListener. The progress dialog on that listener's activity
 * is closed first, whatever the outcome, and then either a success message or the response's error
 * is shown.
 */
package com.talrivan.education.niuwa.libwh.function.person;

import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;

class BuyResponseCallback implements ResponseListener
{
	final BuyClickListener buyClickListener;

	BuyResponseCallback(BuyClickListener p_buyClickListener)
	{
		buyClickListener = p_buyClickListener;
	}

	@Override
	public void handleResponse(ResponseData data)
	{
		ProgressDialogManager.dismiss(buyClickListener.activity);
		if(data.isOperationSuccessful())
		{
			ErrorDisplayUtils.showMessage("购买成功");
		}
		else
		{
			ErrorDisplayUtils.showError(data);
		}
	}
}
