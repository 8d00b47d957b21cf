/*
 * Test screen whose only action is a title-bar button, whose clicks go to SvgDemoClickListener
 * with this activity. refreshSvg requests the math overview from the shared EducationClient and
 * hands the response to SvgLoadCallback.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.selnedor.android.library.row.DensityUtils;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.education.niuwa.libwh.R;
import com.draralia.module.common.system_application_module.EducationActivity;

/**
 * SVG demo
 */
public class SVGDemoActivity extends EducationActivity {

    /**
     * Opens this screen from any Context, with no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SVGDemoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_svg_demo);
        setupTitleBar();
        initViews();
    }

    private void setupTitleBar() {
        getNavigationBar().setBackgroundColor(Color.parseColor("#48dc98"));
        getNavigationBar().getRedLine().setVisibility(View.GONE);
        getBackButton().setImage(R.drawable.icon_back_full);
        setTitleText("林杰");
        adjustView(getBackButton().getImageView(), DensityUtils.dp(25), DensityUtils.dp(25));
        getTitleButton().setText("刷新svg");
        getTitleButton().setOnClickListener(new SvgDemoClickListener(this));
    }

    private void initViews(){
    }

    /**
     * 刷新svg
     */
    final void refreshSvg() {
        // The method is package-private and final, so classes in this package can call it but
        // subclasses cannot override it.
        EducationClient.getInstance().fetchMathOverview(new SvgLoadCallback(this));
    }
}
