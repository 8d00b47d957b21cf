/*
 * Forwards every click on the transfer layout to FileTransferActivity.startTransfer, which opens
 * the file-share dialog.
 */
package com.talrivan.education.niuwa.libwh.function.file.urihandler;

import android.view.View;

class TransferClickListener implements View.OnClickListener {
	final FileTransferActivity activity;

	TransferClickListener(FileTransferActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startTransfer();
	}
}
