/*
 * Forwards a chosen string to the bottom select dialog's callback when one is set and then
 * dismisses that dialog, running the callback before dismissal.
 */
package com.talrivan.education.niuwa.libwh.function.test.dialog;

import com.lorvavik.util.Callback;

class ShortcutEditCallback implements Callback<String> {
    final BottomSelectDialog outerDialog;

    ShortcutEditCallback(BottomSelectDialog outerDialog) {
        this.outerDialog = outerDialog;
    }

    @Override
    public void execute(String value) {
        if (outerDialog.callback != null) {
            outerDialog.callback.execute(value);
        }

        outerDialog.dismiss();
    }
}
