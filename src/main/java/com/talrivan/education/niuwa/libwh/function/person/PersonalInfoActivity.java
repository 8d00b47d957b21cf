/*
 * Tabbed profile screen. A ViewPager holds four fragments, and a MagicIndicator title strip bound
 * to that pager is moved into the navigation bar. onCreate runs setupTitleBar, initPager and
 * initIndicator after setContentView: setupTitleBar relocates the indicator view before
 * initIndicator looks it up by id, and initIndicator binds to the pager that initPager built.
 */
package com.talrivan.education.niuwa.libwh.function.person;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.selnedor.android.library.magicindicator.MagicIndicator;
import com.selnedor.android.library.magicindicator.ViewPagerHelper;
import com.selnedor.android.library.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.selnedor.android.library.row.DensityUtils;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.person.fragment.TreasureListFragment;
import com.draralia.module.common.system_application_module.EducationActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人信息页
 *
 */
public class PersonalInfoActivity extends EducationActivity {

    /**
     * Uses context.startActivity directly, so no Activity cast is involved.
     */
    public static void start(Context context){
        context.startActivity(new Intent(context, PersonalInfoActivity.class));
    }

    ViewPager viewPager;
    android.support.v4.app.FragmentStatePagerAdapter pagerAdapter;

    /**
     * Four titles, in the same order as the four fragments added in initPager.
     */
    String[] tabTitles = { "基本信息", "好友", "我的宝物", "宝藏湾" };

    List<Fragment> tabFragments = new ArrayList<Fragment>();
    @Override
    protected int setupActionButton() {
        return 55;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_indicator);

        setupTitleBar();
        initPager();
        initIndicator();

        EducationClient.getInstance().loadListenData(false, null);
    }
    protected void setupTitleBar() {
        getNavigationBar().setBackgroundColor(Color.TRANSPARENT);

        getNavigationBar().getRedLine().setVisibility(View.GONE);
        getBackButton().setImage(R.drawable.icon_back_full);

        // move the tab indicator into the navigation bar
        View kit = findViewById(R.id.main_tab_indicator);
        ((ViewGroup)kit.getParent()).removeView(kit);

        // The center container is anchored to the right of the left container with a 12dp left
        // margin, so the indicator begins after the left container instead of overlapping it.
        RelativeLayout.LayoutParams params0 = (RelativeLayout.LayoutParams) getNavigationBar().getCenterContainer().getLayoutParams();
        params0.addRule(RelativeLayout.RIGHT_OF, getNavigationBar().getLeftContainer().getId());
        params0.setMargins(DensityUtils.dipToPx(12), 0, 0, 0);

        // The indicator fills the center container's width at a fixed 40dp height and is centered.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dipToPx(40));
        params.gravity = Gravity.CENTER;
        getNavigationBar().getCenterContainer().addView(kit, params);

        // Last, the whole bar, now carrying the indicator, moves from the root layout into
        // getContainer2().
        getRootLayout().removeView(getNavigationBar());
        getContainer2().addView(getNavigationBar());
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initPager(){
        viewPager = (ViewPager) findViewById(R.id.main_tab_view_pager);
        adjustViewBounds(viewPager, 0, 0, 0, 0);

        // Two different TreasureListFragment classes are used: the one from the fragment package
        // for the third tab and the one in this package for the fourth.
        tabFragments.add(new PersonalInfoFragment());
        tabFragments.add(new FriendListFragment());
        tabFragments.add(new TreasureListFragment());
        tabFragments.add(new com.talrivan.education.niuwa.libwh.function.person.TreasureListFragment());

        pagerAdapter = new PersonalInfoPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
    }



    private void initIndicator() {
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.main_tab_indicator);
        CommonNavigator commonNavigator = new CommonNavigator(this);

        // A pivot of 0.35 keeps the selected title about a third of the way across when the title
        // row scrolls.
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdapter(new TitleNavigatorAdapter(this, commonNavigator));
        magicIndicator.setNavigator(commonNavigator);
        // Binding lets pager swipes and page changes drive the indicator's selection.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }



}
