/*
 * Dialog where a plan's practice settings are chosen before training: which of the plan's books to
 * include, the voice mode and the question count, with a summary of available questions.
 * onInitView reads the plan from the arguments, seeds the choices from the plan's saved
 * TrainSettingBean and builds one checkbox row per book. The choices live in package-private
 * fields that CheckBoxClickListener and BeginDoClickListener read and write. refreshSummary
 * recomputes the available count from unselectedMap, and onResume redoes both the summary and the
 * rows.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.flowlayout.FlowLayout;
import com.selnedor.android.util.LayoutHelper;
import com.lorvavik.datamodel.bean.KeyValueBean;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.TrainSettingBean;
import com.talrivan.corefeature.education.datamodel.bean.UIDisplayBean;
import com.talrivan.corefeature.education.datamodel.bean.UnitBean;
import com.talrivan.corefeature.education.datamodel.bean.plan.AbstractPlan;
import com.talrivan.corefeature.education.datamodel.bean.plan.Plan;
import com.talrivan.corefeature.education.datamodel.bean.plan.PlanSelectionBean;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.talrivan.education.niuwa.libwh.R;
import com.draralia.module.common.dialog.AlertConfirmDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QuestionBankSelectDialog extends NiuwaBaseDialog {

    protected FlowLayout questionBankLayout;
    protected FlowLayout reviewModeLayout;
    protected FlowLayout topicNumberLayout;
    protected FlowLayout voiceModeLayout;
    protected TextView questionNumView;
    protected TextView questionNumUnitView;
    protected TextView beginDoView;
    protected LinearLayout addPlanLayout;
    protected Integer selectedNum;
    protected KeyValueBean voiceSetting;
    protected KeyValueBean reviewSetting = new KeyValueBean();
    Plan plan;
    /**
     * Keys of unchecked books, each mapped to true. A book counts as unchecked when its key has a
     * non-null value, and a null map means every book is checked.
     */
    Map<String,Boolean> unselectedMap;

    protected LinearLayout checkBoxRoot;
    protected ScrollView checkBoxScroll;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // With no plan in the arguments, setup stops before any view is bound; the layout fields
        // stay null, so refreshSummary and onResume skip their work.
        plan=(AbstractPlan)getArguments().getSerializable("planBean");
        if(plan==null){
            AlertConfirmDialog.createWithText(this.getContext(),"该计划已不存在，请删除后重新添加。");
            dismissSafely();
            return;
        }
        // The saved setting is null for a plan with none stored, and each later use checks for
        // that.
        final TrainSettingBean trainSettingBean= StorageManager.getInstance().trainSettingStore().getPlanSetting(plan);
        if(trainSettingBean!=null){
            this.unselectedMap=trainSettingBean.getUnSelected();
        }
        inflateContent(R.layout.dialog_question_bank_select_layout);
        questionBankLayout = (FlowLayout)findContentView(R.id.fl_question_bank);
        voiceModeLayout = (FlowLayout)findContentView(R.id.fl_voice_mode);
        reviewModeLayout = (FlowLayout)findContentView(R.id.fl_review_mode);
        topicNumberLayout = (FlowLayout)findContentView(R.id.fl_topic_number);
        questionNumView=(TextView) findContentView(R.id.tvQuestionNum);
        questionNumUnitView=(TextView) findContentView(R.id.tvQuestionNumUnit);
        checkBoxRoot=(LinearLayout)findContentView(R.id.ll_check_box_root);
        checkBoxScroll=(ScrollView) findContentView(R.id.sv_check_box_root);
        setupCheckBoxes(checkBoxRoot,plan.books());
        beginDoView=(TextView)findContentView(R.id.tv_begin_do);
        beginDoView.setOnClickListener(new BeginDoClickListener(this));
        addPlanLayout=(LinearLayout) findContentView(R.id.ll_add_plan_root);
        addPlanLayout.setOnClickListener(new AddPlanTrackClickListener(this));
        findContentView(R.id.flPanel).setClickable(true);

        // Without audio mode, the voice row is hidden and voiceSetting still gets an empty bean,
        // because BeginDoClickListener calls getNumber() on it.
        if(plan.hasAudioMode()){
            setupVoiceSelector(trainSettingBean);
        }else{
            voiceSetting=new KeyValueBean();
            findContentView(R.id.llAudioMode).setVisibility(View.GONE);
        }

        // The saved count is kept only if it is one of the plan's options; otherwise the first
        // option is used. For example, with options 10, 20 and 30, a saved 20 selects 20 and a
        // saved 25 selects 10. The list must not be empty for get(0).
        final List<Integer> topOptions=plan.numSelections();
        if(trainSettingBean!=null){
            for (Integer item : topOptions) {
                if (item==trainSettingBean.getNum()) {
                    this.selectedNum = item;
                }
            }
        }

        if(this.selectedNum ==null){
            this.selectedNum = topOptions.get(0);
        }
        // Choosing a count updates selectedNum and refreshes the summary.
        setupNumberSelector(topOptions, this.selectedNum, topicNumberLayout,
                new Callback<Integer>() {
                    @Override
                    public void execute(Integer item) {
                        QuestionBankSelectDialog.this.selectedNum = item;
                        refreshSummary();
                    }
                });

        // BackKeyListener consumes the back key, so the dialog does not close on back.
        this.getDialog().setOnKeyListener(new BackKeyListener(this));
    }

    protected void setupNumberSelector(List<Integer> data,Integer selected,
                                       FlowLayout flowLayout, final Callback<Integer> callback) {
        flowLayout.setFlowLayoutAdapter(new IntegerTagAdapter(this,this.getActivity(),data,
                R.layout.flow_item_default_green, selected, data, flowLayout, callback));
    }

    /**
     * refreshSummary passes a callback that does nothing with the tapped item.
     */
    void setupQuestionBankSelector(List<UIDisplayBean> data,
                                           FlowLayout flowLayout, final Callback<UIDisplayBean> callback) {
        flowLayout.setFlowLayoutAdapter(new DisplayBeanTagAdapter(this,this.getActivity(),data,
                R.layout.flow_item_question_bank, data, flowLayout, callback));
    }

    /**
     * Offers two voice options numbered 0 and 1 and selects the one whose number matches the saved
     * voice. With no match, or no saved setting, it selects the one numbered 1.
     */
    protected void setupVoiceSelector(TrainSettingBean bean) {
        final List<KeyValueBean> train_audio_mode_datas = new ArrayList<>();
        train_audio_mode_datas.add(new KeyValueBean("无语音",null,0));
        train_audio_mode_datas.add(new KeyValueBean("真人语音",null,1));
        if(bean!=null) {
            for (KeyValueBean item : train_audio_mode_datas) {
                if (item.getNumber() == bean.getVoice()) {
                    this.voiceSetting = item;
                }
            }
        }
        if(this.voiceSetting ==null){
            this.voiceSetting = train_audio_mode_datas.get(1);
        }
        // Changing the voice only stores it; unlike the count, it does not refresh the summary.
        setupKeyValueSelector(train_audio_mode_datas, this.voiceSetting, voiceModeLayout, new Callback<KeyValueBean>() {
            @Override
            public void execute(KeyValueBean item) {
                QuestionBankSelectDialog.this.voiceSetting = item;
            }
        });
    }

    protected void setupKeyValueSelector(List<KeyValueBean> data, KeyValueBean selected,
                                         FlowLayout flowLayout, final Callback<KeyValueBean> callback) {
        flowLayout.setFlowLayoutAdapter(new KeyValueTagAdapter(this,this.getContext(),data,
                R.layout.flow_item_default_green, selected, data, flowLayout, callback));
    }

    /**
     * Old rows are removed first because onResume calls this again; without that the rows would be
     * duplicated. More than three books fixes the list and its scroll view at 110dp tall, while
     * three or fewer wrap their content.
     */
    protected void setupCheckBoxes(LinearLayout container,List<PlanSelectionBean> beans){
        container.removeAllViews();
        if(beans.size()>3){
            LayoutHelper.getInstance().setSize(container,ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtils.dpToPx(110));
            LayoutHelper.getInstance().setSize(checkBoxScroll,ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtils.dpToPx(110));
        }else{
            LayoutHelper.getInstance().setSize(container,ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            LayoutHelper.getInstance().setSize(checkBoxScroll,ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        for(int i=0;i<beans.size();i++) {
            View root = LayoutInflater.from(this.getContext()).inflate(R.layout.item_question_bank_check_box, null);
            LinearLayout layoutLeft = (LinearLayout) root.findViewById(R.id.ll_left);
            CheckBox checkBoxLeft = (CheckBox) root.findViewById(R.id.cb_left);
            PlanSelectionBean leftData = beans.get(i);
            checkBoxLeft.setText(leftData.getName());
            checkBoxLeft.setTag(leftData);
            // A locked book gets grey text and a lock icon on the right; tapping it opens the
            // permission screen instead of toggling.
            if(leftData.locked()){
                checkBoxLeft.setTextColor(Color.parseColor("#999999"));
                Drawable icon=getResources().getDrawable(R.drawable.icon_gold_lock);
                icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
                checkBoxLeft.setCompoundDrawables(null,null,icon,null);
            }else{
                checkBoxLeft.setEnabled(true);
                checkBoxLeft.setTextColor(Color.BLACK);
                Drawable icon=getResources().getDrawable(R.drawable.selector_check_box);
                icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
                checkBoxLeft.setCompoundDrawables(null,null,icon,null);
            }
            // A missing map leaves every box checked.
            if(this.unselectedMap!=null&&this.unselectedMap.get(leftData.getKey())!=null){
                checkBoxLeft.setChecked(false);
            }else{
                checkBoxLeft.setChecked(true);
            }
            // The listener sits on the row layout and gets the whole container, so a tap anywhere
            // on the row toggles the box and rescans all rows.
            layoutLeft.setOnClickListener(new CheckBoxClickListener(this,leftData,checkBoxLeft,container));
            container.addView(root);
        }
    }

    /**
     * Guarded on questionBankLayout because onResume calls this even when onInitView returned
     * early without a plan.
     */
    final void refreshSummary(){
        if(questionBankLayout!=null){
            setupQuestionBankSelector(plan.tikuSelections(), questionBankLayout, new Callback<UIDisplayBean>() {
                @Override
                public void execute(UIDisplayBean item) {
                }
            });
            List<UnitBean> unitBeans=new ArrayList<>();
            // Collects the available-question units of every book not in unselectedMap and skips
            // books with no available count. For example, with books A, B and C and A unchecked,
            // only B's and C's units go to UnitBean.desc.
            for(PlanSelectionBean selection:plan.books()){
                // Unchecked books fall into the empty branch and are skipped.
                if(this.unselectedMap!=null&&this.unselectedMap.get(selection.getKey())!=null) {
                            }else{
                    if(selection.getAvailabelNum()!=null) {
                        unitBeans.add(selection.getAvailabelNum());
                    }
                }
            }
            questionNumUnitView.setText(UnitBean.desc(unitBeans));
        }
    }

    @Override
    public boolean isCancelable(){
        return true;
    }

    /**
     * Rebuilding the rows rereads each book's locked state and checked state, so the rows match
     * plan.books() and unselectedMap on resume, for example after the permission screen that a
     * locked row opens.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshSummary();
        if(plan!=null&& this.checkBoxRoot!=null){
            setupCheckBoxes(QuestionBankSelectDialog.this.checkBoxRoot,plan.books());
        }
    }
}
