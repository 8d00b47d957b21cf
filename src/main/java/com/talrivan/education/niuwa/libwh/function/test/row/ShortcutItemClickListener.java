/*
 * Forwards a tapped shortcut string to the owning row's itemCallback, reached through the adapter.
 * It does nothing when no callback is set.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import android.view.View;

class ShortcutItemClickListener implements View.OnClickListener {
    final ShortcutFlowAdapter adapter;
    final String s;

    ShortcutItemClickListener(ShortcutFlowAdapter adapter, String s) {
        this.adapter = adapter;
        this.s = s;
    }

    @Override
    public void onClick(View v) {
        if (adapter.owner.itemCallback != null) {
            adapter.owner.itemCallback.execute(s);
        }
    }
}
