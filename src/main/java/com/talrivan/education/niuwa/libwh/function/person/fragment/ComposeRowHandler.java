/*
 * Styles and fills the heading row above a treasure's recipes in TreasureListFragment.
 * onCreateHolder turns a generic SectionRow into a centred banner. It hides every child of the
 * container, then shows only the title, sized 200 by 57 dp on the scroll background with zero
 * layout weight, so the weight does not override that size.
 */
package com.talrivan.education.niuwa.libwh.function.person.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.util.ActivityUtils.TextViewUtil;
import com.draralia.module.common.handler.ImageHelper;
import com.draralia.module.common.row.SectionRow;
import com.talrivan.corefeature.education.datamodel.bean.TreasureBean;
import com.talrivan.education.niuwa.libwh.R;

class  ComposeRowHandler implements SectionRow.SectionRowListener {

	final TreasureListFragment fragment;
	final TreasureBean treasure;
	ComposeRowHandler(TreasureListFragment fragment, TreasureBean treasure){
		this.fragment=fragment;
		this.treasure=treasure;
	}

	@Override
	public void onCreateHolder(SectionRow.SectionRowHolder holder) {
		for(int ii=0;ii<holder.container.getChildCount();ii++) {
			holder.container.getChildAt(ii).setVisibility(View.GONE);
		}
		holder.container.setGravity(Gravity.CENTER);
		holder.titleText.setVisibility(View.VISIBLE);
		fragment.adjustView(holder.titleText, DensityUtils.dpToPx(200), DensityUtils.dpToPx(57));
		holder.titleText.setPadding(0,0,0,DensityUtils.dpToPx(3));
		holder.titleText.setBackgroundResource(R.drawable.bg_scroll);
		((LinearLayout.LayoutParams) holder.titleText.getLayoutParams()).weight=0;
		holder.titleText.setTypeface(ImageHelper.getInstance().getFszFont(),Typeface.BOLD);
		holder.titleText.setGravity(Gravity.CENTER);
		holder.titleText.setTextColor(Color.parseColor("#202020"));
		holder.titleText.setTextSize(16);

	}

	@Override
	public void onBindItem(int position, SectionRow.SectionRowHolder holder) {

		// The full text is the heading followed by the recipe count in brackets, and the bracketed
		// count is passed as the part to style, with factor 0.6. Example: a compose list of 3 puts
		// 3 in both strings.
		holder.titleText.setText(TextViewUtil.buildSpannable("(共"+treasure.getComposeList().size()+"个配方)", "合成工匠(共"+treasure.getComposeList().size()+"个配方)",0.6f,false, null));

	}

}
