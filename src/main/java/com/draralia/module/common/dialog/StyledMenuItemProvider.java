package com.draralia.module.common.dialog;

import android.view.View;
import android.widget.TextView;

/**
 * Provider that may also restyle each row's TextView after its HTML text is set; t is the label,
 * not the item.
 */
public interface StyledMenuItemProvider<T> extends MenuItemProvider<T> {
    /**
     *  binding the item view
     * @param index the index of the item list
     * @param t the item label
     * @param tvLabel the view of item text
     * @return the binding view
     */
    View bindItemView(int index, String t, TextView tvLabel);
}
