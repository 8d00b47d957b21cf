/*
 * Renders a teacher card with name, hourly price, detail text, information source and a round
 * photo. createView inflates the layout and builds a holder, storing it both as the view's tag and
 * in this row's holder field. getView reads the holder from the tag and fills every text view from
 * getData(). It loads the photo view from a constant string with a transparent placeholder, so the
 * photo does not depend on the bean.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.view.SmartImageView;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.test.bean.TeacherItemBean;

public class TeacherItemRow extends BaseRow<TeacherItemBean> {
    /**
     * Overwritten by each createView call, so it refers to the holder of the most recently created
     * view. getView uses the view's tag instead.
     */
    TeacherItemHolder holder;

    public TeacherItemRow(Context context, TeacherItemBean item, int type) {
        super(context, item, type);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TeacherItemHolder holder = (TeacherItemHolder) view.getTag();

        TeacherItemBean bean = getData();
        holder.nameView.setText(bean.getTeacherName());
        // The price is built by string concatenation; an hour money of 80 shows as "￥80起".
        holder.hourMoneyView.setText("￥"+bean.getHourMoney()+"起");
        holder.detailView.setText(bean.getDetail());
        holder.infoSourceView.setText(bean.getInfoSource());
        holder.photoView.loadRoundImage("http://up.qqya.com/allimg/201710-t/17-101802_69236.jpg", R.drawable.bg_transparent, false, null);
        return view;
    }

    @Override
    public View createView(ViewGroup viewGroup, int i) {
        View view = getInflater().inflate(R.layout.teacher_item_row, null);
        this.holder = new TeacherItemHolder();
        // The holder is tagged before the lookups. getView relies only on the tag, so this order
        // does not matter as long as all lookups finish before the view is returned.
        view.setTag(holder);
        holder.nameView = (TextView) holder.findView(view, R.id.tv_teacher_name);
        holder.hourMoneyView = (TextView) holder.findView(view, R.id.tv_hour_money);
        holder.detailView = (TextView) holder.findView(view, R.id.tv_detail);
        holder.infoSourceView = (TextView) holder.findView(view, R.id.tv_info_source);
        holder.photoView = (SmartImageView) holder.findView(view, R.id.siv_teacher_photo);
        return view;
    }

    private class TeacherItemHolder extends BaseRow.ViewHolder {
        private TextView nameView;
        private TextView  hourMoneyView;
        private TextView detailView;
        private TextView infoSourceView;
        private SmartImageView photoView;
    }
}
