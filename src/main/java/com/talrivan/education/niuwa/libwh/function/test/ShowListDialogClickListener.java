package com.talrivan.education.niuwa.libwh.function.test;

import android.view.View;

import com.talrivan.education.niuwa.libwh.dialog.ListDialogFragment;

import java.util.ArrayList;

class ShowListDialogClickListener implements View.OnClickListener {
    final ShuBiaoMenuClickListener owner;

    ShowListDialogClickListener(ShuBiaoMenuClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // A null list is passed on purpose, and the dialog is shown under a null tag.
        ListDialogFragment.newInstance((ArrayList) null).show(owner.activity.getDialogFragmentManager(), null);
    }
}
