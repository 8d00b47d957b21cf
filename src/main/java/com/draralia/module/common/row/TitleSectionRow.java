/*
 * Binds a section title row in a list. createView inflates the layout once and stores a holder in
 * the view's tag, and getView reads that holder back to apply the title, icon, "more" link, colors
 * and click listener. Setters change fields that getView reads only at bind time.
 */
package com.draralia.module.common.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.library.row.BaseRow;
import com.talrivan.app.R;

/**
 * Section header with an optional icon, a "more" link and configurable line, gap and background
 * colors. The data is the title.
 */
public class TitleSectionRow extends BaseRow<String> {

	int iconRes;
	android.view.View.OnClickListener moreClickListener;
	/**
	 * -1 means "leave the layout's color unchanged" for lines and gap.
	 */
	int lineColor = -1, gapColor = -1;
	int backgroundColor = -1;

	/**
	 * The title becomes the row's data through BaseRow and is read back with getData(); iconRes
	 * and listener are kept for each bind.
	 */
	public TitleSectionRow(Context context, String title, int iconRes,
			android.view.View.OnClickListener listener, int viewType) {

		super(context, title, viewType);

		this.iconRes = iconRes;
		moreClickListener = listener;
	}

	/**
	 * Each setter returns this, so colors chain after construction, e.g. new TitleSectionRow(ctx,
	 * title, 0, null, type).setLineColor(c).setGapColor(g).
	 */
	public TitleSectionRow setLineColor(int lineColor) {
		this.lineColor = lineColor;
		return this;
	}

	public TitleSectionRow setGapColor(int gapColor) {
		this.gapColor = gapColor;

		return this;
	}

	public TitleSectionRow setTitleBackgroundColor(int bgColor) {

		this.backgroundColor = bgColor;
		return this;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// convertView must come from createView: a tag that is not a SectionHolder throws here,
		// and a missing tag fails on the next line.
		SectionHolder holder = (SectionHolder) convertView.getTag();

		holder.titleView.setText(getData());

		// Resource ids are positive, so 0 or less means no icon.
		if (iconRes > 0) {
			holder.iconView.setVisibility(View.VISIBLE);
			holder.iconView.setImageResource(iconRes);
		} else {
			holder.iconView.setVisibility(View.GONE);
		}

		// The "more" text and arrow appear only when there is a listener to act on them.
		if (moreClickListener != null) {
			holder.moreView.setVisibility(View.VISIBLE);
			holder.arrowView.setVisibility(View.VISIBLE);
		} else {
			holder.moreView.setVisibility(View.GONE);
			holder.arrowView.setVisibility(View.GONE);
		}

		// The whole title bar is clickable; the listener itself does nothing when there is no
		// "more" listener.
		holder.titleLayout.setOnClickListener(new SectionMoreClickListener(this));

		// Color.WHITE is -1 as an int, so a white line or gap color reads the same as unchanged.
		if (lineColor != -1) {
			holder.rootView.findViewById(R.id.line1).setBackgroundColor(lineColor);
			holder.rootView.findViewById(R.id.line2).setBackgroundColor(lineColor);
			holder.rootView.findViewById(R.id.line3).setBackgroundColor(lineColor);
		}

		if (gapColor != -1) {
			holder.rootView.findViewById(R.id.lineGap).setBackgroundColor(gapColor);
		}

		// The background is reset on every bind so a recycled view does not keep another row's
		// color.
		if (backgroundColor != -1) {
			holder.titleLayout.setBackgroundColor(backgroundColor);
		} else {
			holder.titleLayout.setBackgroundColor(android.graphics.Color.WHITE);
		}

		return convertView;
	}

	@Override
	public View createView(ViewGroup parent, int viewType) {

		// With a null parent, the layout root's layout_ attributes are not applied when inflating.
		View convertView = getInflater().inflate(R.layout.item_row_section, null);

		SectionHolder holder = new SectionHolder();

		holder.rootView = convertView;
		holder.titleView = (TextView) holder.findView(convertView, R.id.tvSectionTitle);
		holder.iconView = (ImageView) holder.findView(convertView, R.id.ivSectionIcon);
		holder.moreView = (TextView) holder.findView(convertView, R.id.tvSectionMore);
		holder.arrowView = (ImageView) holder.findView(convertView, R.id.ivSectionArrow);
		holder.titleLayout = (LinearLayout) holder
				.findView(convertView, R.id.llTitle);

		// getView finds the holder through this tag, so createView must run before any bind of
		// this view.
		convertView.setTag(holder);

		return convertView;
	}

	/**
	 * Caches the views bound every time; the lines and gap are looked up through rootView only
	 * when a color is set.
	 */
	private class SectionHolder extends BaseRow.ViewHolder {

		TextView titleView, moreView;
		LinearLayout titleLayout;
		ImageView arrowView, iconView;
	}
}
