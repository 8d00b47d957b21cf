/*
 * A WebView that draws its own horizontal progress bar as a child view. The constructor adds the
 * bar, installs a ProgressWebViewClient and the inner ProgressChromeClient, and turns on zoom. The
 * chrome client then shows, updates and hides the bar as pages load, while onScrollChanged keeps
 * the bar at the top of the visible area.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.talrivan.education.niuwa.libwh.R;

public class ProgressWebView extends WebView {
    private ProgressBar progressBar;
    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The horizontal style makes setProgress draw a filling bar. WebView is an AbsoluteLayout,
        // hence the AbsoluteLayout params: full width, 10 pixels tall, at x 0 and y 0.
        progressBar = new ProgressBar(context,null,android.R.attr.progressBarStyleHorizontal);
        AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(LayoutParams.MATCH_PARENT, 10, 0, 0);
        progressBar.setLayoutParams(params);

        progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_bar_states));
        addView(progressBar);
        WebViewClient webViewClient = new ProgressWebViewClient(this);
        setWebViewClient(webViewClient);
        setWebChromeClient(new ProgressChromeClient());

        WebSettings settings = getSettings();
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);

    }

    /**
     * 当window窗口滚动时.AbsolouteLayout重新设置进度条的位置。（因为absolouteLayout是有宽和高的。所以那个位置其实是固定的。）
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        AbsoluteLayout.LayoutParams layoutParams = (AbsoluteLayout.LayoutParams) progressBar.getLayoutParams();
        // Child positions are in content coordinates, so the bar is moved to the scroll offset.
        // Scrolling down 300px puts it at y 300, the top edge of what is on screen.
        layoutParams.x = l;
        layoutParams.y = t;
        progressBar.setLayoutParams(layoutParams);
        super.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * 这里面处理进度条的显示和隐藏
     */
    public class ProgressChromeClient extends WebChromeClient{
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            //每装载完成一个页面，重新设置进度条进度
            if (newProgress == 100){
                progressBar.setVisibility(GONE);
            }else {
                if (progressBar.getVisibility() == GONE){
                    progressBar.setVisibility(VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}
