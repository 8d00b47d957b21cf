/*
 * Callback that receives the dialog fragment and compares the owner's recyclerView height with the
 * screen height from the app context. Only a taller list is resized, to match parent width and the
 * capped height.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import android.view.ViewGroup;

import com.selnedor.android.util.ActivityUtils;
import com.selnedor.android.util.AppContextHolder;
import com.selnedor.android.util.LayoutHelper;
import com.lorvavik.util.Callback;
import com.draralia.module.common.dialog.BaseDialogFragment;

/**
 * Caps the list at three quarters of screen height, for example 1440 on a 1920 screen.
 */
class PigaiListHeightCallback implements Callback<BaseDialogFragment> {

    final PigaiDetailDialog owner;

    PigaiListHeightCallback(PigaiDetailDialog showPigaiDetailDialog){
        owner = showPigaiDetailDialog;
    }

    @Override
    public void execute(BaseDialogFragment object) {
        int heiOfScreen = ActivityUtils.KeyboardUtil.getScreenHeight(AppContextHolder.getAppContext());
        // The multiply comes before the integer divide, so less precision is lost.
        if(owner.recyclerView.getHeight() > heiOfScreen*3/4){
            // The same expression is computed again here, so the height set equals the limit just
            // tested.
            LayoutHelper.getInstance().setSize(owner.recyclerView, ViewGroup.LayoutParams.MATCH_PARENT, heiOfScreen*3/4);
        }
    }
}
