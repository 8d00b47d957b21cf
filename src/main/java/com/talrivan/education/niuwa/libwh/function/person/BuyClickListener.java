/*
 * Handles a tap on a buy button in TreasureBuyDialog. It records the click with the treasure's
 * name, closes the dialog, shows a progress dialog over the activity and sends the purchase
 * request, whose reply goes to BuyResponseCallback. It keeps the dialog, the treasure, the
 * activity and the slot index that the request and the callback need.
 */
package com.talrivan.education.niuwa.libwh.function.person;

import android.app.Activity;
import android.view.View;

import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.datamodel.bean.SimpleTreasureBean;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.handler.TreasureHelper;

class BuyClickListener implements View.OnClickListener
{
	final TreasureBuyDialog	dialog;
	final SimpleTreasureBean	treasure;
	final Activity		activity;
	final int			position;
	
	BuyClickListener(TreasureBuyDialog p_dialog, SimpleTreasureBean p_treasure, Activity p_activity, int p_position)
	{
		dialog = p_dialog;
		treasure = p_treasure;
		activity = p_activity;
		position = p_position;
	}
	
	@Override
	public void onClick(View v)
	{
		TrackManager.getInstance().trackClick("购买" + TreasureHelper.getInstance().buildTreasure(treasure).getName());
		dialog.dismissSafely();
		ProgressDialogManager.show(activity);
		// The request carries the cup's unit key, read from the dialog, and the treasure's index
		// in the cup's list.
		EducationClient.getInstance().obtainItemByCode(dialog.cupBean.unitKeyValue(), position, new BuyResponseCallback(this));
	}
}
