/*
 * Shows a VIP page: the current VIP level as a progress bar and label, plus the offer to upgrade
 * to the next group with its price, tips, buy button and bonus grid. newInstance packs the
 * PermissionGroupBean into the arguments, and onViewReady reads it back before binding the views.
 * The upgrade section comes from permissionGroup.getNext(), while the progress comes from the
 * current group's VIP data, so either part can be missing without the other.
 * VipUpgradeClickListener receives the next group, so a tap orders the upgrade rather than the
 * current group.
 */
package com.talrivan.education.niuwa.libwh.function.mall;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnedor.android.library.row.DensityUtils;
import com.talrivan.corefeature.education.datamodel.bean.PermissionGroupBean;
import com.talrivan.corefeature.education.datamodel.bean.SimpleTreasureBean;
import com.talrivan.corefeature.education.datamodel.bean.TreasureBean;
import com.talrivan.corefeature.education.datamodel.bean.VipBean;
import com.talrivan.corefeature.education.handler.TreasureHelper;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.adapter.NiuwaCommonAdapter;
import com.draralia.module.common.scorestatics.BaseQuizFragment;

public class VipPurchaseFragment extends BaseQuizFragment {
    FrameLayout cardView;

    public static VipPurchaseFragment newInstance(PermissionGroupBean bean) {
        VipPurchaseFragment fragment = new VipPurchaseFragment();
        Bundle args = new Bundle();
        // loadArguments reads it back under the same "bean" key.
        args.putSerializable("bean", bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getPageId() {
        return 68;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_purchase_vip;
    }

    @Override
    protected void onViewReady() {
        // Must come before bindViews, which returns early while permissionGroup is null.
        loadArguments();
        cardView = (FrameLayout) getRootView().findViewById(R.id.cardView);
        bindViews();
    }

    PermissionGroupBean permissionGroup;

    private void loadArguments() {
        Bundle bundle = getArguments();
        // Expects arguments set by newInstance.
        permissionGroup = (PermissionGroupBean) bundle.getSerializable("bean");
    }

    private void bindViews() {
        if (permissionGroup == null) {
            return;
        }

        VipBean vipBean = permissionGroup.contentData().getVip();

        TextView tvSellingRate = (TextView) findView(R.id.tvSellingRate);
        TextView tvTips = (TextView) findView(R.id.tvTips);
        TextView tvName = (TextView) findView(R.id.tvName);
        ImageView btnBuy = (ImageView) findView(R.id.btnBuy);
        TextView tvVipLevel = (TextView) findView(R.id.tvVipLevel);
        RecyclerView rvBonus = (RecyclerView) findView(R.id.rvBonus);
        ImageView iv_progress = (ImageView) findView(R.id.iv_progress);

        // The adapter is attached even when there is no next group, which leaves an empty
        // three-column grid.
        rvBonus.setLayoutManager(new GridLayoutManager(getHostActivity(), 3));
        final NiuwaCommonAdapter adapter = new NiuwaCommonAdapter(getHostActivity());
        rvBonus.setAdapter(adapter);

        // Without a next group, the labels, price and buy button keep their layout defaults and no
        // click handler is set.
        if (permissionGroup.getNext() != null) {
            PermissionGroupBean next = permissionGroup.getNext();
            // The name label joins a fixed phrase with the next group's name.
            tvName.setText(" 元升级到 " + next.getName());
            tvTips.setText(next.getTips());
            tvSellingRate.setText("￥" + next.getPrice());

            // The listener receives the next group, so the type and group name sent with the order
            // belong to the next group.
            btnBuy.setOnClickListener(new VipUpgradeClickListener(this,next));
            VipBean vip2 = next.contentData().getVip();

            if (vip2 != null) {

                if (vip2.getBonus() != null) {
                    // Bonus rows come from the next group's VIP data, not the current group's;
                    // bonuses that cannot be built are skipped.
                    adapter.refresh();
                    for (SimpleTreasureBean simpleTreasureBean : vip2.getBonus()) {
                        TreasureBean treasureBean1 = TreasureHelper.getInstance().buildTreasure(simpleTreasureBean);
                        if (treasureBean1 != null) {
                            adapter.addCommonRow(
                                    new VipBonusBinder(this, treasureBean1), 0);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }

        }
        // Checked only after the upgrade section, so a missing current VIP block still leaves the
        // upgrade offer on screen.
        if (vipBean == null) {
            return;
        }
        // A max level of zero skips both the bar and the label, which avoids a division by zero.
        if(vipBean.getMaxLv()>0) {
            // The width scales 104dp by lv/maxLv, multiplying before dividing to keep integer
            // precision: at 3x density, level 3 of 5 gives 312*3/5 = 187 px.
            iv_progress.getLayoutParams().width = DensityUtils.dp2px(104)*vipBean.getLv()/vipBean.getMaxLv();
            tvVipLevel.setText(vipBean.getLv() + "/" + vipBean.getMaxLv());
        }
    }


    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    protected String getStatisticsName() {
        // Statistics are named after the next group, matching the offer shown; the value is null
        // when there is no next group.
        return permissionGroup != null && permissionGroup.getNext() != null? permissionGroup.getNext().getPermissiongroup() : null;
    }
}
