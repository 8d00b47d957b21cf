/*
 * Sizes the question area of the host fill-in fragment from the measured question height. Long
 * questions, and every question while the step is locked, get a weighted area and the Next button
 * under the question. Short ones get a fixed height equal to their content, a 12 dp gap above the
 * input and the other Next button. In both cases the question scroll view returns to the top.
 */
package com.talrivan.education.niuwa.libwh.function.math.fragment;

import android.view.View;
import android.widget.LinearLayout;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.util.LayoutHelper;
import com.talrivan.education.niuwa.libwh.R;

class LayoutAdjustTask implements Runnable {
    final MathGrammarFillTrainFragment host;

    LayoutAdjustTask(MathGrammarFillTrainFragment fragment) {
        host = fragment;
    }

    @Override
    public void run() {
        // The threshold is half the root height, with ties counted as long: with a 1600 px root,
        // questions of 900 px and of 800 px both take the weighted branch, and a 799 px one does
        // not.
        int height = host.findView(R.id.llQuestion).getHeight();
        // long questions fill the weighted area; short ones keep their own height
        if (height >= host.getRootView().getHeight() / 2 || host.stepLocked) {
            ((LinearLayout.LayoutParams) host.findView(R.id.flQuestion).getLayoutParams()).height = 0;
            ((LinearLayout.LayoutParams) host.findView(R.id.flQuestion).getLayoutParams()).weight = 9F;
            LayoutHelper.getInstance().adjustViewBounds(host.findView(R.id.flInput), 0, 0, 0, 0);
            if (!host.stepLocked) {
                host.findView(R.id.flQuestion).requestLayout();
            }
            // Long questions use the Next button under the question,
            // short ones the other Next.
            host.findView(R.id.btnNextForLong).setVisibility(View.VISIBLE);
            host.findView(R.id.flNextForShort).setVisibility(View.GONE);
        } else {
            // Here the question frame gets its own measured height, with zero weight, so it no
            // longer stretches into the space left over.
            LayoutHelper.getInstance().adjustView(host.findView(R.id.flQuestion), LinearLayout.LayoutParams.MATCH_PARENT, height);
            ((LinearLayout.LayoutParams) host.findView(R.id.flQuestion).getLayoutParams()).weight = 0F;
            LayoutHelper.getInstance().adjustViewBounds(host.findView(R.id.flInput), 0, DensityUtils.dpToPx(12), 0, 0);
            host.findView(R.id.btnNextForLong).setVisibility(View.GONE);
            host.findView(R.id.flNextForShort).setVisibility(View.VISIBLE);
        }
        host.findView(R.id.svQuestion).scrollTo(0, 0);
    }
}
