/*
 * Shows a static row whose only bound content is the current user's head image, loaded once in
 * createView from the user data manager with a default portrait drawable. getView binds nothing
 * and returns the view as given, so a reused view keeps the image loaded when it was created. The
 * constructor passes null data, and its int argument is the layout handed to the base row.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.view.SmartImageView;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.education.niuwa.libwh.R;

public class LiveInfoRow extends BaseRow {

    public LiveInfoRow(Context context, int sort_phone_list_layout_head_row) {
        super(context, null, sort_phone_list_layout_head_row);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        View view = getInflater().inflate(R.layout.row_live_info_layout, null);
        LiveInfoHolder holder = new LiveInfoHolder();
        view.setTag(holder);
        holder.rootView = view;
        holder.imageView =(SmartImageView) holder.findView(view, R.id.siv_use_photo);
        holder.imageView.loadImage(UserDataManager.getInstance().getUserConfig().getWeixinUser().mediaSizeHeadUrl(), R.drawable.bg_default_portrait, true, false, null);
        return view;
    }

    private class LiveInfoHolder extends ViewHolder {
        private SmartImageView imageView;

    }
}
