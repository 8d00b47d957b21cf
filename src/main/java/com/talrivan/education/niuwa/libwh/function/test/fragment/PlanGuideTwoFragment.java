/*
 * A guide page fragment with two choice buttons. It inflates its layout and looks up the two views
 * once the view is ready. It then hands them out so that another class can attach the click
 * behavior.
 */
package com.talrivan.education.niuwa.libwh.function.test.fragment;

import android.view.View;

import com.selnedor.android.fragment.BaseFragment;
import com.talrivan.education.niuwa.libwh.R;

/**
 * 作业引导第二页：主按钮和次按钮两个选择。
 */
public class PlanGuideTwoFragment extends BaseFragment {

    private View primaryButton;
    private View secondaryButton;

    public PlanGuideTwoFragment() {
        // Required empty public constructor
    }

    public static PlanGuideTwoFragment newInstance() {
        return new PlanGuideTwoFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_plan_guide_two;
    }

    @Override
    protected void onViewReady() {
        // Both fields stay null until the base class calls onViewReady, so the getters return null
        // before that.
        primaryButton = findView(R.id.tv_primary);
        secondaryButton = findView(R.id.tv_secondary);
    }

    public View getPrimaryButton() {
        return primaryButton;
    }

    public View getSecondaryButton() {
        return secondaryButton;
    }
}
