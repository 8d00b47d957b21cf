/*
 * Handles the server response for a question-bank request started from QuestionBankClickListener.
 * It always dismisses the progress dialog on the owning row's context. On success it signals
 * onResume2 on the system event bus; on failure it shows the error and signals onReset.
 */
package com.talrivan.education.niuwa.libwh.function.plan.row;

import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.datamodel.response.ResponseData;
import com.lorvavik.event.ResponseListener;
import com.draralia.module.common.system_event_module.SystemEventBus;

class QuestionBankResultCallback implements ResponseListener {
	final QuestionBankClickListener callbackOwner;

	QuestionBankResultCallback(QuestionBankClickListener callbackOwner) {
		this.callbackOwner = callbackOwner;
	}

	@Override
	public void handleResponse(ResponseData response) {

		// Dismissed before the success check so a failed request still removes the progress
		// dialog.
		ProgressDialogManager.dismiss(callbackOwner.owner.getContext());

		if (response.isOperationSuccessful()) {

			SystemEventBus.getInstance().onResume2();

		} else {
			ErrorDisplayUtils.showError(response);

		    SystemEventBus.getInstance().onReset();
		}
	}
}
