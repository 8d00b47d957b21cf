package com.talrivan.education.niuwa.libwh.function.chinese.row;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.util.LayoutHelper;
import com.selnedor.android.util.ActivityUtils.KeyboardUtil;
import com.draralia.module.common.handler.ImageHelper;

/**
 * A row showing one asset image scaled to the full screen width.
 */
public class ImageRow extends BaseRow<String> {

    public ImageRow(Context context, String data, int underLineVisible) {
        super(context, data, underLineVisible);
    }

    private class ImageRowHolder extends BaseRow.ViewHolder {
        ImageView image;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageRowHolder holder = (ImageRowHolder) convertView.getTag();
        String url = getData();
        Drawable drawable =ImageHelper.getInstance().loadAssetDrawable(url);
        holder.image.setImageDrawable(drawable);
        int w = KeyboardUtil.getScreenWidth(getContext()) ;
        // The height keeps the aspect ratio: screen 1080 with a 400x200 drawable gives 540. A
        // drawable with zero intrinsic width throws.
        int h = w * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
        // Match-parent width, and h as the height in pixels.
        LayoutHelper.getInstance().setSize(holder.image, ViewGroup.LayoutParams.MATCH_PARENT, h);
        return convertView;
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(getContext());
        ImageRowHolder holder = new ImageRowHolder();
        // The holder is stored as the tag because bindView reads it back from convertView.
        image.setTag(holder);
        holder.rootView = image;

        holder.image = image;
        return image;
    }
}
