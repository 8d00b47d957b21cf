/*
 * Click handler for a material item of a TreasureBoxPopupWindow. It records a tracking click and
 * opens a PrizeDetailPopupWindow for that item.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.view;

import android.view.Gravity;
import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.SimpleTreasureBean;
import com.talrivan.corefeature.education.handler.TrackManager;

class TreasureItemClickListener implements View.OnClickListener {

    final TreasureBoxPopupWindow owner;

    final SimpleTreasureBean bean;

    TreasureItemClickListener(TreasureBoxPopupWindow owner, SimpleTreasureBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("物品");
        // The popup uses the owner's context and is centred over the owner's anchorView, so that
        // anchor has to be set before items are tapped.
        new PrizeDetailPopupWindow(owner.context, bean).showAt(owner.anchorView, Gravity.CENTER, 0, 0);
    }
}
