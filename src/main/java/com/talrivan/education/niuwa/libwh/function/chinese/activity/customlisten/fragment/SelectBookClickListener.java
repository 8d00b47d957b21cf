/*
 * Opens a GradeBookChooseDialog, created with the arguments "42" and 1, through the host
 * activity's support fragment manager when the fragment's book selector row is clicked.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten.fragment;

import android.view.View;

import com.talrivan.education.niuwa.libwh.dialog.GradeBookChooseDialog;

class SelectBookClickListener implements View.OnClickListener {
    final NewChineseCustomListenFragment fragment;

    SelectBookClickListener(NewChineseCustomListenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        GradeBookChooseDialog classDialog = GradeBookChooseDialog.newInstance("42", 1);
        classDialog.show(fragment.getActivity().getSupportFragmentManager(), null);
    }
}
