/*
 * Shows a header image stretched to the full screen width. The holder is created once in
 * createView, and each getView resizes the image to a fixed aspect ratio. The image source comes
 * from the layout, not from the row's string.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.view.SmartImageView;
import com.selnedor.android.util.LayoutHelper;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.test.zxing.util.DisplayUtil;

public class WeixinExerciseHeadRow extends BaseRow<String> {
    public WeixinExerciseHeadRow(Context context, String bean, int viewType) {
        super(context, bean, viewType);
    }

    @Override
    public View getView(int position, View cacheView, ViewGroup parent) {
        WeixinExerciseHeadHolder holder = (WeixinExerciseHeadHolder) cacheView.getTag();
        int width = DisplayUtil.getScreenWidth(getContext());
        // Height follows a 360:196.5 ratio; a width of 1080 gives 589.5, truncated to 589.
        LayoutHelper.getInstance().setViewSize(holder.image, width, (int) (width * 196.5f / 360));
        return cacheView;
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        View cacheView = getInflater().inflate(R.layout.row_weixin_exercise_head, null);
        WeixinExerciseHeadHolder holder = new WeixinExerciseHeadHolder();
        holder.rootView = cacheView;
        holder.image = (SmartImageView) holder.findView(cacheView, R.id.siv_main);
        cacheView.setTag(holder);
        return cacheView;
    }

    private class WeixinExerciseHeadHolder extends ViewHolder {

        private SmartImageView image;
    }

}
