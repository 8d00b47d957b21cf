/*
 * Callback that launches ChinesePoemGamePreListActivity with the Integer it receives, the row's
 * context and 0, unless the row sits in a paused BaseActivity.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import com.lorvavik.util.Callback;
import com.talrivan.education.niuwa.libwh.function.chinese.activity.game.ChinesePoemGamePreListActivity;
import com.selnedor.android.h.activity.BaseActivity;

class ChinesePoetryGameRow$2 implements Callback<Integer> {
    final ChinesePoetryGameRow this$0;

    ChinesePoetryGameRow$2(ChinesePoetryGameRow this$0) {
        this.this$0 = this$0;
    }

    public void execute(Integer copyFlag) {
        // A BaseActivity that is not resumed drops the launch. A context of any other type
        // launches without this check.
        if (this.this$0.getContext() instanceof BaseActivity) {
            if (!((BaseActivity) this.this$0.getContext()).isPageResumed()) {
                return;
            }
        }
        ChinesePoemGamePreListActivity.launch(copyFlag.intValue(), this.this$0.getContext(), 0);
    }
}
