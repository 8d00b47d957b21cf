/*
 * Binds the nickname row. At holder creation the shared header layout comes from the owner's
 * bindHeaderItem. Each bind sets the title, the user's display name as the right-hand text, and a
 * listener that opens account settings.
 */
package com.talrivan.education.niuwa.libwh.function.person;

import com.selnedor.android.util.ActivityUtils.TextViewUtil;
import com.lorvavik.client.UserSession;
import com.lorvavik.util.CommonUtil;
import com.draralia.module.common.row.SectionRow.SectionRowHolder;
import com.draralia.module.common.row.SectionRow.SectionRowListener;

class NicknameItemBinder implements SectionRowListener
{
	final PersonalInfoFragment owner;
	
	NicknameItemBinder(PersonalInfoFragment p_owner)
	{
		owner = p_owner;
	}

	@Override
	public void onCreateHolder(SectionRowHolder holder)
	{
		owner.bindHeaderItem(holder);
	}

	@Override
	public void onBindItem(int position, SectionRowHolder holder)
	{
		holder.titleText.setText("昵称");
		// An empty display name sets the prompt text but hides the view; a non-empty name shows
		// the view again, so a holder reused after the hidden case displays the name.
		if(CommonUtil.isEmptyObject(UserSession.getInstance().getDisplayName()))
		{
			holder.moreText.setText("点击设置昵称");
			TextViewUtil.hide(holder.moreText);
		}
		else
		{
			TextViewUtil.show(holder.moreText);
			holder.moreText.setText(UserSession.getInstance().getDisplayName());
		}
		holder.rootView.setOnClickListener(new NicknameClickListener(this));
	}
}
