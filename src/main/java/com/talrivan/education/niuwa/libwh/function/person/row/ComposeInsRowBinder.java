/*
 * Lays out one ingredient line inside a compose row. It is the listener handed to a SectionRow,
 * and all its work happens in onCreateHolder, while onBindItem stays empty. It hides the arrow,
 * gives the title full width with no margins and sizes the icon to 25dp. It loads the ingredient
 * picture and writes the name, the required count and the amount the user owns. Whether the user
 * holds enough of the ingredient decides between normal and grayed styling.
 */
package com.talrivan.education.niuwa.libwh.function.person.row;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.util.LayoutHelper;
import com.talrivan.corefeature.education.datamodel.bean.SimpleTreasureBean;
import com.talrivan.corefeature.education.datamodel.bean.TreasureBean;
import com.talrivan.corefeature.education.handler.PortraitHelper;
import com.talrivan.education.niuwa.libwh.R;
import com.draralia.module.common.handler.ImageHelper;
import com.draralia.module.common.row.SectionRow;

class ComposeInsRowBinder implements SectionRow.SectionRowListener {

    final ComposeRow row;

    final TreasureBean treasure;

    final SimpleTreasureBean simpleTreasure;

    ComposeInsRowBinder(ComposeRow row, TreasureBean treasure, SimpleTreasureBean simpleTreasure) {
        this.row = row;
        this.treasure = treasure;
        this.simpleTreasure = simpleTreasure;
    }

    @Override
    public void onCreateHolder(SectionRow.SectionRowHolder holder) {
        holder.arrowIcon.setVisibility(View.GONE);
        LayoutHelper.getInstance().setSize(holder.titleText, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LayoutHelper.getInstance().setMargins(holder.titleText, 0, 0, 0, 0);
        LayoutHelper.getInstance().setSize(holder.iconView, DensityUtils.dp2px(25), DensityUtils.dp2px(25));
        holder.titleText.setPadding(DensityUtils.dp2px(5), DensityUtils.dp2px(5), 0, DensityUtils.dp2px(5));
        holder.titleText.setTextColor(Color.parseColor("#202020"));
        holder.titleText.setTextSize(14f);
        holder.titleText.setTypeface(ImageHelper.getInstance().getFszFont());
        holder.iconView.loadImage(treasure.picUrl(), R.drawable.bg_transparent);
        // Two spaces and an x come before the required count, and the owned amount follows in
        // parentheses. For example, 3 required with 5 owned gives "Name  x 3 (5)".
        holder.titleText.setText(treasure.getName() + "  x " + treasure.getNum() + " (" + PortraitHelper.getInstance().getOwnedAmount(treasure.getTid()) + ")");
        // The check uses simpleTreasure, the raw recipe entry, while the text comes from the built
        // treasure. Having enough clears any gray filter and keeps the dark text. Lacking enough
        // grays both the icon and the text.
        if (PortraitHelper.getInstance().hasEnoughTreasure(simpleTreasure)) {
            holder.iconView.setColorFilter(null);
            holder.titleText.setTextColor(Color.parseColor("#202020"));
        } else {
            holder.titleText.setTextColor(Color.parseColor("#606060"));
            holder.iconView.setColorFilter(ImageHelper.getInstance().getGrayFilter());
        }
    }

    @Override
    public void onBindItem(int position, SectionRow.SectionRowHolder holderBase) {

    }
}
