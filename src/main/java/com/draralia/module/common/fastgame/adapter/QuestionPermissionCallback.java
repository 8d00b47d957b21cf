/*
 * Per-cell PermissionManager callback for one question. showProgress gives the cell the
 * purchase-lock look. onPassed opens the challenge and ranking dialog when the cell is unlocked,
 * or asks the user to clear the previous level when it is not. onPermissionResult opens the
 * purchase page for the first returned permission group.
 */
package com.draralia.module.common.fastgame.adapter;

import android.view.View;

import com.selnedor.android.util.ErrorDisplayUtils;
import com.talrivan.corefeature.education.datamodel.database.Table_math_question;
import com.talrivan.corefeature.education.datamodel.response.LocalPermissionResponseData;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.draralia.module.common.activity.PermissionGroupActivity;
import com.draralia.module.common.dialog.IconMenuDialog;
import com.draralia.module.common.system_application_module.defer.CornerIconProcessor;

class QuestionPermissionCallback extends CornerIconProcessor {

	final QuestionAdapter adapter;
	final Table_math_question question;
	/**
	 * Computed by getItemView from the previous question's cups.
	 */
	final boolean unlocked;
	final QuestionAdapter.ViewHolder holder;
	
	QuestionPermissionCallback(QuestionAdapter adapter, Table_math_question  question, boolean unlocked, QuestionAdapter.ViewHolder holder) {
		super();
		this.adapter = adapter;
		this.question = question;
		this.unlocked = unlocked;
		this.holder = holder;
	}

	@Override
	public void showProgress(Object object) {
		// Hides the cups and lock icons, shows the purchase lock, and blanks the number; the next
		// bind in getItemView restores the number and hides the purchase lock.
		holder.cupsView.setVisibility(View.INVISIBLE);
		holder.lockView.setVisibility(View.GONE);
		holder.purchaseLockView.setVisibility(View.VISIBLE);
		holder.titleView.setText(null);
	}
	
	@Override
	public void onPassed() {
		// Event 102 is tracked before the unlock check, so it is also recorded for locked cells.
		TrackManager.getInstance().trackEventSimple(102, 3, TrainHelper.KeyBuilder.mathKey(question, 3));
		if(unlocked){
			// PermissionDialogCallback reaches this object's question and adapter through its
			// parent field.
			new IconMenuDialog(new PermissionDialogCallback(this)).show(adapter.getFragmentManager(), null);
		} else {
			ErrorDisplayUtils.show("请先通关上一关");
		}
	}
	
	@Override
	public void onPermissionResult(LocalPermissionResponseData responseData) {
		TrackManager.getInstance().trackClick("锁,查看购买信息");
		// Only the first group is used. A null or empty array opens nothing, but the click has
		// already been tracked.
		if (responseData.getBody().getPermissionGroups() != null && responseData.getBody().getPermissionGroups().length > 0) {
			PermissionGroupActivity.start(responseData.getBody().getPermissionGroups()[0], adapter.getContext(), 151);
		}
	}
}
