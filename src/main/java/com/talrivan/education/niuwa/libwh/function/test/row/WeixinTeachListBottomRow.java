/*
 * Shows a fixed bottom image at full screen width by reusing the exercise-header layout and its
 * image view. The holder is built once in createView. Each getView sets the drawable and resizes
 * the view; the row's string is not read.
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

public class WeixinTeachListBottomRow extends BaseRow<String> {
    public WeixinTeachListBottomRow(Context context, String bean, int viewType) {
        super(context, bean, viewType);
    }

    @Override
    public View getView(int position, View cacheView, ViewGroup parent) {
        WeixinTeachListBottomHolder holder = (WeixinTeachListBottomHolder) cacheView.getTag();
        int width = DisplayUtil.getScreenWidth(getContext());
        // The drawable is set on every bind, so this row's image replaces whatever the shared
        // layout defines.
        holder.image.setImageResource(R.drawable.icon_weixin_teach_list_bottom);
        // Height follows a 720:372 ratio; a width of 1080 gives 1080 × 372 / 720 = 558.
        LayoutHelper.getInstance().setViewSize(holder.image, width, (int) (width * 372f / 720));
        return cacheView;
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        View cacheView = getInflater().inflate(R.layout.row_weixin_exercise_head, null);
        WeixinTeachListBottomHolder holder = new WeixinTeachListBottomHolder();
        holder.rootView = cacheView;
        holder.image = (SmartImageView) holder.findView(cacheView, R.id.siv_main);
        cacheView.setTag(holder);
        return cacheView;
    }

    private class WeixinTeachListBottomHolder extends ViewHolder {

        private SmartImageView image;
    }

}
