/*
 * Shows competition rankings for one book key on two pages, a competition ranking tab and a
 * friends tab. The tab indicator is moved into the centre of the navigation bar. onCreate reads
 * the "bookKey" extra before building the toolbar, the pager and the indicator. The background
 * image is loaded from assets on each resume and dropped on each stop. The action button shows a
 * comment count starting at 0, shares through CompetitionShareClickListener, and
 * CompetitionRankingEventListener is registered as the data listener.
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
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.selnedor.android.library.magicindicator.MagicIndicator;
import com.selnedor.android.library.magicindicator.ViewPagerHelper;
import com.selnedor.android.library.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.util.LayoutHelper;
import com.draralia.module.common.handler.ImageHelper;
import com.draralia.module.common.system_application_module.EducationActivity;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.rank.fragment.BookKeyCommonRankingFragment;

import java.util.ArrayList;
import java.util.List;

public class CompetitionRankingActivity extends EducationActivity {

    /**
     * Needs an Activity context: the cast before startActivity throws ClassCastException for any
     * other Context.
     */
    public static void start(String bookKey, Context context) {
        Intent it = new Intent(context, CompetitionRankingActivity.class);
        it.putExtra("bookKey", bookKey);
        ((Activity) context).startActivity(it);
    }

    ViewPager viewPager;
    FragmentPagerAdapter pagerAdapter;
    String bookKey;
    /**
     * This order must match the pages added in setupViewPager: index 0 is the competition ranking
     * page and index 1 is the friends page.
     */
    String[] tabTitles = new String[]{"竞技场排行榜", "好友"};

    List<Fragment> fragments = new ArrayList<>();


    @Override
    protected int setupActionButton() {
        return 53;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout supplies main_tab_indicator and main_tab_view_pager, which setupToolbar,
        // setupViewPager and setupIndicator look up by id.
        setContentView(R.layout.activity_main_indicator);
        // Must come before setupToolbar and setupViewPager, because the fragments are created with
        // bookKey.
        refreshIfStale();
        setupToolbar();
        setupViewPager();
        setupIndicator();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // The background is cleared whenever the screen stops, so the drawable is not kept while
        // the screen is hidden; onResume loads it again.
        getContentView().setBackgroundDrawable(null);
    }

    @Override
    protected void onResume() {

        // Loaded before super.onResume runs, and reloaded on every resume because onStop sets the
        // background to null.
        getContentView().setBackgroundDrawable(ImageHelper.getInstance().loadAssetDrawable("rank_list_bg.png"));
        super.onResume();
    }

    @Override
    protected Object createDataListener() {
        return new CompetitionRankingEventListener(this);
    }

    protected void setupToolbar() {
        getNavigationBar().setBackgroundColor(Color.parseColor("#1c1c1c"));
        getNavigationBar().getRedLine().setVisibility(View.GONE);
        getBackButton().setImage(R.drawable.icon_back_full);
        adjustView(getBackButton().getImageView(), DensityUtils.dpToPx(30), DensityUtils.dpToPx(30));

        // Move the tab indicator into the centre of the navigation bar
        View indicator = findViewById(R.id.main_tab_indicator);
        ((ViewGroup) indicator.getParent()).removeView(indicator);
        // The indicator is 30dp tall, its width wraps the tabs, and it is centred in the bar's
        // centre container. The removeView above is required because a View can have only one
        // parent, so addView would throw IllegalStateException otherwise.
        FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dpToPx(30));
        fl.gravity = Gravity.CENTER;
        getNavigationBar().getCenterContainer().addView(indicator, fl);


        getActionButton().getTextView().setBackgroundResource(R.drawable.cmnt_bg);
        getActionButton().getTextView().setTextColor(Color.BLACK);
        getActionButton().getTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        getActionButton().setOnClickListener(new CompetitionShareClickListener(this));
        LayoutHelper.getInstance().adjustViewBounds(getActionButton().getTextView(), 0, DensityUtils.dpToPx(5), 0, DensityUtils.dpToPx(5));

        // The button shows 0 until CompetitionRankingEventListener or another caller passes a
        // count.
        updateCommentCount(0);
    }

    void updateCommentCount(long size) {
        // Zero and negative counts both show the 0 text; a positive count such as 7 shows 7
        // followed by the label.
        if (size > 0) {
            getActionButton().getTextView().setText(size + " 跟帖");
        } else {
            getActionButton().getTextView().setText("0 跟帖");
        }
    }

    private void setupViewPager() {
        viewPager = ((ViewPager) findViewById(R.id.main_tab_view_pager));
        // The position argument matches each page's tab index, 0 and then 1.
        fragments.add(BookKeyCommonRankingFragment.newInstance(bookKey, 0));
        fragments.add(BookKeyCommonRankingFragment.newInstance(bookKey, 1));

        pagerAdapter = new CompetitionRankingPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

    }

    private void setupIndicator() {
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.main_tab_indicator);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdapter(new CompetitionNavigatorAdapter(this));
        magicIndicator.setNavigator(commonNavigator);
        // Must run after setupViewPager, because bind attaches the indicator to viewPager, which
        // is null before then.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    private void refreshIfStale() {
        bookKey = getIntent().getStringExtra("bookKey");
    }
}
