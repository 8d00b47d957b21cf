/*
 * Binds a list of strings to flow-layout items. Each item view gets its string written into the
 * TextView with id flow_item_text.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import com.selnedor.android.library.flowlayout.FlowLayoutAdapter;
import com.talrivan.education.niuwa.libwh.R;

import java.util.List;

class DayExerciseFlowAdapter extends FlowLayoutAdapter<String> {
    final DayExerciseActivity activity;

    DayExerciseFlowAdapter(DayExerciseActivity activity, Context context, List list, int layoutId) {
        super(context, list, layoutId);
        this.activity = activity;
    }

    @Override
    public void bindView(int i, String s, View view) {
        // The item view must contain flow_item_text; if it does not, the lookup returns null and
        // setText throws.
        TextView textView = (TextView) view.findViewById(R.id.flow_item_text);
        textView.setText(s);
    }
}
