/*
 * Click listener whose onClick does nothing; ChengyuUnitAdapter sets it on each item view while
 * binding.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.adapter;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final ChengyuUnitAdapter owner;

    EmptyClickListener(ChengyuUnitAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

    }
}
