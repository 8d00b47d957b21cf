/*
 * Sizes the question scroll view of MathMultiChoiceFillTrainFragment after a question loads, then
 * scrolls it back to the top. A question block shorter than half the root view gets a fixed height
 * equal to its own height and no weight. A taller one gets zero height and weight 3, so it takes
 * its share of the space by weight.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.selnedor.android.util.LayoutHelper;
import com.talrivan.education.niuwa.libwh.R;

class QuestionLayoutAdjuster implements Runnable {
    final MathMultiChoiceFillTrainFragment fragment;

    QuestionLayoutAdjuster(MathMultiChoiceFillTrainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        int height = fragment.findView(R.id.llQuestion).getHeight();
        // Example: with a 1000 px root, a 400 px question gives a fixed 400 px scroll view, while
        // a 600 px question takes the weighted branch.
        if (height < fragment.getRootView().getHeight() / 2) {
            LayoutHelper.getInstance().adjustView(fragment.findView(R.id.svQuestion), ViewGroup.LayoutParams.MATCH_PARENT, height);
            ((LinearLayout.LayoutParams) fragment.findView(R.id.svQuestion).getLayoutParams()).weight = 0.0f;
        } else {
            ((LinearLayout.LayoutParams) fragment.findView(R.id.svQuestion).getLayoutParams()).height = 0;
            ((LinearLayout.LayoutParams) fragment.findView(R.id.svQuestion).getLayoutParams()).weight = 3.0f;
            fragment.findView(R.id.svQuestion).requestLayout();
        }
        // Resetting the scroll makes each new question start at its top.
        fragment.findView(R.id.svQuestion).scrollTo(0, 0);
    }
}
