/*
 * Turns a Transformer call into a lookup of the catalogue image view on the owning
 * WeixinTeachDetailActivity. The input object is ignored, and the result is whatever
 * BaseActivity.findView returns for iv_catalogue.
 */
package com.talrivan.education.niuwa.libwh.function.teach;

import android.view.View;

import com.selnedor.android.h.activity.BaseActivity;
import com.lorvavik.util.Transformer;
import com.talrivan.education.niuwa.libwh.R;

class CatalogueViewProvider implements Transformer {
    final WeixinTeachDetailActivity activity;

    CatalogueViewProvider(WeixinTeachDetailActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public Object execute(Object obj) {
        return findCatalogueView(obj);
    }

    public View findCatalogueView(Object obj) {
        return ((BaseActivity) this.activity).findView(R.id.iv_catalogue);
    }
}
