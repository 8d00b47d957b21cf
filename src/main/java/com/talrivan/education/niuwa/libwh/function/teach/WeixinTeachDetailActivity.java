/*
 * Shows a course's detail page: one TeachDetailFragment in a top container under a one-tab
 * indicator, plus a free-try button and a catalogue icon. The TeachDetailBean arrives in the
 * "teachDetailBean" extra that start sets, and it must be present because onCreate uses it
 * unchecked. onCreate moves the navigation bar into the page, builds the tab and fragment, issues
 * two outline requests for the teach id, and may show the free-try tip.
 */
package com.talrivan.education.niuwa.libwh.function.teach;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.selnedor.android.library.magicindicator.MagicIndicator;
import com.selnedor.android.library.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.selnedor.android.library.view.NavigationBar;
import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.selnedor.android.util.AppContextHolder;
import com.draralia.module.common.system_application_module.EducationActivity;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.TeachBean;
import com.talrivan.corefeature.education.datamodel.bean.TeachDetailBean;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.teach.detail.TeachDetailFragment;

import java.util.ArrayList;
import java.util.List;

public class WeixinTeachDetailActivity extends EducationActivity {
    /**
     * The bean is put into the intent as a Serializable extra under the key that loadTeachDetail
     * reads back.
     */
    public static void start(Context context, TeachDetailBean bean) {
        Intent intent = new Intent(context, WeixinTeachDetailActivity.class);
        intent.putExtra("teachDetailBean", bean);
        context.startActivity(intent);
    }

    TeachDetailBean teachDetail;
    ArrayList<TeachBean> teachList;
    List<String> tabTitles = new ArrayList<>();
    MagicIndicator indicator;
    List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_detail_tip_layout);
        loadTeachDetail();
        setupTitleBar();
        refreshIfStale();
        TrackManager.getInstance().trackDeviceInfo(teachDetail.getTeachid());
        // The progress dialog appears only when the first request reports no cache;
        // WeixinOutlineCallback stores the outline from that request.
        if (!EducationClient.getInstance().prepareRequest(teachDetail.getTeachid(),
                true, new WeixinOutlineCallback(this)).hasCache()) {
            ProgressDialogManager.show(asBaseActivity());
        }
        EducationClient.getInstance().prepareRequest(teachDetail.getTeachid(),
                false, new TeachOutlineCallback(this));
        showFreeTryTip();

    }

    private void loadTeachDetail() {
        teachDetail = (TeachDetailBean) getIntent().getSerializableExtra("teachDetailBean");
    }

    /**
     * Overlays the navigation bar on the page. The bar is made transparent, its title button and
     * red line are hidden, the back icon is replaced, and the bar is moved under R.id.root. The
     * removeView must come first, because Android will not add a view that already has a parent.
     */
    protected void setupTitleBar() {
        getTitleButton().setVisibility(View.GONE);
        NavigationBar navigationBar = getNavigationBar();
        getNavigationBar().setBackgroundColor(Color.TRANSPARENT);
        getNavigationBar().getRedLine().setVisibility(View.GONE);
        getBackButton().setImage(R.drawable.icon_back_full);
        ((ViewGroup) getNavigationBar().getParent()).removeView(navigationBar);
        ((ViewGroup) findView(R.id.root)).addView(navigationBar);
    }

    /**
     * Static, so it is shared by every instance in the process, and the tip shows at most once per
     * process run.
     */
    private static boolean hasShownTip = false;

    /**
     * The stored count allows two showings in total, and the static flag allows one per run. For
     * example, a first open with count 0 shows the tip and saves 1, and reopening in the same run
     * shows nothing. After a restart, count 1 shows the tip and saves 2; from then on it never
     * shows.
     */
    private void showFreeTryTip() {
        int count = UserDataManager.getInstance().getTipShown().getIsShowWeixinDetailPageTip();
        if (count < 2 && !hasShownTip) {
            hasShownTip = true;
            UserDataManager.getInstance().getTipShown().setIsShowWeixinDetailPageTip(count + 1);
            UserDataManager.getInstance().saveTipShown();
            showViewWhenReady(new CatalogueViewProvider(this), "点击查看课程目录", new FreeTryAction(this));
        }
    }

    /**
     * fragments and tabTitles are filled in step, one entry each, before the navigator gets its
     * adapter and before fragments.get(0) is added to R.id.fl_top_root.
     */
    private void refreshIfStale() {
        fragments.add(TeachDetailFragment.newInstance(teachDetail));
        tabTitles.add("课本详情");
        indicator = (MagicIndicator) findView(R.id.indicator);
        CommonNavigator navigator = new CommonNavigator(AppContextHolder.appContext);
        navigator.setScrollPivotX(0.35f);
        navigator.setAdapter(createTitleAdapter());
        indicator.setNavigator(navigator);
        findView(R.id.tv_free_try).setOnClickListener(new ShareClickListener(this));
        findView(R.id.iv_catalogue).setOnClickListener(new OutlineClickListener(this));
        addFragment(fragments.get(0), R.id.fl_top_root);
    }

    private com.selnedor.android.library.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter createTitleAdapter() {
        return new IndicatorAdapter(this);
    }
}
