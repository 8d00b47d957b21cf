/*
 * Runs the second tutorial step. It lists today's valid homework items from HomeworkPlanManager as
 * non-editable rows, ends the list with an add row, then highlights the first item's report
 * button. showReportDialog and showCloseDialog retry on a delay until that row exposes its button
 * and data. Each one then hands the caller's ActionListener to its dialog's dismiss listener. A
 * RESULT_OK with request code 147 reloads the list.
 */
package com.talrivan.education.niuwa.libwh.function.homework;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lorvavik.util.ActionListener;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkDailyBean;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkItemBean;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.handler.HomeworkPlanManager;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.adapter.EditableRecyclerAdapter;
import com.talrivan.education.niuwa.libwh.function.chinese.activity.customlisten.row.CustomListenAddRow;
import com.talrivan.education.niuwa.libwh.function.homework.row.HomeworkItemRow;
import com.draralia.module.common.dialog.HighlightHintDialog;
import com.draralia.module.common.dialog.HighlightDialogs;
import com.draralia.module.common.system_application_module.EducationActivity;

import java.util.Iterator;

public class HomeworkSecondStepActivity extends EducationActivity {
    private RecyclerView recyclerView;
    private EditableRecyclerAdapter adapter;
    /**
     * Set to the first item row the first time showDailyItems adds one. Both highlight hints
     * anchor on it.
     */
    private HomeworkItemRow selectedRow;

    @Override
    protected int setupActionButton() {
        return 118;
    }

    /**
     * The context must be an Activity, or the cast throws ClassCastException. The caller's
     * onActivityResult receives requestCode.
     */
    public static void launch(Context context, int requestCode) {
        Intent intent = new Intent(context, HomeworkSecondStepActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_homework_second);
        this.setTitleGuide();
        this.initRecyclerView();
        TrackManager.getInstance().trackInfoEvent("进入了监督作业使用教程第二步");
    }

    private void setTitleGuide() {
        this.setTitleText("使用教程（2/3）");
    }

    private void initRecyclerView() {
        this.recyclerView = (RecyclerView) this.findViewById(R.id.rvMain);
        this.recyclerView.setPadding(0, 0, 0, 0);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.asBaseActivity()));
        this.adapter = new EditableRecyclerAdapter(this.asBaseActivity(), this.recyclerView, null);
        this.adapter.setEditMode(false);
        this.recyclerView.setAdapter(this.adapter);
        this.showDailyItems(HomeworkPlanManager.getInstance().getTodayDaily());
        ((TextView) this.findView(R.id.tv_next)).setOnClickListener(new SecondStepNextClickListener(this));
        // The report hint is requested right after the list is filled. Its callback holds this
        // activity.
        this.showReportDialog(new SecondStepReportHintCallback(this));
    }

    private void showDailyItems(HomeworkDailyBean dailyBean) {
        this.adapter.refresh();
        // Each valid item becomes a HomeworkItemRow, appended in iteration order. The add row
        // always goes last, under a fresh type id.
        Iterator iterator = dailyBean.validItems().iterator();

        while (iterator.hasNext()) {
            HomeworkItemBean item = (HomeworkItemBean) iterator.next();
            HomeworkItemRow row = new HomeworkItemRow(this.asBaseActivity(), 0L, item, null, 1);
            if (this.selectedRow == null) {
                this.selectedRow = row;
            }

            this.adapter.getRowList().append(row);
        }

        this.adapter.getRowList().append((new CustomListenAddRow(this.asBaseActivity(), this.adapter.nextTypeId())).setOnAddClickListener(new SecondStepAddRowListener(this)));
        this.adapter.notifyDataSetChanged();
    }

    void showReportDialog(ActionListener callback) {
        if (this.selectedRow != null && this.selectedRow.getReportButton() != null && this.selectedRow.getData() != null) {
            String text;
            // Report types 1 and 8 use the upload text and type 0 uses the confirm-completion
            // text. Any other type, for example 3, returns here with no hint, and the callback is
            // never handed on.
            if (this.selectedRow.getData().getReportType() != 1 && this.selectedRow.getData().getReportType() != 8) {
                if (this.selectedRow.getData().getReportType() != 0) {
                    return;
                }

                text = "点击\"确认完成\"，表示今日已完成该作业，上报给家长。";
            } else {
                text = "点击\"上传作业\"，将您的作业拍照或者录音，上报给家长。";
            }

            HighlightHintDialog dialog = (new HighlightDialogs.Builder(this.asBaseActivity())).setAnchorView(this.selectedRow.getReportButton()).setTipText(text).build();
            // If build() returns null, no dismiss listener is set, so the callback is not passed
            // on.
            if (dialog != null) {
                dialog.setDismissListener(new ReportDialogDismissListener(this, callback));
            }

        } else {
            // Row views are not ready yet; try again shortly
            this.postDelayedTask(new ReportDialogRetryTask(this, callback), 100L);
        }
    }

    void showCloseDialog(ActionListener callback) {
        // Uses the same readiness checks and delayed retry as showReportDialog, but anchors on the
        // close button and skips the report type check.
        if (this.selectedRow != null && this.selectedRow.getCloseButton() != null && this.selectedRow.getData() != null) {
            HighlightHintDialog dialog = (new HighlightDialogs.Builder(this.asBaseActivity())).setAnchorView(this.selectedRow.getCloseButton()).setTipText("关闭该按钮：表示今日无该作业").build();
            if (dialog != null) {
                dialog.setDismissListener(new CloseDialogDismissListener(this, callback));
            }

        } else {
            this.postDelayedTask(new CloseDialogRetryTask(this, callback), 100L);
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK.
        if (-1 == resultCode) {
            switch (requestCode) {
                case 147:
                    // Reloads today's daily plan, so the rows reflect what HomeworkPlanManager now
                    // holds.
                    this.showDailyItems(HomeworkPlanManager.getInstance().getTodayDaily());
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
