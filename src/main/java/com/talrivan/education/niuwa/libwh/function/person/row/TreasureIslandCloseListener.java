/*
 * Shows a TreasureBoxPopupWindow for the cup's unit key, centred over the activity's decor view;
 * TreasureIslandRow attaches it when the cup has no treasure with status 1. The row's context must
 * be an Activity, or the cast throws ClassCastException.
 */
package com.talrivan.education.niuwa.libwh.function.person.row;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.CupBean;
import com.talrivan.education.niuwa.libwh.function.chinese.view.TreasureBoxPopupWindow;

class TreasureIslandCloseListener implements View.OnClickListener {
    private final TreasureIslandRow owner;
    private final CupBean cup ;

    TreasureIslandCloseListener(TreasureIslandRow owner, CupBean cup) {
        this.owner = owner;
        this.cup=cup;
    }

    @Override
    public void onClick(View v) {
        new TreasureBoxPopupWindow(owner.getContext(),cup.unitKeyValue(),null).show(((Activity)owner.getContext()).getWindow().getDecorView(), Gravity.CENTER,0,0);
    }
}
