/*
 * When tapped, shows the tips text of the permission group held by the binder's fragment, using
 * ErrorDisplayUtils.
 */
package com.talrivan.education.niuwa.libwh.function.mall;

import android.view.View;

import com.selnedor.android.util.ErrorDisplayUtils;

class BonusTipsClickListener implements View.OnClickListener {
    BonusTipsClickListener(MoneyBonusBinder binder){
        this.binder = binder;
    }

    final MoneyBonusBinder binder;

    @Override
    public void onClick(View v) {
        ErrorDisplayUtils.show(this.binder.fragment.permissionGroup.getTips());
    }
}
