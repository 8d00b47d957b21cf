/*
 * Opens a PrizeDetailPopupWindow for one treasure slot of an OpenTreasureBoxPopupWindow.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.view;

import android.view.Gravity;
import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.SimpleTreasureBean;

class TreasureClickListener implements View.OnClickListener {

    final OpenTreasureBoxPopupWindow owner;

    final SimpleTreasureBean bean;

    TreasureClickListener(OpenTreasureBoxPopupWindow owner, SimpleTreasureBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // The detail popup is centred over anchorView, which is null unless the owner was shown
        // through showAt.
        new PrizeDetailPopupWindow(owner.context, bean).showAt(owner.anchorView, Gravity.CENTER, 0, 0);
    }
}
