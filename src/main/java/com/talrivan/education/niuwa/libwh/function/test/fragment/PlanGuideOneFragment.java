/*
 * Fragment that reads a feature list from its arguments, adds one numbered TextView per entry into
 * the ll_items container, and exposes the primary button view through getPrimaryButton.
 */
package com.talrivan.education.niuwa.libwh.function.test.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.fragment.BaseFragment;
import com.talrivan.education.niuwa.libwh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 作业引导第一页：逐条列出功能说明，下方一个主按钮进入下一页。
 */
public class PlanGuideOneFragment extends BaseFragment {

    private View primaryButton;

    public PlanGuideOneFragment() {
        // Required empty public constructor
    }

    public static PlanGuideOneFragment newInstance(List<String> features) {
        PlanGuideOneFragment fragment = new PlanGuideOneFragment();
        Bundle args = new Bundle();
        // Copied into an ArrayList because putStringArrayList takes only that type; the caller's
        // list is not kept.
        args.putStringArrayList("features", new ArrayList<>(features));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_plan_guide_one;
    }

    @Override
    protected void onViewReady() {
        List<String> features = getArguments().getStringArrayList("features");
        LinearLayout featureRoot = findView(R.id.ll_items);
        if (features != null) {
            for (int i = 0; i < features.size(); i++) {
                TextView item = new TextView(getHostActivity());
                // Numbering starts at 1, so the first entry shows as "1. " followed by its text.
                item.setText((i + 1) + ". " + features.get(i));
                item.setTextSize(15);
                item.setTextColor(0xFF333333);
                // These padding values are pixels, not dp.
                item.setPadding(0, 12, 0, 12);
                featureRoot.addView(item);
            }
        }
        primaryButton = findView(R.id.tv_primary);
    }

    /**
     * Null until onViewReady has run.
     */
    public View getPrimaryButton() {
        return primaryButton;
    }
}
