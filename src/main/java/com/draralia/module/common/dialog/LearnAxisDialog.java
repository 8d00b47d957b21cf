/*
 * Shows a scrollable line chart of past scores in a centered, dimmed dialog. Tapping a point opens
 * the review for the data attached to it, and a cancel view dismisses the dialog. The chart data
 * is passed straight to the instance by create and is not put in the arguments.
 */
package com.draralia.module.common.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.dialog.AlertDialogHost;
import com.selnedor.android.library.linechart.LineChartView;
import com.selnedor.android.library.linechart.model.LineChartData;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.selnedor.android.util.LayoutHelper;
import com.talrivan.app.R;

public class LearnAxisDialog<T> extends DialogFragment {
    private String label;
    private LineChartData chartData;
    private View contentView;

    /**
     * The Bundle stays empty, so label is never set from create.
     */
    public static <T> LearnAxisDialog create(LineChartData chartData) {
        LearnAxisDialog dialog = new LearnAxisDialog();
        dialog.chartData = chartData;
        Bundle bundle = new Bundle();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        // No "LABEL" key is put by create, so label stays null here.
        if (getArguments() != null) {
            this.label = getArguments().getString("LABEL");
        }
        contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_learn_axis, null);
        ViewGroup llLearn = (ViewGroup) contentView.findViewById(R.id.llLearn);
        // chartData is set only by create. An instance built any other way shows the notice and no
        // chart.
        if (chartData != null) {
            LineChartView lineChartView = new LineChartView(this.getContext());
            lineChartView.setPadding(DensityUtils.dp2px(25), 0, DensityUtils.dp2px(5), 0);
            lineChartView.setInteractive(false);
            // Marks the first point as selected. Touch interaction is off, but the value selection
            // listener is still attached.
            lineChartView.setSelectedPoint(0);
            lineChartView.setChartData(chartData);
            llLearn.addView(lineChartView);
            // Stores the chart view as a tag on the content view under that id.
            contentView.setTag(R.id.Math_List_LearnAxis_ChartView,lineChartView);
            // Width grows with the number of values: 80 dp × (count + 2), so 5 values give 560 dp,
            // and the height is fixed at 200 dp.
            LayoutHelper.getInstance().setSize(lineChartView, DensityUtils.dp2px(80) * (chartData.getValues().size() + 2), DensityUtils.dp2px(200));
            lineChartView.setLineChartOnValueSelectListener(new PointValueSelectListener(this));
        } else {
            ErrorDisplayUtils.show("资源被回收，请重新打开页面");
        }
        contentView.findViewById(R.id.tvCancel).setOnClickListener(new DismissClickListener(this));

        // The window is set up after creation: full width, wrapped height, centered vertically and
        // dimmed to 0.65.
        Dialog dialog = new AlertDialogHost(this.getActivity(), contentView, R.style.dialog_fragment);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER_VERTICAL);
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        windowParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        windowParams.dimAmount = 0.65f;
        window.setAttributes(windowParams);

        // Lets back and outside taps close the dialog.
        setCancelable(true);

        return dialog;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
    }




}
