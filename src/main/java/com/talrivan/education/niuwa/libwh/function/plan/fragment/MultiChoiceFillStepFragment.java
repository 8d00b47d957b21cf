/*
 * Wraps the multi-choice fill page as one step of the plan flow. The parent step frame embeds
 * whatever getFragment returns into its content area, and the three navigation overrides only pass
 * through to the parent.
 */
package com.talrivan.education.niuwa.libwh.function.plan.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.talrivan.education.niuwa.libwh.function.english.fragment.MultiChoiceFillFragment;

public class MultiChoiceFillStepFragment extends StepProgressFragment {

    @Override
    public View getNextView() {
        return super.getNextView();
    }

    @Override
    public View getPrevView() {
        return super.getPrevView();
    }

    @Override
    public View getBackView() {
        return super.getBackView();
    }

    /**
     * Created with the step, so each getFragment call returns this same instance and a repeated
     * attach finds it already added.
     */
    MultiChoiceFillFragment multiChoiceFillFragment = new MultiChoiceFillFragment();

    @Override
    public Fragment getFragment() {
        return getMultiChoiceFillFragment();
    }

    /**
     * The arguments bundle is left empty.
     */
    public static MultiChoiceFillStepFragment newInstance() {
        MultiChoiceFillStepFragment fragment = new MultiChoiceFillStepFragment();

        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);

        return fragment;
    }

    public MultiChoiceFillFragment getMultiChoiceFillFragment() {
        return multiChoiceFillFragment;
    }
}
