/*
 * Wraps the grammar choice page as one step of the plan flow. The parent step frame embeds
 * whatever getFragment returns, and the three navigation overrides only pass through to the
 * parent's layout lookups.
 */
package com.talrivan.education.niuwa.libwh.function.plan.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.talrivan.education.niuwa.libwh.function.english.fragment.GrammarChoiceFragment;

public class GrammarChoiceStepFragment extends StepProgressFragment {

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
     * Created with the step, so every getFragment call returns this one instance and a repeated
     * attach finds it already added.
     */
    GrammarChoiceFragment grammarChoiceFragment = new GrammarChoiceFragment();

    @Override
    public Fragment getFragment() {
        return getGrammarChoiceFragment();
    }

    /**
     * The arguments bundle is left empty.
     */
    public static GrammarChoiceStepFragment newInstance() {
        GrammarChoiceStepFragment fragment = new GrammarChoiceStepFragment();

        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);

        return fragment;
    }

    public GrammarChoiceFragment getGrammarChoiceFragment() {
        return grammarChoiceFragment;
    }
}
