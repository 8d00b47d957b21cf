/*
 * Shows a single plan row at the bottom of the screen inside a vertical list. The plan travels as
 * a serializable argument. onInitView builds a RecyclerView with a common adapter, wraps the plan
 * in a row that takes a type id from that adapter and appends it. onResume asks the row to refresh
 * each time the dialog resumes.
 */
package com.talrivan.education.niuwa.libwh.function.test.dialog;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;

import com.talrivan.corefeature.education.datamodel.bean.plan.AbstractPlan;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.adapter.NiuwaCommonAdapter;
import com.talrivan.education.niuwa.libwh.function.plan.row.RadarPlanRow;
import com.draralia.module.common.dialog.BaseDialogFragment;

public class PlanRowDialog extends BaseDialogFragment {

    public static PlanRowDialog newInstance(AbstractPlan plan) {
        PlanRowDialog dialog = new PlanRowDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("planBean", plan);
        dialog.setArguments(bundle);

        return dialog;
    }


    @Override
    protected void onInitView(Bundle savedInstanceState) {
        inflateContent(R.layout.activity_main_fragment);
        setContentGravity(Gravity.BOTTOM);

        recyclerView = (RecyclerView) findContentView(R.id.rvMain);
        // Padding is cleared so the single row fills the list edge to edge.
        recyclerView.setPadding(0, 0, 0, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new NiuwaCommonAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        AbstractPlan bean = (AbstractPlan) getArguments().getSerializable("planBean");

        // The row's type id comes from the same adapter the row is appended to just below.
        planRow = new RadarPlanRow(getContext(), bean, adapter.nextTypeId());

        adapter.getRowList().append(planRow);

    }


    RadarPlanRow planRow;

    @Override
    public void onResume() {
        super.onResume();

        planRow.refresh();

    }

    NiuwaCommonAdapter adapter;
    RecyclerView recyclerView;
}
