/*
 * Wraps a menu item's click. The optional caller listener runs first, then the menu is told it is
 * dismissing and its views are removed, in that order.
 */
package com.draralia.module.common.dialog;

import android.view.View;

class FilterClickListener implements View.OnClickListener {
    final FilterWindowMenu menu;
    final View.OnClickListener listener;

    FilterClickListener(FilterWindowMenu myMenu, View.OnClickListener listener) {
        this.menu = myMenu;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // A null listener is allowed; the menu still closes.
        if(listener!=null){
            listener.onClick(v);
        }
        menu.notifyDismiss();
        menu.removeMenuViews();
    }
}
