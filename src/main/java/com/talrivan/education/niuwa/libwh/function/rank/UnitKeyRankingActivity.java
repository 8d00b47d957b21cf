/*
 * Shows rankings for one unit key on a ranking tab and a friends tab. Two start overloads put the
 * "unitKey" extra and optionally "showType". readArguments reads them back, with showType
 * defaulting to 0, before the toolbar, the pager and the indicator are built. Both pages receive
 * the same showType. The action button shows a comment count and uses UnitKeyRankingClickListener,
 * while UnitKeyRankingEventListener is the data listener.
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
import com.selnedor.android.util.ActivityUtils;
import com.selnedor.android.util.AppContextHolder;
import com.draralia.module.common.system_application_module.EducationActivity;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.rank.fragment.UnitKeyRankingFragment;

import java.util.ArrayList;
import java.util.List;

public class UnitKeyRankingActivity extends EducationActivity {

    /**
     * This overload omits showType, so the screen reads the default 0. Both overloads cast the
     * context to Activity and throw ClassCastException for any other Context.
     */
    public static void start(String unitKey, Context context) {
        Intent it = new Intent(context, UnitKeyRankingActivity.class);
        it.putExtra("unitKey", unitKey);
        ((Activity) context).startActivity(it);
    }

    public static void start(String unitKey, int showType, Context context) {
        Intent it = new Intent(context, UnitKeyRankingActivity.class);
        it.putExtra("unitKey", unitKey);
        it.putExtra("showType", showType);
        ((Activity) context).startActivity(it);
    }

    ViewPager viewPager;
    FragmentPagerAdapter pagerAdapter;
    String unitKey;
    /**
     * Read from the "showType" extra, or 0 when the launcher did not supply it; passed unchanged
     * to both fragments.
     */
    private int showType;
    /**
     * This order must match the pages added in setupViewPager: index 0 is the ranking page and
     * index 1 is the friends page.
     */
    String[] tabTitles = new String[]{"排行榜", "好友"};

    List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int setupActionButton() {
        return 83;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_indicator2);
        // Must run first, because the title, both fragments and the tracking call below use
        // unitKey.
        readArguments();
        setupToolbar();
        setupViewPager();
        // Must run after setupViewPager, because bind attaches the indicator to viewPager.
        setupIndicator();

        TrackManager.getInstance().trackEnterApp(unitKey);
    }

    @Override
    protected Object createDataListener() {
        return new UnitKeyRankingEventListener(this);
    }

    private void readArguments() {
        unitKey = getIntent().getStringExtra("unitKey");
        showType = getIntent().getIntExtra("showType", 0);
    }

    protected void setupToolbar() {
        getNavigationBar().setBackgroundColor(Color.parseColor("#48dc98"));
        getNavigationBar().getRedLine().setVisibility(View.GONE);
        getBackButton().setImage(R.drawable.icon_full_back_transparent);
        adjustView(getBackButton().getImageView(), DensityUtils.dpToPx(30), DensityUtils.dpToPx(30));

        getTitleButton().getTextView().setTextColor(Color.WHITE);
        getTitleButton().getTextView().setTextSize(15);
        getTitleButton().getTextView().setMaxLines(2);
        getNavigationBar().setCenterContainerFullWidth();
        // The title width is the screen width minus 150dp. For example, a 1080px screen at density
        // 3 gives 1080 - 450 = 630px. The height keeps the title button's current layout height.
        adjustView(getTitleButton(), ActivityUtils.KeyboardUtil.getScreenWidth(AppContextHolder.getAppContext()) - DensityUtils.dpToPx(150), getTitleButton().getLayoutParams().height);
        getTitleButton().getTextView().setSingleLine(false);
        setTitleText(EducationDataQuery.getInstance().describeTitleWithDetail(unitKey));
        getActionButton().getTextView().setBackgroundResource(R.drawable.bg_cmnt);
        getActionButton().getTextView().setPadding(DensityUtils.dpToPx(5),
                DensityUtils.dpToPx(5),
                DensityUtils.dpToPx(5),
                DensityUtils.dpToPx(8));
        getActionButton().getTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        getActionButton().setOnClickListener(new UnitKeyRankingClickListener(this));
        // The button shows 0 until a count is passed in.
        updateCommentCount(0);

    }

    void updateCommentCount(long size) {
        // Zero and negative counts both show the 0 text; a positive count such as 3 shows 3
        // followed by the label.
        if (size > 0) {
            getActionButton().getTextView().setText(size + " 跟帖");
        } else {
            getActionButton().getTextView().setText("0 跟帖");
        }
    }

    private void setupViewPager() {
        viewPager = ((ViewPager) findViewById(R.id.main_tab_view_pager));
        // The position argument matches the tab index, and both pages share the same unitKey and
        // showType.
        fragments.add(UnitKeyRankingFragment.newInstance(unitKey, 0, showType));
        fragments.add(UnitKeyRankingFragment.newInstance(unitKey, 1, showType));

        pagerAdapter = new UnitKeyPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

    }

    private void setupIndicator() {
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.main_tab_indicator);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdapter(new UnitKeyTabAdapter(this));
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

}
