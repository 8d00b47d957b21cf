/*
 * Shows a static title row. createView inflates the title layout, writes the row's string data
 * into tvTitle and hides ll_title. getView returns the view unchanged, so the text always comes
 * from the row that created the view.
 */
package com.talrivan.education.niuwa.libwh.function.math.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnedor.android.library.row.BaseRow;
import com.talrivan.education.niuwa.libwh.R;

public class MathTikuOverviewTitleRow extends BaseRow<String> {

    public MathTikuOverviewTitleRow(Context mActivity, String item, int position) {
        super(mActivity, item, position);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        return view;
    }

    @Override
    public View createView(ViewGroup parent, int position) {
        // Inflating with a null parent means the parent's layout params are not applied to the
        // root.
        View view = getInflater().inflate(R.layout.row_math_tiku_overview_title,null);

        TextView tvTitle = (TextView)view.findViewById(R.id.tvTitle);
        tvTitle.setText(this.getData());

        view.findViewById(R.id.ll_title).setVisibility(View.GONE);

        return view;
    }
}
