package com.talrivan.education.niuwa.libwh.function.english.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnedor.android.library.row.BaseRow;
import com.talrivan.education.niuwa.libwh.R;

/**
 * Shows a fixed title string.
 */
public class OverviewTitleRow extends BaseRow<String> {
    public OverviewTitleRow(Context context, String title, int viewType) {
        super(context, title, viewType);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        return view;
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        // The title is set only when the view is created, and getView does not rebind it. A reused
        // view therefore keeps the title it was created with.
        final View view = this.getInflater().inflate(R.layout.row_recite_overview_title, null);
        ((TextView) view.findViewById(R.id.tvTitle)).setText(getData());
        return view;
    }
}
