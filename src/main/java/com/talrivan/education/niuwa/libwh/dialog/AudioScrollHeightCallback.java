/*
 * Callback that receives the dialog fragment and limits the scroll view with id sv to half the
 * screen height, keeping its width at match parent.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import android.view.View;
import android.view.ViewGroup;

import com.selnedor.android.util.ActivityUtils;
import com.selnedor.android.util.AppContextHolder;
import com.selnedor.android.util.LayoutHelper;
import com.lorvavik.util.Callback;
import com.draralia.module.common.dialog.BaseDialogFragment;
import com.talrivan.education.niuwa.libwh.R;

/**
 * Caps the scroll area at half the screen height once the dialog is laid out.
 */
class AudioScrollHeightCallback implements Callback<BaseDialogFragment> {

    final PlayAudioDialog owner;

    AudioScrollHeightCallback(PlayAudioDialog playAudioDialog){
        owner = playAudioDialog;
    }

    @Override
    public void execute(BaseDialogFragment object) {
        View sv = owner.findContentView(R.id.sv);
        // Screen height comes from the app context, not from the dialog's window. On a 1920-pixel
        // screen the limit is 960, so a 1200-pixel scroll area is cut to 960.
        int heiOfScreen = ActivityUtils.KeyboardUtil.getScreenHeight(AppContextHolder.getAppContext());
        // Content shorter than half the screen keeps its own height.
        if(sv.getHeight() > heiOfScreen/2){
            LayoutHelper.getInstance().setSize(sv, ViewGroup.LayoutParams.MATCH_PARENT, heiOfScreen/2);
        }
    }
}
