/*
 * Sends a tapped menu row back to the menu's provider and then closes the menu.
 */
package com.draralia.module.common.dialog;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final IosMenuDialog owner;

    ItemClickListener(IosMenuDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (owner.itemProvider != null) {
            // The position indexes the items list, which lines up with labels because each label
            // came from the item in the same place.
            owner.itemProvider.onItemSelected(position, owner.items.get(position));
        }
        owner.dismissAllowingStateLoss();
    }
}
