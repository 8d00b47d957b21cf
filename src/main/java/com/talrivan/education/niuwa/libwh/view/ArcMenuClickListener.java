/*
 * Handles a click on one arc-menu item. It reports the item to the menu's item listener if one is
 * set, then selects the item and toggles the menu, in that order.
 */
package com.talrivan.education.niuwa.libwh.view;

import android.view.View;

class ArcMenuClickListener implements View.OnClickListener {
    final ArcMenu menu;
    final View view;
    final int position;

    ArcMenuClickListener(final ArcMenu menu, final View view, final int position) {
        this.menu = menu;
        this.view = view;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (menu.onMenuItemClickListener != null) {
            // The listener and selectItem both get position minus one, so the view built with
            // position 1 is reported as index 0.
            menu.onMenuItemClickListener.onMenuItemClick(view, position - 1);
        }

        menu.selectItem(position - 1);

        menu.toggleMenu();
    }
}
