/*
 * Records the click and then builds and shows a new popup menu anchored to the tapped view each
 * time the top-right menu is tapped. Its two items get listeners that hold this listener and the
 * menu, so they can dismiss the menu and reach the activity.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.preview;

import android.view.View;

import com.selnedor.android.library.popupmenu.MainPopMenu;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.R;

class ListenPreviewMenuClickListener implements View.OnClickListener {
    final ChinesePreviewListenActivity activity;

    ListenPreviewMenuClickListener(ChinesePreviewListenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        TrackManager.getInstance().trackClick("右上菜单");
        // A new MainPopMenu is made on each tap, so no menu state carries over from one tap to the
        // next.
        MainPopMenu popupMenu = new MainPopMenu(activity.asBaseActivity());
        popupMenu.addItem(R.drawable.icon_guide, "如何编辑和下载听默词单？？", new ListenPreviewGuideClickListener(this, popupMenu));
        popupMenu.addItem(R.drawable.icon_weixin_share, "微信分享听默", new ListenPreviewShareClickListener(this, popupMenu));
        popupMenu.show(view);
    }
}
