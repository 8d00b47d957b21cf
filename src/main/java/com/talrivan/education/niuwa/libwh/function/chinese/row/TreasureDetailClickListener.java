/*
 * On tap, opens a centered prize detail popup for one treasure over the decor view of the
 * adapter's window. owner.getContext() must be an Activity, because it is cast to one to reach the
 * window. Unlike TreasureItemClickListener, this listener tracks no click.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.SimpleTreasureBean;
import com.talrivan.education.niuwa.libwh.function.chinese.view.PrizeDetailPopupWindow;

class TreasureDetailClickListener implements View.OnClickListener {
    final CompetitionFinishBoxAdapter owner;
    final SimpleTreasureBean bean;

    TreasureDetailClickListener(CompetitionFinishBoxAdapter adapter, SimpleTreasureBean SimpleTreasureBean) {
        owner = adapter;
        bean = SimpleTreasureBean;
    }

    @Override
    public void onClick(View v) {
        PrizeDetailPopupWindow prizeDetailPopupWindow = new PrizeDetailPopupWindow(owner.getContext(), bean);
        prizeDetailPopupWindow.showAt(((Activity) owner.getContext()).getWindow().getDecorView(), Gravity.CENTER, 0, 0);

    }
}
