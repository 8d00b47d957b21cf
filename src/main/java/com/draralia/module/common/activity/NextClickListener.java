/*
 * Forwards a click on the quiz's next button to QuizActivity.onNextPressed.
 */
package com.draralia.module.common.activity;

import android.view.View;

class NextClickListener implements View.OnClickListener {
	final QuizActivity<?> owner;

	NextClickListener(QuizActivity<?> quizActivity) {
		owner = quizActivity;
	}

	@Override
	public void onClick(View v) {
		owner.onNextPressed();
	}

}
