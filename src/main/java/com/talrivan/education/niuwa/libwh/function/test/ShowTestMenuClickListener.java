/*
 * Click handler that records a tracking event and opens a popup menu of four test entries under
 * the clicked view. Each entry's listener gets this listener, to reach the activity, and the
 * popup, to dismiss it.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.view.View;

import com.selnedor.android.library.popupmenu.MainPopMenu;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.R;

class ShowTestMenuClickListener implements View.OnClickListener {
    final NannanActivity activity;

    ShowTestMenuClickListener(NannanActivity nannanactivity) {
        super();
        activity = nannanactivity;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("+图标");
        // A new popup is built on every click.
        MainPopMenu popup = new MainPopMenu(activity.asBaseActivity());
        popup.addItem(R.drawable.menu_mall, "WebView测试", new OpenSongHtmlMenuListener(this, popup));
        popup.addItem(R.drawable.menu_mall, "文件传输测试", new FileTransferMenuListener(this, popup));
        popup.addItem(R.drawable.menu_mall, "高亮Dialog", new ShowDialogMenuListener(this, popup));
        popup.addItem(R.drawable.menu_mall, "引导页", new ReciteGuideMenuListener(this, popup));

        popup.show(v);
    }
}
