/*
 * Edit screen for the current homework plan. It loads the module from HomeworkPlanManager, lists
 * its items in an editable adapter between a header row and an add-plan row, and submits the whole
 * module when saved. The toolbar button, the submit area and the list items are wired to listener
 * classes that receive this activity. The modified flag decides whether back press leaves at once
 * or first builds a save-or-exit confirm dialog.
 */
package com.talrivan.education.niuwa.libwh.function.homework;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.selnedor.android.util.LayoutHelper;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkModuleBean;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkModuleItemBean;
import com.talrivan.corefeature.education.handler.HomeworkPlanManager;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.adapter.Editable3RecyclerAdapter;
import com.talrivan.education.niuwa.libwh.dialog.AddHomeworkDialog;
import com.talrivan.education.niuwa.libwh.function.homework.row.AddPlanRow;
import com.talrivan.education.niuwa.libwh.function.homework.row.HomeworkModuleItemRow;
import com.talrivan.education.niuwa.libwh.function.test.row.HeaderRow;
import com.draralia.module.common.dialog.AlertConfirmDialog;
import com.draralia.module.common.system_application_module.EducationActivity;

public class EditHomeworkActivity extends EducationActivity {
    @Override
    protected int setupActionButton() {
        return 116;
    }

    /**
     * The context must be an Activity, since it is cast to start this screen for a result under
     * requestCode; any other context throws ClassCastException.
     */
    public static void start(Context context, int requestCode) {
        Intent intent = new Intent(context, EditHomeworkActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    //region property

    public HomeworkModuleBean homework;

    /**
     * Package-private so that other classes in this package can set it; while it is false, back
     * press leaves the screen directly.
     */
    boolean modified;
    //endregion

    //region lifecycle
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_homework);
        // Loaded before initViews because populateItems reads this field to build the rows.
        homework = HomeworkPlanManager.getInstance().copyCurrentModule();
        getRootLayout().setBackgroundColor(Color.WHITE);
        initToolbar();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so each return to this screen is tracked, not only the first
        // entry.
        TrackManager.getInstance().trackDeviceInfo("进入编辑计划");
    }
    //endregion

    //region function view
    private void initToolbar() {
        setTitleText("编辑");
        getActionButton().setImage(R.drawable.icon_button_add_src);
        LayoutHelper.getInstance().setSize(getActionButton().getImageView(), DensityUtils.dpToPx(16), DensityUtils.dpToPx(16));
        getActionButton().setVisibility(View.VISIBLE);
        getActionButton().setOnClickListener(new AddHomeworkClickListener(this));
    }

    final void saveHomework() {
        // The progress dialog is shown before the submit call, and the reply goes to
        // EditSaveResponseHandler with this activity.
        ProgressDialogManager.show(asBaseActivity());
        EducationClient.getInstance().submitHomeworkModule(homework, new EditSaveResponseHandler(this));
    }
    //endregion

    //region dialog
    @Override
    public void onBackPressed() {
        if (modified) {
            // The positive button saves through EditHomeworkSaveClickListener, and the negative
            // button is relabelled to exit through the cancel listener.
            AlertConfirmDialog confirmDialog = AlertConfirmDialog.createWithText(this, "修改未保存，立即保存？");
            confirmDialog.getPositiveButton().setVisibility(View.VISIBLE);
            confirmDialog.getPositiveButton().setOnClickListener(new EditHomeworkSaveClickListener(this));
            confirmDialog.getPositiveButton().setText("立即保存");
            confirmDialog.getNegativeButton().setText("退出");
            confirmDialog.getNegativeButton().setOnClickListener(new EditHomeworkCancelClickListener(this));
        } else {
            super.onBackPressed();
        }
    }
    //endregion

    //region view elements
    private RecyclerView homeworkList;
    private Editable3RecyclerAdapter editAdapter;

    private void initViews() {
        homeworkList = (RecyclerView) findViewById(R.id.rvMain);
        homeworkList.setPadding(0, 0, 0, 0);
        homeworkList.setLayoutManager(new LinearLayoutManager(asBaseActivity()));
        ((TextView) findView(R.id.tvUpload)).setText("保存并退出");
        findView(R.id.rlUpload).setOnClickListener(new EditHomeworkSubmitClickListener(this));

        // Item events from the adapter go to EditHomeworkItemListener, and edit mode is set before
        // any rows are added.
        editAdapter = new Editable3RecyclerAdapter(asBaseActivity(), homeworkList, new EditHomeworkItemListener(this));
        editAdapter.setEditMode(true);
        homeworkList.setAdapter(editAdapter);
        populateItems(homework);
    }

    void populateItems(HomeworkModuleBean homeworkModuleBean) {
        // Rebuild order: refresh first, then the header row, one row per item in the given bean,
        // and the add-plan row last, with a single notifyDataSetChanged at the end.
        editAdapter.refresh();
        editAdapter.getRowList().append(new HeaderRow(asBaseActivity(), null, editAdapter.nextTypeId()));
        for (HomeworkModuleItemBean homeworkModuleItemBean : homeworkModuleBean.getItems()) {
            // Each item row gets the activity's homework module along with its own item bean, and
            // a fixed 1 where the header and add-plan rows take a fresh nextTypeId.
            editAdapter.getRowList().append(new HomeworkModuleItemRow(asBaseActivity(), homework, homeworkModuleItemBean, 1));
        }
        editAdapter.getRowList().append(new AddPlanRow(asBaseActivity(), null, new Callback<Object>() {
            @Override
            public void execute(Object p) {
                // The dialog receives the same homework module the list shows, and the click is
                // tracked after show is called.
                AddHomeworkDialog.newInstance(homework).show(getSupportFragmentManager(), null);
                TrackManager.getInstance().trackClick("添加作业");
            }
        }, editAdapter.nextTypeId()));
        editAdapter.notifyDataSetChanged();
    }
    //endregion

    //region system
    @Override
    protected Object createDataListener() {
        return new EditHomeworkEventListener(this);
    }
    //endregion
}
