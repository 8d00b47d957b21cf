/*
 * Handles the result of loadTrainingInfo. It hides the progress dialog and, if recite data is
 * still missing, shows the activity's reload page and wires its button to a RetryClickListener.
 */
package com.draralia.module.common.fastgame;

import android.view.View;

import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;
import com.talrivan.corefeature.education.client.EducationClient;

class PreListLoadCallback implements ResponseListener {

	final MathFastGamePreListActivity activity;

	PreListLoadCallback(MathFastGamePreListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleResponse(ResponseData responseData) {
		// Dismissed unconditionally, even when loadUserState never showed the dialog.
		ProgressDialogManager.dismiss(activity.asBaseActivity());
		// Success is judged from EducationClient state; the contents of responseData are not read.
		if(!EducationClient.getInstance().hasReciteData()){
			// show error page with Reload button
			activity.getReloadPage().setVisibility(View.VISIBLE);
			activity.getReloadButton().setOnClickListener(new RetryClickListener(this));
		}
	}
}
