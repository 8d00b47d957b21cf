/*
 * Creates and fills one bonus cell in the VIP upgrade grid: a square framed icon with a count
 * badge in its lower-left corner. onCreateHolder builds the view tree in code and keeps the icon
 * and badge on the holder. onBindItem loads the treasure picture and writes its count. Each binder
 * carries one treasure and ignores the item position, and unlike the money grid cells these cells
 * get no click handler.
 */
package com.talrivan.education.niuwa.libwh.function.mall;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.square.SquareFrameLayout;
import com.selnedor.android.library.view.BadgeView;
import com.selnedor.android.library.view.SmartImageView;
import com.selnedor.android.util.LayoutHelper;
import com.talrivan.corefeature.education.datamodel.bean.TreasureBean;
import com.talrivan.education.niuwa.libwh.R;
import com.draralia.module.common.row.SectionRow;

class VipBonusBinder implements SectionRow.SectionRowListener {

    VipBonusBinder(VipPurchaseFragment fragment, TreasureBean treasureBean){
        this.fragment = fragment;
        this.treasure = treasureBean;
    }

    final VipPurchaseFragment fragment;
    final TreasureBean treasure;

    @Override
    public void onCreateHolder(SectionRow.SectionRowHolder holder) {
        // The container is emptied first, so building again on the same holder does not stack
        // views.
        holder.container.removeAllViews();

        // Despite its name, smartImageView holds the square frame; the SmartImageView is created
        // below and nested inside it.
        SquareFrameLayout smartImageView = new SquareFrameLayout(fragment.getHostActivity());
        smartImageView.setBackgroundResource(R.drawable.bg_treasure_item_2);
        holder.container.addView(smartImageView);
        LayoutHelper.getInstance().setMargins(smartImageView,DensityUtils.dp2px(12),0,0,0);

        SmartImageView imageView = new SmartImageView(fragment.getHostActivity());
        smartImageView.addView(imageView);
        // Kept on the holder for onBindItem to load the picture into.
        holder.iconView=imageView;
        // The 12dp margins inset the icon inside the square frame.
        LayoutHelper.getInstance().setSize(imageView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        LayoutHelper.getInstance().setMargins(imageView,
                DensityUtils.dp2px(12),DensityUtils.dp2px(12),DensityUtils.dp2px(12),DensityUtils.dp2px(12));

        BadgeView badgeView = new BadgeView(fragment.getHostActivity());
        smartImageView.addView(badgeView);
        holder.badgeView=badgeView;
        badgeView.setGravity(Gravity.CENTER);
        badgeView.setPadding(DensityUtils.dp2px(5),0,DensityUtils.dp2px(5),0);
        // The 16dp minimum width matches the 16dp height, so a one-digit badge stays at least
        // square.
        badgeView.setMinimumWidth(DensityUtils.dp2px(16));
        badgeView.setBadgeBackgroundColor(fragment.getContext().getResources().getColor(R.color.brown_special));
        // The badge grows with its text and stays 16dp tall.
        LayoutHelper.getInstance().setSize(badgeView,ViewGroup.LayoutParams.WRAP_CONTENT,DensityUtils.dp2px(16));
        // With the BOTTOM gravity set next, the 9dp left and bottom margins place the badge inside
        // the frame's lower-left corner; the cast expects FrameLayout params from the frame.
        LayoutHelper.getInstance().setMargins(badgeView,DensityUtils.dp2px(9),0,0,DensityUtils.dp2px(9));
        ((FrameLayout.LayoutParams)badgeView.getLayoutParams()).gravity= Gravity.BOTTOM;
        badgeView.setTextColor(Color.WHITE);
        badgeView.setTextSize(9);
    }

    @Override
    public void onBindItem(int itemPosition, SectionRow.SectionRowHolder holder) {
        holder.iconView.loadImage(this.treasure.picUrl());
        // The count becomes badge text by concatenation, so 12 shows as "12".
        holder.badgeView.setText(""+this.treasure.getNum());
    }
}
