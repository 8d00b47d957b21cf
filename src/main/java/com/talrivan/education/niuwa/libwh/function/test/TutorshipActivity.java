/*
 * Two-tab tutoring screen. A ViewPager holds TeacherListFragment and StringListFragment, and a
 * MagicIndicator tab bar is bound to it. setupTitleBar makes the navigation bar transparent, moves
 * the indicator out of the content into the bar's centre, then moves the bar into getContainer2.
 * The "type" extra, defaulting to "0", decides whether the back button shows. onCreate also calls
 * EducationClient.loadListenData(false, null).
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.magicindicator.MagicIndicator;
import com.selnedor.android.library.magicindicator.ViewPagerHelper;
import com.selnedor.android.library.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.lorvavik.util.CommonUtil;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.test.fragment.StringListFragment;
import com.talrivan.education.niuwa.libwh.function.test.fragment.TeacherListFragment;
import com.talrivan.corefeature.education.client.EducationClient;
import com.draralia.module.common.system_application_module.EducationActivity;

import java.util.ArrayList;
import java.util.List;

public class TutorshipActivity extends EducationActivity {

  private Button applyButton;
  private String entryType;

  /**
   * Tab titles in the same order as the fragments added in setupPager.
   */
  String[] titles = {"家教辅导", "机构辅导"};
  ViewPager pager;
  android.support.v4.app.FragmentPagerAdapter pagerAdapter;
  List<Fragment> fragments = new ArrayList<>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main_indicator_teacher);
    // readType must run before setupTitleBar, which reads entryType.
    readType();
    setupTitleBar();
    setupPager();

    // Runs after setupPager because ViewPagerHelper.bind needs the pager to exist.
    setupIndicator();

    EducationClient.getInstance().loadListenData(false, null);
  }

  private void readType() {
    Intent intent = getIntent();
    entryType = intent.getStringExtra("type");
    // A missing or empty extra is treated as "0", which hides the back button.
    if (CommonUtil.isEmptyObject(entryType)) {
      entryType = "0";
    }
  }

  protected void setupTitleBar() {
    getNavigationBar().setBackgroundColor(Color.TRANSPARENT);

    getNavigationBar().getRedLine().setVisibility(View.GONE);

    // Only "0" hides the back button; any other value shows the back icon instead.
    if ("0".equals(entryType)) {
      getBackButton().setVisibility(View.GONE);
    } else {
      getBackButton().setImage(R.drawable.icon_back_full);
    }


    View view = findViewById(R.id.main_tab_indicator);
    ((ViewGroup) (view.getParent())).removeView(view);
    // Wrap-content width, 40 dp height, centred both ways in the bar's centre container.
    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dpToPx(40));
    lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
    getNavigationBar().getCenterContainer().addView(view, lp);

    // Same single-parent rule: the bar is removed from the root layout before going into
    // container2.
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

  private void setupPager() {
    applyButton = this.<Button> findView(R.id.bt_apply_enter);
    pager = (ViewPager) this.findViewById(R.id.main_tab_view_pager);
    adjustViewBounds(pager, 0, 0, 0, 0);
    fragments.add(TeacherListFragment.newInstance());
    fragments.add(StringListFragment.newInstance());
    // The fragments list is filled before the adapter is created, and the adapter is given this
    // activity.
    pagerAdapter = new TutorshipPagerAdapter(this, this.getSupportFragmentManager());
    pager.setAdapter(pagerAdapter);

  }

  private void setupIndicator() {
    // This is the same indicator view that setupTitleBar moved into the navigation bar.
    MagicIndicator tabIndicator = (MagicIndicator) this.findViewById(R.id.main_tab_indicator);
    CommonNavigator commonNavigator = new CommonNavigator(this);
    commonNavigator.setScrollPivotX(0.35f);
    commonNavigator.setAdapter(new TutorshipNavigatorAdapter(this, commonNavigator));
    tabIndicator.setNavigator(commonNavigator);
    // bind forwards the pager's scroll and page-selection events to the indicator.
    ViewPagerHelper.bind(tabIndicator, pager);

  }

}
