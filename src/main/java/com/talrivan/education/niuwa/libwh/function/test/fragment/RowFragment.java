/*
 * Hosts a single row from the plan and function row classes inside a FrameLayout, so one row can
 * be shown as a standalone fragment. newInstance() stores a type code and a Serializable.
 * onViewReady() maps the code to a row class, gives the row the child fragment manager, then
 * creates the row's view, binds it and adds it to the frame.
 */
package com.talrivan.education.niuwa.libwh.function.test.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.selnedor.android.library.row.BaseRow;
import com.talrivan.corefeature.education.datamodel.bean.plan.AbstractPlan;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.plan.row.PlanDetailRow;
import com.talrivan.education.niuwa.libwh.function.plan.row.PlanPagerAdapter;
import com.talrivan.education.niuwa.libwh.function.plan.row.PlanRow;
import com.talrivan.education.niuwa.libwh.function.plan.row.RadarPlanRow;
import com.talrivan.education.niuwa.libwh.function.test.row.SpecialFunctionRow;
import com.draralia.module.common.scorestatics.BaseQuizFragment;

import java.io.Serializable;

public class RowFragment extends BaseQuizFragment {

    private BaseRow rowView;
    int index = 0;

    public RowFragment() {
    }

    /**
     * type selects the row class and must be 1 to 5. Types 2 to 5 need object to be an
     * AbstractPlan; type 1 ignores it.
     */
    public static RowFragment newInstance(int type, Serializable object) {
        RowFragment fragment = new RowFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putSerializable("object", object);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_row_layout;
    }

    @Override
    protected void onViewReady() {
        int type = getArguments().getInt("type");
        Serializable object = getArguments().getSerializable("object");

        // An unknown type, including the 0 that getInt() returns when the key is absent, returns
        // early and leaves fl_main empty. The casts throw ClassCastException if object is not an
        // AbstractPlan.
        switch (type) {
            case 1:
                rowView = new SpecialFunctionRow(getActivity(), 0);
                break;
            case 2:
                rowView = new RadarPlanRow(getActivity(), (AbstractPlan) object, 0);
                break;
            case 3:
                rowView = new PlanPagerAdapter(getActivity(), (AbstractPlan) object, 0);
                break;
            case 4:
                rowView = new PlanDetailRow(getActivity(), (AbstractPlan) object, 0L, 0);
                break;
            case 5:
                rowView = new PlanRow(getActivity(), (AbstractPlan) object, 0);
                break;
            default:
                return;
        }
        rowView.setFragmentManager(getChildFragmentManager());
        FrameLayout rootFrameLayout = (FrameLayout) getRootView().findViewById(R.id.fl_main);

        // createView() builds the view and getView() binds it as position 0. A null child is not
        // added, which leaves the frame empty.
        View child = rowView.createView(rootFrameLayout, 0);
        rowView.getView(0, child, null);
        if (child != null) {
            rootFrameLayout.addView(child);
        }
    }
}
