/*
 * Opens the tapped question in the fast challenge. It takes the item at the clicked position from
 * the activity's adapter and passes it to startMathQuestion with the fixed arguments shown.
 */
package com.draralia.module.common.fastgame;

import android.view.View;
import android.widget.AdapterView;

import com.talrivan.corefeature.education.datamodel.database.Table_math_question;
import com.draralia.module.common.handler.ReciteResultHandler;

class PreListItemClickListener implements AdapterView.OnItemClickListener {

	final MathFastGamePreListActivity activity;
	
	PreListItemClickListener(MathFastGamePreListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes the adapter's items, which are the filtered questionList.
		Table_math_question info = activity.adapter.getItem(position);
		ReciteResultHandler.getInstance().getActions()
				.startMathQuestion(activity.asBaseActivity(), 1, info, null, 153);
	}
}
