package com.talrivan.education.niuwa.libwh.function.homework.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import com.selnedor.android.library.row.BaseRow;
import com.lorvavik.util.Callback;
import com.talrivan.education.niuwa.libwh.R;

/**
 * The type Add plan row.
 */
public class AddPlanRow extends BaseRow<String> {

    /**
     * The Add plan callback.
     */
    Callback addPlanCallback;

    /**
     * Instantiates a new Add plan row.
     *
     * @param context         the context
     * @param data            the data
     * @param addPlanCallback the add plan callback
     * @param position        the position
     */
    public AddPlanRow(Context context, String data, Callback addPlanCallback, int position) {
        // The callback may be null; the click listener then does nothing.
        super(context, data, position);
        this.addPlanCallback = addPlanCallback;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        AddPlanRowHolder holder=(AddPlanRowHolder)view.getTag();
        // A new listener is made on every bind so a recycled view always points at this row's
        // callback.
        holder.addPlanView.setOnClickListener(new AddPlanClickListener(this));
        return null;
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        View view= getInflater().inflate(R.layout.row_new_add_plan,null);
        AddPlanRowHolder holder=new AddPlanRowHolder();
        holder.rootView=view;
        // The tag is set after the holder is filled, unlike HomeworkTopRow; either order works
        // because bindView is the only reader of the tag.
        holder.addPlanView=holder.findView(view,R.id.rlAddPlan);
        view.setTag(holder);
        return view;
    }

    class AddPlanRowHolder extends BaseRow.ViewHolder {

        View addPlanView;
    }
}
