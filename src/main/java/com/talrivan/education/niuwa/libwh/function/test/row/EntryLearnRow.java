/*
 * Shows an entry row whose text view, when clicked, launches training for the row's book through
 * EntryLearnClickListener. createView inflates the layout and tags the view with a holder. getView
 * recovers that holder and attaches the listener, which reads the row's data only when the click
 * happens.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnedor.android.library.row.BaseRow;
import com.talrivan.corefeature.education.datamodel.bean.plan.PlanTestScoreBean;
import com.talrivan.education.niuwa.libwh.R;

public class EntryLearnRow extends BaseRow<PlanTestScoreBean> {

    public EntryLearnRow(Context context, PlanTestScoreBean item, int type) {
        super(context, item, type);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        EntryLearnHolder holder = (EntryLearnHolder) view.getTag();

        // A new listener is attached on every bind. It holds this row and calls getData() on
        // click, so it acts on whatever data the row holds at that moment.
        holder.entryView.setOnClickListener(new EntryLearnClickListener(this));

        return view;
    }

    @Override
    public View createView(ViewGroup viewGroup, int i) {
        View view = getInflater().inflate(R.layout.row_test_score_result_entry_learn, null);
        EntryLearnHolder holder = new EntryLearnHolder();
        holder.rootView = view;
        holder.entryView = (TextView) holder.findView(view, R.id.tvEntry);
        view.setTag(holder);
        return view;
    }


    private class EntryLearnHolder extends BaseRow.ViewHolder {
        TextView entryView;
    }
}
