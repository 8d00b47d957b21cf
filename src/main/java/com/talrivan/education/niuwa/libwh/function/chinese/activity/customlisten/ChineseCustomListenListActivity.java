/*
 * Shows three tabs of custom listening lists for one course unit, found from the course, book id
 * and unit id extras written by start. onCreate runs loadUnit, the tab indicator, the pager and
 * the navigator in that order: the pager's fragments are built from unit, and the navigator is
 * bound to the pager created just before it. TitleNavigatorAdapter reads titles and
 * ListPagerAdapter reads fragments, so the two must keep the same length and order. A result of OK
 * for request 151 is passed back to this screen's caller.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.selnedor.android.library.magicindicator.MagicIndicator;
import com.selnedor.android.library.magicindicator.ViewPagerHelper;
import com.selnedor.android.library.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.draralia.module.common.system_application_module.EducationActivity;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_unit;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten.fragment.ChineseCustomListenListFragment;

import java.util.ArrayList;
import java.util.List;

public class ChineseCustomListenListActivity extends EducationActivity {
    Table_chinese_unit unit;
    FragmentPagerAdapter pagerAdapter;
    ViewPager viewPager;
    /**
     * TitleNavigatorAdapter uses this length as its tab count, so it must match the number of
     * fragments added in initViewPager.
     */
    String[] titles = new String[]{"全部", "热门", "好友词单"};
    List<Fragment> fragments = new ArrayList<>();

    /**
     * Passes the unit's three keys as extras, not the unit itself, and loadUnit reads them back
     * under the same names; the context must be an Activity because it is cast to call
     * startActivityForResult.
     */
    public static void start(Table_chinese_unit unit, Context context, int requestCode) {
        Intent intent = new Intent(context, ChineseCustomListenListActivity.class);
        intent.putExtra("course", unit.getCourse());
        intent.putExtra("bookid", unit.getBookid());
        intent.putExtra("unitid", unit.getUnitid());
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected int setupActionButton() {
        return 43;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_indicator);
        loadUnit();
        initTabIndicator();
        initViewPager();
        initNavigator();
    }

    protected void initTabIndicator() {
        // The bar's background is hidden while the tab view is moved.
        // The final colour is set at the end of this method.
        getNavigationBar().setBackgroundColor(Color.TRANSPARENT);
        getNavigationBar().getRedLine().setVisibility(View.GONE);
        // move the tab indicator from the layout into the navigation bar
        View tabView = findViewById(R.id.main_tab_indicator);
        ((ViewGroup) tabView.getParent()).removeView(tabView);
        // The tab view is added to the bar's center container at its content width and a fixed
        // 30dp height, centered.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(30));
        lp.gravity = Gravity.CENTER;
        getNavigationBar().getCenterContainer().addView(tabView, lp);
        getNavigationBar().setBackgroundColor(ContextCompat.getColor(this, R.color.green_light));
    }

    private void loadUnit() {
        String course = getIntent().getStringExtra("course");
        // A missing bookid extra is read as 0.
        int bookid = getIntent().getIntExtra("bookid", 0);
        String unitid = getIntent().getStringExtra("unitid");
        this.unit = EducationDataQuery.getInstance().findChineseUnit(course, bookid, unitid);
        if (this.unit == null) {
            ErrorDisplayUtils.show("课程不存在");
            finish();
        }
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

    private void initViewPager() {
        this.viewPager = (ViewPager) findViewById(R.id.main_tab_view_pager);
        // Fragment types 1, 2 and 3 line up with titles indices 0, 1 and 2, and ListPagerAdapter
        // serves them from this list by position.
        this.fragments.add(ChineseCustomListenListFragment.newInstance(1, this.unit));
        this.fragments.add(ChineseCustomListenListFragment.newInstance(2, this.unit));
        this.fragments.add(ChineseCustomListenListFragment.newInstance(3, this.unit));
        this.pagerAdapter = new ListPagerAdapter(this, getSupportFragmentManager());
        this.viewPager.setAdapter(this.pagerAdapter);
    }

    private void initNavigator() {
        MagicIndicator mainMagicIndicator = (MagicIndicator) findViewById(R.id.main_tab_indicator);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // This is the fraction of the navigator's width used as the scroll pivot for the selected
        // tab.
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdapter(new TitleNavigatorAdapter(this));
        mainMagicIndicator.setNavigator(commonNavigator);
        // ViewPagerHelper.bind forwards the pager's scroll and selection events to the indicator,
        // so the highlighted tab follows swipes.
        ViewPagerHelper.bind(mainMagicIndicator, this.viewPager);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 151 passes OK up to the caller and closes this screen;
        // other results are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 151:
                    setResult(RESULT_OK);
                    finish();
                    return;
                default:
                    return;
            }
        }
    }
}
