/*
 * Opens the top-right pop menu for the Mozi train screen. It records the click, builds a
 * MainPopMenu with a single guide item wired to MoziGuideItemClickListener, and anchors the menu
 * at the tapped view.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.train;

import android.view.View;

import com.selnedor.android.library.popupmenu.MainPopMenu;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.R;

class MoziMenuClickListener implements View.OnClickListener {

    final ChineseTrainMoziActivity activity;

    MoziMenuClickListener(ChineseTrainMoziActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("右上菜单");
        MainPopMenu menu = new MainPopMenu(activity.asBaseActivity());
        // The menu is handed to the item listener so that listener can dismiss it.
        menu.addItem(R.drawable.icon_guide, "操作指南", new MoziGuideItemClickListener(this, menu));
        menu.show(v);
    }
}
