/*
 * Runs a practice screen on TikuablePracticeActivity. start() launches it for a result, and
 * onCreate sets the layout, creates the plan fragment, wires the action button, binds views and
 * loads local data. Each shown question goes into the choice fragment with a YingbiaoItemCallback
 * as its answer listener, and submitAnswer hands time recording to that same fragment.
 * Wrong-question nodes are shown instead in the plan fragment's nested fragment with a
 * YingbiaoResultCallback. The chain holds only the catalogue node.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.fragment.BaseFragment;
import com.lorvavik.util.Callback;
import com.talrivan.corefeature.education.datamodel.bean.TrainSettingBean;
import com.talrivan.corefeature.education.datamodel.bean.Wrongable;
import com.talrivan.corefeature.education.datamodel.bean.node.ChainBean;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.english.fragment.EnglishYingbiaoTrainFragment;
import com.talrivan.education.niuwa.libwh.function.main.TikuablePracticeActivity;
import com.talrivan.education.niuwa.libwh.function.plan.fragment.PlanTrainFragment;

import java.util.List;

public class EnglishYingbiaoTrainActivity extends TikuablePracticeActivity {

    EnglishYingbiaoTrainFragment choiceFragment;

    ImageView bgImage;

    LinearLayout timerLayout;
    Button nextButton;
    /**
     * Hosts wrong-question review; created in onCreate and used only by isWrongNodeHandled.
     */
    PlanTrainFragment planFragment;

    /**
     * The context is cast to Activity, so a non-Activity context throws ClassCastException.
     */
    public static void start(Tikuable unit, TrainSettingBean setting, Context context, int requestCode) {

        Intent intent = new Intent(context, EnglishYingbiaoTrainActivity.class);
        intent.putExtra("unit", unit);
        intent.putExtra("setting", setting);


        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected String getPlanKey() {
        return getUnit() == null ? getSetting().getName() : getUnit().toBookName();
    }

    @Override
    protected String getPlanId() {
        return null;
    }

    /**
     * The record at position must hold a Tikuable, or the cast throws; this override returns true
     * in every case.
     */
    @Override
    protected boolean isWrongNodeHandled(List<Wrongable> wrongable, final List<Table_question_wrong> question_wrongs, final int position) {
        final Table_question_wrong wrong = question_wrongs.get(position);
        final Tikuable tikuable = (Tikuable) wrong.toWrongable();
        addFragment(planFragment, R.id.flTrain);
        planFragment.whenReady(new Callback<BaseFragment>() {
            @Override
            public void execute(BaseFragment r) {
                // The start time is taken once the fragment is ready and passed to the callback,
                // so the recorded time runs from when the question appears.
                long time = System.currentTimeMillis();
                planFragment.getYingbiaoFragment().showQuestion(tikuable, position, getSetting().getVoice());
                planFragment.getNextView().setVisibility(View.GONE);
                planFragment.getYingbiaoFragment().setAnswerListener(new YingbiaoResultCallback(EnglishYingbiaoTrainActivity.this, wrong, tikuable, time));
            }
        });

        return true;
    }

    @Override
    protected void showFragment(BaseFragment fragment) {
        addFragment(fragment, R.id.flTrain);
    }

    /**
     * planFragment and choiceFragment are created here, before loadLocalData, so they exist by the
     * time wrong nodes or questions are shown.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_english_grammar_train_choice_fill);
        planFragment = PlanTrainFragment.newInstance();
        setupReportButton();
        bindViews();
        loadLocalData();
    }

    @Override
    protected void buildChain(ChainBean chain) {
        addCatalogueNode(chain);
    }

    private void bindViews() {
        bgImage = (ImageView) findView(R.id.ivTrainBg);
        timerLayout = (LinearLayout) findView(R.id.llTimer);
        nextButton = (Button) findView(R.id.btnNext);
        nextButton.setVisibility(View.GONE);
        choiceFragment = new EnglishYingbiaoTrainFragment();
    }

    /**
     * The action button is both relabelled and given a YingbiaoSpeakClickListener bound to this
     * activity.
     */
    private void setupReportButton() {
        getActionButton().setText("上报题错");
        getActionButton().setOnClickListener(new YingbiaoSpeakClickListener(this));
    }

    @Override
    protected String formatProgress(String s) {
        return s;
    }

    /**
     * Returns the base class's full tikuable list directly; there is no separate filtered list as
     * in other train screens.
     */
    @Override
    protected List<Tikuable> getItems() {
        return getAllTikuables();
    }

    @Override
    public TextView getNextButton() {
        return (TextView) findView(R.id.btnNext);
    }

    @Override
    protected TextView getTimerView() {
        return (TextView) findView(R.id.tvClock);
    }

    @Override
    protected View getSideView() {
        return findView(R.id.llTimer);
    }

    @Override
    protected String createTreasureTip(String timerText) {
        return timerText;
    }

    /**
     * The question goes to the choice fragment straight after addFragment, without waiting for a
     * whenReady callback, using the base class's current index and the setting's voice.
     */
    @Override
    protected void onQuestionShown(Tikuable unit) {
        bgImage.setBackgroundResource(R.drawable.bg_chinese_phrase);
        getNextButton().setVisibility(View.GONE);
        addFragment(choiceFragment, R.id.flTrain);
        choiceFragment.showQuestion(unit, getCurrentIndex(), getSetting().getVoice());
        choiceFragment.setAnswerListener(new YingbiaoItemCallback(this, unit));
    }

    /**
     * The answer's outcome comes from the choice fragment's recordTakeTime, which receives this
     * activity along with the question, time and correctness.
     */
    @Override
    protected boolean submitAnswer(Tikuable q, long time, boolean isCorrect) {
        return choiceFragment.recordTakeTime(this, q, time, isCorrect);
    }

}
