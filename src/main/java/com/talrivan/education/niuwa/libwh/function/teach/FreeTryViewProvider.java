/*
 * A Transformer that ignores its input and returns the free-try text view, looked up on the
 * activity held by the parent FreeTryAction, which hands this provider to showViewWhenReady.
 */
package com.talrivan.education.niuwa.libwh.function.teach;

import android.view.View;

import com.selnedor.android.h.activity.BaseActivity;
import com.lorvavik.util.Transformer;
import com.talrivan.education.niuwa.libwh.R;

class FreeTryViewProvider implements Transformer {
    final FreeTryAction parent;

    FreeTryViewProvider(FreeTryAction action) {
        this.parent = action;
    }

    @Override
    public Object execute(Object obj) {
        return findFreeTryView(obj);
    }

    public View findFreeTryView(Object obj) {
        return ((BaseActivity) this.parent.activity).findView(R.id.tv_free_try);
    }
}
