/*
 * Shop button of the out-of-chances popup. It logs the click, closes the popup, and opens
 * ShoppingMallActivity with the level dialog's context and the fixed value 149. The level dialog
 * itself stays open.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.function.mall.ShoppingMallActivity;
import com.draralia.module.common.dialog.CompetitionChanceDialog;

class ShopClickListener implements View.OnClickListener {
    final CompetitionLevelClickListener parent;
    final CompetitionChanceDialog dialog;

    ShopClickListener(CompetitionLevelClickListener competitionlevelclicklistener, CompetitionChanceDialog competitionchancedialog) {
        parent = competitionlevelclicklistener;
        dialog = competitionchancedialog;
    }

    @Override
    public void onClick(View view) {
        TrackManager.getInstance().trackClick("\u524D\u5F80\u5546\u57CE");
        dialog.dismiss();
        ShoppingMallActivity.start(parent.owner.getContext(), 149);
    }
}
