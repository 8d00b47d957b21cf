/*
 * Opens a TreasureBuyDialog for this row's cup when the island is clicked, using the owning row's
 * fragment manager; TreasureIslandRow attaches it only when a treasure can be shown.
 */
package com.talrivan.education.niuwa.libwh.function.person.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.CupBean;
import com.talrivan.education.niuwa.libwh.function.person.TreasureBuyDialog;

class TreasureIslandClickListener implements View.OnClickListener {
    private final TreasureIslandRow owner;
    private final CupBean cup ;

    TreasureIslandClickListener(TreasureIslandRow owner, CupBean cup) {
        this.owner = owner;
        this.cup=cup;
    }

    @Override
    public void onClick(View v) {
        new TreasureBuyDialog(cup).show(owner.getFragmentManagerOrDefault(),null);
    }
}
