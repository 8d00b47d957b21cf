/*
 * Shows a list row with an optional title above a picture scaled to the full screen width.
 * createView inflates the layout, keeps its views in a holder stored as the view's tag, and sets
 * the title background once. getView reads that tag, so it only accepts views that createView
 * made. It updates the title on every bind but sets the picture only on the first bind of each
 * created view.
 */
package com.draralia.module.common.row;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.util.LayoutHelper;
import com.selnedor.android.util.ActivityUtils.KeyboardUtil;
import com.lorvavik.util.CommonUtil;
import com.talrivan.app.R;

public class ImageTitleRow extends BaseRow<String> {

    int imageResId;
    /**
     * -1 means no color was given; createView paints the title background only for any other
     * value.
     */
    int titleBgColor = -1;
    String title;

    public ImageTitleRow(Context context, String title, int imageResId, int titleBgColor, int viewType) {

        super(context, title, viewType);

        this.title = title;
        this.imageResId = imageResId;
        this.titleBgColor = titleBgColor;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ImageTitleHolder holder = (ImageTitleHolder) convertView.getTag();

        // When the data is empty, the title is set to GONE so it takes no space.
        if (CommonUtil.isEmptyObject((Object) getData())) {
            holder.titleView.setVisibility(View.GONE);
        } else {
            holder.titleView.setVisibility(View.VISIBLE);
            holder.titleView.setText(getData());
        }

        // The flag lives on the holder, so the drawable lookup and the sizing run once per created
        // view, not on every bind.
        if (!holder.loaded) {
            holder.loaded = true;
            Drawable pic = getContext().getResources().getDrawable(imageResId);
            int w = pic.getIntrinsicWidth();
            int h = pic.getIntrinsicHeight();

            int screenWidth = KeyboardUtil.getScreenWidth(getContext());

            // scale the picture to the screen width, keeping its aspect ratio
            int finalHeight;

            // Multiplying before dividing keeps integer precision; for example, a 400x200 drawable
            // on a 1080 px screen gives 200 * 1080 / 400 = 540 px.
            finalHeight = h * screenWidth / w;

            holder.pictureView.setBackgroundDrawable(pic);
            // The width stays match-parent; only the height is fixed.
            LayoutHelper.getInstance().setSize(holder.pictureView, ViewGroup.LayoutParams.MATCH_PARENT, finalHeight);
        }
        return convertView;
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {

        View convertView = getInflater().inflate(R.layout.item_row_header, null);

        ImageTitleHolder holder = new ImageTitleHolder();

        holder.titleView = (TextView) holder.findView(convertView, R.id.tvTitle);
        holder.descView = (TextView) holder.findView(convertView, R.id.tvDesc);
        holder.pictureView = (ImageView) holder.findView(convertView, R.id.ivPicture);

        convertView.setTag(holder);

        // The color is applied here, once per inflated view, so changing the field later has no
        // effect on views that already exist.
        if (titleBgColor != -1) {
            holder.titleView.setBackgroundColor(titleBgColor);
        }

        return convertView;
    }

    private class ImageTitleHolder extends BaseRow.ViewHolder {

        TextView titleView, descView;
        ImageView pictureView;
        boolean loaded;
    }
}
