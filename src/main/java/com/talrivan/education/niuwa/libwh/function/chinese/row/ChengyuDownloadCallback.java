/*
 * Receives a chengyu game id and, when the row's context allows it, calls
 * ChineseChengyuGamePreListActivity.startGame with that id, the row's context and 0.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import com.lorvavik.util.Callback;
import com.talrivan.education.niuwa.libwh.function.chinese.activity.game.ChineseChengyuGamePreListActivity;
import com.selnedor.android.h.activity.BaseActivity;

/**
 * Callback that starts the idiom game for the chosen id from the row's context. It only launches
 * while the hosting screen can still take it.
 */
class ChengyuDownloadCallback implements Callback<Integer> {
    final ChengyuGameRow row;

    ChengyuDownloadCallback(ChengyuGameRow chengyuGameRow) {
        this.row = chengyuGameRow;
    }

    @Override
    public void execute(Integer id) {
        // A context that is not a BaseActivity is always allowed. A BaseActivity must
        // report isActive(), so a callback that arrives late does not start a game over a screen
        // that is no longer active.
        if (!(this.row.getContext() instanceof BaseActivity) || ((BaseActivity) this.row.getContext()).isPageResumed()) {
            // The test used is isPageResumed, so a BaseActivity that is only paused also skips the
            // start. The id is unboxed, so a null id throws NullPointerException.
            ChineseChengyuGamePreListActivity.startGame(id.intValue(), this.row.getContext(), 0);
        }
    }
}
