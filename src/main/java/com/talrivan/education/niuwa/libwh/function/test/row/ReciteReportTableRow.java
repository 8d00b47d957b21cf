/*
 * Draws one line of a five-column report table. createView maps tv_1 through tv_5 to the word,
 * Chinese-to-English, dictation, English-to-Chinese and ultimate views and stores them in a holder
 * tag. getView recolors all five columns, then fills their text from the bean. Rows flagged blue
 * use Color.BLUE; all others use #333333.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnedor.android.library.row.BaseRow;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.test.bean.ReciteReportTableItemBean;

public class ReciteReportTableRow extends BaseRow<ReciteReportTableItemBean> {
    public ReciteReportTableRow(Context context, ReciteReportTableItemBean data, int layoutid) {
        super(context,data,layoutid);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ReciteReportTableHolder holder = (ReciteReportTableHolder) view.getTag();
        ReciteReportTableItemBean reciteReportTableItemBean = getData();
        // Both branches set all five colors because a recycled view keeps the color from its
        // previous bind; without the else branch a plain row would stay blue after reuse.
        if(reciteReportTableItemBean.isBlueRow()){
            holder.wordView.setTextColor(Color.BLUE);
            holder.chineseView.setTextColor(Color.BLUE);
            holder.dictationView.setTextColor(Color.BLUE);
            holder.englishView.setTextColor(Color.BLUE);
            holder.ultimateView.setTextColor(Color.BLUE);
        }else{
            holder.wordView.setTextColor(Color.parseColor("#333333"));
            holder.chineseView.setTextColor(Color.parseColor("#333333"));
            holder.dictationView.setTextColor(Color.parseColor("#333333"));
            holder.englishView.setTextColor(Color.parseColor("#333333"));
            holder.ultimateView.setTextColor(Color.parseColor("#333333"));
        }
        holder.wordView.setText(reciteReportTableItemBean.getWord());
        // chineseView receives the Chinese-to-English value and englishView the English-to-Chinese
        // value, matching the tv_2 and tv_4 columns.
        holder.chineseView.setText(reciteReportTableItemBean.getChineseToEnglish());
        holder.dictationView.setText(reciteReportTableItemBean.getDictation());
        holder.englishView.setText(reciteReportTableItemBean.getEnglishToChinese());
        holder.ultimateView.setText(reciteReportTableItemBean.getUltimate());
        return null;
    }
    @Override
    public View createView(ViewGroup parent, int viewType) {
        View convertView = getInflater().inflate(R.layout.row_recite_report_table_item, null);
        ReciteReportTableHolder holder = new ReciteReportTableHolder();
        convertView.setTag(holder);
        holder.rootView = convertView;
        // Columns are bound by id order tv_1 to tv_5, so reordering the layout's columns means
        // reordering these lookups.
        holder.wordView = (TextView) holder.findView(convertView, R.id.tv_1);
        holder.chineseView = (TextView) holder.findView(convertView, R.id.tv_2);
        holder.dictationView = (TextView) holder.findView(convertView, R.id.tv_3);
        holder.englishView = (TextView) holder.findView(convertView, R.id.tv_4);
        holder.ultimateView = (TextView) holder.findView(convertView, R.id.tv_5);
        return convertView;
    }
    /**
     * Five TextViews cached once per inflated view, in the table's column order.
     */
    class ReciteReportTableHolder extends ViewHolder {
        TextView wordView;
        TextView chineseView;
        TextView dictationView;
        TextView englishView;
        TextView ultimateView;
    }
}
