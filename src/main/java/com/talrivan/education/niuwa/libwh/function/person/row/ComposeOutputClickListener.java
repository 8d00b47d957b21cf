/*
 * Opens a centered popup with details of a compose recipe's output item when its portrait is
 * tapped, after recording a click event with a fixed label.
 */
package com.talrivan.education.niuwa.libwh.function.person.row;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.ComposeBean;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.function.chinese.view.PrizeDetailPopupWindow;

class ComposeOutputClickListener implements View.OnClickListener {

    final ComposeRow row;

    final ComposeBean composeBean;

    ComposeOutputClickListener(ComposeRow row, ComposeBean composeBean) {
        this.row = row;
        this.composeBean = composeBean;
    }

    @Override
    public void onClick(View view) {
        TrackManager.getInstance().trackClick("查看合成物品");
        PrizeDetailPopupWindow popupWindow = new PrizeDetailPopupWindow(row.context, composeBean.getOut());
        // The row's context must be an Activity, because it is cast to reach the window's decor
        // view. That view anchors the popup at the center with zero offset.
        popupWindow.showAt(((Activity) row.context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
}
