/*
 * Shows a full-screen guide with the navigation bar hidden. A ViewPager shows the pages through
 * GuidePagerAdapter, and a PageControlView indicator is sized to the page count. Page changes go
 * to GuidePageChangeListener and a tap on the confirm text goes to FinishClickListener; both are
 * given the activity.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.draralia.module.common.ui_widget_module.PageControlView;
import com.talrivan.education.niuwa.libwh.R;
import com.draralia.module.common.system_application_module.EducationActivity;

public class LearnGuidePageActivity extends EducationActivity {

    ViewPager viewPager;
    PageControlView pageControl;
    TextView confirmText;
    /**
     * Drawables for the guide pages in display order. The array length sets the indicator's page
     * count.
     */
    int[] guidePageIds = {
            R.drawable.guide_page_01,
            R.drawable.guide_page_02,
            R.drawable.guide_page_03,
            R.drawable.guide_page_04
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn_guide_page);
        hideTitleBar();
        initViews();
        initPager();
    }

    private void hideTitleBar() {
        getNavigationBar().setVisibility(View.GONE);
    }

    private void initViews() {
        viewPager = findView(R.id.main_tab_view_pager);
        // With clipping to padding turned off, pages can draw into the pager's padding area.
        viewPager.setClipToPadding(false);
        pageControl = findView(R.id.pageControl);
        viewPager.addOnPageChangeListener(new GuidePageChangeListener(this));
        confirmText = findView(R.id.tv_confirm);
        confirmText.setOnClickListener(new FinishClickListener(this));
    }

    private void initPager() {
        GuidePagerAdapter pagerAdapter = new GuidePagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        pageControl.setTotalCount(guidePageIds.length);
    }
}
