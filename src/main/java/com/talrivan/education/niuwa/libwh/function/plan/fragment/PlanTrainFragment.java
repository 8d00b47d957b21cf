/*
 * Embeds the English Yingbiao training page as a plan step. The frame's own next control is
 * hidden, and the next view reported to the host is taken from the embedded page.
 */
package com.talrivan.education.niuwa.libwh.function.plan.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.english.fragment.EnglishYingbiaoTrainFragment;

public class PlanTrainFragment extends StepProgressFragment {


    @Override
    public View getPrevView() {
        return super.getPrevView();
    }

    @Override
    public View getBackView() {
        return super.getBackView();
    }

    EnglishYingbiaoTrainFragment yingbiaoFragment = new EnglishYingbiaoTrainFragment();

    @Override
    public Fragment getFragment() {
        return getYingbiaoFragment();
    }

    /**
     * The arguments bundle is left empty.
     */
    public static PlanTrainFragment newInstance() {
        PlanTrainFragment fragment = new PlanTrainFragment();

        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void onViewReady() {
        // The parent call attaches the page before the frame's next control is hidden.
        super.onViewReady();
        this.findView(R.id.fl_Next).setVisibility(View.GONE);
    }

    public EnglishYingbiaoTrainFragment getYingbiaoFragment() {
        return yingbiaoFragment;
    }

    /**
     * Delegates to the embedded page, so the result depends on that page's state when this is
     * called.
     */
    @Override
    public View getNextView() {
        return yingbiaoFragment.getNextView();
    }
}
