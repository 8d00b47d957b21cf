/*
 * Empty train page: a BaseFragment with layout id 0 and no setup in onViewReady. It implements
 * TrainViewHolder by returning null for the next, previous and back views.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import android.view.View;

import com.selnedor.android.fragment.BaseFragment;
import com.talrivan.education.niuwa.libwh.function.main.AbstractTrainActivity;

public class PlaceholderFragment extends BaseFragment implements AbstractTrainActivity.TrainViewHolder{
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void onViewReady() {

    }

    @Override
    public View getNextView() {
        return null;
    }

    @Override
    public View getPrevView() {
        return null;
    }

    @Override
    public View getBackView() {
        return null;
    }
}
