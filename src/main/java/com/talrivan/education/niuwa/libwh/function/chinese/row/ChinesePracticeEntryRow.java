/*
 * Builds one fixed row: a full-width, 44dp, green TextView made in code with white centred text.
 * Clicks go to PracticeNavigateClickListener with this row. The row's data is not bound to
 * anything.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.row;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.row.DensityUtils;
import com.talrivan.education.niuwa.libwh.R;

public class ChinesePracticeEntryRow extends BaseRow<Object> {
    public ChinesePracticeEntryRow(Context context, Object data, int position) {
        super(context, data, position);
    }

    @Override
    public View createView(ViewGroup sender, int viewType) {
        TextView textView = new TextView(getContext());
        Holder holder = new Holder();
        // The tag lets getView cast back to Holder; this Holder keeps no child views because the
        // TextView is the whole row.
        textView.setTag(holder);
        holder.rootView = textView;
        textView.setText("前往刷题，添加+随身记");
        textView.setTextSize(18.0f);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundColor(getContext().getResources().getColor(R.color.green_light));
        // Full width and a fixed height of 44dp.
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(44)));
        textView.setOnClickListener(new PracticeNavigateClickListener(this));
        return textView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = (Holder) convertView.getTag();
        return convertView;
    }

    private class Holder extends BaseRow.ViewHolder {
        private Holder() {
        }
    }
}
