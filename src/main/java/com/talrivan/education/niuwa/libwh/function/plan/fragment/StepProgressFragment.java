/*
 * Base step frame for the plan flow. It inflates the step-progress layout and places the page
 * returned by getFragment into its content container through the child fragment manager.
 * Attachment is tried when the view is ready and again each time the step becomes visible, and is
 * skipped while the page is already added. The next and previous views are looked up in the layout
 * on every call.
 */
package com.talrivan.education.niuwa.libwh.function.plan.fragment;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.draralia.module.common.scorestatics.BaseQuizFragment;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.main.AbstractTrainActivity;

public  abstract class StepProgressFragment<T extends Fragment> extends BaseQuizFragment implements AbstractTrainActivity.TrainViewHolder {

    /**
     * Package-private, so only classes in this package can extend it.
     */
    StepProgressFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_step_progress;
    }

    @Override
    protected void onViewReady() {
        initViews();
    }

    TextView reviewTitleView;


    private void initViews(){
        reviewTitleView = (TextView) findView(R.id.tvReviewTitle);
        this.attachFragment();
    }


    /**
     * Must return the same instance on each call; otherwise the isAdded check in attachFragment
     * cannot see that the page is already attached.
     */
    public abstract T getFragment();

    /**
     * replace swaps out any page already in the content container. commitAllowingStateLoss lets
     * the commit run even after the state has been saved, where commit would throw; the change may
     * then be lost if the state is restored.
     */
    public  void attachFragment(){
        T fragment = this.getFragment();
        if(!fragment.isAdded()){
            android.support.v4.app.FragmentTransaction ft = this.getChildFragmentManager()
                    .beginTransaction();
            ft.replace(R.id.flTrainContent, fragment);
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Attaching again here covers a step that becomes visible after its page was removed.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        this.attachFragment();
    }

    @Override
    public View getNextView() {
        return findView(R.id.fl_Next);
    }

    @Override
    public View getPrevView() {
        return findView(R.id.fl_last);
    }

    @Override
    public View getBackView() {
        return null;
    }

}
