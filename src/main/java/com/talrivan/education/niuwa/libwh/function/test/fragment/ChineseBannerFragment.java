/*
 * Shows a banner made of a background image sized from the screen width and a fixed title line.
 * After the base class inflates the layout from getLayoutId() and calls onViewReady(),
 * setupBanner() sizes the image, sets the title text and attaches ChineseBannerClickListener to
 * the root view.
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

public class ChineseBannerFragment extends BaseQuizFragment {
    private TextView titleView;

    public ChineseBannerFragment() {
        // Required empty public constructor
    }

    /**
     * The arguments Bundle is empty, and nothing reads it back.
     */
    public static ChineseBannerFragment newInstance() {
        ChineseBannerFragment fragment = new ChineseBannerFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chinese_banner_layout;
    }

    @Override
    protected void onViewReady() {
        setupBanner(getRootView());
    }

    private void setupBanner(View view) {
        ImageView bg = (ImageView) view.findViewById(R.id.iv_bg);
        int w = KeyboardUtil.getScreenWidth(getHostActivity());
        // The height is a fixed fraction of the width, truncated to int. For example, a 1000 px
        // wide screen gives (int) 611.11 = 611 px.
        int h = (int) (w * 0.6111111F);
        LayoutHelper.getInstance().setSize(bg, w, h);

        titleView = (TextView) view.findViewById(R.id.tv_title);
        titleView.setText("学而不思则罔，思而不学则殆");

        getRootView().setOnClickListener(new ChineseBannerClickListener(this));
    }
}
