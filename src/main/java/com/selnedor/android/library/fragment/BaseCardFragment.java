package com.selnedor.android.library.fragment;

import android.support.v7.widget.CardView;

import com.selnedor.android.fragment.BaseFragment;

/**
 * 内容放在一张卡片里的 Fragment，FragmentListAdapter 用卡片做翻页时的缩放和阴影
 */
public abstract class BaseCardFragment extends BaseFragment {

    /**
     * 卡片，视图创建之前为 null
     */
    public abstract CardView getCardView();
}
