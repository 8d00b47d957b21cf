/*
 * Action that EducationClient runs after ListenClickListener's login check; it shows a
 * GradeBookChooseDialog created with type "42" on the owner row's context, which must be a
 * FragmentActivity for the cast.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import android.support.v4.app.FragmentActivity;

import com.lorvavik.util.ActionListener;
import com.talrivan.education.niuwa.libwh.dialog.GradeBookChooseDialog;

class ListenDialogAction implements ActionListener {
    final ListenClickListener clickListener;

    ListenDialogAction(ListenClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void execute() {
        GradeBookChooseDialog.newInstanceWithType("42").show(((FragmentActivity) clickListener.owner.getContext()).getSupportFragmentManager(), (String) null);
    }
}
