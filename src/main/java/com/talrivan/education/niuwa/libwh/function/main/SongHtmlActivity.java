/*
 * Hosts a WebView that loads a bundled asset HTML page with JavaScript enabled. It exposes a
 * JsControlBridge object to page scripts under the name "control" and attaches chrome and web view
 * clients built with this activity. launch starts the screen from a given Context.
 */
package com.talrivan.education.niuwa.libwh.function.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.draralia.module.common.system_application_module.EducationActivity;
import com.talrivan.education.niuwa.libwh.R;

public class SongHtmlActivity extends EducationActivity {
    WebView webView;
    public static void launch(Context c) {
        c.startActivity(new Intent(c, SongHtmlActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_song_html);
        initToolbar();
        initWebView();
    }

    private void initToolbar() {
        getNavigationBar().getRedLine().setBackgroundColor(getResources().getColor(R.color.green_line));
        setTitleText("HTML播放MP3");
    }

    private void initWebView() {
        webView = (WebView) findViewById(R.id.wv1);
        webView.loadUrl("file:///android_asset/html/index.html");
        WebSettings webSettings = webView.getSettings();
        // JavaScript must be on for the page's scripts and for the object added through
        // addJavascriptInterface below.
        webSettings.setJavaScriptEnabled(true);

        // Overview mode with a wide viewport fits the page to the screen width, and the
        // SINGLE_COLUMN layout algorithm is applied on top.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webView.addJavascriptInterface(new JsControlBridge(), "control");

        webView.setWebChromeClient(new SongHtmlChromeClient(this));
        webView.setWebViewClient(new SongHtmlWebViewClient(this));
        // The page is loaded again after both clients are set, so their callbacks apply to this
        // load.
        webView.loadUrl("file:///android_asset/html/index.html");
    }

    void onWebViewReady(WebView view) {

    }

    public class JsControlBridge {

    }
}
