/*
 * Plays the StartExerciseDialog entrance. The background view fades in while the content text view
 * moves from the given start offsets towards the screen centre and grows to 1.3 times its size,
 * with the root view held transparent. Once that move ends, the root view fades in.
 */
package com.talrivan.education.niuwa.libwh.function.test.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.util.ActivityUtils;

class EntranceAnimationRunnable implements Runnable {
    final StartExerciseDialog dialog;

    EntranceAnimationRunnable(StartExerciseDialog startExerciseDialog) {
        this.dialog = startExerciseDialog;
    }

    public void run() {
        AnimatorSet moveSet = new AnimatorSet();
        ObjectAnimator bgAlpha = ObjectAnimator.ofFloat(this.dialog.rootBackgroundView, "alpha", new float[]{0.0f, 1.0f});
        // Keeps the root view fully transparent for the whole move; only the second step below
        // fades it in.
        ObjectAnimator rootAlpha = ObjectAnimator.ofFloat(this.dialog.rootView2, "alpha", new float[]{0.0f, 0.0f});
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(this.dialog.contentView2, "scaleX", new float[]{1.0f, 1.3f});
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(this.dialog.contentView2, "scaleY", new float[]{1.0f, 1.3f});
        int width = this.dialog.contentView2.getWidth();
        int height = this.dialog.contentView2.getHeight();
        // The targets centre the content: x ends at (screenWidth - width) / 2 and y at
        // (screenHeight - height) / 2 plus 20dp, starting from offsetX2 and offsetY2. For example,
        // a screen 1080 wide and a view 400 wide give x = 340. Width and height are read here,
        // when the runnable runs, rather than in onInitView.
        moveSet.playTogether(bgAlpha, rootAlpha, scaleX, scaleY, ObjectAnimator.ofFloat(this.dialog.contentView2, "translationX", new float[]{(float) this.dialog.offsetX2, (float) ((ActivityUtils.KeyboardUtil.getScreenWidth(this.dialog.getActivity()) - width) / 2)}), ObjectAnimator.ofFloat(this.dialog.contentView2, "translationY", new float[]{(float) this.dialog.offsetY2, (float) (((ActivityUtils.KeyboardUtil.getScreenHeight(this.dialog.getActivity()) - height) / 2) + DensityUtils.dpToPx(20))}));
        moveSet.setDuration(500);
        AnimatorSet sequence = new AnimatorSet();
        // The root fade-in starts only after the move set ends.
        sequence.play(moveSet).before(ObjectAnimator.ofFloat(this.dialog.rootView2, "alpha", new float[]{0.0f, 1.0f}));
        sequence.setDuration(700);
        sequence.start();
    }
}
