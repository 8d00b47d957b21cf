/*
 * Shows one money-priced mall offer: the main commodity with its icon, count and price, a buy
 * button, and a three-column grid of bonus items. newInstance stores the PermissionGroupBean in
 * the arguments, and once the view is ready the fragment reads it back and fills the views from
 * its mall content. Each bonus becomes a MoneyBonusBinder row in a NiuwaCommonAdapter. The buy
 * button hands this fragment to RechargeClickListener, which places the order through the host
 * activity. The permissionGroup field is read by both listeners.
 */
package com.talrivan.education.niuwa.libwh.function.mall;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnedor.android.library.view.SmartImageView;
import com.talrivan.corefeature.education.datamodel.bean.MallBean;
import com.talrivan.corefeature.education.datamodel.bean.PermissionGroupBean;
import com.talrivan.corefeature.education.datamodel.bean.SimpleTreasureBean;
import com.talrivan.corefeature.education.datamodel.bean.TreasureBean;
import com.talrivan.corefeature.education.handler.TreasureHelper;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.adapter.NiuwaCommonAdapter;
import com.draralia.module.common.scorestatics.BaseQuizFragment;

import java.util.List;

public class MoneyPurchaseFragment extends BaseQuizFragment {

    public static MoneyPurchaseFragment newInstance(PermissionGroupBean bean) {
        MoneyPurchaseFragment fragment = new MoneyPurchaseFragment();
        Bundle args = new Bundle();
        // Passed through the arguments so it is restored if the system re-creates the fragment;
        // loadArguments reads it back under the same "bean" key.
        args.putSerializable("bean", bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getPageId() {
        return 67;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_purchase_money;
    }

    FrameLayout cardView;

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
        // Expects arguments set by newInstance; a fragment built another way would have none.
        permissionGroup = (PermissionGroupBean) bundle.getSerializable("bean");
    }

    private void bindViews() {
        if (permissionGroup == null) {
            return;
        }
        MallBean mallBean = permissionGroup.contentData().getMall();

        TextView tvSellingRate = (TextView) findView(R.id.tvSellingRate);
        TextView tvTips = (TextView) findView(R.id.tvTips);
        TextView tvName = (TextView) findView(R.id.tvName);
        TextView tvNumber = (TextView) findView(R.id.tvNumber);
        SmartImageView ivIcon = (SmartImageView) findView(R.id.ivIcon);

        RecyclerView rvBonus = (RecyclerView) findView(R.id.rvBonus);

        ImageView btnBuy = (ImageView) findView(R.id.btnBuy);

        // The views have already been looked up, but without a mall or commodity nothing is
        // filled: price, tips and the buy button stay as the layout defines them.
        if (mallBean == null || mallBean.getCommodity() == null) {
            return;
        }
        // If the treasure cannot be built, only the icon is skipped; the rest of the card is still
        // filled.
        TreasureBean treasureBean = TreasureHelper.getInstance().buildTreasure(mallBean.getCommodity());
        if (treasureBean != null) {
            ivIcon.loadImage(treasureBean.picUrl());
        }

        tvTips.setText(permissionGroup.getTips());
        // A commodity count of 3 shows as "x 3".
        tvNumber.setText("x " + mallBean.getCommodity().getNum());
        // The price gets a yen sign in front, so 6 shows as "￥6".
        tvSellingRate.setText("￥" + permissionGroup.getPrice());
        tvName.setText(" 元获得 ");
        btnBuy.setOnClickListener(new RechargeClickListener(this));


        // Three bonus cells per row.
        rvBonus.setLayoutManager(new GridLayoutManager(getHostActivity(), 3));
        final NiuwaCommonAdapter adapter = new NiuwaCommonAdapter(getHostActivity());
        rvBonus.setAdapter(adapter);


        List<SimpleTreasureBean> bonus = mallBean.getBonus();
        if (bonus != null) {
            // The adapter is refreshed, filled in the loop, then notified once at the end; a null
            // bonus list leaves it untouched.
            adapter.refresh();
            for (SimpleTreasureBean simpleTreasureBean : bonus) {
                TreasureBean treasureBean1 = TreasureHelper.getInstance().buildTreasure(simpleTreasureBean);
                // Bonuses that TreasureHelper cannot build are skipped without any notice.
                if (treasureBean1 != null) {
                    adapter.addCommonRow(
                            new MoneyBonusBinder(this, treasureBean1), 0);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    protected String getStatisticsName() {
        // Used as the statistics name; null when the arguments carried no group.
        return permissionGroup != null ? permissionGroup.getPermissiongroup() : null;
    }
}
