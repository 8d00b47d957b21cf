/*
 * Runs one step of a homework tutorial. It shows a single AddHomeWorkRow in a list, a tag hint
 * while the static flag is false, and a next button. When the row's loader succeeds or fails,
 * goToNextStep runs: it either builds a dialog offering to add a parent or starts
 * HomeworkSecondStepActivity for result with request code 146. When that step returns RESULT_OK
 * with code 146, this screen finishes and starts HomeworkActivity with CLEAR_TOP.
 */
package com.talrivan.education.niuwa.libwh.function.homework;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorvavik.util.Callback;
import com.lorvavik.util.ActionListener;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkModuleBean;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.adapter.NiuwaCommonAdapter;
import com.draralia.module.common.dialog.AlertConfirmDialog;
import com.draralia.module.common.system_application_module.EducationActivity;

public class HomeworkFirstStepActivity extends EducationActivity {
    /**
     * Kept as a field so the error callback can be attached after the row is appended to the
     * adapter.
     */
    com.talrivan.education.niuwa.libwh.function.test.row.AddHomeWorkRow stepLoader;

    @Override
    protected int setupActionButton() {
        return 117;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_homework_firststep);
        this.setTitleGuide();
        this.initRecyclerView();
        this.showTagHint();
        TrackManager.getInstance().trackInfoEvent("进入了监督作业使用教程第一步");
        // Sets RESULT_OK at once, so the caller sees success even if the user leaves early.
        this.setResult(RESULT_OK);
    }

    private void initRecyclerView() {
        RecyclerView recyclerView = (RecyclerView) this.findView(R.id.rvMain);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.asBaseActivity()));
        NiuwaCommonAdapter adapter = new NiuwaCommonAdapter(this.asBaseActivity());
        recyclerView.setAdapter(adapter);
        // Both success and failure move on to the next step
        this.stepLoader = new com.talrivan.education.niuwa.libwh.function.test.row.AddHomeWorkRow(this.asBaseActivity(), (HomeworkModuleBean) null, new Callback() {
            public void execute(Object o) {
                HomeworkFirstStepActivity.this.goToNextStep();
            }
        }, adapter.nextTypeId());
        adapter.getRowList().append(this.stepLoader);
        this.stepLoader.setErrorCallback(new Callback<Exception>() {
            public void execute(Exception e) {
                HomeworkFirstStepActivity.this.goToNextStep();
            }
        });
        ((TextView) this.findView(R.id.tv_next)).setOnClickListener(new FirstStepNextClickListener(this));
    }

    final void goToNextStep() {
        // With no parent on record, the skip and add-parent listeners each receive both this
        // activity and the dialog. Otherwise step two opens with request code 146, the value
        // onActivityResult checks.
        if (!UserDataManager.getInstance().hasParents()) {
            AlertConfirmDialog dialog = AlertConfirmDialog.createWithText(this.asBaseActivity(), "您还未添加家长，将无法通过微信实时了解孩子作业完成情况。\n\n是否立即添加？");
            dialog.getPositiveButton().setVisibility(View.VISIBLE);
            dialog.getPositiveButton().setText("前往看看");
            dialog.getNegativeButton().setText("跳过");
            dialog.getNegativeButton().setOnClickListener(new FirstStepSkipClickListener(this, dialog));
            dialog.getPositiveButton().setOnClickListener(new FirstStepAddParentClickListener(this, dialog));
        } else {
            HomeworkSecondStepActivity.launch(this.asBaseActivity(), 146);
        }
    }

    /**
     * Shows the bind-parent QR code through BindParentManager, passing a FirstStepHandlerCallback
     * bound to this activity and forwarding the caller's listener unchanged.
     */
    void runHandlerAction(ActionListener callback) {
        com.talrivan.education.niuwa.libwh.handler.BindParentManager.getInstance().showBindParentQrCode(this.asBaseActivity(), new FirstStepHandlerCallback(this), callback);
    }

    final void showQuickAddDialog() {
        String title = "\"选择\"：快捷添加\n\nor\n\n点击输入框自定义";
        // Pairs the hint text with a target provider and a dismiss callback, both bound to this
        // activity.
        this.showViewWhenReady(new QuickAddHintTargetProvider(this), title, new QuickAddHintDismissCallback(this));
    }

    private void showTagHint() {
        // The hint appears only while tagHintShown is false; this method reads the flag but does
        // not change it.
        if (!this.tagHintShown) {
            String title = "显示标签：自动生成作业计划表后，显示如下：\n\n【语文】作业名称xxx";
            this.showViewWhenReady(new TagHintTargetProvider(this), title, new TagHintDismissCallback(this));
        }
    }

    private void setTitleGuide() {
        this.setTitleText("操作引导（3/5）");
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK from step two is acted on; cancels leave this screen open.
        if (resultCode == RESULT_OK) {
            // Any request code other than 146 falls through, so only the super call runs.
            switch (requestCode) {
                case 146:
                    this.finish();
                    this.setResult(RESULT_OK);
                    Intent intent = new Intent(this, HomeworkActivity.class);
                    // FLAG_ACTIVITY_CLEAR_TOP returns to an existing
                    // HomeworkActivity and drops the activities above it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    this.startActivity(intent);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Static, so every instance in the same process shares one value, starting at false.
     */
    static boolean tagHintShown = false;
}
