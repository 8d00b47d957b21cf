package com.selnedor.android.library.cptr.loadmore;

import android.view.View;

/**
 * A provider to offer LoadMore custom view.
 *
 */
public interface LoadMoreViewProvider {

    /**
     * 新建footer的View
     */
    FooterView createFooter();

    /**
     * 底部footer View用到
     */
    interface FooterView {

        /**
         * 在require container内找到footer的容器
         */
        void attach(ViewInflater inflater, View.OnClickListener listener);

        /**
         * 显示加载更多按钮
         */
        void showClickToLoad();

        /**
         * 显正在加载中
         */
        void showLoading();

        /**
         * 显示加载完毕
         */
        void showEnd();

        /**
         * 定义加载完毕的footer text
         */
        void setEndText(String endText);
    }

    /**
     * Each handler passes its own implementation. Besides inflating and adding the footer, the
     * ones here store the view as the handler's footerView for showFooter and hideFooter.
     */
    interface ViewInflater {
        /**
         * Inflate the view of give layout and parent view.
         * The inflated view will be added to the parent view automatically
         *
         * @param layoutId the layout resource id
         * @return the inflated view
         */
        View inflate2(int layoutId);

    }
}
