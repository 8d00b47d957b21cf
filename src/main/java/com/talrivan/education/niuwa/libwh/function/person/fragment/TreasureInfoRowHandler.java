/*
 * Styles and fills the description row for one treasure in TreasureListFragment. onCreateHolder
 * turns a SectionRow into a padded, top-aligned text block with the arrow and icon hidden.
 * onBindItem writes the name and description into the title.
 */
package com.talrivan.education.niuwa.libwh.function.person.fragment;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.util.ActivityUtils.TextViewUtil;
import com.draralia.module.common.handler.ImageHelper;
import com.draralia.module.common.row.SectionRow;
import com.talrivan.corefeature.education.datamodel.bean.TreasureBean;

class  TreasureInfoRowHandler implements SectionRow.SectionRowListener {

	final TreasureListFragment fragment;
	final TreasureBean treasure;
	TreasureInfoRowHandler(TreasureListFragment fragment,TreasureBean treasure){
		this.fragment=fragment;
		this.treasure=treasure;
	}

	@Override
	public void onCreateHolder(SectionRow.SectionRowHolder holder) {
		holder.container.setGravity(Gravity.TOP);
		holder.container.setPadding(DensityUtils.dpToPx(36),DensityUtils.dpToPx(12),DensityUtils.dpToPx(36),DensityUtils.dpToPx(12));
		holder.arrowIcon.setVisibility(View.GONE);
		holder.iconView.setVisibility(View.GONE);

		// The text block takes the full row width.
		fragment.adjustView(holder.titleText,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		holder.titleText.setTextColor(0xFF202020);
		holder.titleText.setTextSize(15);
		holder.titleText.setTypeface(ImageHelper.getInstance().getFszFont());


	}

	@Override
	public void onBindItem(int position, SectionRow.SectionRowHolder holder) {

		// The text is the name, a blank line, then the description. The name with one newline is
		// the part passed for emphasis, with 1.3 and the dark colour. Example: name N and
		// description D show as N, an empty line, then D.
		holder.titleText.setText(TextViewUtil.buildSpannable(treasure.getName()+"\n",treasure.getName()+"\n\n"+treasure.getDesc(),1.3f,true, Color.parseColor("#202020")));
	}

}
