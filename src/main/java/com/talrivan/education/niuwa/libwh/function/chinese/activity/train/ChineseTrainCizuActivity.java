/*
 * Runs a four-choice word quiz for one Chinese unit, found from the course, book and unit extras
 * in onCreate. The words come from the preview screen's cache when an entry exists; otherwise a
 * progress dialog is shown and LoadWordsTask is dispatched. For each word, onQuestionShown clears
 * the selection and fills the question and choices. submitAnswer stores the picked text, or asks
 * for confirmation when nothing is picked. onFinished saves the progress under a key built with
 * 43, builds a ChineseScore, stores it in the score DAO and queue, records statistics, calls the
 * client, and opens the score review.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.train;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.selnedor.android.progress.dialog.ProgressDialogManager;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.client.executor.DispatchFacade;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.datamodel.bean.ChineseWord;
import com.talrivan.corefeature.education.datamodel.bean.PretrainWordsBean;
import com.talrivan.corefeature.education.datamodel.bean.score.ChineseScore;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_unit;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.corefeature.education.handler.GradeLabels;
import com.talrivan.corefeature.education.handler.train.TrainStaticsManager;
import com.talrivan.corefeature.education.handler.train.TrainHelper.KeyBuilder;
import com.talrivan.corefeature.education.handler.train.TrainHelper.KeyParts;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.chinese.activity.preview.ChinesePreviewCizuActivity;
import com.draralia.module.common.activity.QuizActivity;
import com.draralia.module.common.dialog.AlertConfirmDialog;
import com.draralia.module.common.handler.ReciteResultHandler;

import java.util.List;
import java.util.UUID;

public class ChineseTrainCizuActivity extends QuizActivity<ChineseWord> {
    /**
     * Passes the unit's course, bookid and unitid, which readIntentExtras uses to look the unit up
     * again; the context must be an Activity.
     */
    public static void start(Table_chinese_unit unit, Context context, int requesCode) {
        Intent intent = new Intent(context, ChineseTrainCizuActivity.class);
        intent.putExtra("course", unit.getCourse());
        intent.putExtra("bookid", unit.getBookid());
        intent.putExtra("unitid", unit.getUnitid());
        ((Activity) context).startActivityForResult(intent, requesCode);
    }


    TextView questionView;
    TextView choiceView1;
    TextView choiceView2;
    TextView choiceView3;
    TextView choiceView4;

    Table_chinese_unit chineseUnit;

    /**
     * `words` comes in the order chaosExams gives it, and `newProgress` comes from the same cache
     * entry and is saved in onFinished.
     */
    List<ChineseWord> words;
    int newProgress;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_education_chinese_phrase);
        readIntentExtras();
        // The lookup already showed an error and called finish, so view binding and loading are
        // skipped.
        if (this.chineseUnit == null) {
            return;
        }
        setupTitleBar();
        bindViews();
        loadWords();
    }

    private void loadWords() {
        // The cache key is built from this unit. On a hit, the quiz starts at once with goToNext.
        PretrainWordsBean pretrainWordsBean = ChinesePreviewCizuActivity.cache.get(ChinesePreviewCizuActivity.buildKey(this.chineseUnit));
        if (pretrainWordsBean != null) {
            this.newProgress = pretrainWordsBean.getNewProgress();
            this.words = pretrainWordsBean.chaosExams();
            goToNext();
        } else {
            ProgressDialogManager.show(this);
            DispatchFacade.dispatch(new LoadWordsTask(this));
        }
    }

    private void readIntentExtras() {
        String course = this.getIntent().getStringExtra("course");
        // A missing bookid extra reads as 0, and the lookup then decides whether a unit exists.
        int bookid = this.getIntent().getIntExtra("bookid", 0);
        String unitid = this.getIntent().getStringExtra("unitid");
        this.chineseUnit = EducationDataQuery.getInstance().findChineseUnit(course, bookid, unitid);
        // An unknown unit finishes the activity, and onCreate returns before the remaining setup
        // steps.
        if (this.chineseUnit == null) {
            ErrorDisplayUtils.show("课程不存在");
            this.finish();
        }
    }

    private void bindViews() {
        questionView = (TextView) findView(R.id.tvQuestion);
        choiceView1 = (TextView) findView(R.id.tvAnswer1);
        choiceView2 = (TextView) findView(R.id.tvAnswer2);
        choiceView3 = (TextView) findView(R.id.tvAnswer3);
        choiceView4 = (TextView) findView(R.id.tvAnswer4);
        // A single listener instance serves all four choice views.
        ToggleClickListener toggleClickListener = new ToggleClickListener(ChineseTrainCizuActivity.this);
        choiceView1.setOnClickListener(toggleClickListener);
        choiceView2.setOnClickListener(toggleClickListener);
        choiceView3.setOnClickListener(toggleClickListener);
        choiceView4.setOnClickListener(toggleClickListener);
    }

    /**
     * Package-visible and final so code outside this class in the same package can reset all four
     * selections.
     */
    final void clearSelection() {
        choiceView1.setSelected(false);
        choiceView2.setSelected(false);
        choiceView3.setSelected(false);
        choiceView4.setSelected(false);
    }

    private void fillChoices(ChineseWord chineseWord) {
        // With fewer than four choices none of the texts are set, so the views keep the previous
        // question's texts.
        if (chineseWord.getChoices().size() >= 4) {
            choiceView1.setText(chineseWord.getChoices().get(0));
            choiceView2.setText(chineseWord.getChoices().get(1));
            choiceView3.setText(chineseWord.getChoices().get(2));
            choiceView4.setText(chineseWord.getChoices().get(3));
        }
    }

    private String getSelectedAnswer() {
        // Checks the views in order 1 to 4 and returns the first selected text, or null when none
        // is selected.
        for (TextView textView : new TextView[]{choiceView1, choiceView2, choiceView3, choiceView4}) {
            if (textView.isSelected()) {
                return textView.getText().toString();
            }
        }
        return null;
    }

    private void setupTitleBar() {
        this.getNavigationBar().getRedLine().setVisibility(View.GONE);
        this.getTitleButton().getTextView().setTextSize(17);
        // Two lines with wrapping allowed, to fit formatProgress's unit title plus newline plus
        // progress text.
        this.getTitleButton().getTextView().setLines(2);
        this.getTitleButton().getTextView().setSingleLine(false);
        this.getTitleButton().getTextView().setGravity(Gravity.CENTER_HORIZONTAL);
    }

    @Override
    protected String formatProgress(String localStr) {
        return GradeLabels.chineseUnitTitle(chineseUnit) + "\n" + localStr;
    }

    @Override
    protected List<ChineseWord> getItems() {
        return words;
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
    protected String createTreasureTip(String localStr) {
        return localStr;
    }

    @Override
    protected int setupActionButton() {
        return 26;
    }

    @Override
    protected void onQuestionShown(ChineseWord chineseWord) {
        clearSelection();
        // The question string is parsed as HTML, so markup in it is rendered rather than shown as
        // text.
        questionView.setText(Html.fromHtml(chineseWord.getQuestionStr()));
        fillChoices(chineseWord);
    }

    @Override
    protected boolean submitAnswer(ChineseWord chineseWord, long timetoken, boolean automatic) {
        // With no answer, a confirm dialog is shown and true is returned. Its button reads "完成"
        // when `automatic` is set and "下一题" otherwise, and NextWordClickListener gets the word,
        // time and flag.
        if (CommonUtil.isEmptyObject(getSelectedAnswer())) {
            String btnText = automatic ? "完成" : "下一题";
            AlertConfirmDialog dialog = new AlertConfirmDialog(this.asBaseActivity());
            dialog.setMessage("您还未选择答案，确定切换" + btnText + "吗？");
            dialog.getPositiveButton().setText(btnText);
            dialog.setPositiveListener(new NextWordClickListener(this, chineseWord, timetoken, automatic));
            dialog.show();
            return true;
        } else {
            // With an answer, the text and elapsed time are stored on the word and false is
            // returned.
            chineseWord.setHideVoice(1);
            chineseWord.setResult(getSelectedAnswer());
            chineseWord.setTaketime(timetoken);
            return false;
        }
    }

    @Override
    public void onFinished(long totalTime) {
        // The same 43 goes into the progress key and into the score's unit-id part, so both are
        // filed under one slot.
        String key = KeyBuilder.chineseUnitKey(this.chineseUnit, 43);
        StorageManager.getInstance().getProgressDao().saveProgress(key, this.newProgress);
        long timenow = System.currentTimeMillis();
        // Creation and update times share one timestamp, the id is a random UUID, and the score
        // holds the full word list from getItems.
        ChineseScore fileScore = new ChineseScore(UUID.randomUUID().toString(), timenow, timenow,
                KeyParts.chineseUnitCourseBook(this.chineseUnit),
                KeyParts.chineseUnitIdWithIndex(this.chineseUnit, 43),
                GradeLabels.chineseUnitLabel(this.chineseUnit), totalTime, getItems());
        StorageManager.getInstance().getScoreDao().saveScore(fileScore);
        StorageManager.getInstance().getScoreQueue().saveScore(fileScore);
        TrainStaticsManager.getInstance().recordScore(fileScore);
        EducationClient.getInstance().startTraining(null);
        EducationClient.getInstance().fetchRecords(null);
        // Opens the score review for the saved score with request code 153.
        ReciteResultHandler.getInstance().getActions().startScoreReview(fileScore, this.asBaseActivity(), 153);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
