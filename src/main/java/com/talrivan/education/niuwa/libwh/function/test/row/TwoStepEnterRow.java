/*
 * Shows a row with a photo view and forwards taps to a callback supplied by the caller. createView
 * inflates the layout, tags the view with a holder and looks up the SmartImageView. getView
 * attaches a new TwoStepClickListener on each bind, and that listener passes the holder's photo
 * view to imageCallback. The row's String data is not read.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.library.view.SmartImageView;
import com.lorvavik.util.Callback;
import com.talrivan.education.niuwa.libwh.R;

public class TwoStepEnterRow extends BaseRow<String> {
    /**
     * May be null. The click listener checks it on every tap, so the row also works without a
     * callback.
     */
    Callback<SmartImageView> imageCallback;
    public TwoStepEnterRow(Context context, String item, int type, Callback<SmartImageView> mImageCallback) {
        super(context, item, type);
        this.imageCallback = mImageCallback;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TwoStepHolder holder = (TwoStepHolder) view.getTag();

        // The whole row is the click target, and the listener captures the holder of the view
        // being bound.
        holder.rootView.setOnClickListener(new TwoStepClickListener(this, holder));
        return view;
    }

    @Override
    public View createView(ViewGroup viewGroup, int i) {
        View view = getInflater().inflate(R.layout.row_teacher_enter_two_step_layout, null);
        TwoStepHolder holder = new TwoStepHolder();
        view.setTag(holder);
        holder.rootView = view;
        holder.photoView = (SmartImageView) holder.findView(view, R.id.siv_use_photo);
        return view;
    }


    class TwoStepHolder extends BaseRow.ViewHolder {
        SmartImageView photoView;

        private TwoStepHolder() {
        }
    }
}
