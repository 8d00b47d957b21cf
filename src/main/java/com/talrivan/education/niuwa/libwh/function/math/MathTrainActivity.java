/*
 * Runs one math drill screen. prepareQuestions builds the question list either from a single type
 * named in the intent or from every type in the training setting, each type producing getNum
 * questions. A positive limitTime, passed only by startTimedTraining, turns on the timed mode: a
 * start countdown, a per-question progress bar that advances automatically when it runs out, and
 * finishing the screen on pause. The questions are shown in MathTrainFragment3, and wrong-answer
 * review uses MathStepFragment. onFinished turns the answered questions into a score, saves it to
 * storage and statistics, and opens a result screen with request code 153.
 */
package com.talrivan.education.niuwa.libwh.function.math;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnedor.android.common.MainThread;
import com.selnedor.android.datamodel.view.LongRectProgressView;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.fragment.BaseFragment;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.selnedor.android.util.LayoutHelper;
import com.selnedor.android.util.PropertyAnimatorBuilder;
import com.lorvavik.util.Callback;
import com.lorvavik.util.CommonUtil;
import com.lorvavik.util.CompletionFlags;
import com.talrivan.corefeature.education.client.EducationClient;
import com.talrivan.corefeature.education.datamodel.bean.FastGameMathScore;
import com.talrivan.corefeature.education.datamodel.bean.MathQuestion;
import com.talrivan.corefeature.education.datamodel.bean.MathQuestionWrap;
import com.talrivan.corefeature.education.datamodel.bean.MathScore;
import com.talrivan.corefeature.education.datamodel.bean.Score;
import com.talrivan.corefeature.education.datamodel.bean.TrainSettingBean;
import com.talrivan.corefeature.education.datamodel.bean.Wrongable;
import com.talrivan.corefeature.education.datamodel.database.Table_math_question;
import com.talrivan.corefeature.education.datamodel.database.Table_question_wrong;
import com.talrivan.corefeature.education.datamodel.enumerate.MathQuestionType;
import com.talrivan.corefeature.education.exception.TypeNotExistException;
import com.talrivan.corefeature.education.handler.MemCacheManager;
import com.talrivan.corefeature.education.handler.train.TrainStaticsManager;
import com.talrivan.corefeature.education.handler.train.TrainHelper.KeyBuilder;
import com.talrivan.corefeature.education.handler.train.TrainHelper.KeyParts;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.main.AbstractTrainActivity;
import com.talrivan.education.niuwa.libwh.function.math.fragment.MathTrainFragment3;
import com.talrivan.education.niuwa.libwh.function.plan.fragment.MathStepFragment;
import com.draralia.module.common.activity.QuizActivity;
import com.draralia.module.common.dialog.AlertConfirmDialog;
import com.draralia.module.common.handler.ReciteResultHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class MathTrainActivity extends AbstractTrainActivity<MathQuestionWrap> {

    Table_math_question mathType;
    MathStepFragment planFragment;
    List<MathQuestionWrap> questionWraps;
    MathTrainFragment3 trainFragment;
    TextView countdownView;
    LongRectProgressView timeProgress;
    long countdownStart;
    TextView clockView;
    long limitTime;
    /**
     * Runs MathTrainRefreshTask through CompletionFlags; flag 1 is added by onResume and
     * refreshIfStale, and flag 2 by refreshIfStale and by the end of the start countdown.
     */
    CompletionFlags timerHandler = new CompletionFlags(new MathTrainRefreshTask(this), 3);
    PropertyAnimatorBuilder progressAnimator;

    @Override
    protected Object createDataListener() {
        return this.createTimer();
    }

    @Override
    protected int setupActionButton() {
        return this.hasTimeLimit() ? 6 : 5;
    }

    /**
     * context is cast to Activity, so it must be one. With a null question type, prepareQuestions
     * falls back to the setting's question list.
     */
    public static void startTraining(Table_math_question tableMathQuestion, Context context, TrainSettingBean trainSettingBean, int requestCode) {
        Intent intent = new Intent(context, MathTrainActivity.class);
        if (tableMathQuestion != null) {
            intent.putExtra("title", tableMathQuestion.getName());
            intent.putExtra("math_type", tableMathQuestion.getType());
        }
        intent.putExtra("setting", trainSettingBean);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    public static void startTimedTraining(Table_math_question tableMathQuestion, Context context, int requestCode) {
        // Key of this question type in the average take time cache
        String cacheKey = ((KeyBuilder) null).mathKey(tableMathQuestion, 1);
        // The cached average take time becomes the time limit; with no entry yet, the drill is not
        // started.
        Long limit = MemCacheManager.getInstance().getAverageTakeTimes().get(cacheKey);
        if (limit == null) {
            ErrorDisplayUtils.showError("\'" + tableMathQuestion.getName() + "\'数据收集中，请稍后再试");
        } else {
            Intent intent = new Intent(context, MathTrainActivity.class);
            intent.putExtra("title", tableMathQuestion.getName());
            intent.putExtra("math_type", tableMathQuestion.getType());
            // A present limit makes hasTimeLimit true in the new activity.
            intent.putExtra("limitTime", limit);
            ((Activity) context).startActivityForResult(intent, requestCode);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_education_math_train);
        // prepareQuestions has already called finish when it returns false, so no views are set up
        // in that case.
        if (this.prepareQuestions()) {
            this.setupToolbarForTrain();
            this.bindViews();
            if (this.hasTimeLimit()) {
                this.addFragment(this.trainFragment, R.id.flTrain);
                this.trainFragment.whenReady(new Callback<BaseFragment>() {
                    @Override
                    public void execute(BaseFragment result) {
                        // The drill starts from question 0 only after the fragment's views exist.
                        MathTrainActivity.this.trainFragment.showQuestions(MathTrainActivity.this.questionWraps, 0);
                    }
                });
                // A non-zero countdownStart turns on the start countdown in
                // CountdownTicker.onTick.
                this.countdownStart = System.currentTimeMillis();
                this.resetStartTime();
                this.startTimer();
            } else {
                this.handleBack();
            }
        }
    }

    final void refreshIfStale() {
        // Starts the drill: both flags are added, and the first question is reached through
        // goToNext only once the fragment is ready.
        this.timerHandler.addFlags(1);
        this.timerHandler.addFlags(2);
        this.addFragment(this.trainFragment, R.id.flTrain);
        this.trainFragment.whenReady(new Callback<BaseFragment>() {
            @Override
            public void execute(BaseFragment result) {
                MathTrainActivity.this.startTimer();
                MathTrainActivity.this.goToNext();
            }
        });
    }

    private boolean hasTimeLimit() {
        // limitTime defaults to 0 when the intent carries no limit, which means untimed.
        return this.limitTime > 0L;
    }

    /**
     * Set by the animFloat animator built in startProgressTimer. The bar shows what remains, so
     * radio 0.25 draws 0.75. Exactly 1.0 means the time is up, and the next button is clicked for
     * the user.
     */
    public void setAnimFloat(float radio) {
        this.timeProgress.setAnimFloat(1.0F - radio);
        if (radio == 1.0F && this.trainFragment.getNextView() != null) {
            this.trainFragment.getNextView().performClick();
        }

    }

    void startProgressTimer() {
        View container = this.findViewById(R.id.flProgressTime);
        // Does nothing if the layout has no progress container.
        if (container != null) {
            if (!this.hasTimeLimit()) {
                container.setVisibility(View.GONE);
                return;
            }

            container.setVisibility(View.VISIBLE);
            // Any running animator is cancelled first, so only one runs at a time and each
            // question starts with a full bar.
            this.cancelProgressTimer();
            this.progressAnimator = new PropertyAnimatorBuilder(this, "animFloat");
            // The whole bar runs over limitTime, cast to int.
            this.progressAnimator.setDuration((int) this.limitTime);
            this.progressAnimator.setInterpolator(new DecelerateInterpolator());
            this.progressAnimator.start();
        }

    }

    private void cancelProgressTimer() {
        if (this.progressAnimator != null) {
            this.progressAnimator.cancel();
            this.progressAnimator = null;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.hasTimeLimit()) {
            // Only timed drills re-add flag 1 when the screen comes back.
            this.timerHandler.addFlags(1);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the bar animation so it cannot fire a next click while the screen is in the
        // background.
        this.cancelProgressTimer();
        if (this.hasTimeLimit()) {
            // A timed drill cannot be paused and resumed; leaving the screen ends it.
            this.finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void setupToolbarForTrain() {
        this.getNavigationBar().setBackgroundColor(Color.TRANSPARENT);
        this.getNavigationBar().getRedLine().setVisibility(View.GONE);
        this.getBackButton().setImage(R.drawable.icon_back_full);
        this.adjustView(this.getBackButton().getImageView(), DensityUtils.dp2px(30), DensityUtils.dp2px(30));
        this.getTitleButton().getTextView().setTextColor(Color.parseColor("#404040"));
        this.getTitleButton().getTextView().setTextSize(17.0F);
        this.getRootLayout().removeView(this.getNavigationBar());
        this.getContainer2().addView(this.getNavigationBar());
        this.getNavigationBar().getRedLine().setVisibility(View.GONE);
        this.bindNavItem(new MathTrainMusicMenu(this));
    }

    private boolean prepareQuestions() {
        // The intent's math_type wins; the setting's question list is used only when no type was
        // passed.
        if (!CommonUtil.isEmptyObject(this.getIntent().getStringExtra("math_type"))) {
            try {
                this.mathType = MathQuestionType.from(this.getIntent().getStringExtra("math_type"));
            } catch (TypeNotExistException e) {
            }

            if (this.mathType != null) {
                this.questionWraps = MathQuestionWrap.wrap(this.mathType, this.mathType.toMathQuestions(this.getSetting().getNum()));
            }
        } else if (!CommonUtil.isEmptyObject(this.getSetting().mathQuestions())) {
            ArrayList list = new ArrayList();

            Iterator iterator = this.getSetting().mathQuestions().iterator();

            while (iterator.hasNext()) {
                Table_math_question t = (Table_math_question) iterator.next();
                // Wraps are concatenated type by type; for example, two types with getNum 10 give
                // 20 questions in type order.
                list.addAll(MathQuestionWrap.wrap(t, t.toMathQuestions(this.getSetting().getNum())));
            }

            this.questionWraps = list;
        }

        // Covers both a failed type lookup and a setting with no questions.
        if (CommonUtil.isEmptyObject(this.questionWraps)) {
            ErrorDisplayUtils.showError("question created error");
            this.finish();
            return false;
        } else {
            // Read only after the questions exist, so a failed setup never leaves a limit behind.
            this.limitTime = this.getIntent().getLongExtra("limitTime", 0L);
            this.trainFragment = MathTrainFragment3.newInstance();
            this.planFragment = new MathStepFragment();
            return true;
        }
    }

    private void bindViews() {
        this.countdownView = (TextView) this.findView(R.id.tvCountdown);
        ((ViewGroup) this.countdownView.getParent()).removeView(this.countdownView);
        this.getRootLayout().addView(this.countdownView);
        this.timeProgress = (LongRectProgressView) this.findView(R.id.progressTime);
        // The good and bad fills use the same color and alpha, so the bar looks the same either
        // way.
        this.timeProgress.setFillGoodColor(this.getResources().getColor(R.color.green_progress), 0.3F);
        this.timeProgress.setFillBadColor(this.getResources().getColor(R.color.green_progress), 0.3F);
        this.clockView = (TextView) this.findViewById(R.id.tvClock);
    }

    @Override
    protected QuizActivity<MathQuestionWrap>.ElapsedTimer createTimer() {
        return new MathTrainActivity.CountdownTicker();
    }

    @Override
    protected String formatProgress(String title) {
        // With a single type, its name prefixes the progress title; for mixed drills,
        // onQuestionShown sets the title instead.
        return this.mathType != null ? this.mathType.getName() + " " + title : title;
    }

    @Override
    protected String createTreasureTip(String item) {
        return null;
    }

    @Override
    protected List<MathQuestionWrap> getItems() {
        return this.questionWraps;
    }

    @Override
    public TextView getNextButton() {
        return this.trainFragment.getNextView();
    }

    @Override
    protected TextView getTimerView() {
        return this.clockView;
    }

    @Override
    protected View getSideView() {
        return this.findView(R.id.llTimer);
    }

    @Override
    protected void onQuestionShown(MathQuestionWrap item) {
        // In mixed drills the title shows the current question's type and its 1-based position;
        // for example, index 2 of 20 questions gives "Name 3/20".
        if (this.mathType == null && item.getType() != null) {
            this.setTitleText(item.getType().getName() + " " + (this.getCurrentIndex() + 1) + "/" + this.getItems().size());
        }

        // The bar restarts on every question, so in timed mode limitTime applies to each question
        // rather than to the whole drill.
        this.startProgressTimer();
        this.trainFragment.showQuestions(this.questionWraps, this.getCurrentIndex());
    }

    @Override
    protected boolean submitAnswer(MathQuestionWrap questionWrap, long elapsedTime, boolean correct) {
        // The elapsed time is stored on the question itself, so it ends up in the score built in
        // onFinished.
        questionWrap.getQuestion().setTaketime(elapsedTime);
        return false;
    }

    @Override
    public void onFinished(long elapsedTime) {
        Score score = null;
        List<MathQuestion> questions = MathQuestionWrap.toQuestions(this.questionWraps);
        long now = System.currentTimeMillis();
        // A positive score time from the setting replaces the current time, so the score is dated
        // as the setting says.
        if (this.getSetting().getScoreTime() != null && this.getSetting().getScoreTime() > 0L) {
            now = this.getSetting().getScoreTime();
        }

        if (this.mathType != null) {
            // A single-type drill gives a fast-game score when timed and a plain math score when
            // not; a mixed drill takes its score from the first question.
            if (this.hasTimeLimit()) {
                score = new FastGameMathScore(UUID.randomUUID().toString(), now, now, KeyParts.mathTypeGroupText(this.mathType), KeyParts.mathTypeValue(this.mathType), null, elapsedTime, questions);
            } else {
                score = new MathScore(UUID.randomUUID().toString(), now, now, KeyParts.mathGroupText(this.mathType), KeyParts.mathTypeLabel(this.mathType), null, elapsedTime, questions);
            }
        } else if (!CommonUtil.isEmptyObject(questions)) {
            score = questions.get(0).toScore(null, this.getSetting().getScoreTime(), questions, elapsedTime);
            score.customSubTypeAndQuestionType();
        }

        // Null only when there was no type and no questions.
        if (score == null) {
            AlertConfirmDialog.createWithText(this.asBaseActivity(), "未做题");
        } else {
            // Saved in the score store, the summary store and the training statistics before the
            // result screen opens.
            StorageManager.getInstance().getScoreDao().saveScore(score);
            StorageManager.getInstance().getSummaryDao().saveScore(score);
            TrainStaticsManager.getInstance().recordScore(score);
            EducationClient.getInstance().startTraining(null);
            EducationClient.getInstance().fetchRecords(null);
            if (this.hasTimeLimit()) {
                // Timed drills open a replay of the score and untimed ones a score review, both
                // with request code 153.
                ReciteResultHandler.getInstance().getActions().replayScore(score, this.asBaseActivity(), 153);
            } else {
                ReciteResultHandler.getInstance().getActions().startScoreReview(score, this, 153);
            }
        }

    }

    @Override
    protected String getPlanKey() {
        // Mixed drills fall back to the setting's name and have no plan id.
        return this.mathType == null ? this.getSetting().getName() : this.mathType.getName();
    }

    @Override
    protected String getPlanId() {
        return this.mathType == null ? null : this.mathType.generator().getTips();
    }

    @Override
    protected boolean isWrongNodeHandled(List<Wrongable> wrongables, List<Table_question_wrong> wrongRecords, final int index) {
        // Every Wrongable here must be a MathQuestion; the casts outside the try throw
        // ClassCastException otherwise.
        Table_question_wrong wrongRecord = wrongRecords.get(index);
        MathQuestion wrongQuestion = (MathQuestion) wrongables.get(index);
        final List wrappers = new ArrayList();
        Iterator iterator = wrongables.iterator();

        // The outer loop runs once: the inner loop wraps every question, and the method then
        // returns true.
        while (true) {
            while (iterator.hasNext()) {
                Wrongable wrongable = (Wrongable) iterator.next();

                try {
                    MathQuestion question = (MathQuestion) wrongable;
                    // Null entries are skipped, and entries whose type lookup throws are logged
                    // and skipped. A question whose type resolves to null is still wrapped, but
                    // without input or mark keys.
                    if (question != null) {
                        Table_math_question questionType = MathQuestionType.from(question.getType());
                        if (questionType != null) {
                            question.setInputKeys(questionType.generator().getInputKeys());
                            question.setMarkKeys(questionType.generator().getMarkKeys());
                        }

                        wrappers.add(new MathQuestionWrap(questionType, question));
                    }
                } catch (TypeNotExistException e) {
                    e.printStackTrace();
                }
            }

            this.addFragment(this.planFragment, R.id.flTrain);
            this.planFragment.whenReady(new Callback<BaseFragment>() {
                @Override
                public void execute(BaseFragment data) {
                    // Taken when the fragment is ready, so the recorded answer time starts when
                    // the question is shown.
                    final long startTime = System.currentTimeMillis();
                    MathTrainActivity.this.planFragment.getMathFragment().showQuestions(wrappers, index);
                    // The next button records the answer against this wrong record, replacing any
                    // listener set before.
                    MathTrainActivity.this.planFragment.getNextView().setOnClickListener(new MathTrainAnswerClickListener(MathTrainActivity.this, wrongRecord, wrongQuestion, startTime));
                }
            });
            return true;
        }
    }

    @Override
    protected void showFragment(BaseFragment fragment) {
        this.addFragment(fragment, R.id.flTrain);
    }

    @Override
    protected void showFragmentLayout() {
        // Switches to the fragment layout: the drill views are hidden and the navigation bar
        // becomes a dark bar at the top of the root, with container2 placed relative to it.
        this.timeProgress.setVisibility(View.GONE);
        this.getTrainView().setVisibility(View.GONE);
        this.audioView.setVisibility(View.GONE);
        this.findView(R.id.llTimer).setVisibility(View.GONE);
        this.getNavigationBar().setBackgroundColor(Color.parseColor("#393a3f"));
        LayoutHelper.getInstance().adjustView(getBackButton().getImageView(), DensityUtils.dp2px(15), DensityUtils.dp2px(15));
        this.getBackButton().setImage(R.drawable.icon_cancel);
        this.getTitleButton().getTextView().setTextColor(Color.WHITE);
        ViewGroup parent = (ViewGroup) this.getNavigationBar().getParent();
        // The bar is detached from whichever parent holds it before being added at index 0 of the
        // root.
        if (parent != null) {
            parent.removeView(this.getNavigationBar());
        }

        this.getRootLayout().addView(this.getNavigationBar(), 0);
        ((RelativeLayout.LayoutParams) this.getContainer2().getLayoutParams()).addRule(3, this.getNavigationBar().getId());
    }

    @Override
    protected void showTrainLayout() {
        // Undoes the fragment layout and puts the transparent navigation bar back into container2,
        // as setupToolbarForTrain does.
        this.getTrainView().setVisibility(View.VISIBLE);
        this.audioView.setVisibility(View.GONE);
        this.findView(R.id.llTimer).setVisibility(View.VISIBLE);
        this.getBackButton().setImage(R.drawable.icon_back_full);
        this.adjustView(this.getBackButton().getImageView(), DensityUtils.dp2px(30), DensityUtils.dp2px(30));
        this.getNavigationBar().setBackgroundColor(Color.TRANSPARENT);
        this.getTitleButton().getTextView().setTextColor(Color.parseColor("#404040"));
        this.getRootLayout().removeView(this.getNavigationBar());
        this.getContainer2().addView(this.getNavigationBar());
    }

    @Override
    protected void onTrainStart() {
        // Training begins through refreshIfStale, which waits for the fragment before starting the
        // timer.
        this.refreshIfStale();
    }

    /**
     * Elapsed-time ticker that also drives the start countdown shown before a timed drill.
     */
    class CountdownTicker extends QuizActivity<MathQuestionWrap>.ElapsedTimer {
        final MathTrainActivity activity = MathTrainActivity.this;

        private CountdownTicker() {
            super();
        }

        @Override
        public void onTick(long elapsed) {
            super.onTick(elapsed);
            // countdownStart is 0 outside the countdown, so this block is skipped for the rest of
            // the drill.
            if (MathTrainActivity.this.countdownStart > 0L && MathTrainActivity.this.countdownView != null) {
                // Whole seconds left of the 4 second start countdown
                long leftTime = (4000L - (elapsed - MathTrainActivity.this.countdownStart) - 1L) / 1000L;
                // Tracing the formula: at 0 ms after the start it gives 3999/1000 = 3, at 1500 ms
                // 2, at 2999 ms 1, and at 3000 ms 0, which ends the countdown.
                if (leftTime > 0L) {
                    MainThread.post2(new ElapsedTimeUpdater(this, leftTime));
                } else {
                    // Cleared first so later ticks skip the block, and flag 2 is added only once.
                    MathTrainActivity.this.countdownStart = 0L;
                    MathTrainActivity.this.timerHandler.addFlags(2);
                    // The timer view is hidden after a 200 ms delay, so the last number stays on
                    // screen briefly.
                    MainThread.postDelayed2(new HideTimerRunnable(this), 200L);
                }
            }

        }
    }
}
