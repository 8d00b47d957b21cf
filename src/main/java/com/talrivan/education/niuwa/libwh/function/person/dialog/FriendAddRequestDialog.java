/*
 * Input alert dialog for a friend request, built on the alertdialog_friend_add_request layout.
 * Each setter looks up its view in contentView and fills it, and does nothing when the layout has
 * no such view. AddFriendClickListener calls them right after construction, before show.
 */
package com.talrivan.education.niuwa.libwh.function.person.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selnedor.android.library.dialog.InputAlertDialog;
import com.selnedor.android.library.view.SmartImageView;
import com.talrivan.corefeature.education.datamodel.bean.PortraitInfoBean;
import com.talrivan.education.niuwa.libwh.R;

public class FriendAddRequestDialog extends InputAlertDialog {

	public FriendAddRequestDialog(Context context) {
		super(context);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.alertdialog_friend_add_request;
	}

	public void setIdText(String id){
		TextView view=(TextView)contentView.findViewById(R.id.tv_id);
		if (view!=null){
			view.setText(id);
		}
	}
	public void setPortrait(PortraitInfoBean portraitInfoBean){
		SmartImageView smartImageView=(SmartImageView)contentView.findViewById(R.id.siv_avatar);
		if (smartImageView!=null){
			smartImageView.loadImage(portraitInfoBean.portraitUrl(), R.drawable.bg_default_portrait, true, false,null);
		}
	}

	/**
	 * setOnClickListener replaces any handler the base dialog put on this button, so what a click
	 * does, including closing the dialog, is left to the given listener.
	 */
	public void setPositiveListener2(View.OnClickListener listener) {
		View view=contentView.findViewById(R.id.btnPositive);
		if (view != null) {
			view.setOnClickListener(new DialogPositiveListener(this,listener));
		}
	}
}
