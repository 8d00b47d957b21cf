/*
 * Click handler on the English reading home screen that opens ReciteReadPreTrainActivity through
 * the activity's navigateTo helper, passing no extras.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import android.view.View;

import com.talrivan.education.niuwa.libwh.function.recite.ReciteReadPreTrainActivity;

class OpenReadPreTrainListener implements View.OnClickListener {
    final EnglishReadHomeActivity activity;
    OpenReadPreTrainListener(EnglishReadHomeActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.navigateTo(ReciteReadPreTrainActivity.class);
    }
}
