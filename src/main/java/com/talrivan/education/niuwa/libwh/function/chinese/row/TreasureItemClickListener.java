/*
 * On tap, logs a click labeled with the treasure's name, then shows the prize detail popup for
 * that treasure. The name comes from TreasureHelper building a full treasure from the bean. The
 * popup is centered over the decor view of the adapter's window.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.SimpleTreasureBean;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.handler.TreasureHelper;
import com.talrivan.education.niuwa.libwh.function.chinese.view.PrizeDetailPopupWindow;

class TreasureItemClickListener implements View.OnClickListener {
    final CompetitionFinishBoxAdapter owner;
    final SimpleTreasureBean bean;

    TreasureItemClickListener(CompetitionFinishBoxAdapter adapter, SimpleTreasureBean SimpleTreasureBean) {
        owner = adapter;
        bean = SimpleTreasureBean;
    }

    @Override
    public void onClick(View v) {
        // The treasure is built on every tap just to get the name for the log label.
        TrackManager.getInstance().trackClick("查看物品详情:" + TreasureHelper.getInstance().buildTreasure(bean).getName());
        PrizeDetailPopupWindow prizeDetailPopupWindow = new PrizeDetailPopupWindow(owner.getContext(), bean);
        // getContext() is cast to Activity, so the adapter must hold an Activity context.
        prizeDetailPopupWindow.showAt(((Activity) owner.getContext()).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
}
