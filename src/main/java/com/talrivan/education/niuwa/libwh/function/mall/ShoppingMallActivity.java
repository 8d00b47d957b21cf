/*
 * Runs the mall screen: a padded ViewPager of purchase pages with a page indicator, filled from
 * pay info fetched over the network. onCreate sets the layout and title, prepares the pager, then
 * shows a progress dialog and requests the data with a MallPermissionCallback that holds this
 * activity. showPermissionGroups turns each group into a VIP or money fragment based on its type.
 * After a successful order the success screen opens; an OK result from it reloads the data,
 * refreshes the user profile and reports OK to whoever started this activity.
 */
package com.talrivan.education.niuwa.libwh.function.mall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.datamodel.bean.PermissionGroupBean;
import com.talrivan.education.niuwa.libwh.R;
import com.draralia.module.common.activity.OrderBaseActivity;
import com.draralia.module.common.activity.PlaceOrderSuccessActivity;
import com.draralia.module.common.ui_widget_module.PageControlView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城
 */
public class ShoppingMallActivity extends OrderBaseActivity {

    /**
     * context must be an Activity, because of the cast needed for startActivityForResult; the
     * caller gets RESULT_OK back after a completed purchase.
     */
    public static void start(Context context, int requestCode) {
        Intent intent = new Intent(context, ShoppingMallActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    ViewPager viewPager;
    PageControlView pageControl;

    @Override
    protected int setupActionButton() {
        return 54;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and kept in rootView, so the background can be set before
        // setContentView.
        rootView = this.getLayoutInflater().inflate(R.layout.activity_shopping_mall, null);
        rootView.setBackgroundResource(R.drawable.bg_shopping);
        setContentView(rootView);

        setupTitle();
        // Must run before loadData, since showPermissionGroups uses the viewPager and pageControl
        // set up here.
        refreshIfStale();
        loadData();
    }


    private void loadData() {
        // The dialog is shown before each request, including the reload after a successful order.
        ProgressDialogManager.show(this);
        EducationClient.getInstance().fetchPayInfo(new MallPermissionCallback(this));
    }

    private void setupTitle() {
        setTitleText("商城");
    }


    private void refreshIfStale() {
        viewPager = (ViewPager) findViewById(R.id.main_tab_view_pager);
        adjustViewBounds(viewPager, 0, 0, 0, 0);
        // With clip-to-padding off, the 20dp side padding lets neighbouring pages show at the
        // edges, and the 50dp bottom padding leaves space under each page.
        viewPager.setClipToPadding(false);
        viewPager.setPadding(DensityUtils.dp2px(20),DensityUtils.dp2px(20),DensityUtils.dp2px(20),DensityUtils.dp2px(50));
        pageControl = (PageControlView) findView(R.id.pageControl);
        viewPager.addOnPageChangeListener(new MallPageChangeListener(this));
    }

    List<Fragment> fragments = new ArrayList<>();

    void showPermissionGroups(List<PermissionGroupBean> permissionGroups) {
        if (permissionGroups == null) {
            return;
        }
        // Cleared so that a reload after an order replaces the pages instead of adding to them.
        fragments.clear();
        for (PermissionGroupBean group : permissionGroups) {
            // Type 3 groups become VIP pages and type 4 groups money pages; groups of any other
            // type get no page.
            if (group.getType() == 3) {
                fragments.add(VipPurchaseFragment.newInstance(group));
            } else if (group.getType() == 4) {
                fragments.add(MoneyPurchaseFragment.newInstance(group));
            }
        }
        // A fresh adapter is created for every data load.
        MallPagerAdapter mallPagerAdapter = new MallPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(mallPagerAdapter);
        pageControl.setTotalCount(permissionGroups.size());
    }


    @Override
    protected void showOrderSuccess() {
        // Request code 150 is the one matched in onActivityResult.
        startIntentForResult(new Intent(this, PlaceOrderSuccessActivity.class), 150);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result triggers a reload; any other result changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 150:
                    // Reloads the mall data, fetches the user profile with no callback, and sets
                    // this activity's own result to OK for the caller of start.
                    loadData();
                    EducationClient.getInstance().fetchUserProfile(null);
                    setResult(RESULT_OK);
                    break;
            }
        }
    }

    private View rootView;
}
