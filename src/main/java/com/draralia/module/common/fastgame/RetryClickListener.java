/*
 * Hides the reload page and calls loadUserState again on the activity reached through the
 * callback. If the data is still missing, the page is shown again.
 */
package com.draralia.module.common.fastgame;

import android.view.View;

class RetryClickListener implements View.OnClickListener{
	
	final PreListLoadCallback callback;
	
	RetryClickListener(PreListLoadCallback callback) {
		super();
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		callback.activity.getReloadPage().setVisibility(View.GONE);
		callback.activity.loadUserState();
	}
}
