/*
 * Section header row whose data is a listener callback rather than display values. createView
 * inflates the section layout, fills a SectionRowHolder with the title, icon, more text, arrow,
 * container and two line views, and stores it in the row tag. It then calls onCreateHolder once
 * per created view. getView reads the holder back and calls onBindItem with the position on every
 * bind. With null data, the row shows the layout as inflated.
 */
package com.draralia.module.common.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.view.BadgeView;
import com.selnedor.android.library.view.SmartImageView;
import com.talrivan.app.R;

public class SectionRow extends BaseRow<SectionRow.SectionRowListener> {

    public SectionRow(Context context, SectionRowListener data, int type) {
        super(context, data, type);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // This relies on the holder tag set in createView; a view from anywhere else would fail
        // the cast.
        SectionRowHolder holder = (SectionRowHolder) view.getTag();

        if (getData() != null)
            getData().onBindItem(i, holder);

        return view;
    }

    @Override
    public View createView(ViewGroup viewGroup, int i) {
        View row = getInflater().inflate(R.layout.item_common_row_section, null);
        SectionRowHolder holder = new SectionRowHolder();
        holder.rootView = row;
        holder.titleText = (TextView) holder.findView(row, R.id.tvSectionTitle);
        holder.iconView = (SmartImageView) holder.findView(row, R.id.ivSectionIcon);
        holder.moreText = (TextView) holder.findView(row, R.id.tvSectionMore);
        holder.arrowIcon = (ImageView) holder.findView(row, R.id.ivSectionArrow);
        holder.container = (LinearLayout) holder.findView(row, R.id.llContainer);
        holder.firstLine = holder.findView(row, R.id.lineFirst);
        holder.secondLine = holder.findView(row, R.id.lineSecond);
        row.setTag(holder);

        // Called after the tag is set, so one-time setup such as click listeners can be done on a
        // fully filled holder.
        if (getData() != null)
            getData().onCreateHolder(holder);

        return row;
    }

    public interface SectionRowListener {
        void onCreateHolder(SectionRowHolder holder);

        void onBindItem(int position, SectionRowHolder holder);
    }

    public class SectionRowHolder extends BaseRow.ViewHolder {
        public TextView titleText;
        public TextView moreText;
        public ImageView arrowIcon;
        public SmartImageView iconView;
        public LinearLayout container;

        /**
         * createView does not assign this, so it stays null unless the listener sets it.
         */
        public BadgeView badgeView;

        public View firstLine;
        public View secondLine;
    }
}
