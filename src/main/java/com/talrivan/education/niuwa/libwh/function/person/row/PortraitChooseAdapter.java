/*
 * Renders one selectable portrait cell in a chooser. createView inflates the cell and stores the
 * portrait image, action label, life and defense views in a holder set as the view's tag. getView
 * reads the PortraitBean and hides the cell when its pid is 0. Otherwise it loads the image, shows
 * the life and defense values and attaches a PortraitClickListener that submits the choice.
 */
package com.talrivan.education.niuwa.libwh.function.person.row;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.view.SmartImageView;
import com.talrivan.corefeature.education.datamodel.bean.PortraitBean;
import com.talrivan.education.niuwa.libwh.R;

public class PortraitChooseAdapter extends BaseRow<PortraitBean> {
    /**
     * Grayscale color filter, built once per adapter in the constructor.
     */
    ColorMatrixColorFilter grayFilter;

    public PortraitChooseAdapter(Context context, PortraitBean data, int convertType) {
        super(context, data, convertType);
        ColorMatrix cm = new ColorMatrix();
        // A saturation of 0 strips all color, so anything drawn through this filter comes out in
        // shades of gray.
        cm.setSaturation(0.0f);
        grayFilter = new ColorMatrixColorFilter(cm);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PortraitRowHolder mHolder = (PortraitRowHolder) convertView.getTag();
        PortraitBean bean = getData();
        if (bean.getPid() == 0) {
            // INVISIBLE rather than GONE keeps the cell's space, so a pid 0 entry acts as a blank
            // slot without shifting its neighbors.
            mHolder.rootView.setVisibility(View.INVISIBLE);

        } else {
            // Visibility is set back explicitly because a recycled cell may have been hidden by an
            // earlier pid 0 binding.
            mHolder.rootView.setVisibility(View.VISIBLE);
            //头像
            mHolder.portraitView.loadImage(bean.picUrl(), R.drawable.bg_transparent, false);
            //命数
            mHolder.lifeView.setText(bean.getLife() + "");
            //防御力
            mHolder.defendView.setText((int) bean.getDefend() + "");
            // The action label's background and text are cleared on each bind so a recycled cell
            // shows no leftover state.
            mHolder.actionView.setBackgroundResource(R.drawable.bg_transparent);
            mHolder.actionView.setText(null);
            /*点击事件*/
            mHolder.rootView.setOnClickListener(new PortraitClickListener(this, bean));
        }


        return null;
    }

    @Override
    public View createView(ViewGroup parent, int convertType) {
        final View v = getInflater().inflate(R.layout.item_choose_portrait_row, null);
        PortraitRowHolder mHolder = new PortraitRowHolder();
        mHolder.rootView = v;
        // 头像
        mHolder.portraitView = (SmartImageView) mHolder
                .findView(v, R.id.ivPortrait);
        //操作视图
        mHolder.actionView = (TextView) mHolder.findView(v, R.id.tvAction);
        //命数 布局
        mHolder.lifeLayout = mHolder.findView(v, R.id.llLife);
        //命数
        mHolder.lifeView = (TextView) mHolder.findView(v, R.id.tvLife);
        //命数 图标
        mHolder.lifeIcon = (ImageView) mHolder.findView(v, R.id.ivLife);
        //防御力
        mHolder.defendView = (TextView) mHolder.findView(v, R.id.tvDefend);
        //防御力 图标
        mHolder.defendIcon = (ImageView) mHolder.findView(v, R.id.ivDefend);

        v.setTag(mHolder);
        return v;
    }

    private class PortraitRowHolder extends BaseRow.ViewHolder {

        /*头像*/
        SmartImageView portraitView;
        /*操作视图*/
        TextView actionView;

        /*命数 布局*/
        View lifeLayout;
        /*命数*/
        TextView lifeView;
        /*命数 图标*/
        ImageView lifeIcon;
        /*防御力*/
        TextView defendView;
        /*防御力 图标*/
        ImageView defendIcon;

    }
}
