/*
 * Forwards each click on its view to toggleWrongOnly on the review score activity; it keeps no
 * state of its own.
 */
package com.draralia.module.common.activity;

import android.view.View;

class ReviewScoreClickListener implements View.OnClickListener {
    final ReviewScoreActivity activity;

    ReviewScoreClickListener(ReviewScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.toggleWrongOnly();
    }
}
