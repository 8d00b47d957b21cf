/*
 * Screen for picking a portrait, laid out as two paged grids, each ViewPager paired with a
 * PageControlView that shows the page count. onCreate builds the title bar and pagers, then fills
 * the pages from the in-memory portrait cache when it has entries; with an empty cache it instead
 * shows a progress dialog and requests the data through EducationClient. loadPortraits rebuilds
 * both pagers, the first from groupPortraitRows(3) and the second from groupAllPortraitRows(6),
 * reusing existing page fragments and appending new ones as the group count grows.
 */
package com.talrivan.education.niuwa.libwh.function.person;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.datamodel.bean.PortraitBean;
import com.talrivan.corefeature.education.handler.MemCacheManager;
import com.talrivan.corefeature.education.handler.PortraitHelper;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.person.fragment.PaddedPortraitGridFragment;
import com.talrivan.education.niuwa.libwh.function.person.fragment.PortraitGridFragment;
import com.draralia.module.common.system_application_module.EducationActivity;
import com.draralia.module.common.ui_widget_module.PageControlView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择头像
 *
 */
public class ChoosePortraitActivity extends EducationActivity {

    /**
     * The context must be an Activity, since it is cast before startActivityForResult; the result
     * is delivered to it under requestCode.
     */
    public static void start(Context context, int requestCode) {
        Intent intent = new Intent(context, ChoosePortraitActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    ViewPager normalPager;
    ViewPager portraitPager;

    PageControlView normalPageControl;
    PageControlView portraitPageControl;

    android.support.v4.app.FragmentPagerAdapter portraitAdapter;
    android.support.v4.app.FragmentPagerAdapter normalAdapter;

    /**
     * Page fragments kept across reloads: loadPortraits updates them in place and only appends
     * when more pages are needed.
     */
    List<PortraitGridFragment> normalFragments = new ArrayList<>();
    List<PaddedPortraitGridFragment> portraitFragments = new ArrayList<>();


    @Override
    protected int setupActionButton() {
        return 56;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_portrait);
        getContainer2().setBackgroundResource(R.drawable.bg_choose_portrait);

        setupTitleBar();
        initViews();

        // Empty cache: the load runs behind a progress dialog, and ChoosePortraitCallback only
        // dismisses that dialog without calling loadPortraits.
        if(CommonUtil.isEmptyObject(MemCacheManager.getInstance().getPortraits())){
            ProgressDialogManager.show(asBaseActivity());
            EducationClient.getInstance().loadListenData(true, new ChoosePortraitCallback(this));
        }else{
            // Cache present: the pages render from it at once, while loadListenData(false, null)
            // is still issued with no callback.
            EducationClient.getInstance().loadListenData(false, null);
            loadPortraits();
        }
    }


    private void setupTitleBar() {
        getNavigationBar().setBackgroundColor(Color.TRANSPARENT);
        getNavigationBar().getRedLine().setVisibility(View.GONE);
        setTitleText("选取人物");

        // Moves the navigation bar from the root layout into getContainer2(), which carries the
        // background set in onCreate, so the transparent bar sits over that background.
        getRootLayout().removeView(getNavigationBar());
        getContainer2().addView(getNavigationBar());
    }

    private void initViews() {
        normalPageControl = (PageControlView) findView(R.id.pageControl);
        portraitPageControl = (PageControlView) findView(R.id.pageControl2);

        normalPager = (ViewPager) findView(R.id.vpNormal);
        normalAdapter = new PortraitPagerAdapter(this, getSupportFragmentManager());
        normalPager.setAdapter(normalAdapter);
        normalPager.addOnPageChangeListener(new PortraitPageChangeListener(this));

        portraitPager = (ViewPager) findView(R.id.vpPortraits);
        portraitAdapter = new AvatarPagerAdapter(this, getSupportFragmentManager());
        portraitPager.setAdapter(portraitAdapter);
        portraitPager.addOnPageChangeListener(new AvatarPageChangeListener(this));
    }


    @Override
    protected Object createDataListener() {
        return new PortraitEventListener(this);
    }

    /**
     * Called directly from onCreate when the cache is filled; the first pager's pages are built
     * before the second pager's.
     */
    final void loadPortraits() {
        loadNormalPages();
        refreshIfStale();
    }

    private void refreshIfStale() {
        ArrayList<ArrayList<PortraitBean>> list = PortraitHelper.getInstance().groupAllPortraitRows(6);

        // Page i is reused when it exists and appended otherwise; with 2 pages held and 4 groups,
        // pages 0 and 1 get new rows and pages 2 and 3 are created.
        for (int i = 0; i < list.size(); ++i) {
            ArrayList<PortraitBean> ls = list.get(i);
            if (i < portraitFragments.size()) {
                portraitFragments.get(i).setPortraits(ls);
                portraitFragments.get(i).updateAdapter();
            } else {
                portraitFragments.add(PaddedPortraitGridFragment.newInstance(ls));
            }
        }

        // clear the pages left over from a longer previous list
        for(int i = 0; i < portraitFragments.size() - list.size(); ++i){
            // With 5 pages held and 3 groups the loop runs twice and empties pages 3 and 4; those
            // pages stay in the list, while the page control count drops to 3.
            portraitFragments.get(i + list.size()).setPortraits(new ArrayList<PortraitBean>());
            portraitFragments.get(i + list.size()).updateAdapter();
        }

        // A single notification after all fragment changes makes the ViewPager re-query its pages
        // once.
        portraitAdapter.notifyDataSetChanged();

        portraitPageControl.setTotalCount(list.size());
        portraitPageControl.postInvalidate();
    }

    private void loadNormalPages() {
        ArrayList<ArrayList<PortraitBean>> list = PortraitHelper.getInstance().groupPortraitRows(3);

        // Same reuse-or-append scheme as refreshIfStale, grouping with groupPortraitRows(3)
        // instead of groupAllPortraitRows(6).
        for (int i = 0; i < list.size(); ++i) {
            ArrayList<PortraitBean> ls = list.get(i);
            if (i < normalFragments.size()) {
                normalFragments.get(i).setPortraits(ls);
                normalFragments.get(i).updateAdapter();
            } else {
                normalFragments.add(PortraitGridFragment.newInstance(ls));
            }
        }

        normalAdapter.notifyDataSetChanged();
        normalPageControl.setTotalCount(list.size());
        normalPageControl.postInvalidate();
    }
}
