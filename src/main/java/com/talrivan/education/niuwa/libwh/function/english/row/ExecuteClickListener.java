/*
 * Click handler for the preview row's close icon. It runs the row's callback and does nothing when
 * no callback was given.
 */
package com.talrivan.education.niuwa.libwh.function.english.row;

import android.view.View;

class ExecuteClickListener implements View.OnClickListener{
    final GrammarPreviewRow owner;
    ExecuteClickListener(GrammarPreviewRow row) {
        this.owner = row;
    }

    @Override
    public void onClick(View view) {
        if(owner.callback != null) {
            owner.callback.execute();
        }
    }
}
