/*
 * Opens NewTeacherDetailActivity2 from the owning TeacherListFragment's activity on any item tap.
 * Position, id and the tapped view are ignored, so every teacher row leads to the same screen.
 */
package com.talrivan.education.niuwa.libwh.function.test.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.talrivan.education.niuwa.libwh.function.test.NewTeacherDetailActivity2;

class TeacherItemClickListener implements AdapterView.OnItemClickListener {

    final TeacherListFragment owner;

    TeacherItemClickListener(TeacherListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NewTeacherDetailActivity2.start(owner.getActivity());
    }
}
