/*
 * Ranking home screen with a single overall tab. It hides the navigation bar, puts one
 * CupRankingFragment in the pager and binds a tab indicator built from RankingTabAdapter to that
 * pager. onCreate must call setupViewPager before refreshIfStale, because refreshIfStale binds the
 * indicator to viewPager.
 */
package com.talrivan.education.niuwa.libwh.function.rank;

import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.selnedor.android.library.magicindicator.MagicIndicator;
import com.selnedor.android.library.magicindicator.ViewPagerHelper;
import com.selnedor.android.library.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.draralia.module.common.system_application_module.EducationActivity;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.rank.fragment.CupRankingFragment;

import java.util.ArrayList;
import java.util.List;

public class RankingMainActivity extends EducationActivity {


    ViewPager viewPager;
    FragmentPagerAdapter pagerAdapter;

    /**
     * One title to match the single page added in setupViewPager.
     */
    String[] tabTitles = new String[]{"总榜"};

    /**
     * Pages handed out by RankingPagerAdapter, which receives this activity; filled before the
     * adapter is attached.
     */
    List<CupRankingFragment> pages = new ArrayList<>();


    @Override
    protected int setupActionButton() {
        return 4;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranking_main);


        initData();
        hideToolbar();
        setupViewPager();
        refreshIfStale();
    }

    protected void hideToolbar() {
        // GONE also removes the bar from layout, so it takes no space on this screen.
        getNavigationBar().setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    private void initData() {

    }

    private void setupViewPager() {
        viewPager = ((ViewPager) findViewById(R.id.view_pager));

        // The only page; its position matches the single entry in tabTitles.
        pages.add(CupRankingFragment.newInstance(0));

        pagerAdapter = new RankingPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

    }

    private void refreshIfStale() {

        // Builds the indicator from magic_indicator8 in activity_ranking_main and binds it to
        // viewPager, which setupViewPager must already have set.
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator8);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdapter(new RankingTabAdapter(this));
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
}
