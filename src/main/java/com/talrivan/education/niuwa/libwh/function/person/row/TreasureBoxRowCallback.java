/*
 * Records the treasure it receives as the owning row's selectedTreasure, which markSelected uses
 * on the next refresh to flag the matching tid.
 */
package com.talrivan.education.niuwa.libwh.function.person.row;

import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.TreasureBean;

class TreasureBoxRowCallback implements Callback<TreasureBean> {
    private final TreasureBoxRow owner;

    TreasureBoxRowCallback(TreasureBoxRow owner) {
        this.owner = owner;
    }

    @Override
    public void execute(TreasureBean treasure) {
        owner.selectedTreasure=treasure;
    }
}
