/*
 * Callback that launches ChineseChengyuGamePreListActivity with the Integer it receives, the row's
 * context and 0, unless the row sits in a paused BaseActivity.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import com.lorvavik.util.Callback;
import com.talrivan.education.niuwa.libwh.function.chinese.activity.game.ChineseChengyuGamePreListActivity;
import com.selnedor.android.h.activity.BaseActivity;

class ChinesePhraseGameRow$2 implements Callback<Integer> {
    final ChinesePhraseGameRow this$0;

    ChinesePhraseGameRow$2(ChinesePhraseGameRow this$0) {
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
        ChineseChengyuGamePreListActivity.launch(copyFlag.intValue(), this.this$0.getContext(), 0);
    }
}
