/*
 * Click handler that records a tracking event and shows a popup of seven test entries, anchored on
 * the clicked view and built fresh on every click.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.view.View;

import com.selnedor.android.library.popupmenu.MainPopMenu;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.R;

class ShuBiaoMenuClickListener implements View.OnClickListener {
    final ShuBiaoActivity activity;


    ShuBiaoMenuClickListener(ShuBiaoActivity shubiaoactivity) {
        super();
        activity = shubiaoactivity;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("+图标");
        MainPopMenu popup = new MainPopMenu(activity.asBaseActivity());
        // Only this entry, the next one and the last receive the popup; the other four get just
        // this listener.
        popup.addItem(R.drawable.menu_mall, "打开NWWebViewActivity", new OpenJsTestClickListener(this, popup));
        popup.addItem(R.drawable.menu_mall, "调节音量", new OpenVolumeClickListener(this, popup));
        popup.addItem(R.drawable.menu_mall, "数学目录Fragment", new MathCatalogClickListener(this));
        popup.addItem(R.drawable.menu_mall, "VOA目录Fragment", new VoaCatalogClickListener(this));
        popup.addItem(R.drawable.menu_mall, "开始做题弹框", new ShowListDialogClickListener(this));
        popup.addItem(R.drawable.menu_mall, "svg加载", new OpenSvgDemoClickListener(this));
        popup.addItem(R.drawable.menu_mall, "打印NiuWaUri", new UtilsActionClickListener(this, popup));
        popup.show(v);
    }
}
