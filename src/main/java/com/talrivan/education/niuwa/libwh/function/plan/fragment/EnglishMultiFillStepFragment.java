/*
 * Wraps the English multi-fill training page as one step of the plan flow. StepProgressFragment
 * supplies the step frame and its navigation views, and getFragment hands it the page to embed in
 * the content area. The three navigation overrides only pass through to the parent.
 */
package com.talrivan.education.niuwa.libwh.function.plan.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.talrivan.education.niuwa.libwh.function.english.fragment.EnglishMultiFillTrainFragment;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link EnglishMultiFillStepFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class EnglishMultiFillStepFragment extends StepProgressFragment {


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
     * The page is created together with the step, so each call to getFragment returns the same
     * instance and attachFragment can tell from isAdded whether it is already in place.
     */
    EnglishMultiFillTrainFragment englishMultiFillFragment = new EnglishMultiFillTrainFragment();

    @Override
    public Fragment getFragment() {
        return getEnglishMultiFillFragment();
    }

    /**
     * The arguments bundle is empty; the step needs no input.
     */
    public static EnglishMultiFillStepFragment newInstance() {
        EnglishMultiFillStepFragment fragment = new EnglishMultiFillStepFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }


    public EnglishMultiFillTrainFragment getEnglishMultiFillFragment() {
        return englishMultiFillFragment;
    }
}
