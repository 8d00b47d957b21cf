/*
 * Clears the menu's showing flag whenever its popup window is dismissed, whether by dismiss() or
 * by an outside touch.
 */
package com.selnedor.android.library.popupmenu;

import android.widget.PopupWindow;

/**
 * 弹框关闭时清除显示标记
 */
class PopMenuDismissListener implements PopupWindow.OnDismissListener {

    final BasePopMenu menu;

    PopMenuDismissListener(BasePopMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onDismiss() {
        menu.showing = false;
    }
}
