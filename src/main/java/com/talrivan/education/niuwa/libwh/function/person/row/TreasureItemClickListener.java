/*
 * Passes this item's TreasureBean to the owning row's callback when the item is clicked, and does
 * nothing when the row has no callback.
 */
package com.talrivan.education.niuwa.libwh.function.person.row;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.TreasureBean;

class TreasureItemClickListener implements View.OnClickListener {
    private final TreasureItemRow owner;
    private final TreasureBean treasure;

    TreasureItemClickListener(TreasureItemRow owner, TreasureBean treasure) {
        this.owner = owner;
        this.treasure = treasure;
    }

    @Override
    public void onClick(View v) {
        if (owner.callback != null) {
            owner.callback.execute(treasure);
        }
    }
}
