package com.talrivan.education.niuwa.libwh.function.homework.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import com.selnedor.android.library.row.BaseRow;
import com.lorvavik.util.Callback;
import com.talrivan.education.niuwa.libwh.R;

/**
 * The type Add plan button row.
 */
public class AddPlanButtonRow extends BaseRow<String> {
    /**
     * The Left callback.
     */
    Callback leftCallback;
    /**
     * The Right callback.
     */
    Callback rightCallback;

    /**
     * Instantiates a new Add plan button row.
     *
     * @param context       the context
     * @param data          the data
     * @param leftCallback  the left callback
     * @param rightCallback the right callback
     * @param position      the position
     */
    public AddPlanButtonRow(Context context, String data, Callback leftCallback, Callback rightCallback, int position) {
        // Either callback may be null; the matching button then does nothing when clicked.
        super(context, data, position);
        this.leftCallback = leftCallback;
        this.rightCallback = rightCallback;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        AddPlanButtonRowHolder holder = (AddPlanButtonRowHolder) view.getTag();
        // Listeners are rebuilt on each bind so recycled views fire this row's callbacks.
        holder.leftView.setOnClickListener(new LeftButtonClickListener(this));
        holder.rightView.setOnClickListener(new RightButtonClickListener(this));
        // Unlike the other rows, this one returns the bound view instead of null.
        return view;
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        View view = getInflater().inflate(R.layout.row_new_user_add_plan_button, null);
        AddPlanButtonRowHolder holder = new AddPlanButtonRowHolder();
        holder.rootView = view;
        holder.leftView = holder.findView(view, R.id.llLeft);
        holder.rightView = holder.findView(view, R.id.llRight);
        view.setTag(holder);
        return view;
    }

    class AddPlanButtonRowHolder extends BaseRow.ViewHolder {

        View leftView;
        View rightView;
    }
}
