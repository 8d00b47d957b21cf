/*
 * Embeds the math training page as a step whose content fills the frame without margins. The
 * frame's own next control is hidden, and the next view reported to the host comes from the
 * embedded math page instead.
 */
package com.talrivan.education.niuwa.libwh.function.plan.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

import com.selnedor.android.util.LayoutHelper;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.math.fragment.MathTrainFragment3;

public class MathStepFragment extends StepProgressFragment {


    @Override
    public View getPrevView() {
        return super.getPrevView();
    }

    @Override
    public View getBackView() {
        return super.getBackView();
    }

    /**
     * There is no factory method; the page is created together with the step.
     */
    MathTrainFragment3 mathFragment = new MathTrainFragment3();

    @Override
    public Fragment getFragment() {
        return getMathFragment();
    }

    @Override
    protected void onViewReady() {
        // The parent call runs first, so the page has already been attached when the margins and
        // the next control are changed.
        super.onViewReady();
        LayoutHelper.getInstance().setMargins(this.findView(R.id.flTrainContent),0,0,0,0);
        // Hidden so that only the math page's own next control is shown.
        this.findView(R.id.fl_Next).setVisibility(View.GONE);
    }

    public MathTrainFragment3 getMathFragment() {
        return mathFragment;
    }

    /**
     * Returns whatever the math page reports, which depends on the page's state at call time.
     */
    @Override
    public View getNextView() {
        return mathFragment.getNextView();
    }
}
