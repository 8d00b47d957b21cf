/*
 * Restarts the card's audio when its container is clicked, calling startPlayer on the holder given
 * when ReviewAdapter bound the card.
 */
package com.talrivan.education.niuwa.function.english.adapter;

import android.view.View;

class ReviewAudioClickListener implements View.OnClickListener {
    final ReviewAdapter adapter;
    final ReviewAdapter.ReviewViewHolder holder;

    ReviewAudioClickListener(ReviewAdapter adapter, ReviewAdapter.ReviewViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.audioView.startPlayer();
    }
}
