/*
 * Shows two ranking pages for one book key, a ranking tab and a friends tab, switched from a tab
 * indicator. start passes the key as the "bookKey" extra, and onCreate reads it back before it
 * builds the toolbar, the pager and the indicator, each step using state the previous one set. The
 * toolbar's action button shows a comment count that starts at 0. BookKeyRankingResponseHandler
 * updates that count when a matching response arrives, and a tap on the button shares through
 * BookKeyShareClickListener.
 */
package com.talrivan.education.niuwa.libwh.function.rank;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;

import com.selnedor.android.library.magicindicator.MagicIndicator;
import com.selnedor.android.library.magicindicator.ViewPagerHelper;
import com.selnedor.android.library.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.selnedor.android.library.row.DensityUtils;
import com.draralia.module.common.system_application_module.EducationActivity;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.rank.fragment.BookKeyRankingFragment;

import java.util.ArrayList;
import java.util.List;

public class BookKeyRankingActivity extends EducationActivity {

    /**
     * The context is cast to Activity before startActivity, so passing any other kind of Context
     * throws ClassCastException.
     */
    public static void start(String bookKey, Context context) {
        Intent it = new Intent(context, BookKeyRankingActivity.class);
        it.putExtra("bookKey", bookKey);
        ((Activity) context).startActivity(it);
    }

    ViewPager viewPager;
    FragmentPagerAdapter pagerAdapter;
    String bookKey;
    /**
     * This order fixes the tab order and must match the order of pages added in setupViewPager:
     * index 0 is the ranking page and index 1 is the friends page.
     */
    String[] tabTitles = new String[]{"排行榜", "好友"};

    /**
     * Pages served by position through BookKeyRankingPagerAdapter; filled once in setupViewPager
     * before the adapter is attached.
     */
    List<Fragment> fragments = new ArrayList<>();


    @Override
    protected int setupActionButton() {
        return 82;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_indicator2);
        // Must run before setupToolbar and setupViewPager, because the title lookup and both
        // fragments use bookKey.
        refreshIfStale();

        setupToolbar();
        setupViewPager();
        // Must run after setupViewPager, because ViewPagerHelper.bind attaches the indicator to
        // viewPager, which is still null until then.
        setupIndicator();

        TrackManager.getInstance().trackInfoLoad(bookKey);
        TrackManager.getInstance().trackDeviceInfo("进入好友排行榜");
    }

    @Override
    protected Object createDataListener() {
        return new BookKeyRankingResponseHandler(this);
    }

    protected void setupToolbar() {
        getNavigationBar().setBackgroundColor(Color.parseColor("#48dc98"));
        getNavigationBar().getRedLine().setVisibility(View.GONE);
        getBackButton().setImage(R.drawable.icon_full_back_transparent);
        adjustView(getBackButton().getImageView(), DensityUtils.dpToPx(30), DensityUtils.dpToPx(30));

        getTitleButton().getTextView().setTextSize(16);
        getTitleButton().getTextView().setTextColor(Color.WHITE);
        setTitleText(EducationDataQuery.getInstance().describeTitle(bookKey));
        getActionButton().getTextView().setBackgroundResource(R.drawable.bg_cmnt);
        getActionButton().getTextView().setPadding(DensityUtils.dpToPx(5),
                DensityUtils.dpToPx(5),
                DensityUtils.dpToPx(5),
                DensityUtils.dpToPx(8));
        getActionButton().getTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        getActionButton().setOnClickListener(new BookKeyShareClickListener(this));
        // The button shows 0 until a response for this same book key reports a count.
        updateCommentCount(0);
    }

    void updateCommentCount(long size) {
        // Zero and negative counts both fall to the else branch and show the 0 text; a positive
        // count such as 12 is shown as 12 followed by the label.
        if (size > 0) {
            getActionButton().getTextView().setText(size + " 跟帖");
        } else {
            getActionButton().getTextView().setText("0 跟帖");
        }
    }

    private void setupViewPager() {
        viewPager = ((ViewPager) findViewById(R.id.main_tab_view_pager));
        // The page position passed here matches the index of its title in tabTitles.
        fragments.add(BookKeyRankingFragment.newInstance(bookKey, 0, 0));
        fragments.add(BookKeyRankingFragment.newInstance(bookKey, 1, 1));

        pagerAdapter = new BookKeyRankingPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

    }

    private void setupIndicator() {
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.main_tab_indicator);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdapter(new BookKeyNavigatorAdapter(this));
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    private void refreshIfStale() {
        bookKey = getIntent().getStringExtra("bookKey");
    }
}
