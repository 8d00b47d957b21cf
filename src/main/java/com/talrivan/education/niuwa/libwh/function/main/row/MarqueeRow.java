/*
 * Shows a list of strings in a vertically scrolling text view with an unread-news badge beside it.
 * createView inflates the layout, configures the scrolling view, fills it through updateTexts and
 * starts auto-scroll. Later calls to updateTexts or refreshBadge change the live view through the
 * holder field, which is null until createView runs.
 */
package com.talrivan.education.niuwa.libwh.function.main.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.view.BadgeView;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.view.VerticalTextview;

import java.util.List;

/**
 * 自定义的row
 *
 */
public class MarqueeRow extends BaseRow<List<String>> {

	public MarqueeRow(Context context, List<String> data, int layoutId) {
		super(context, data, layoutId);
	}

	@Override  
	public View getView(int position, View convertView, ViewGroup parent) {
		MarqueeHolder holder = (MarqueeHolder) convertView.getTag();

		return convertView;
	}  

	@Override
	public View createView(ViewGroup parent, int position) {
		View convertView = getInflater().inflate(R.layout.vertical_textview_layout_row, null);
		MarqueeHolder holder = new MarqueeHolder();
		convertView.setTag(holder);
		List<String> data = getData();

		holder.rootView = convertView;
		holder.textView = (VerticalTextview) holder.findView(convertView, R.id.vertical_tv);
		holder.badge = (BadgeView) holder.findView(convertView, R.id.badgeView);

		// Must be set before updateTexts below, which only pushes the list into the view when
		// holder is non-null.
		this.holder = holder;

		holder.textView.setText(14.0F, 0, 0xff000000);
		holder.textView.setTextStillTime(3000L);
		holder.textView.setAnimTime(300L);
		updateTexts(getData());

		holder.rootView.setOnClickListener(new MarqueeClickListener(this));

		holder.textView.startAutoScroll();

		return convertView;
	}

	/**
	 * Always stores the list as row data, but the text view and badge change only once createView
	 * has set holder.
	 */
	public void updateTexts(List<String> texts) {
		setData(texts);
		if (holder != null) {
			holder.textView.setTextList(texts);
		}
		refreshBadge();
	}

	public void refreshBadge() {
		if (holder != null) {
			int count = UserDataManager.getInstance().countUnreadNews();
			if (count > 0) {
				holder.badge.setVisibility(View.VISIBLE);
				holder.badge.setTextCount(count);
			} else {
				// GONE, unlike an INVISIBLE badge, frees the badge's space when the unread count
				// is zero or below.
				holder.badge.setVisibility(View.GONE);
			}
		}
	}

	private class MarqueeHolder extends BaseRow.ViewHolder {
		private VerticalTextview textView;

		BadgeView badge;
	}

	MarqueeHolder holder;
}
