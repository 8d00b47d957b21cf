/*
 * Shows the English banner: a background image sized from the screen width, plus an info line and
 * a title set to fixed text. onViewReady() runs setupBanner() on the root view, and taps on the
 * root view go to EnglishBannerClickListener, which chooses between the login dialog and the
 * exercise dialog.
 */
package com.talrivan.education.niuwa.libwh.function.test.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnedor.android.util.LayoutHelper;
import com.selnedor.android.util.ActivityUtils.KeyboardUtil;
import com.draralia.module.common.scorestatics.BaseQuizFragment;
import com.talrivan.education.niuwa.libwh.R;

public class EnglishBannerFragment extends BaseQuizFragment {
    private TextView titleView;
    private TextView infoView;

    public EnglishBannerFragment() {
        // Required empty public constructor
    }

    public static EnglishBannerFragment newInstance() {
        EnglishBannerFragment fragment = new EnglishBannerFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_english_banner_layout;
    }

    @Override
    protected void onViewReady() {
        setupBanner(getRootView());
    }

    private void setupBanner(View view) {
        ImageView bg = (ImageView) view.findViewById(R.id.iv_bg);
        int w = KeyboardUtil.getScreenWidth(getHostActivity());
        // Uses the same truncated fraction as the Chinese banner, so a 1000 px wide screen gives a
        // 611 px tall image.
        int h = (int) (w * 0.6111111F);
        LayoutHelper.getInstance().setSize(bg, w, h);

        infoView = (TextView) view.findViewById(R.id.tv_info);
        infoView.setText("微信打卡+刷题");

        // This view comes from the base class's findView(), while tv_info above is looked up on
        // the view passed in.
        titleView = (TextView) findView(R.id.tvExercise);
        titleView.setText("每日一练");

        getRootView().setOnClickListener(new EnglishBannerClickListener(this));
    }
}
