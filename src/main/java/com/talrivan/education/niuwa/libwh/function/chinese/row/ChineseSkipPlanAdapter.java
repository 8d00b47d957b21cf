/*
 * Shows a fixed row whose single text link opens the plan home screen; the string data is passed
 * on to the base row.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.selnedor.android.library.row.BaseRow;
import com.talrivan.education.niuwa.libwh.R;

public class ChineseSkipPlanAdapter extends BaseRow<String> {

    public ChineseSkipPlanAdapter(Context context, String data, int theme) {
        super(context, data, theme);
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        View view = getInflater().inflate(R.layout.row_skip_plan_home_chinese, null);
        SkipPlanHolder h = new SkipPlanHolder();
        h.rootView = view;
        // The holder is tagged on the view so getView can reach the link without another lookup.
        view.setTag(h);

        h.voaText = (TextView) h.findView(view, R.id.tvChineseJuniorVoa);

        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SkipPlanHolder h = (SkipPlanHolder) convertView.getTag();
        // A new listener is attached on every bind and replaces the previous one.
        h.voaText.setOnClickListener(new PlanHomeClickListener(this));
        return null;
    }

    private class SkipPlanHolder extends BaseRow.ViewHolder {
        TextView voaText;
    }
}
