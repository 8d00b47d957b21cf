/*
 * Handles the guide item in the listen preview menu. It closes the popup, sets both listen-preview
 * tip flags to 0, saves the tip state and asks the activity to show its playback dialog.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.preview;

import android.view.View;

import com.selnedor.android.library.popupmenu.MainPopMenu;
import com.talrivan.corefeature.education.client.UserDataManager;

class ListenPreviewGuideClickListener implements View.OnClickListener {
    final ListenPreviewMenuClickListener parent;
    final MainPopMenu popupMenu;

    ListenPreviewGuideClickListener(ListenPreviewMenuClickListener parent, MainPopMenu popupMenu) {
        this.parent = parent;
        this.popupMenu = popupMenu;
    }

    @Override
    public void onClick(View view) {
        popupMenu.dismiss();
        // reset the tip flags so the guide is shown again
        UserDataManager.getInstance().getTipShown().setIsNotShowChineseListenPreviewTipFirst(0);
        UserDataManager.getInstance().getTipShown().setIsNotShowChineseListenPreviewTipSecond(0);
        // Saving after both setters writes the two flags in one call.
        UserDataManager.getInstance().saveTipShown();
        // The dialog opens only after the save, so if it reads the flags it sees both at 0.
        parent.activity.showPlaybackDialog();
    }
}
