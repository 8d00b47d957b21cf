/*
 * Lets the user change a homework plan's settings (topics per day, voice mode, and the selectors
 * inherited from QuestionBankSelectDialog) and then save, delete or modify the plan. newInstance
 * sets the HomeworkItemBean directly on a field, and onInitView derives plan, unselectedMap and
 * selectedNumber from it. Save, delete and modify are handled by separate package-level listeners
 * that read these fields. refreshModule submits changes and closes the dialog through
 * PlanSettingResponseListener.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selnedor.android.library.flowlayout.FlowLayout;
import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.util.Callback;
import com.draralia.module.common.dialog.AlertConfirmDialog;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.datamodel.bean.TrainSettingBean;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkItemBean;
import com.talrivan.corefeature.education.datamodel.bean.homework.HomeworkModuleBean;
import com.talrivan.education.niuwa.libwh.R;

import java.util.List;

public class HomeworkPlanSettingDialog extends QuestionBankSelectDialog {

    /**
     * The item is held in a plain field rather than the arguments Bundle. A fragment re-created by
     * the system therefore has a null homeworkItem, and onInitView takes its alert-and-dismiss
     * branch.
     */
    public static HomeworkPlanSettingDialog newInstance(HomeworkItemBean homeworkItem) {

        HomeworkPlanSettingDialog dialog = new HomeworkPlanSettingDialog();
        dialog.homeworkItem = homeworkItem;
        return dialog;
    }

    HomeworkItemBean homeworkItem;

    /**
     * The per-day number picked in the topic number selector. PlanSaveClickListener reads its
     * number when saving.
     */
    KeyValueBean selectedNumber;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // A missing item, and later a plan that cannot be derived, both show the same alert and
        // dismiss before any layout is inflated.
        if(homeworkItem == null) {
            AlertConfirmDialog.createWithText(getActivity(), "该计划已不存在，请删除后重新添加。");
            setShowsDialog(false);
            dismissSafely();
            return;
        }
        TrainSettingBean planSetting = homeworkItem.getPlanSetting();

        if(planSetting != null) {
            // Set only when a stored setting exists; otherwise unselectedMap keeps whatever value
            // the parent class holds.
            unselectedMap = planSetting.getUnSelected();
        }

        plan = homeworkItem.toPlan();

        if(plan == null) {
            AlertConfirmDialog.createWithText(getActivity(), "该计划已不存在，请删除后重新添加。");
            setShowsDialog(false);
            dismissSafely();
            return;
        }

        inflateContent(R.layout.dialog_homework_plan_setting_layout);


        questionBankLayout = (FlowLayout) findContentView(R.id.fl_question_bank);
        voiceModeLayout = (FlowLayout) findContentView(R.id.fl_voice_mode);
        reviewModeLayout = (FlowLayout) findContentView(R.id.fl_review_mode);

        topicNumberLayout = (FlowLayout) findContentView(R.id.fl_topic_number);

        questionNumView = (TextView) findContentView(R.id.tvQuestionNum);
        questionNumUnitView = (TextView) findContentView(R.id.tvQuestionNumUnit);

        checkBoxRoot = (LinearLayout) findContentView(R.id.ll_check_box_root);
        checkBoxScroll = (ScrollView) findContentView(R.id.sv_check_box_root);

        // Book check boxes are built from the plan's books, but their scroll container starts
        // hidden.
        setupCheckBoxes(checkBoxRoot,plan.books());
        checkBoxScroll.setVisibility(View.GONE);

        findContentView(R.id.tvSave).setOnClickListener(new PlanSaveClickListener(this));

        findContentView(R.id.tvDelete).setOnClickListener(new PlanDeleteClickListener(this));
        findContentView(R.id.llModify).setOnClickListener(new PlanModifyClickListener(this));

        findContentView(R.id.flPanel).setClickable(true);

        // Plans without an audio mode get an empty KeyValueBean, so the save path can still call
        // voiceSetting.getNumber, and the audio row is hidden.
        if (plan.hasAudioMode()) {

            setupVoiceSelector(planSetting);
        } else {
            voiceSetting = new KeyValueBean();
            View audioModeLayout = findContentView(R.id.llAudioMode);
            audioModeLayout.setVisibility(View.GONE);
        }


        List<KeyValueBean> numberChoiceArray = plan.defaultHomeworkNumberPerDayChoiceArray();
        if (planSetting != null) {
            // Matches the stored per-day number against the choices, and with duplicates the last
            // match wins. For example, stored 10 with choices 5, 10 and 15 selects 10; stored 12,
            // or no stored setting, falls through to the first choice, 5.
            for (KeyValueBean keyValueBean : numberChoiceArray) {
                if (keyValueBean.getNumber() == planSetting.getNum()) {
                    selectedNumber = keyValueBean;
                }
            }
        }

        if (selectedNumber == null) {
            selectedNumber = numberChoiceArray.get(0);
        }

        // The callback only records the new choice; nothing is saved until the save button is
        // pressed.
        setupKeyValueSelector(numberChoiceArray, selectedNumber, topicNumberLayout, new Callback<KeyValueBean>() {
            @Override
            public void execute(KeyValueBean selected) {

                HomeworkPlanSettingDialog.this.selectedNumber = selected;
            }
        });

        // PlanKeyListener consumes the back key, so the dialog stays open until one of its buttons
        // closes it.
        getDialog().setOnKeyListener(new PlanKeyListener(this));
    }


    /**
     * Shows a progress dialog and submits the given module. PlanSettingResponseListener hides the
     * progress, dismisses this dialog, and then refreshes or reports the error. Delete passes null
     * here, while modify passes the module copied before editing.
     */
    void refreshModule(HomeworkModuleBean module) {

        ProgressDialogManager.show(getActivity());
        EducationClient.getInstance().submitHomeworkModule(module, new PlanSettingResponseListener(this));
    }

}
