/*
 * Click listener attached to each poem unit item; it holds the adapter that created it.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.adapter;

import android.view.View;

class UnitClickListener implements View.OnClickListener {
    final PoemUnitAdapter adapter;

    UnitClickListener(PoemUnitAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
    }
}
