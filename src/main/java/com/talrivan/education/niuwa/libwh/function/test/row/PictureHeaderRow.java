/*
 * Header row whose view is inflated once in createView, with a ViewHolder stored as its tag.
 * getView then refreshes the title from the row data and, on the holder's first use, loads the
 * picture scaled to screen width. The title background color is applied only when the view is
 * created.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.util.LayoutHelper;
import com.lorvavik.util.CommonUtil;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.test.zxing.util.DisplayUtil;

/**
 * A header with an optional title and a full-width picture scaled to the drawable's aspect ratio.
 */
public class PictureHeaderRow extends BaseRow<String> {

    /**
     * Drawable resource id, read only when a holder first loads its picture.
     */
    int iconResId;
    /**
     * -1 means no title background is applied, so opaque white cannot be chosen as that color.
     */
    int backgroundColor = -1;
    /**
     * Copy of the constructor's data; getView reads getData() instead.
     */
    String title;

    public PictureHeaderRow(Context context, String data, int iconResId, int index) {
        // The index argument goes to the base class's third constructor parameter.
        super(context, data, index);
        title = data;
        this.iconResId = iconResId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Relies on convertView coming from createView, since the holder is taken from its tag.
        HeaderViewHolder viewHolder = (HeaderViewHolder) convertView.getTag();
        // An empty title hides the text view entirely.
        if (CommonUtil.isEmptyObject(getData())) {
            viewHolder.titleText.setVisibility(View.GONE);
        } else {
            viewHolder.titleText.setVisibility(View.VISIBLE);
            viewHolder.titleText.setText(getData());
        }
        // The picture is set once per holder; a later getView with a different icon keeps the
        // first one.
        if (!viewHolder.loaded) {
            viewHolder.loaded = true;
            Drawable drawable = getContext().getResources().getDrawable(iconResId);
            // Height keeps the drawable's aspect at screen width: a 750x300 drawable on a 1080px
            // screen gives 432. A drawable with no intrinsic width divides by zero.
            int h = DisplayUtil.getScreenWidth(getContext()) * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
            // The drawable becomes the background, and the view is then resized to full width and
            // the computed height.
            viewHolder.pictureView.setBackgroundDrawable(drawable);
            LayoutHelper.getInstance().adjustView(viewHolder.pictureView, ViewGroup.LayoutParams.MATCH_PARENT, h);
        }
        return convertView;
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root's layout parameters from the XML are not applied
        // here.
        View view = getInflater().inflate(R.layout.item_row_header, null);
        HeaderViewHolder holder = new HeaderViewHolder();
        holder.titleText = (TextView) holder.findView(view, R.id.tvTitle);
        holder.descText = (TextView) holder.findView(view, R.id.tvDesc);
        holder.pictureView = (ImageView) holder.findView(view, R.id.ivPicture);
        view.setTag(holder);

        // Applied only at creation, so the color has to be set before the view is created to take
        // effect.
        if (backgroundColor != -1) {
            holder.titleText.setBackgroundColor(backgroundColor);
        }
        return view;
    }

    private class HeaderViewHolder extends BaseRow.ViewHolder {
        TextView titleText;
        /**
         * Looked up in createView, but nothing in this class writes to it.
         */
        TextView descText;
        ImageView pictureView;

        /**
         * Set after the first picture load, so later binds of the same holder skip the drawable
         * and layout work.
         */
        boolean loaded;
    }
}
