/*
 * Shows one web page, whose URL comes from the intent, inside a navigation-bar frame that it
 * builds itself. onCreate installs the base layout and creates the title and back buttons. It then
 * routes setContentView into the content container, so the page layout lands beneath the bar. The
 * WebView is created in code, added to the page's container and given page and chrome listeners
 * that hold this activity. The back key walks the page history before it closes the screen.
 */
package com.talrivan.education.niuwa.function.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.selnedor.android.common.MainThread;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.view.NavButton;
import com.selnedor.android.library.view.NavigationBar;
import com.selnedor.android.library.view.ResizeRelativeLayout;
import com.selnedor.android.cache.ThemeResources;
import com.selnedor.android.util.LayoutHelper;
import com.talrivan.education.niuwa.R;
import com.talrivan.education.niuwa.libwh.function.test.html5.client.HybridWebViewClient;

/**
 * 显示Web页面的Activity
 */

public class WebViewActivity extends Activity {


    WebView webView;
    String url;
    ProgressBar progressBar;
    NavButton titleButton, backButton;
    private WebSettings webSettings;
    private ResizeRelativeLayout rootLayout;
    private FrameLayout contentContainer, webContainer;
    private NavigationBar navigationBar;
    private final long progressDelayMs = 750l;


    public static void open(Context context, String url) {
        openForResult(context, url, 137);
    }

    public static void openForResult(Context context, String url, int requestCode) {
        Intent it = new Intent(context, WebViewActivity.class);
        // The context is cast to Activity so it can start for a result, so callers must pass an
        // Activity; SplashActivity, for example, passes itself.
        it.putExtra("url", url);
        ((Activity) context).startActivityForResult(it, requestCode);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called on super because this class overrides setContentView to add into
        // contentContainer. That container does not exist until the base layout is set and the
        // lookups below run.
        super.setContentView(ThemeResources.getInstance().getThemedLayout(R.layout.libcore_base_activity));
        rootLayout = (ResizeRelativeLayout) findViewById(R.id.activity_root);
        contentContainer = (FrameLayout) findViewById(R.id.activity_container);
        navigationBar = (NavigationBar) findViewById(R.id.navigation_bar);

        // initNavButtons must run first because it creates titleButton and backButton, which
        // setupNavBar then restyles.
        initNavButtons();
        setupNavBar();

        // Goes through the override, so activity_web_view is added into contentContainer, where
        // bindViews can then find its progress bar and web container.
        setContentView(R.layout.activity_web_view);
        readUrl();
        bindViews();
        initWebView();
        // Sends message 0 to the handler built at construction, after the WebView exists.
        handler.sendEmptyMessage(0);
    }

    private void setupNavBar() {
        // These settings override several made in initNavButtons. For example, the red line is
        // shown there and hidden here, and the title size changes from 20 to 16.
        getNavigationBar().getRedLine().setVisibility(View.GONE);
        getNavigationBar().setCenterContainerRelativeCenter();
        titleButton.getTextView().setTextSize(16);
        titleButton.getTextView().setTextColor(Color.parseColor("#fcfcfc"));
        rootLayout.setBackgroundColor(Color.parseColor("#f5f5f5"));
        getNavigationBar().setCenterContainerFullWidth();
        getNavigationBar().setBackgroundColor(getResources().getColor(R.color.education_primary_color));

        backButton.setImage(R.drawable.icon_full_back_transparent);
        // Sizes the back image to 30 dp square, converted to pixels.
        layoutView(backButton.getImageContainer(), DensityUtils.dipToPx(30), DensityUtils.dipToPx(30));
    }

    private void initNavButtons() {
        titleButton = new NavButton(this);
        ((LinearLayout) titleButton.findViewById(R.id.llTabContainer)).setGravity(Gravity.CENTER);
        titleButton.getTextView().setTextSize(20);
        titleButton.getTextView().setTextColor(Color.parseColor("#333333"));
        getNavigationBar().addCenterView(titleButton);
        if (titleButton.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) titleButton.getLayoutParams()).gravity = Gravity.CENTER;
        }
        layoutView(titleButton, -1, -1);


        layoutView(getNavigationBar(), -1, DensityUtils.dipToPx(50));
        getNavigationBar().setBackgroundColor(Color.parseColor("#f7f7f8"));
        getNavigationBar().getRedLine().setVisibility(View.VISIBLE);

        backButton = new NavButton(this);
        backButton.setImage(R.drawable.libcore_icon_return);
        backButton.setImageMargin(DensityUtils.dipToPx(12), 0, DensityUtils.dipToPx(12), 0);
        backButton.setOnClickListener(new WebViewBackClickListener(this));
        getNavigationBar().addLeftView(backButton);
    }

    protected void layoutView(View view, int width, int height) {
        LayoutHelper.getInstance().adjustView(view, width, height);
    }


    public NavigationBar getNavigationBar() {
        return navigationBar;
    }


    @Override
    public void setContentView(int layoutResID) {
        // Inflated without a parent and appended, so each call adds another view to
        // contentContainer rather than replacing the last one.
        View view = LayoutInflater.from(this).inflate(layoutResID, null);
        contentContainer.addView(view);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the page history; the key closes the screen only when the
        // WebView has no history left or does not exist yet.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
            webView.goBack();

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void readUrl() {
        url = getIntent().getStringExtra("url");
    }

    private void bindViews() {
        progressBar = (ProgressBar) findViewById(R.id.progress);
        webContainer = (FrameLayout) findViewById(R.id.fl_web_view);
    }

    private void initWebView() {
        webView = new WebView(this);
        webView.setOnLongClickListener(new WebViewLongClickListener(this));
        // Added to the container from activity_web_view, so bindViews must have run first.
        webContainer.addView(webView);

        webSettings = webView.getSettings();

        // JavaScript is enabled and plain file access is allowed, while file URLs get neither
        // universal access nor file-to-file access.
        webSettings.setJavaScriptEnabled(true);

        webSettings.setAllowUniversalAccessFromFileURLs(false);

        webSettings.setAllowFileAccess(true);

        webSettings.setAllowFileAccessFromFileURLs(false);

        webSettings.setDefaultTextEncodingName("utf-8");

        webView.setWebViewClient(new HybridWebViewClient(new WebViewPageListener(this)));

        webView.setWebChromeClient(new WebViewChromeClient(this));
        // Posted 150 ms later on the main thread, after the WebView is fully configured and
        // attached.
        MainThread.postDelayed2(new LoadUrlRunnable(this), 150);

    }

    public void setTitleText(String text) {
        titleButton.setText(text);

    }

    int state = 0;
    /**
     * Created during construction with this activity, so it already exists when onCreate sends its
     * first message.
     */
    Handler handler = new WebViewProgressHandler(this);
}
