/*
 * Click handler for the catalogue icon of OldTeachDetailActivity. Once an outline response has
 * filled the activity's teachList, a click opens CatalogueDialog over that list; before then,
 * clicks do nothing.
 */
package com.talrivan.education.niuwa.libwh.function.teach;

import android.view.View;

import com.talrivan.education.niuwa.libwh.function.test.dialog.CatalogueDialog;

class CatalogueClickListener implements View.OnClickListener {
    final OldTeachDetailActivity activity;

    CatalogueClickListener(OldTeachDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.teachList != null) {
            CatalogueDialog.newInstance(null, activity.teachList).show(activity.getSupportFragmentManager(), null);
        }
    }
}
