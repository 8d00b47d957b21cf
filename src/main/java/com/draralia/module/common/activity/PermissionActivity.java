/*
 * Order screen for one permission, identified by the "permission" string extra. onCreate reads the
 * extra and finishes if it is empty. It binds the three payment option layouts and the purchase
 * button, then calls loadPermission. loadPermission shows a non-cancelable progress dialog and
 * fetches the order detail with a GetPermissionCallback. showPermission fills the screen from a
 * GetPermissionBody: prices, discount lines, payment option selection and listeners, an optional
 * daifu row, and one row per permission group. When pendingRefresh is set, onResume posts a
 * PermissionRefreshTask once, after 100 ms.
 */
package com.draralia.module.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.common.MainThread;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.view.SmartImageView;
import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.datamodel.bean.Balance;
import com.talrivan.corefeature.education.datamodel.response.body.GetPermissionBody;
import com.talrivan.corefeature.education.datamodel.response.body.GetPermissionGroupBody;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.permission.PermissionManager;
import com.talrivan.app.R;
import com.draralia.module.common.handler.ImageHelper;

/**
 * 提交订单（权限）界面
 */
public class PermissionActivity extends OrderBaseActivity {

    String permission;
    /**
     * Read and cleared in onResume; it is cleared before posting, so each time it is set yields at
     * most one posted task.
     */
    boolean pendingRefresh = false;

    /**
     * Bound in refreshIfStale; showPermission looks the same views up again by id instead of using
     * these fields.
     */
    FrameLayout alipayLayout, inviteCodeLayout, weixinDaifuLayout;

    @Override
    protected int setupActionButton() {
        return 13;
    }

    public static void start(String permission, Context context, int requestCode) {
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtra("permission", permission);

        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        setTitleText("提交订单");
        readPermissionExtra();
        refreshIfStale();
        loadPermission();
        TrackManager.getInstance().trackInfoEvent(permission);
    }


    @Override
    protected void onResume() {
        super.onResume();
        if(pendingRefresh) {
            pendingRefresh = false;
            MainThread.postDelayed2(new PermissionRefreshTask(this), 100);
        }
    }

    /**
     * Package-private and reusable, so same-package classes can reload the order detail; the
     * dialog cannot be dismissed by the user.
     */
    final void loadPermission() {
        ProgressDialogManager.showCancelable(this, false);
        EducationClient.getInstance().fetchOrderDetail(permission, new GetPermissionCallback(this));
    }

    private void readPermissionExtra() {
        permission = getIntent().getStringExtra("permission");
        if (CommonUtil.isEmpty(permission)) {
            // finish() only schedules the close; the rest of onCreate still runs with this value,
            // including loadPermission and the tracking call.
            finish();
        }
    }

    /**
     * Binds the payment layouts and the purchase button's listener before any data has arrived.
     */
    private void refreshIfStale() {
        alipayLayout = (FrameLayout) findView(R.id.flAlipay);
        inviteCodeLayout = (FrameLayout) findView(R.id.flInviteCode);
        weixinDaifuLayout = (FrameLayout) findView(R.id.flWeixinDaifu);
        Button buyButton = (Button) findView(R.id.btnPurchase);
        buyButton.setOnClickListener(new PayButtonClickListener(this));
    }

    /**
     * Can be called more than once: both dynamic containers are emptied before refilling, so rows
     * are not duplicated, and an existing payment selection is kept.
     */
    void showPermission(GetPermissionBody permissionBody) {
        SmartImageView ivBook = (SmartImageView) findView(R.id.ivBook);
        SmartImageView ivIcon = (SmartImageView) findView(R.id.ivIcon);
        TextView tvName = (TextView) findView(R.id.tvName);
        TextView tvDesc = (TextView) findView(R.id.tvDesc);
        TextView tvPrice = (TextView) findView(R.id.tvPrice);
        TextView tvPriceOrigin = (TextView) findView(R.id.tvPriceOrigin);
        TextView tvPrice2 = (TextView) findView(R.id.tvPrice2);
        LinearLayout linearLayout = (LinearLayout) findView(R.id.llContent);
        FrameLayout flAlipay = (FrameLayout) findView(R.id.flAlipay);
        FrameLayout flInvite = (FrameLayout) findView(R.id.flInviteCode);
        FrameLayout flWeixin = (FrameLayout) findView(R.id.flWeixinDaifu);
        LinearLayout llPriceDetail = (LinearLayout) findView(R.id.llPriceDetail);

        ImageHelper.getInstance().loadImage(ivBook, permissionBody.getGradeUrl());
        ivIcon.loadImage(permissionBody.getIconUrl());
        tvName.setText(permissionBody.getName());
        tvDesc.setText(permissionBody.getTips());
        // The actual price goes through formatYuan in two places, while the original price is
        // shown raw through string concatenation.
        tvPrice.setText(PermissionManager.formatYuan(permissionBody.getActualPrice()));
        tvPrice2.setText(PermissionManager.formatYuan(permissionBody.getActualPrice()));
        tvPriceOrigin.setText("" + permissionBody.getOriginPrice());

        llPriceDetail.removeAllViews();
        // Null or empty balances leave the price detail area empty.
        if (!CommonUtil.isEmptyObject(permissionBody.getBalances())) {
            for(Balance balance : permissionBody.getBalances()) {
                View view = getInflater().inflate(R.layout.item_balance, null);
                TextView tvBalanceName = (TextView) view.findViewById(R.id.tvBalanceName);
                TextView tvBalancePrice = (TextView) view.findViewById(R.id.tvBalancePrice);

                tvBalanceName.setText(balance.getName());
                tvBalancePrice.setText(PermissionManager.formatSigned(balance.getDiscount()));
                llPriceDetail.addView(view);
            }
        }

        // Alipay becomes the default only when none of the three options is selected yet, so a
        // later call keeps the user's choice.
        if(flAlipay.isSelected() == false && flInvite.isSelected() == false && flWeixin.isSelected() == false) {
            flAlipay.setSelected(true);
        }
        // Each listener gets the clicked layout first and the other two after it. The Alipay and
        // invite listeners are always set, while the WeChat one is set only when daifu data
        // exists.
        flAlipay.setOnClickListener(new PermissionTabSelectListener(this, flAlipay, flInvite, flWeixin));
        flInvite.setOnClickListener(new PermissionTabSelectAltListener(this, flInvite, flAlipay, flWeixin));
        // Without daifu data, both the divider and the row are hidden and flWeixin gets no new
        // listener.
        if (permissionBody.getDaifu() == null) {
            findViewById(R.id.lineDaifu).setVisibility(View.GONE);
            findViewById(R.id.llDaifu).setVisibility(View.GONE);
        } else {
            findViewById(R.id.lineDaifu).setVisibility(View.VISIBLE);
            findViewById(R.id.llDaifu).setVisibility(View.VISIBLE);
            flWeixin.setOnClickListener(new PermissionPurchaseClickListener(this, flWeixin, flAlipay, flInvite, permissionBody));
        }

        linearLayout.removeAllViews();
        if (!CommonUtil.isEmptyObject(permissionBody.getPermissionGroupResponses())){
            // Groups are numbered from 1 in list order, and cnt advances for every group,
            // discounted or not.
            int cnt = 0;
            for (GetPermissionGroupBody group : permissionBody.getPermissionGroupResponses()) {
                cnt++;
                View view = LayoutInflater.from(this).inflate(R.layout.item_permission_content, null);
                TextView tvGroupName = (TextView) view.findViewById(R.id.main_menu_row_name);
                LinearLayout llGroupIntro = (LinearLayout) view.findViewById(R.id.llPermissionGroupIntro);

                linearLayout.addView(view);

                // The package label and savings line appear only when the actual price is below
                // the original. For example, origin 30 and actual 25 for the second group gives
                // "套餐2: <name>" and a second line with round2(5) yuan saved. Otherwise only the
                // name is shown.
                if(group.getActualPrice() < group.getOriginPrice()) {
                    tvGroupName.setText("套餐" + cnt + ": " + group.getName() + "\n立省" + CommonUtil.round2(group.getOriginPrice() - group.getActualPrice()) + "元");
                } else {
                    tvGroupName.setText(group.getName());
                }

                if (group.getBalances() != null) {
                    for (Balance value : group.getBalances()) {
                        View viewItemLayout = LayoutInflater.from(this).inflate(R.layout.item_permissiongroup_intro, null);
                        TextView tvIntroIcon = (TextView) viewItemLayout.findViewById(R.id.tvIntroIcon);
                        TextView tvIntroDetail = (TextView) viewItemLayout.findViewById(R.id.tvIntroDetail);
                        tvIntroIcon.setText(value.getTag());
                        tvIntroDetail.setText(value.getName());

                        // The color arrives without the leading '#', which is added here.
                        // Color.parseColor throws IllegalArgumentException if the combined string
                        // is not a valid color.
                        if (CommonUtil.isValid(value.getColor())) {
                            int color = Color.parseColor("#" + value.getColor());
                            int strokeWidth = DensityUtils.dpToPx(1);
                            int roundRadius = DensityUtils.dpToPx(2);

                            // A 1dp outline with 2dp corners in the same color as the tag text,
                            // with no fill set.
                            GradientDrawable gD = new GradientDrawable();
                            gD.setCornerRadius(roundRadius);
                            gD.setStroke(strokeWidth, color);
                            tvIntroIcon.setTextColor(color);
                            tvIntroIcon.setBackground(gD);
                        }

                        llGroupIntro.addView(viewItemLayout);
                    }
                }

                // The whole group row is clickable and passes that group to
                // PermissionGroupOpenListener.
                view.setOnClickListener(new PermissionGroupOpenListener(this, group));
            }
        }

    }
}
