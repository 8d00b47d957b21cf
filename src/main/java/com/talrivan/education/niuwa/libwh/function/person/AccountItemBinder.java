/*
 * Binds the account row of the personal info list. onCreateHolder sets the row's icon and left
 * insets once for each holder, and onBindItem fills the title and right-hand text on every bind.
 * When UserDataManager reports the current user, the row shows an arrow and opens the
 * default-account editor through AccountItemClickListener. Otherwise it shows the username with no
 * arrow, and this method sets no click listener.
 */
package com.talrivan.education.niuwa.libwh.function.person;

import android.view.View;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.util.LayoutHelper;
import com.selnedor.android.util.ActivityUtils.TextViewUtil;
import com.lorvavik.client.UserSession;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.education.niuwa.libwh.R;
import com.draralia.module.common.row.SectionRow.SectionRowHolder;
import com.draralia.module.common.row.SectionRow.SectionRowListener;

class AccountItemBinder implements SectionRowListener
{
	final PersonalInfoFragment owner;
	
	AccountItemBinder(PersonalInfoFragment p_owner)
	{
		owner = p_owner;
	}

	@Override
	public void onCreateHolder(SectionRowHolder holder)
	{
		// Insets the icon 21dp and the title 5dp from the left; these do not vary by position, so
		// they are set only at creation.
		LayoutHelper.getInstance().adjustViewBounds(holder.iconView, DensityUtils.dpToPx(21), 0, 0, 0);
		LayoutHelper.getInstance().adjustViewBounds(holder.titleText, DensityUtils.dpToPx(5), 0, 0, 0);
		holder.iconView.setImageResource(R.drawable.icon_login_phone);
	}

	@Override
	public void onBindItem(int position, SectionRowHolder holder)
	{
		holder.titleText.setText("帐户");
		// Both branches set the right margin, the arrow visibility and the text, so a recycled
		// holder does not keep the other branch's layout.
		if(UserDataManager.getInstance().isCurrentUser())
		{
			LayoutHelper.getInstance().adjustViewBounds(holder.moreText, 0, 0, DensityUtils.dpToPx(8), 0);
			holder.arrowIcon.setVisibility(View.VISIBLE);
			// With no username the prompt text is set but the view is hidden, as in the nickname
			// row; a username shows it again, so a recycled holder does not stay hidden.
			if(CommonUtil.isEmptyObject(UserSession.getInstance().getUsername()))
			{
				holder.moreText.setText("点击设置默认帐号用户名");
				TextViewUtil.hide(holder.moreText);
			}
			else
			{
				TextViewUtil.show(holder.moreText);
				holder.moreText.setText(UserSession.getInstance().getUsername() + "   点击修改");
			}
			holder.rootView.setOnClickListener(new AccountItemClickListener(this));
		}
		else
		{
			// The right margin widens to 20dp here, against 8dp when the arrow shows.
			LayoutHelper.getInstance().adjustViewBounds(holder.moreText, 0, 0, DensityUtils.dpToPx(20), 0);
			holder.arrowIcon.setVisibility(View.GONE);
			TextViewUtil.show(holder.moreText);
			holder.moreText.setText(UserSession.getInstance().getUsername());
		}
	}
}
