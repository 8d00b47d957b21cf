/*
 * A tabbed question screen: three OnlineQuestionsFragment pages in a ViewPager, with the
 * MagicIndicator tab strip moved into the navigation bar's center. onCreate reads the stored
 * view-create time for the pages, then replaces it with the latest question create time and saves
 * it, so the next visit compares against that newer mark. onResume recounts the user's unread
 * online questions and asks the navigator to redraw its tabs. The tab and pager adapters are both
 * built with this activity, and teacher users also get an action button with a more-menu.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.magicindicator.MagicIndicator;
import com.selnedor.android.library.magicindicator.ViewPagerHelper;
import com.selnedor.android.library.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.english.fragment.OnlineQuestionsFragment;
import com.draralia.module.common.system_application_module.EducationActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 问答主页
 */

public class OnlineQuestionsActivity extends EducationActivity {

    /**
     * Set in initIndicator; onResume calls notifyDataSetChanged on it after recounting
     * unreadCount.
     */
    CommonNavigator navigator;
    android.support.v4.app.FragmentPagerAdapter adapter;
    ViewPager viewPager;

    /**
     * Three titles, one for each page added in initViewPager, in the same order.
     */
    String[] tabTitles = {"全部", "我的", "好友"};
    /**
     * Starts at 0 and is recounted from the question store on every onResume.
     */
    int unreadCount;
    List<Fragment> fragments = new ArrayList<>();

    /**
     * The stored view-create time as it was before onCreate overwrote it; every page receives this
     * older value.
     */
    long lastCreateTime;

    @Override
    protected int setupActionButton() {
        return 93;
    }

    /**
     * The context must be an Activity, because the cast fails otherwise; the screen is opened for
     * a result with the given request code.
     */
    public static void start(Context context, int requestCode) {
        Intent intent = new Intent(context, OnlineQuestionsActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_indicator);
        // The old mark has to be read before the next line replaces it; otherwise the pages would
        // get the new value and lose the comparison point.
        lastCreateTime = UserDataManager.getInstance().getTipShown().getLastOnlineQuestionViewCreatetime();
        UserDataManager.getInstance().getTipShown().setLastOnlineQuestionViewCreatetime(UserDataManager.getInstance().getTipShown().getLastOnlineQuestionCreatetime());
        // Persists the updated mark right away.
        UserDataManager.getInstance().saveTipShown();
        // The order matters: initTitleBar moves the indicator view into the bar, and initViewPager
        // must run before initIndicator because ViewPagerHelper.bind needs viewPager.
        initTitleBar();
        initViewPager();
        initIndicator();
    }

    @Override
    protected void onResume() {
        super.onResume();
        unreadCount = StorageManager.getInstance().getQuestionStore().countUnreadOnlineForUser();
        if (navigator != null) {
            navigator.notifyDataSetChanged();
        }
    }

    private void initTitleBar() {
        getNavigationBar().getRedLine().setVisibility(View.GONE);
        // The indicator is detached from its layout parent first, because Android does not let a
        // view that still has a parent be added to another container.
        View view = findViewById(R.id.main_tab_indicator);
        ((ViewGroup) view.getParent()).removeView(view);
        // Wrap-content width and 30 dp height, centered in the navigation bar's center container.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(30));
        params.gravity = Gravity.CENTER;
        getNavigationBar().getCenterContainer().addView(view, params);
        // Only teacher users get the action button set up here.
        if (UserDataManager.getInstance().isTeacherUser()) {
            getActionButton().setImage(R.drawable.icon_home_plus);
            getActionButton().setOnClickListener(new OnlineQuestionsMoreMenuClickListener(this));
            getActionButton().setPadding(DensityUtils.dp2px(10), 0, DensityUtils.dp2px(10), 0);
            adjustView(getActionButton().getImageView(), DensityUtils.dp2px(35), DensityUtils.dp2px(35));
        }
    }

    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.main_tab_view_pager);

        // The three pages follow tabTitles order, and each one receives lastCreateTime.
        fragments.add(OnlineQuestionsFragment.newInstance(0, lastCreateTime));
        fragments.add(OnlineQuestionsFragment.newInstance(4, lastCreateTime));
        fragments.add(OnlineQuestionsFragment.newInstance(3, lastCreateTime));


        adapter = new OnlineQuestionsPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(adapter);
    }

    private void initIndicator() {
        MagicIndicator indicator = (MagicIndicator) findViewById(R.id.main_tab_indicator);
        navigator = new CommonNavigator(this);
        navigator.setScrollPivotX(0.35f);
        navigator.setAdapter(new OnlineQuestionsTabAdapter(this));
        indicator.setNavigator(navigator);
        // Links tab selection and page scrolling so that each one follows the other.
        ViewPagerHelper.bind(indicator, viewPager);
    }
}
