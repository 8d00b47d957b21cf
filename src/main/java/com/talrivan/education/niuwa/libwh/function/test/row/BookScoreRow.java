/*
 * Binds a PlanTestScoreBean's name into the single text view of a list row. createView inflates
 * the layout and stores a holder as the view's tag. getView reads that tag back and sets the text
 * from getData() on every call, so it must only be given views that createView produced.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnedor.android.library.row.BaseRow;
import com.talrivan.corefeature.education.datamodel.bean.plan.PlanTestScoreBean;
import com.talrivan.education.niuwa.libwh.R;

public class BookScoreRow extends BaseRow<PlanTestScoreBean> {

    public BookScoreRow(Context context, PlanTestScoreBean item, int type) {
        super(context, item, type);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The cast depends on the BookScoreHolder tag set in createView; a view inflated by
        // another row type would fail here.
        BookScoreHolder holder = (BookScoreHolder) view.getTag();
        PlanTestScoreBean bean = getData();
        holder.bookView.setText(bean.getName());
        return view;
    }

    @Override
    public View createView(ViewGroup viewGroup, int i) {
        // The layout must contain R.id.tvBook, or bookView stays unset and getView fails on
        // setText.
        View view = getInflater().inflate(R.layout.row_test_score_result_book, null);
        BookScoreHolder holder = new BookScoreHolder();
        holder.rootView = view;
        // The holder is tagged onto the view so that getView can recover it when the view is
        // reused.
        view.setTag(holder);
        holder.bookView = (TextView) holder.findView(view, R.id.tvBook);
        return view;
    }


    private class BookScoreHolder extends BaseRow.ViewHolder {
        TextView bookView;
    }
}
