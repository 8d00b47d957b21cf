/*
 * Lets the user pick which books of a plan to practise, a voice mode and a question count, and
 * then start training. onInitView reads the plan from the arguments and the stored
 * TrainSettingBean for it, restores unselectedBooks, numSelection and voiceSelection from that
 * setting, and builds the book rows and flow-layout selectors. Listeners in this package share
 * state through the package-visible fields. PlanBookCheckListener rewrites unselectedBooks and
 * calls refreshQuestionCount. StartPracticeClickListener reads the selections, saves them for the
 * plan and starts training. onResume recomputes the question count and rebuilds the book rows.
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
import com.draralia.module.common.dialog.AlertConfirmDialog;
import com.talrivan.corefeature.education.datamodel.bean.TrainSettingBean;
import com.talrivan.corefeature.education.datamodel.bean.UIDisplayBean;
import com.talrivan.corefeature.education.datamodel.bean.UnitBean;
import com.talrivan.corefeature.education.datamodel.bean.plan.AbstractPlan;
import com.talrivan.corefeature.education.datamodel.bean.plan.Plan;
import com.talrivan.corefeature.education.datamodel.bean.plan.PlanSelectionBean;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.talrivan.education.niuwa.libwh.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SimpleAddPlanDialog
        extends NiuwaBaseDialog
{
    protected LinearLayout addPlanRootLayout;
    protected TextView beginDoView;
    protected LinearLayout checkBoxRoot;
    protected ScrollView checkBoxScroll;
    /**
     * Holds the element of plan.numSelections() that matched the stored count, or otherwise the
     * first element.
     */
    protected Integer numSelection;
    protected TextView questionNumUnitView;
    protected TextView questionNumView;
    protected FlowLayout questionBankLayout;
    protected FlowLayout reviewModeLayout;
    /**
     * Starts as an empty KeyValueBean and is read through getNumber() when practice starts.
     */
    protected KeyValueBean reviewMode = new KeyValueBean();
    protected FlowLayout topicNumberLayout;
    protected FlowLayout voiceModeLayout;
    /**
     * onInitView sets this on both branches, so StartPracticeClickListener can call getNumber() on
     * it.
     */
    protected KeyValueBean voiceSelection;
    /**
     * Null only when the arguments held no plan; in that case onInitView dismisses before any view
     * is set up.
     */
    Plan plan;

    /**
     * Books the user unchecked, looked up by book key; a non-null value means unchecked. This is
     * null when no setting was stored and nothing has been unchecked yet.
     */
    Map<String, Boolean> unselectedBooks;

    static void rebindQuestionBankItems(SimpleAddPlanDialog dialog, List list, FlowLayout layout, Callback callback) {
        dialog.bindQuestionBankItems(list, layout, callback);
    }

    /**
     * Stores the plan under planBean, the key onInitView reads back.
     */
    public static SimpleAddPlanDialog newInstance(AbstractPlan abstractPlan) {
        SimpleAddPlanDialog dialog = new SimpleAddPlanDialog();
        Bundle arguments = new Bundle();
        arguments.putSerializable("planBean", abstractPlan);
        dialog.setArguments(arguments);
        return dialog;
    }

    protected void bindKeyValueItems(List<KeyValueBean> items, KeyValueBean selected, FlowLayout layout, Callback<KeyValueBean> callback) {
        // The same list serves as both the adapter's data and its items argument.
        layout.setFlowLayoutAdapter(new KeyValueFlowAdapter(this, getContext(), items, R.layout.flow_item_default_green, selected, items, layout, callback));
    }

    protected void bindNumberItems(List<Integer> items, Integer selected, FlowLayout layout, Callback<Integer> callback) {
        layout.setFlowLayoutAdapter(new NumberFlowAdapter(this, getActivity(), items, R.layout.flow_item_default_green, selected, items, layout, callback));
    }

    /**
     * Builds the two voice modes and selects the one whose getNumber() equals the stored voice; if
     * several match, the last one wins. With no setting or no match, modes.get(1) becomes the
     * selection.
     */
    protected void bindVoiceModes(TrainSettingBean trainSetting) {
        List<KeyValueBean> modes = new ArrayList<>();
        modes.add(new KeyValueBean("无语音", null,  0));
        modes.add(new KeyValueBean("真人语音", null,  1));
        if (trainSetting != null) {
            Iterator<KeyValueBean> iterator = modes.iterator();
            while (iterator.hasNext()) {
                KeyValueBean mode = iterator.next();
                if (mode.getNumber() == trainSetting.getVoice())
                    voiceSelection = mode;
            }
        }
        if (voiceSelection == null)
            voiceSelection = modes.get(1);
        bindKeyValueItems(modes, voiceSelection, voiceModeLayout, new PlanVoiceModeCallback(this));
    }

    @Override
    protected void onInitView(Bundle bundle) {
        plan = ((AbstractPlan)getArguments().getSerializable("planBean"));
        // Without a plan nothing can be shown. The alert text is created, and then
        // setShowsDialog(false) and dismiss close the fragment before any view is inflated.
        if (plan == null) {
            AlertConfirmDialog.createWithText(getContext(), "该计划已不存在，请删除后重新添加。");
            setShowsDialog(false);
            dismiss();
            return;
        }
        TrainSettingBean trainSetting = StorageManager.getInstance().getTrainSettingStore().getPlanSetting(plan);
        // This runs before the rows are built because populateBookChecks uses unselectedBooks to
        // decide each row's check state.
        if (trainSetting != null){
            unselectedBooks = trainSetting.getUnSelected();
        }
        inflateContent(R.layout.dialog_simple_add_plan_layout);
        questionBankLayout = ((FlowLayout)findContentView(R.id.fl_question_bank));
        voiceModeLayout = ((FlowLayout)findContentView(R.id.fl_voice_mode));
        reviewModeLayout = ((FlowLayout)findContentView(R.id.fl_review_mode));
        topicNumberLayout = ((FlowLayout)findContentView(R.id.fl_topic_number));
        questionNumView = ((TextView)findContentView(R.id.tvQuestionNum));
        questionNumUnitView = ((TextView)findContentView(R.id.tvQuestionNumUnit));
        checkBoxRoot = ((LinearLayout)findContentView(R.id.ll_check_box_root));
        checkBoxScroll = ((ScrollView)findContentView(R.id.sv_check_box_root));
        populateBookChecks(checkBoxRoot, plan.books());
        beginDoView = ((TextView)findContentView(R.id.tv_begin_do));
        beginDoView.setOnClickListener(new StartPracticeClickListener(this));
        addPlanRootLayout = ((LinearLayout)findContentView(R.id.ll_add_plan_root));
        addPlanRootLayout.setOnClickListener(new AddDailyPlanClickListener(this));
        // A clickable flPanel consumes taps on the panel itself, so they do not fall through to
        // views beneath it.
        findContentView(R.id.flPanel).setClickable(true);
        if (plan.hasAudioMode())
            bindVoiceModes(trainSetting);
        else {
            // A plan without audio gets an empty bean so the start listener still has a
            // voiceSelection to read, and the audio row is hidden.
            voiceSelection = new KeyValueBean();
            findContentView(R.id.llAudioMode).setVisibility(View.GONE);
        }
        List<Integer> numbers = plan.numSelections();
        // Compares by int value, not by reference. The element equal to the stored count becomes
        // the selection, and if several match, the last one wins.
        if (trainSetting != null){
            Iterator<Integer> iterator = numbers.iterator();
            while (iterator.hasNext()) {
                Integer number = iterator.next();
                if (number.intValue() == trainSetting.getNum())
                    numSelection = number;
            }
        }
        // With no setting or no match, the first number is used. numSelections must therefore not
        // be empty, or get(0) throws IndexOutOfBoundsException.
        if (numSelection == null)
            numSelection = numbers.get(0);
        bindNumberItems(numbers, numSelection, topicNumberLayout, new PlanNumberSelectCallback(this));
        getDialog().setOnKeyListener(new SimpleAddPlanBackKeyListener(this));
    }

    @Override
    public boolean isCancelable()
    {
        return true;
    }

    void bindQuestionBankItems(List<UIDisplayBean> items, FlowLayout layout, Callback<UIDisplayBean> callback)
    {
        layout.setFlowLayoutAdapter(new QuestionBankItemAdapter(this , getContext(), items, R.layout.flow_item_question_bank, items, layout, callback));
    }

    protected void populateBookChecks(LinearLayout container, List<PlanSelectionBean> books)
    {
        container.removeAllViews();
        // More than four books fixes the rows and their ScrollView at 88dp so further rows scroll.
        // For example, five books give 88dp, while four books grow with their content.
        if (books.size() > 4)
        {
            LayoutHelper.getInstance().setSize(container, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(88));
            LayoutHelper.getInstance().setSize(this.checkBoxScroll, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(88));
        }
        else
        {
            LayoutHelper.getInstance().setSize(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            LayoutHelper.getInstance().setSize(this.checkBoxScroll, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        for (int i = 0; i < books.size(); i++)
        {
            // Rows are inflated with no parent; container.addView below attaches each one.
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_question_bank_check_box, null);
            LinearLayout leftLayout = (LinearLayout)itemView.findViewById(R.id.ll_left);
            CheckBox checkBox = (CheckBox)itemView.findViewById(R.id.cb_left);
            PlanSelectionBean planSelectionBean = books.get(i);
            checkBox.setText(planSelectionBean.getKey());
            // The tag keeps the bean on the check box so PlanBookCheckListener can read it back
            // during its scan.
            checkBox.setTag(planSelectionBean);
            if (planSelectionBean.locked())
            {
                checkBox.setTextColor(Color.parseColor("#999999"));
                Drawable drawable = getResources().getDrawable(R.drawable.icon_gold_lock);
                // setCompoundDrawables draws using the drawable's current bounds, so the bounds
                // are set to its minimum size first; otherwise the icon would have no size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                checkBox.setCompoundDrawables(null, null, drawable, null);
            }
            else
            {
                checkBox.setEnabled(true);
                checkBox.setTextColor(Color.BLACK);
                Drawable drawable = getResources().getDrawable(R.drawable.selector_check_box);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                checkBox.setCompoundDrawables(null, null, drawable, null);
            }
            // A row is checked unless its key maps to a non-null value in unselectedBooks, so a
            // null map checks every row.
            if (this.unselectedBooks != null && this.unselectedBooks.get(planSelectionBean.getKey()) != null)
            {
                checkBox.setChecked(false);
            }
            else
            {
                checkBox.setChecked(true);
            }
            // The listener is set on the row's left layout, not on the check box, and it toggles
            // the box itself.
            leftLayout.setOnClickListener(new PlanBookCheckListener(this, planSelectionBean, checkBox, container));
            container.addView(itemView);
        }
    }

    /**
     * Does nothing until onInitView has set questionBankLayout. onInitView skips that when the
     * plan is missing, so the call from onResume never reaches a null plan.
     */
    final void refreshQuestionCount() {
        if (this.questionBankLayout != null) {
            bindQuestionBankItems(this.plan.tikuSelections(), this.questionBankLayout, new PlanUriRouteCallback(this));
            List<UnitBean> units = new ArrayList<>();
            Iterator<PlanSelectionBean> iterator = this.plan.books().iterator();
            while (true) {
                if (!iterator.hasNext())
                    break;
                PlanSelectionBean book = iterator.next();
                // skip unchecked books and books without a question count
                if ((this.unselectedBooks != null) && (this.unselectedBooks.get(book.getKey()) != null))
                    continue;
                if (book.getAvailabelNum() != null)
                    units.add(book.getAvailabelNum());
            }
            // UnitBean.desc builds the unit text from the counts of the checked books. The list is
            // empty when every book is unchecked or has no count.
            this.questionNumUnitView.setText(UnitBean.desc(units));
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        refreshQuestionCount();
        // Rebuilding the rows re-reads each book's locked state and the current unselectedBooks,
        // for example after returning from PlanPermissionActivity opened by a locked row.
        if ((this.plan != null) && (this.checkBoxRoot != null))
            populateBookChecks(this.checkBoxRoot, this.plan.books());
    }
}
