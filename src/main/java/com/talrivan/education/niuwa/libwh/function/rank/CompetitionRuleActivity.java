/*
 * Shows a rule page in a WebView. start passes a title and an asset path as extras, and onCreate
 * sets the screen title and loads that path from the app's assets.
 */
package com.talrivan.education.niuwa.libwh.function.rank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.draralia.module.common.system_application_module.EducationActivity;
import com.talrivan.education.niuwa.libwh.R;

public class CompetitionRuleActivity extends EducationActivity {


    private WebView webView;

    @Override
    protected int setupActionButton() {
        return 58;
    }

    /**
     * Calls startActivity on the context directly, with no cast to Activity as in the ranking
     * screens.
     */
    public static void start(Context context, String title, String path) {
        Intent it = new Intent(context, CompetitionRuleActivity.class);
        it.putExtra("path", path);
        it.putExtra("title", title);
        context.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.rule_description_popup_window_layout);
        setTitleText(getIntent().getStringExtra("title"));
        webView = (WebView) findView(R.id.showHtml);
        webView.loadUrl("file:///android_asset" + getIntent().getStringExtra("path"));
    }

    @Override
    protected Object createDataListener() {
        return new CompetitionRuleEventListener(this);
    }
}
