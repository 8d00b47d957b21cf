/*
 * Runs a fill-reading or phrase-choice training session, choosing between two fragments for each
 * question by its type, 7 or 8. The mode depends on the unit's result: with no result, this is a
 * fresh train over all loaded questions; otherwise the single unit is shown again in review mode,
 * with the timer invisible and the submit button hidden. onCreate must call setupMenuButton first,
 * because the title bar, view setup and loadTikuables all read isFreshTrain. onCreate then loads
 * the list and moves to the first item. Submission goes to whichever fragment matches the question
 * type.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.fragment.BaseFragment;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.talrivan.corefeature.education.datamodel.bean.TrainSettingBean;
import com.talrivan.corefeature.education.datamodel.bean.Wrongable;
import com.talrivan.corefeature.education.datamodel.bean.tiku.Tikuable;
import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.english.fragment.EnglishMultiFillTrainFragment;
import com.talrivan.education.niuwa.libwh.function.english.fragment.MultiChoiceFillFragment;
import com.talrivan.education.niuwa.libwh.function.main.BaseJSTikuablePlanTrainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EnglishFillReadingTrainActivity extends BaseJSTikuablePlanTrainActivity {

    /**
     * Both fragments are created once and reused; onQuestionShown adds the one that matches each
     * question's type into flTrain.
     */
    EnglishMultiFillTrainFragment fillReadingFragment = new EnglishMultiFillTrainFragment();
    MultiChoiceFillFragment phraseFragment = new MultiChoiceFillFragment();
    /**
     * Set by loadTikuables: a mutable copy of all questions in fresh mode, or a fixed-size
     * one-item list holding the unit in review mode.
     */
    List<Tikuable> trainItems;
    LinearLayout timerLayout;
    ImageView backgroundImage;
    Table_question_wrong wrongQuestion;

    @Override
    protected int setupActionButton() {
        return 98;
    }

    public static void startTrain(Tikuable tikuable, TrainSettingBean trainSettingBean, Context context, int resultCode) {
        Intent intent = new Intent(context, EnglishFillReadingTrainActivity.class);
        intent.putExtra("unit", tikuable);
        intent.putExtra("setting", trainSettingBean);
        ((Activity) context).startActivityForResult(intent, resultCode);
    }

    public static void startWrongTrain(Table_question_wrong table_question_wrong, Tikuable tikuable, Context context, int resultCode) {
        Intent intent = new Intent(context, EnglishFillReadingTrainActivity.class);
        intent.putExtra("unit", tikuable);
        intent.putExtra("wrong", table_question_wrong);
        ((Activity) context).startActivityForResult(intent, resultCode);
    }

    @Override
    protected boolean isWrongNodeHandled(List<Wrongable> list, List<Table_question_wrong> list2, int index) {
        return false;
    }

    @Override
    protected ImageView getHeaderView() {
        return backgroundImage;
    }

    @Override
    protected String getPlanId() {
        return "";
    }

    /**
     * Fragments are added directly in onQuestionShown, so show requests from the base class have
     * no effect here.
     */
    @Override
    protected void showFragment(BaseFragment baseFragment) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_english_grammar_train_choice_fill);
        setupMenuButton();
        setupTitleBar();
        this.releaseFragments();
        this.loadTikuables();
        this.goToNext();
    }

    /**
     * Defaults to true; setupMenuButton reassigns it from whether the unit has a result.
     */
    boolean isFreshTrain = true;

    @Override
    protected View getSideView() {
        return timerLayout;
    }

    @Override
    protected void loadTikuables() {
        // Only fresh mode calls the base loader; review mode shows the intent's unit alone.
        if (isFreshTrain) {
            super.loadTikuables();
            trainItems = new ArrayList<>(getAllTikuables());
        } else {
            trainItems = Arrays.asList(getUnit());
        }
    }

    private void setupMenuButton() {
        wrongQuestion = (Table_question_wrong) getIntent().getSerializableExtra("wrong");
        // Without a unit, the screen shows an error and finishes.
        if (getUnit() == null) {
            ErrorDisplayUtils.showError("课程不存在");
            finish();
            return;
        }
        // A null result means fresh mode; any non-null result switches to review mode.
        if (getUnit().getResult() == null) {
            isFreshTrain = true;

        } else {
            isFreshTrain = false;
        }
    }

    /**
     * In review mode the timer becomes INVISIBLE rather than GONE, so it keeps its space in the
     * layout.
     */
    private void releaseFragments() {
        backgroundImage = (ImageView) findView(R.id.ivTrainBg);
        timerLayout = (LinearLayout) findView(R.id.llTimer);
        findView(R.id.btnNext).setVisibility(View.GONE);
        if (!isFreshTrain) {
            findViewById(R.id.llTimer).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Restyles the navigation bar as transparent, with no red line and a 30dp back icon, then
     * moves it from the root layout into the second container. The action button becomes a padded,
     * rounded "完成" button that submits through FillReadingSubmitClickListener.
     */
    private void setupTitleBar() {
        getTitleButton().getTextView().setTextColor(Color.parseColor("#404040"));
        getNavigationBar().setBackgroundColor(Color.TRANSPARENT);
        getNavigationBar().getRedLine().setVisibility(View.GONE);
        getBackButton().setImage(R.drawable.icon_back_full);
        ImageView menuIcon = getBackButton().getImageView();
        adjustView(menuIcon, DensityUtils.dpToPx(30), DensityUtils.dpToPx(30));

        // The bar is removed before it is added elsewhere, because an Android view can have only
        // one parent.
        getRootLayout().removeView(getNavigationBar());
        getContainer2().addView(getNavigationBar());
        int paddingH = DensityUtils.dpToPx(8);
        int paddingV = DensityUtils.dpToPx(5);
        getActionButton().getTextView().setPadding(paddingH, paddingV, paddingH, paddingV);
        getActionButton().getTextView().setTextSize(16.0f);
        getActionButton().getTextView().setBackgroundResource(R.drawable.shape_round_education_solid);
        getActionButton().setText("完成");
        getActionButton().setOnClickListener(new FillReadingSubmitClickListener(this));
        // Review mode hides the submit button. A wrong-question launch then shows it again,
        // relabelled and wired to FillReadingWrongClickListener, so the wrong-question setup wins
        // when both apply.
        if (!isFreshTrain) {
            getActionButton().setVisibility(View.GONE);
            getTitleButton().getTextView().setTextColor(Color.parseColor("#404040"));
        }
        if (wrongQuestion != null) {
            getActionButton().setVisibility(View.VISIBLE);
            getActionButton().setText("+ 随身记");
            getActionButton().setOnClickListener(new FillReadingWrongClickListener(this));
        }
    }

    @Override
    protected String formatProgress(String topic) {
        // Fresh sessions show no progress text (null); review sessions show the topic as given.
        return isFreshTrain ? null : topic;
    }

    @Override
    protected List<Tikuable> getItems() {
        return trainItems;
    }

    @Override
    public TextView getNextButton() {
        // No next button is used here; the base class receives null.
        return null;
    }

    @Override
    protected TextView getTimerView() {
        return (TextView) findView(R.id.tvClock);
    }

    @Override
    protected String createTreasureTip(String defaultTip) {
        return defaultTip;
    }

    @Override
    protected void onQuestionShown(Tikuable tiku) {
        // Type 7 uses the fill-reading fragment with the English background, and type 8 the phrase
        // fragment with the phrase background. Other types change nothing on screen.
        if (tiku.getType() == 7) {
            backgroundImage.setBackgroundResource(R.drawable.bg_english_train);
            addFragment(fillReadingFragment, R.id.flTrain);
            fillReadingFragment.showQuestion(tiku, isFreshTrain);
        } else if (tiku.getType() == 8) {
            backgroundImage.setBackgroundResource(R.drawable.bg_chinese_phrase);
            addFragment(phraseFragment, R.id.flTrain);
            phraseFragment.setTikuData(tiku, isFreshTrain);
        }
    }

    @Override
    protected boolean submitAnswer(Tikuable tiku, long costTime, boolean canContinue) {
        // Each type submits through its own fragment; any other type reports false.
        if (tiku.getType() == 7) {
            return fillReadingFragment.submitAnswer(this, tiku, costTime, canContinue);
        } else if (tiku.getType() == 8) {
            return phraseFragment.submitResult(this, tiku, costTime, canContinue);
        } else {
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
