/*
 * On click, opens the catalogue dialog with the activity's teachList and an OutlineItemCallback.
 * Until TeachOutlineCallback has filled teachList, clicks do nothing.
 */
package com.talrivan.education.niuwa.libwh.function.teach;

import android.view.View;

import com.talrivan.education.niuwa.libwh.function.test.dialog.CatalogueDialog;

class OutlineClickListener implements View.OnClickListener {
    final WeixinTeachDetailActivity activity;

    OutlineClickListener(WeixinTeachDetailActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.teachList != null) {
            CatalogueDialog.newInstance(new OutlineItemCallback(this), this.activity.teachList).show(this.activity.getSupportFragmentManager(), null);
        }
    }
}
