/*
 * Shows one plan's details as a dialog that reports itself non-cancelable. The content view
 * inflated from activity_main is emptied and replaced by the view that PlanDetailRow builds for
 * the plan and time from the arguments. The row receives a PlanDetailDismissCallback that wraps
 * this dialog.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.selnedor.android.util.LayoutHelper;
import com.draralia.module.common.dialog.AlertConfirmDialog;
import com.draralia.module.common.dialog.BaseDialogFragment;
import com.talrivan.corefeature.education.datamodel.bean.plan.AbstractPlan;
import com.talrivan.corefeature.education.datamodel.bean.plan.Plan;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.plan.row.PlanDetailRow;

public class PlanDetailDialog extends BaseDialogFragment {

    public static PlanDetailDialog newInstance(Plan bean,long time) {

        PlanDetailDialog dialog = new PlanDetailDialog();

        Bundle args = new Bundle();
        args.putSerializable("obj", bean);
        args.putLong("time",time);



        dialog.setArguments(args);
        return dialog;
    }



    @Override
    protected void onInitView(Bundle savedInstanceState) {
        inflateContent(R.layout.activity_main);

        ((ViewGroup)getContentView()).removeAllViews();

        // The stored Plan is cast to AbstractPlan. A null entry shows an alert and dismisses
        // before any row is built.
        AbstractPlan plan =(AbstractPlan) getArguments().getSerializable("obj");

        if(plan == null) {
            AlertConfirmDialog.createWithText(getActivity(), "该计划已不存在，请删除后重新添加。");
            setShowsDialog(false);
            dismissSafely();
            return;
        }

        long time = getArguments().getLong("time");

        // The row is created with the content view as its parent. getView is then called with
        // position 0 and the created view.
        PlanDetailRow planDetailRow = new PlanDetailRow(getContext(),plan,time,new PlanDetailDismissCallback(this),0);
        View planDetailView = planDetailRow.createView((ViewGroup)getContentView(),0);

        planDetailRow.getView(0,planDetailView,null);

        // Only a non-null view is added to the emptied content, but the size calls below run
        // either way.
        if(planDetailView != null) {
            ((ViewGroup)getContentView()).addView(planDetailView);
        }


        // Both the content view and the row view are set to full width and content height.
        LayoutHelper.getInstance().setSize(getContentView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LayoutHelper.getInstance().setSize(planDetailView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }



    /**
     * Anyone asking isCancelable gets false; setCancelable is not called in this class.
     */
    @Override
    public boolean isCancelable() {
        return false;
    }

}
