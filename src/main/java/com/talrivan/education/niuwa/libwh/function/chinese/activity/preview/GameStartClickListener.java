/*
 * Click handler on the chengyu preview screen. It records a tracking click, then has
 * PhraseGiraffeGameActivity start with the activity's unit, with the activity as the launching
 * BaseActivity.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.preview;

import android.view.View;

import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.function.chinese.activity.game.PhraseGiraffeGameActivity;

/**
 * "开始闯关": opens the chengyu game for the current unit; 152 is passed through unchanged, so a
 * RESULT_OK comes back to the preview screen.
 */
class GameStartClickListener implements View.OnClickListener {
    final ChinesePreviewChengyuActivity activity;

    GameStartClickListener(ChinesePreviewChengyuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TrackManager.getInstance().trackClick("开始闯关");
        // The activity's unit is read at click time, not when the listener is built, so the unit
        // in the field at that moment is the one played.
        PhraseGiraffeGameActivity.start(activity.unit, activity.asBaseActivity(), 152);
    }
}
