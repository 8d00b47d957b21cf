/*
 * Supplies a default load-more footer whose state methods switch a label, a progress bar and the
 * footer's click handling. attach must run first: it inflates the layout through the given
 * ViewInflater, which also adds it to the parent list, keeps the label and progress bar, and
 * starts in the click-to-load state. Only that state sets a click listener; the loading and end
 * states clear it, so taps then do nothing.
 */
package com.selnedor.android.library.cptr.loadmore;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selnedor.android.ResourceIds;

public class DefaultFooterProvider implements LoadMoreViewProvider {
    @Override
    public FooterView createFooter() {
        return new DefaultFooter();
    }

    private class DefaultFooter implements FooterView {
        protected View footerView;
        protected TextView label;
        protected ProgressBar progressBar;
        protected View.OnClickListener clickListener;
        /**
         * Shown by showEnd; setEndText replaces it, and the new text appears on the next showEnd
         * call.
         */
        String endText = "已经加载完毕";

        @Override
        public void attach(ViewInflater inflater, View.OnClickListener listener) {
            footerView = inflater.inflate2(ResourceIds.LayoutRes.loadmore_default_footer);
            label = (TextView) footerView.findViewById(ResourceIds.IdRes.loadmore_default_footer_tv);
            progressBar = (ProgressBar) footerView.findViewById(ResourceIds.IdRes.loadmore_default_footer_progressbar);
            clickListener = listener;
            showClickToLoad();
        }

        @Override
        public void showClickToLoad() {
            label.setText("点击加载更多");
            progressBar.setVisibility(View.GONE);
            footerView.setOnClickListener(clickListener);
        }

        @Override
        public void showLoading() {
            label.setText("正在加载中...");
            progressBar.setVisibility(View.VISIBLE);
            footerView.setOnClickListener(null);
        }

        @Override
        public void showEnd() {
            label.setText(endText);
            progressBar.setVisibility(View.GONE);
            footerView.setOnClickListener(null);
        }

        @Override
        public void setEndText(String endText) {
            this.endText = endText;
        }
    }
}
