package com.talrivan.education.niuwa.libwh.function.test;

import android.view.View;

import com.talrivan.education.niuwa.libwh.dialog.ListDialog;

import java.util.ArrayList;

class ShowListDialogClickListener implements View.OnClickListener {
    final ShuBiaoMenuClickListener owner;

    ShowListDialogClickListener(ShuBiaoMenuClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The dialog takes no data, and it is shown under a null tag.
        ListDialog.newInstance().show(owner.activity.getDialogFragmentManager(), null);
    }
}
