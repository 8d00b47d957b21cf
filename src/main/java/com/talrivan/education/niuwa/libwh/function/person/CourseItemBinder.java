/*
 * Sets up the course row: icon inset 24dp, arrow hidden, no right-hand text, and a fixed title and
 * icon, all at holder creation.
 */
package com.talrivan.education.niuwa.libwh.function.person;

import android.view.View;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.util.LayoutHelper;
import com.talrivan.education.niuwa.libwh.R;
import com.draralia.module.common.row.SectionRow.SectionRowHolder;
import com.draralia.module.common.row.SectionRow.SectionRowListener;

class CourseItemBinder implements SectionRowListener
{
	final PersonalInfoFragment owner;
	
	CourseItemBinder(PersonalInfoFragment p_owner)
	{
		owner = p_owner;
	}

	@Override
	public void onCreateHolder(SectionRowHolder holder)
	{
		LayoutHelper.getInstance().adjustViewBounds(holder.iconView, DensityUtils.dpToPx(24), 0, 0, 0);
		holder.arrowIcon.setVisibility(View.GONE);
		holder.moreText.setText(null);
		holder.titleText.setText("学习课程");
		holder.iconView.setImageResource(R.drawable.icon_course);
	}

	@Override
	public void onBindItem(int position, SectionRowHolder holder)
	{
	}
}
