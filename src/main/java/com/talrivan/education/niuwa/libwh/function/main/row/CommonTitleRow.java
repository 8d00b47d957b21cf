/*
 * Renders an entrance item with an icon, a caption and an optional badge, taking the caption
 * either as plain text or as a SpanBean converted to a spannable. createView inflates the layout
 * and stores a CommonTitleHolder both as the view's tag and in the holder field. getView reads
 * that tag back, so it needs a view made by createView. Only getView fills the icon, caption,
 * badge and click listener.
 */
package com.talrivan.education.niuwa.libwh.function.main.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.view.BadgeView;
import com.selnedor.android.util.ActivityUtils;
import com.lorvavik.datamodel.bean.SpanBean;
import com.lorvavik.util.CommonUtil;
import com.talrivan.education.niuwa.libwh.R;

public class CommonTitleRow extends BaseRow<String> {

	/**
	 * Plain-text variant; the row's data and spanBean both stay null, so getView shows text.
	 */
	public CommonTitleRow(Context c, int iconRes, String text, String title, View.OnClickListener clickListener, int layoutId){
		super(c, null, layoutId);
		this.iconRes = iconRes;
		this.text = text;
		this.title = title;
		this.clickListener = clickListener;
	}

	public CommonTitleRow(Context c, int iconRes, SpanBean text, String title, View.OnClickListener clickListener, int layoutId){
		super(c, null, layoutId);
		this.iconRes = iconRes;
		this.spanBean = text;
		this.title = title;
		this.clickListener = clickListener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommonTitleHolder holder = (CommonTitleHolder) convertView.getTag();
		this.holder = holder;
		holder.icon.setImageResource(iconRes);
		refreshTitle();
		// Only the SpanBean constructor sets spanBean, so this picks the caption form the row was
		// built with.
		if (spanBean != null) {
			holder.titleView.setText(ActivityUtils.TextViewUtil.toSpannable(spanBean));
		} else {
			holder.titleView.setText(text);
		}

		holder.rootView.setOnClickListener(clickListener);
		return convertView;
	}

	@Override
	public View createView(ViewGroup parent, int position) {
		View convertView = getInflater().inflate(R.layout.item_common_title_entrance, null);
		CommonTitleHolder holder = new CommonTitleHolder();
		convertView.setTag(holder);
		holder.rootView = convertView;
		holder.badge = (BadgeView) holder.findView(convertView, R.id.badgeView);
		holder.titleView = (TextView) holder.findView(convertView, R.id.tvTitle);
		holder.icon = (ImageView) holder.findView(convertView, R.id.ivIcon);
		this.holder = holder;

		return convertView;
	}

	// shows the badge text when it is set, hides it otherwise
	private void refreshTitle()  {
		if (holder != null) {
			String text = title;
			// The badge shows the title field; a null or empty title makes it INVISIBLE, so it
			// still keeps its space in the layout.
			if (!CommonUtil.isEmptyObject((Object) text)) {
				holder.badge.setVisibility(View.VISIBLE);
				holder.badge.setText(text);
			} else {
				holder.badge.setVisibility(View.INVISIBLE);
			}
		}
	}

	private class CommonTitleHolder extends BaseRow.ViewHolder {

		BadgeView badge;
		TextView titleView;
		ImageView icon;
	}

	CommonTitleHolder holder;
	String title;
	String text;
	SpanBean spanBean;
	int iconRes;
	View.OnClickListener clickListener;
}
