/*
 * A list row with two text entries, each of which starts a PlanHomeActivity route through its own
 * click listener. createView inflates the layout and stores a holder in the view's tag. getView
 * reads that tag and attaches fresh listeners to both texts on every call. The row's String data
 * is not displayed.
 */
package com.talrivan.education.niuwa.libwh.function.math.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnedor.android.library.row.BaseRow;
import com.talrivan.education.niuwa.libwh.R;

public class SkipEnglishRow extends BaseRow<String> {

    public SkipEnglishRow(Context mContext, String bean, int parentPosition) {
        super(mContext, bean, parentPosition);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Precondition: convertView was made by createView, because the holder is read from its
        // tag without a null check.
        SkipEnglishHolder holder = (SkipEnglishHolder) convertView.getTag();
        holder.tvVoa.setOnClickListener(new PlanEnglishVoaClickListener(this));
        holder.tvTranslate.setOnClickListener(new PlanEnglishTranslateClickListener(this));
        return null;
    }

    @Override
    public View createView(ViewGroup parent, int position) {
        View convertView = getInflater().inflate(R.layout.row_skip_plan_home_english, null);
        SkipEnglishHolder holder = new SkipEnglishHolder();
        holder.rootView = convertView;
        convertView.setTag(holder);
        holder.tvVoa = (TextView) holder.findView(convertView, R.id.tvEnglishJuniorVoa);
        holder.tvTranslate = (TextView) holder.findView(convertView, R.id.tvEnglishJuniorTranslate);
        return convertView;
    }

    private class SkipEnglishHolder extends BaseRow.ViewHolder {
        TextView tvVoa;
        TextView tvTranslate;
    }
}
