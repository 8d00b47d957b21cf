/*
 * Screen for one permission group (a package). It shows the price, the price-detail lines, the
 * included courses and related groups, and lets the user pick a payment tab and buy. onCreate
 * reads the group id and optional permission from the intent, binds views, then queries the group
 * through GetPermissionGroupCallback. showPermissionGroup fills the page from a
 * GetPermissionGroupBody. The tab selection lives in the FrameLayouts' selected state and survives
 * a reload. refreshOnResume, set by the kanjia share callback, makes onResume post a reload after
 * the share.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.common.MainThread;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.view.ObservableScrollView;
import com.selnedor.android.library.view.SmartImageView;
import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.selnedor.android.util.ActivityUtils;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.JsonUtil;
import com.talrivan.app.R;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.datamodel.bean.Balance;
import com.talrivan.corefeature.education.datamodel.bean.PermissionGroupContentBean;
import com.talrivan.corefeature.education.datamodel.bean.PermissionGroupContentCourseItem;
import com.talrivan.corefeature.education.datamodel.bean.WeixinShareBean;
import com.talrivan.corefeature.education.datamodel.response.body.GetPermissionGroupBody;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.permission.PermissionManager;
import com.draralia.module.common.handler.ImageHelper;

public class PermissionGroupActivity extends OrderBaseActivity {
    ObservableScrollView scrollView;
    FrameLayout alipayLayout;
    FrameLayout inviteCodeLayout;
    FrameLayout weixinDaifuLayout;
    /**
     * Optional. Only startWithPermission sets it; otherwise it is null and passed to queryOrder as
     * null.
     */
    String permission;
    /**
     * Required. An empty value makes refreshIfStale finish the activity.
     */
    String permissionGroupId;
    /**
     * Set from KanjiaShareCallback just before sharing. onResume clears it and acts on it once.
     */
    boolean refreshOnResume;

    /**
     * The context must be an Activity because of the cast. The result comes back to it under
     * requestCode.
     */
    public static void startWithPermission(String permissionGroupId, String permission, Context context, final int requestCode) {
        Intent intent = new Intent(context, PermissionGroupActivity.class);
        intent.putExtra("permission", permission);
        intent.putExtra("permissiongroup", permissionGroupId);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * Same as startWithPermission, but without the permission extra.
     */
    public static void start(String permissionGroupId, Context context, final int requestCode) {
        Intent intent = new Intent(context, PermissionGroupActivity.class);
        intent.putExtra("permissiongroup", permissionGroupId);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_permission_group);
        initToolbar();
        // This must run before loadPermissionGroup and the tracking call, because both use the ids
        // it reads from the intent.
        refreshIfStale();
        bindViews();
        loadPermissionGroup();
        TrackManager.getInstance().trackInfoDetail(permissionGroupId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before posting, so later resumes do not queue more refreshes. The
        // task runs after a 100 ms delay.
        if (refreshOnResume) {
            refreshOnResume = false;
            MainThread.postDelayed2(new PermissionGroupRefreshTask(this), 100L);
        }
    }

    private void initToolbar() {
        setTitleText("\u4f18\u60e0\u5957\u9910");
    }

    /**
     * Shows a progress dialog, then queries the group by id and optional permission.
     * GetPermissionGroupCallback receives the result.
     */
    final void loadPermissionGroup() {
        ProgressDialogManager.showCancelable(this, false);
        EducationClient.getInstance().queryOrder(permissionGroupId, permission, new GetPermissionGroupCallback(this));
    }

    @Override
    protected int setupActionButton() {
        return 14;
    }

    private void bindViews() {
        scrollView = (ObservableScrollView) findView(R.id.sv);

        alipayLayout = (FrameLayout) findView(R.id.flAlipay);
        inviteCodeLayout = (FrameLayout) findView(R.id.flInviteCode);
        weixinDaifuLayout = (FrameLayout) findView(R.id.flWeixinDaifu);

        Button btnPurchase = (Button) findView(R.id.btnPurchase);
        // The purchase button is wired once here. Which payment path it takes is up to
        // GroupPayButtonClickListener.
        btnPurchase.setOnClickListener(new GroupPayButtonClickListener(this));
    }

    private void refreshIfStale() {
        permission = getIntent().getStringExtra("permission");
        permissionGroupId = getIntent().getStringExtra("permissiongroup");
        // An empty or missing group id finishes the activity, because no query can be made without
        // it.
        if (CommonUtil.isEmpty(permissionGroupId)) {
            finish();
        }
    }


    /**
     * Rebuilds the page from one response. The price detail, course list and related-group
     * containers are cleared before refilling, so a reload does not duplicate rows.
     */
    void showPermissionGroup(final GetPermissionGroupBody bean) {
        TextView tvName = (TextView) findView(R.id.tvName);
        TextView tvDesc = (TextView) findView(R.id.tvDesc);
        TextView tvPrice = (TextView) findView(R.id.tvPrice);
        TextView tvPriceOrigin = (TextView) findView(R.id.tvPriceOrigin);
        TextView tvPrice2 = (TextView) findView(R.id.tvPrice2);
        TextView tvTotalCount = (TextView) findView(R.id.tvTotalCount);
        LinearLayout llContent = (LinearLayout) findView(R.id.llContent);
        FrameLayout alipayLayout = (FrameLayout) findView(R.id.flAlipay);
        FrameLayout inviteCodeLayout = (FrameLayout) findView(R.id.flInviteCode);
        FrameLayout weixinDaifuLayout = (FrameLayout) findView(R.id.flWeixinDaifu);
        LinearLayout llPriceDetail = (LinearLayout) findView(R.id.llPriceDetail);

        LinearLayout llPermissionGroupContainer = (LinearLayout) findView(R.id.llPermissionGroupContainer);
        LinearLayout llPermissionGroupContent = (LinearLayout) findView(R.id.llPermissionGroupContent);

        ///WEIXIN SHARE

        TextView tvKanjia = (TextView) findView(R.id.tvKanjia);
        // The kanjia entry is shown only when the response carries a share bean. Its click
        // listener gets that bean.
        if (bean.getKanjia() != null) {
            tvKanjia.setVisibility(View.VISIBLE);
            WeixinShareBean kanjiaBean = bean.getKanjia();
            tvKanjia.setOnClickListener(new WeixinShareClickListener(this, kanjiaBean));
        } else {
            tvKanjia.setVisibility(View.GONE);
        }

        tvName.setText(bean.getName());
        tvDesc.setText(bean.getTips());
        String priceStr = PermissionManager.formatYuan(bean.getActualPrice());
        // For a formatted price such as "¥12.50", substringFrom yields ".50". The parts "¥" and
        // ".50" are passed to scaleParts with factor 0.8, and "12" is left as is.
        tvPrice.setText(ActivityUtils.TextViewUtil.scaleParts(priceStr, new String[]{"\u00a5", substringFrom(priceStr, ".")}, 0.8f, false, null));
        tvPrice2.setText(PermissionManager.formatYuan(bean.getActualPrice()));
        // The original price is shown by plain string concatenation, not through formatYuan.
        tvPriceOrigin.setText(bean.getOriginPrice() + "");
        llPriceDetail.removeAllViews();
        if (!CommonUtil.isEmptyObject(bean.getBalances())) {
            for (Balance balance : bean.getBalances()) {
                // A balance whose notDisplayInPriceDetail is 1 is left out of the price detail.
                if (balance.getNotDisplayInPriceDetail() == 1) {
                    continue;
                }
                View item = getInflater().inflate(R.layout.item_balance, null);
                TextView tvBalanceName = (TextView) item.findViewById(R.id.tvBalanceName);
                TextView tvBalancePrice = (TextView) item.findViewById(R.id.tvBalancePrice);
                tvBalanceName.setText(balance.getName());
                tvBalancePrice.setText(PermissionManager.formatSigned(balance.getDiscount()));
                llPriceDetail.addView(item);
            }
        }


        // The first tab is selected only when none is selected yet, so a reload keeps the user's
        // earlier choice.
        if (alipayLayout.isSelected() == false && inviteCodeLayout.isSelected() == false && weixinDaifuLayout.isSelected() == false) {
            alipayLayout.setSelected(true);
        }
        // Each tab listener gets the tapped layout first and then the other two.
        alipayLayout.setOnClickListener(new GroupTabSelectListener(this, alipayLayout, inviteCodeLayout, weixinDaifuLayout));
        inviteCodeLayout.setOnClickListener(new GroupTabSelectAltListener(this, inviteCodeLayout, alipayLayout, weixinDaifuLayout));

        // The daifu section is shown, and its tab made clickable, only when the response offers
        // daifu.
        if (bean.getDaifu() != null) {
            findViewById(R.id.llDaifu).setVisibility(View.VISIBLE);
            weixinDaifuLayout.setOnClickListener(new GroupPurchaseClickListener(this, weixinDaifuLayout, alipayLayout, inviteCodeLayout, bean));
        } else {
            findViewById(R.id.llDaifu).setVisibility(View.GONE);
        }

        // The content field is JSON for the course list. If parsing yields null or no body, the
        // previous rows stay.
        PermissionGroupContentBean pgcb = JsonUtil.parseAs(bean.getContent(), PermissionGroupContentBean.class);
        if (pgcb != null && pgcb.getBody() != null) {
            llContent.removeAllViews();
            // After the loop, ivAdd holds the last row's plus icon, which is then hidden. It stays
            // null, and the total count stays untouched, when the body list is empty.
            ImageView ivAdd = null;
            for (PermissionGroupContentCourseItem pgcci : pgcb.getBody()) {
                View conv = LayoutInflater.from(this).inflate(R.layout.item_permission_group_content, null);
                SmartImageView ivIconUrl = (SmartImageView) conv.findViewById(R.id.ivIconUrl);
                SmartImageView ivGradeUrl = (SmartImageView) conv.findViewById(R.id.ivGradeUrl);
                TextView mainMenuRowName = (TextView) conv.findViewById(R.id.main_menu_row_name);
                ivAdd = (ImageView) conv.findViewById(R.id.ivAdd);

                // Cuts the title at the first ASCII "(", then at the first full-width "（". For
                // example, "Book 1（A）" becomes "Book 1".
                mainMenuRowName.setText(substringBefore(substringBefore(pgcci.getTitle(), "("), "\uff08"));
                ivAdd.setImageAlpha(100);
                ImageHelper.getInstance().loadImage(ivGradeUrl, pgcci.getGradeUrl());
                ImageHelper.getInstance().loadImage(ivIconUrl, pgcci.getIconUrl());
                llContent.addView(conv);
            }
            if (ivAdd != null) {
                ivAdd.setVisibility(View.INVISIBLE);
                tvTotalCount.setVisibility(View.VISIBLE);
                tvTotalCount.setText("\u5171" + pgcb.getBody().size() + "\u518c");
            }
        }


        findView(R.id.rootContent).setVisibility(View.GONE);

        llPermissionGroupContent.removeAllViews();
        // The related-groups section, with its scroll-down button and scroll listener, appears
        // only when the list is non-empty.
        if (!CommonUtil.isEmptyObject(bean.getPermissionGroupResponses())) {
            findView(R.id.rlMore).setVisibility(View.VISIBLE);
            findView(R.id.rlMore).setOnClickListener(new ScrollDownClickListener(this));

            scrollView.setScrollViewListener(new ScrollMoreVisibilityListener(this));

            llPermissionGroupContainer.setVisibility(View.VISIBLE);
            // The index counts from 1, so the first related group is labelled 1.
            int index = 0;
            for (GetPermissionGroupBody gp : bean.getPermissionGroupResponses()) {
                index++;
                View item = LayoutInflater.from(this).inflate(R.layout.item_permission_content, null);
                TextView mainMenuRowName = (TextView) item.findViewById(R.id.main_menu_row_name);
                LinearLayout llPermissionGroupIntro = (LinearLayout) item.findViewById(R.id.llPermissionGroupIntro);
                llPermissionGroupContent.addView(item);

                // Only discounted groups get a numbered label with the saving. For example, origin
                // 99 and actual 79 show the name plus round2(20); other groups show just the name.
                if (gp.getActualPrice() < gp.getOriginPrice()) {
                    mainMenuRowName.setText("\u5957\u9910" + index + ": " + gp.getName() + "\n\u7acb\u7701" + CommonUtil.round2(gp.getOriginPrice() - gp.getActualPrice()) + "\u5143");
                } else {
                    mainMenuRowName.setText(gp.getName());
                }
                if (gp.getBalances() != null) {
                    for (Balance balance : gp.getBalances()) {
                        View introItem = LayoutInflater.from(this).inflate(R.layout.item_permissiongroup_intro, null);
                        TextView tvIntroIcon = (TextView) introItem.findViewById(R.id.tvIntroIcon);
                        TextView tvIntroDetail = (TextView) introItem.findViewById(R.id.tvIntroDetail);
                        tvIntroIcon.setText(balance.getTag());
                        tvIntroDetail.setText(balance.getName());

                        // The color comes without "#", so "FF6600" becomes "#FF6600".
                        // Color.parseColor throws IllegalArgumentException on a malformed value.
                        if (CommonUtil.isValid(balance.getColor())) {
                            int color = Color.parseColor("#" + balance.getColor());
                            // Builds an outlined tag badge: a 1 dp stroke and 2 dp corners, in the
                            // same color as the tag text.
                            int storokeWidth = DensityUtils.dpToPx(1);
                            int corner = DensityUtils.dpToPx(2);
                            GradientDrawable gnaw = new GradientDrawable();
                            gnaw.setCornerRadius(corner);
                            gnaw.setStroke(storokeWidth, color);
                            tvIntroIcon.setTextColor(color);
                            tvIntroIcon.setBackground(gnaw);
                        }

                        llPermissionGroupIntro.addView(introItem);
                    }
                }

                // Tapping a related-group row passes that group's body to
                // PermissionGroupEntryListener.
                item.setOnClickListener(new PermissionGroupEntryListener(this, gp));
            }
        }
    }

    /**
     * Returns str unchanged when it is null or does not contain the separator.
     */
    private String substringBefore(final String str, final String separator) {
        String result = str;

        if (str != null) {
            int pos = str.indexOf(separator);
            if (pos >= 0) {
                result = str.substring(0, pos);
            }
        }
        return result;
    }

    /**
     * Returns the suffix starting at the first match, so ("12.50", ".") gives ".50". Returns ""
     * when str is null or there is no match, so the part list never holds null.
     */
    private String substringFrom(final String str, final String start) {
        String result = "";
        if (str != null) {
            int pos = str.indexOf(start);
            if (pos >= 0) {
                result = str.substring(pos);
            }
        }
        return result;
    }

}
