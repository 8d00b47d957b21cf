/*
 * Render callback for the VOA read fragment, run with the stored bean and mode rather than its
 * BaseFragment argument. It fills ll_root, hides the bottom bar, calls showRecviewReady and wires
 * the record layout.
 */
package com.talrivan.education.niuwa.libwh.function.english.fragment;

import android.view.View;
import android.widget.LinearLayout;

import com.selnedor.android.fragment.BaseFragment;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.TikuReadBean;
import com.talrivan.education.niuwa.libwh.R;

/**
 * Draws the read bean under ll_root in one of two layouts. Mode 1 draws test items and any other
 * mode draws the question-bank view.
 */
class VoaReadRenderCallback implements Callback<BaseFragment> {

    final VoaReadFragment fragment;
    final int mode;
    /**
     * Bean passed to whichever render method runs.
     */
    final TikuReadBean bean;

    VoaReadRenderCallback(VoaReadFragment voareadtrainfragment, int i, TikuReadBean tikureadbean) {
        fragment = voareadtrainfragment;
        mode = i;
        bean = tikureadbean;
    }

    @Override
    public void execute(BaseFragment basefragment) {
        // ll_root is cast to LinearLayout, so the layout must declare it as one.
        LinearLayout linearlayout = (LinearLayout)fragment.findView(R.id.ll_root);
        if (mode == 1) {
            fragment.renderTestItems(linearlayout, bean);
        } else {
            fragment.renderTiku(linearlayout, bean);

        }
        // The bottom bar is hidden but keeps its space in the layout.
        fragment.findView(R.id.rl_bottom).setVisibility(View.INVISIBLE);
        // Called once the content is in place and the bottom bar is hidden.
        fragment.showRecviewReady();
        // The listener is set again on every render, so the record layout keeps the listener from
        // this callback.
        fragment.recordLayout.setOnClickListener(new RetryFragmentClickListener(this));
    }
}
