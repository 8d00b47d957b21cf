/*
 * Row with two labelled buttons whose setup is delegated entirely to its TwoButtonListener data.
 * createView fills a TwoButtonHolder with both texts and both FrameLayouts, tags the row and calls
 * onCreateHolder once. getView only reads the tag and returns the view, so nothing is rebound per
 * position, and all setup has to happen in onCreateHolder.
 */
package com.draralia.module.common.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.selnedor.android.library.row.BaseRow;
import com.talrivan.app.R;

public class TwoButtonRow extends BaseRow<TwoButtonRow.TwoButtonListener> {

    public TwoButtonRow(Context context, TwoButtonListener data, int type) {
        super(context, data, type);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TwoButtonHolder holder = (TwoButtonHolder) view.getTag();
        return view;
    }

    @Override
    public View createView(ViewGroup viewGroup, int i) {
        View row = getInflater().inflate(R.layout.item_common_two_button, null);
        TwoButtonHolder holder = new TwoButtonHolder();
        holder.rootView = row;
        holder.firstText = (TextView) holder.findView(row, R.id.tvFirst);
        holder.secondText = (TextView) holder.findView(row, R.id.tvSecond);
        holder.firstButton = (FrameLayout) holder.findView(row, R.id.flFirst);
        holder.secondButton = (FrameLayout) holder.findView(row, R.id.flSecond);
        row.setTag(holder);

        if (getData() != null)
            getData().onCreateHolder(holder);

        return row;
    }

    public interface TwoButtonListener {
        void onCreateHolder(TwoButtonHolder holder);
    }

    public class TwoButtonHolder extends BaseRow.ViewHolder {
        public TextView firstText;
        public TextView secondText;

        public FrameLayout firstButton;
        public FrameLayout secondButton;
    }
}
