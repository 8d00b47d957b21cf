/*
 * Lists users found by a friend search, one row per Table_userinfo. createView inflates the row
 * layout and stores a ViewHolder in the view's tag, and getItemView reads that tag back on each
 * bind. Each bind fills the avatar, name and remark text and attaches two fresh listeners. The add
 * button opens the request dialog, and a tap on the row passes the user's uid to
 * startTimedPractice.
 */
package com.talrivan.education.niuwa.libwh.function.person.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnedor.android.library.recyclerview.RecyclerBaseAdapter;
import com.selnedor.android.library.view.SmartImageView;
import com.talrivan.corefeature.education.datamodel.database.Table_userinfo;
import com.talrivan.corefeature.education.handler.GradeLabels;
import com.talrivan.education.niuwa.libwh.R;

import java.util.List;

public class FriendSearchAdapter extends RecyclerBaseAdapter<Table_userinfo> {

	public FriendSearchAdapter(Context context) {
		super(context);
	}

	@Override
	public void setItems(List<Table_userinfo> models) {
		super.setItems(models);
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		// Relies on convertView having been built by createView; a view without that tag leaves
		// holder null.
		final ViewHolder holder = (ViewHolder) (convertView.getTag());

		final Table_userinfo userInfo = getItem(position);

		holder.avatarView.loadImage(userInfo.portraitData().portraitUrl(), R.drawable.bg_default_portrait, true, false, null);
		holder.nameView.setText(GradeLabels.userDisplayName(userInfo));

		holder.mottoView.setText(userInfo.getRemarks());
		// New listeners are made on every bind, so a recycled view acts on the user at this
		// position and not the one it showed before.
		holder.addFriendView.setOnClickListener(new AddFriendClickListener(this,userInfo));
		holder.itemView.setOnClickListener(new UserInfoClickListener(this,userInfo));
		return convertView;
	}

	@Override
	public View createView(ViewGroup parent, int viewType) {
		View convertView = getInflater().inflate(R.layout.item_friend_search_add, null);
		final ViewHolder holder = new ViewHolder();
		holder.itemView = convertView;
		holder.avatarView = (SmartImageView) holder.findView(convertView, R.id.siv_avatar);
		holder.nameView = (TextView) holder.findView(convertView, R.id.tv_name);
		holder.mottoView = (TextView) holder.findView(convertView, R.id.tv_motto);
		holder.addFriendView = (TextView) holder.findView(convertView, R.id.tv_add_friend);

		convertView.setTag(holder);
		return convertView;
	}

	private class ViewHolder extends RecyclerItemHolder {
		SmartImageView avatarView;
		TextView nameView;
		TextView mottoView;
		TextView addFriendView;
	}

}
