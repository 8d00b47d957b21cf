/*
 * Builds the word list with buildChinesePretrainWords and hands it to the quiz base. For each word
 * it resets the recognition surface, whose callback copies recognized text into inputView.
 * submitAnswer stores that text, the time taken and a screenshot on the word; it returns true
 * after showing a message while recognition runs, or a confirm dialog when the input is empty.
 * When the session ends, the new progress and a ChineseScore are saved and the score review is
 * opened.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.train;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.view.AudioView;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.util.Callback;
import com.lorvavik.util.CommonUtil;
import com.draralia.module.common.activity.QuizActivity;
import com.draralia.module.common.dialog.AlertConfirmDialog;
import com.draralia.module.common.handler.ReciteResultHandler;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.ChineseWord;
import com.talrivan.corefeature.education.datamodel.bean.PretrainWordsBean;
import com.talrivan.corefeature.education.datamodel.bean.score.ChineseScore;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_book;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_unit;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.corefeature.education.handler.GradeLabels;
import com.talrivan.corefeature.education.handler.train.TrainHelper;
import com.talrivan.corefeature.education.handler.train.TrainStaticsManager;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.chinese.view.SpannableTipDialog;
import com.talrivan.education.niuwa.libwh.utils.H5RouteUtils;
import com.talrivan.education.niuwa.libwh.view.AutoRecogView;

import java.util.List;
import java.util.UUID;

/**
 * Handwriting training: the word's audio is played and the learner writes it
 * in a grid, where it is recognized.
 */
public class ChineseTrainMoziActivity extends QuizActivity<ChineseWord> {

    @Override
    protected int setupActionButton() {
        return 23;
    }

    Table_chinese_book book;
    Table_chinese_unit unit;

    /**
     * Filled from the bean's chaosExams in loadData and served to the base through getItems.
     */
    List<ChineseWord> words;
    /**
     * New progress from the same bean, saved under the unit key only when onFinished runs.
     */
    int progress;
    TextView courseNameView;
    AutoRecogView writeSurface;
    AudioView audioView;
    TextView questionView;
    TextView inputView;

    public static void start(Table_chinese_unit unit, Context context, int requestCode) {
        Intent intent = new Intent(context, ChineseTrainMoziActivity.class);
        intent.putExtra("course", unit.getCourse());
        intent.putExtra("bookid", unit.getBookid());
        intent.putExtra("unitid", unit.getUnitid());
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_education_chinese_train);

        // Runs before loadData, so the tip can show even if the activity then finishes for a
        // missing course.
        showTip();

        // May finish the activity; the null check then stops onCreate before the title bar and
        // views are set up.
        loadData();
        if (book == null || unit == null) {
            return;
        }

        // Sets up the title bar and the menu action button.
        refreshIfStale();

        bindViews();

        ReciteResultHandler.getInstance().getActions().setCurrentIndex(1);

        goToNext();
    }

    /**
     * The intent's bookid defaults to 0 when absent; on a missing book or unit it shows a message,
     * finishes and leaves words unset.
     */
    private void loadData() {

        String course = getIntent().getStringExtra("course");
        int bookId = getIntent().getIntExtra("bookid", 0);
        String unitId = getIntent().getStringExtra("unitid");

        book = StorageManager.getInstance().getBookDao().getBook(course, bookId);
        unit = EducationDataQuery.getInstance().findChineseUnit(course, bookId, unitId);

        if (book == null || unit == null) {
            ErrorDisplayUtils.showMessage("课程不存在");
            finish();
            return;
        }

        // 41 is also the index used for the progress key and the score id in onFinished.
        PretrainWordsBean<Table_chinese_unit, ChineseWord> bean = EducationDataQuery.getInstance().buildChinesePretrainWords(unit, 41, true);
        words = bean.chaosExams();
        progress = bean.getNewProgress();
    }

    private void bindViews() {
        audioView = findView(R.id.audioView);
        questionView = findView(R.id.tvQuestion);
        courseNameView = findView(R.id.tvCourseName);
        inputView = findView(R.id.tvInput);
        writeSurface = (AutoRecogView)findViewById(R.id.write_surface);

        // Each recognition result replaces inputView's text, which submitAnswer later reads as the
        // answer.
        writeSurface.setCallback(new Callback<String>() {
            @Override
            public void execute(String value) {
                inputView.setText(value);
            }
        });

        findViewById(R.id.rlCenter).setOnClickListener(new MoziFinishClickListener(this));
        findViewById(R.id.flClear).setOnClickListener(new MoziClearClickListener(this));
        courseNameView.setText(GradeLabels.chineseUnitTitle(unit));
    }

    /**
     * Shown only while the stored do-not-show flag is 0; MoziTipDismissClickListener handles the
     * dialog's click.
     */
    private void showTip(){
        if (UserDataManager.getInstance().getTipShown().getIsNotShowChineseMoziTrainTip() == 0){
            SpannableTipDialog alertDialogFragment = new SpannableTipDialog();
            alertDialogFragment.setClickListener(new MoziTipDismissClickListener(this));
            alertDialogFragment.setMessage(H5RouteUtils.helpTextTwo);
            alertDialogFragment.show(getDialogFragmentManager(), null);
        }
    }

    private void refreshIfStale(){
        getNavigationBar().getRedLine().setVisibility(View.GONE);
        getTitleButton().getTextView().setTextSize(20);
        getTitleButton().getTextView().setSingleLine(true);
        getTitleButton().getTextView().setGravity(Gravity.CENTER_HORIZONTAL);

        getActionButton().setImage(R.drawable.icon_menu_more_transparent);
        // Passes 19 and 17 dp, converted to pixels for the current density, to adjustView for the
        // menu icon.
        adjustView(getActionButton().getImageView(), DensityUtils.dpToPx(19), DensityUtils.dpToPx(17));
        getActionButton().setOnClickListener(new MoziMenuClickListener(this));
    }

    @Override
    protected String formatProgress(String progressText) {
        return progressText;
    }

    @Override
    protected List<ChineseWord> getItems() {
        return words;
    }

    @Override
    public TextView getNextButton() {
        return findView(R.id.btnNext);
    }

    @Override
    protected TextView getTimerView() {
        return findView(R.id.tvClock);
    }

    @Override
    protected String createTreasureTip(String question) {
        return question;
    }

    /**
     * Resets the surface and input so the last word's strokes and text are not carried over, gives
     * the surface getN as the expected answer, then plays getN plus .mp3.
     */
    @Override
    protected void onQuestionShown(ChineseWord question) {
        writeSurface.clear();
        writeSurface.setCorrectAnswer(question.getN());
        questionView.setText(question.getP());
        inputView.setText(null);
        audioView.playByKey(question.getN() + ".mp3");
        audioView.startPlayer();
    }

    @Override
    protected boolean submitAnswer(ChineseWord question, long takeTime, boolean isLast) {
        // Returns true after a message while recognition is still running, before anything is
        // stored on the word.
        if (writeSurface.isRecognizing()){
            ErrorDisplayUtils.showMessage("正在识别中");
            return true;
        }
        // Result, time and screenshot are stored before the empty check, so an empty answer is
        // already on the word when the dialog appears.
        question.setResult(inputView.getText().toString());
        question.setTaketime(takeTime);
        question.setPicPath(writeSurface.getScreenShot());

        // The label depends on isLast and is used both in the message and on the positive button;
        // MoziTimerToggleListener receives isLast for that click.
        if (CommonUtil.isEmptyObject(inputView.getText().toString())){
            String label;
            if (isLast){
                label = "完成";
            } else {
                label = "下一题";
            }
            AlertConfirmDialog alertConfirmDialog = new AlertConfirmDialog(asBaseActivity());
            alertConfirmDialog.setMessage("您还未填写，确定切换" + label + "吗？\n\n提示：请在田字格中写下语音播报的汉字");
            alertConfirmDialog.getPositiveButton().setText(label);
            alertConfirmDialog.setPositiveListener(new MoziTimerToggleListener(this, isLast));
            alertConfirmDialog.show();

            return true;
        }

        // False once a non-empty answer is recorded.
        return false;
    }

    /**
     * Saves progress under the key built from the unit and 41, builds a ChineseScore with a random
     * id and the current time as both times, stores it in both score DAOs and the statistics
     * manager, calls startTraining and fetchRecords with null callbacks, then opens the score
     * review.
     */
    @Override
    public void onFinished(long totalTime) {
        String key = TrainHelper.KeyBuilder.chineseUnitKey(unit, 41);
        StorageManager.getInstance().getProgressDao().saveProgress(key, progress);

        long submitTime = System.currentTimeMillis();
        ChineseScore tikuScore = new ChineseScore(UUID.randomUUID().toString(), submitTime, submitTime, TrainHelper.KeyParts.chineseUnitCourseBook(unit)
                , TrainHelper.KeyParts.chineseUnitIdWithIndex(unit, 41), GradeLabels.chineseUnitLabel(unit), totalTime, getItems());
        StorageManager.getInstance().getChineseScoreDao().saveScore(tikuScore);
        StorageManager.getInstance().getScoreDao().saveScore(tikuScore);
        TrainStaticsManager.getInstance().recordScore(tikuScore);
        EducationClient.getInstance().startTraining(null);
        EducationClient.getInstance().fetchRecords(null);

        ReciteResultHandler.getInstance().getActions().startScoreReview(tikuScore, asBaseActivity(), 153);
    }

    @Override
    protected void onDestroy() {
        // Clears the review handler's cache before the base teardown runs.
        ReciteResultHandler.getInstance().getActions().clearCache();
        super.onDestroy();
    }
}
