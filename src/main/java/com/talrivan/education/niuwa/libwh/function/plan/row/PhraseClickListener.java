/*
 * Click handler that opens PermissionActivity with one phrase entry's value, using the context of
 * the ServeBuyRowAdapter it holds; the bean is fixed at construction, so each phrase needs its own
 * instance.
 */
package com.talrivan.education.niuwa.libwh.function.plan.row;

import android.view.View;

import com.lorvavik.datamodel.bean.KeyValueBean;
import com.draralia.module.common.activity.PermissionActivity;

class PhraseClickListener implements View.OnClickListener {
    final ServeBuyRowAdapter outerHolder;
    final KeyValueBean bean;

    PhraseClickListener(ServeBuyRowAdapter outerHolder, KeyValueBean bean) {
        this.outerHolder = outerHolder;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        PermissionActivity.start(bean.getValue(), outerHolder.getContext(), 150);
    }
}
