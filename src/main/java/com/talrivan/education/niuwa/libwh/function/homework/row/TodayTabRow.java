/*
 * A tab row showing a label and icon, plus a remaining/total count when it has both a filter and a
 * daily record. createView inflates the layout and stores a TodayTabHolder as tag, and getView
 * reads it back to fill label and icon. The count walks the day's valid items and keeps those
 * whose plan passes the filter. It counts as finished the ones with a finish record for the day's
 * morning value.
 */
package com.talrivan.education.niuwa.libwh.function.homework.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnedor.android.library.row.BaseRow;
import com.lorvavik.util.Transformer;
import com.talrivan.corefeature.education.datamodel.bean.homework.BaseHomeworkItemBean;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkDailyBean;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkItemBean;
import com.talrivan.education.niuwa.libwh.R;

public class TodayTabRow extends BaseRow<String> {
    public TodayTabRow(Context context, String item, Transformer<Boolean, BaseHomeworkItemBean> filter, HomeworkDailyBean daily, int iconId, int catType) {
        super(context, item, catType);
        this.iconRes = iconId;
        this.filter = filter;
        this.daily = daily;
    }

    /**
     * 0 means no icon: the image is left as the layout or a reused view already had it.
     */
    int iconRes;
    /**
     * Both filter and daily must be non-null for counts to appear; if either is null, the plain
     * label is shown.
     */
    Transformer<Boolean, BaseHomeworkItemBean> filter;
    HomeworkDailyBean daily;

    @Override
    public View getView(int position, View rootView, ViewGroup v) {
        com.talrivan.education.niuwa.libwh.function.homework.row.TodayTabRow.TodayTabHolder holder = (TodayTabHolder) rootView.getTag();
        String str = getData();
        if (filter == null || daily == null) {
            holder.label.setText(str);
        } else {
            int finishCount = 0;
            int totalCount = 0;
            for (HomeworkItemBean item : daily.validItems()) {
               if(item.testPlan(filter)){
                   // An item counts as finished when finished() returns non-null; 5 matching items
                   // with 2 finished produce "（3/5）".
                   if (item.finished(daily.getMorning()) != null) {
                       finishCount++;
                   }
                   totalCount++;
               }
            }
            // shows the unfinished count over the total count
            holder.label.setText(str + "（" + (totalCount-finishCount) + "/" + totalCount + "）");
        }
        // The check on 0 skips setImageResource when no icon id was given.
        if (iconRes != 0) {
            holder.icon.setImageResource(iconRes);
        }

        return null;
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        View rootView = getInflater().inflate(R.layout.row_homework_today_tab, null);
        TodayTabHolder holder = new TodayTabHolder();
        holder.rootView = rootView;
        holder.rootView.setTag(holder);
        holder.label = (TextView) holder.findView(rootView, R.id.tvTab);
        holder.icon = (ImageView) holder.findView(rootView, R.id.ivIcon);
        return rootView;
    }

    class TodayTabHolder extends BaseRow.ViewHolder{
        TextView label;
        ImageView icon;
    }
}
