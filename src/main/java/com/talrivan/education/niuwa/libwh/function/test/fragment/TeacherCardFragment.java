/*
 * Shows a teacher business-card layout with no data bound to it. onViewReady() passes the root
 * view to setupCard(), whose body is empty, so the screen shows only what
 * fragment_teacher_business_card_layout declares. The arguments Bundle is empty.
 */
package com.talrivan.education.niuwa.libwh.function.test.fragment;

import android.os.Bundle;
import android.view.View;

import com.draralia.module.common.scorestatics.BaseQuizFragment;
import com.talrivan.education.niuwa.libwh.R;

public class TeacherCardFragment extends BaseQuizFragment {

    public TeacherCardFragment() {
        // Required empty public constructor
    }

    public static TeacherCardFragment newInstance() {
        TeacherCardFragment fragment = new TeacherCardFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_teacher_business_card_layout;
    }

    @Override
    protected void onViewReady() {
        setupCard(getRootView());
    }

    private void setupCard(View view) {

    }

}
