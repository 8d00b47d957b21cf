/*
 * Opens a dialog when the English banner is tapped, checking the login state again on each tap. A
 * user with a Weixin login gets the exercise dialog and anyone else gets the login dialog, shown
 * through the owning fragment's fragment manager with a null tag.
 */
package com.talrivan.education.niuwa.libwh.function.test.fragment;

import android.view.View;

import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.education.niuwa.libwh.dialog.WeixinExerciseDialog;
import com.talrivan.education.niuwa.libwh.dialog.WeixinLoginDialog;

class EnglishBannerClickListener implements View.OnClickListener {
    final EnglishBannerFragment owner;

    EnglishBannerClickListener(EnglishBannerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        (UserDataManager.getInstance().hasWeixinLogin() ? WeixinExerciseDialog.newInstance() : WeixinLoginDialog.newInstance())
                .show(owner.getFragmentManager(), null);
    }
}
