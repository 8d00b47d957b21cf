/*
 * Gives showViewWhenReady the learn button view of OldTeachDetailActivity for its tip. execute
 * ignores its argument and looks up R.id.rl_weixin_learn in the activity on each call.
 */
package com.talrivan.education.niuwa.libwh.function.teach;

import android.view.View;

import com.lorvavik.util.Transformer;
import com.talrivan.education.niuwa.libwh.R;

class WeixinLearnViewProvider implements Transformer {
    final OldTeachDetailActivity activity;

    WeixinLearnViewProvider(OldTeachDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object execute(Object o) {
        return findLearnView(o);
    }

    public View findLearnView(Object o) {
        return activity.findView(R.id.rl_weixin_learn);
    }
}
