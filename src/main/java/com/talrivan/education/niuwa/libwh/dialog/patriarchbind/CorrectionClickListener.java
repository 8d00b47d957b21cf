/*
 * Opens the bind-parent help screen from a read-history row, using that row adapter's context;
 * both extra arguments to BindParentManager are null.
 */
package com.talrivan.education.niuwa.libwh.dialog.patriarchbind;

import android.view.View;

import com.talrivan.education.niuwa.libwh.handler.BindParentManager;

class CorrectionClickListener implements View.OnClickListener {
    final ReadHistoryAudioAdapter adapter;

    CorrectionClickListener(ReadHistoryAudioAdapter adapter){this.adapter=adapter;}

    @Override
    public void onClick(View v) {
        BindParentManager.getInstance().showBindParentHelp(adapter.getContext(),null,null);
    }
}
