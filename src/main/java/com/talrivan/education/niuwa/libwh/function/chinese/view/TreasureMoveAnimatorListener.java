/*
 * Finishes one material flight. When the animator set ends, it refreshes the popup's gold and item
 * counts from cached user info and removes the temporary flight image from the content view.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.view;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.talrivan.corefeature.education.client.UserDataManager;
import com.nineoldandroids.animation.Animator;

class TreasureMoveAnimatorListener implements Animator.AnimatorListener {
    final TreasureBoxPopupWindow popup;
    final ImageView flyImage;

    TreasureMoveAnimatorListener(TreasureBoxPopupWindow popup, ImageView flyImage) {
        this.popup = popup;
        this.flyImage = flyImage;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The counts are read again rather than incremented, so they show whatever the cached user
        // info holds at that moment.
        popup.goldNumberText.setText(UserDataManager.getInstance().getUserInfo().getMoney()+ "");
        popup.gemNumberText.setText(UserDataManager.getInstance().getUserInfo().getItemcount()+ "");
        ViewGroup parent = (ViewGroup) popup.getContentView();
        // The image must be removed here, or each flight would leave a shrunken copy in the
        // content view.
        parent.removeView(flyImage);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
