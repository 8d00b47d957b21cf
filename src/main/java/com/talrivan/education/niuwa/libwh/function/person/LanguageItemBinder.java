/*
 * Binds the row titled 牛娃语录, whose right-hand text is the value returned by UserDataManager's
 * getToken. At holder creation the shared header layout comes from the owner's bindHeaderItem.
 * Each bind sets the title, the text and a listener that opens account settings.
 */
package com.talrivan.education.niuwa.libwh.function.person;

import com.selnedor.android.util.ActivityUtils.TextViewUtil;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.draralia.module.common.row.SectionRow.SectionRowHolder;
import com.draralia.module.common.row.SectionRow.SectionRowListener;

class LanguageItemBinder implements SectionRowListener
{
	final PersonalInfoFragment owner;
	
	LanguageItemBinder(PersonalInfoFragment p_owner)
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
		holder.titleText.setText("牛娃语录");
		// An empty value sets the prompt text but hides the view; a non-empty value shows the view
		// again, so a reused holder does not stay hidden.
		if(CommonUtil.isEmptyObject(UserDataManager.getInstance().getToken()))
		{
			holder.moreText.setText("点击设置牛娃语录");
			TextViewUtil.hide(holder.moreText);
		}
		else
		{
			TextViewUtil.show(holder.moreText);
			holder.moreText.setText(UserDataManager.getInstance().getToken());
		}
		holder.rootView.setOnClickListener(new LanguageClickListener(this));
	}
}
