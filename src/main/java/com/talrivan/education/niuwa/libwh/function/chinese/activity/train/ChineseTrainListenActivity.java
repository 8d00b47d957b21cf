/*
 * Each word shows its getP text and plays getN plus .mp3. PlayNextTask is given to the playback
 * callback as its completion action and posts DelayedNextRunnable after (speedLevel + 1) * 2
 * seconds; that runnable calls onNextPressed, the same call the forward button makes. Words come
 * from the intent extra or, when it is absent or empty, from the unit. The listeners share the
 * playing flag, speedLevel and the player field, and pausing stops audio and calls cancelAllTasks.
 */
package com.talrivan.education.niuwa.libwh.function.chinese.activity.train;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnedor.android.cache.LogFileWriter;
import com.selnedor.android.util.AudioUtil;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.util.ActionListener;
import com.lorvavik.util.CommonUtil;
import com.draralia.module.common.activity.QuizActivity;
import com.talrivan.corefeature.education.datamodel.bean.ChineseCustomListenBean;
import com.talrivan.corefeature.education.datamodel.bean.ChineseWord;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_book;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_unit;
import com.talrivan.corefeature.education.handler.EducationDataQuery;
import com.talrivan.corefeature.education.handler.GradeLabels;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.storage.StorageManager;
import com.talrivan.education.niuwa.libwh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Dictation training: plays each word's audio and moves on to the next word after a delay.
 */
public class ChineseTrainListenActivity extends QuizActivity<ChineseWord> {

    @Override
    protected int setupActionButton() {
        return 27;
    }

    Table_chinese_book book;
    Table_chinese_unit unit;

    List<ChineseWord> words;
    /**
     * Defaults to 1 in initSpeed, giving (1 + 1) * 2000 = 4000 ms per word.
     */
    int speedLevel; // delay between words is (speedLevel + 1) * 2 seconds
    TextView courseNameView;
    TextView pronunciationView;
    ImageView playButton;
    ImageView backwardButton;
    ImageView forwardButton;
    String titleText;
    TextView progressView;
    /**
     * Set true when a word is shown or playback restarts and false only in pausePlayback;
     * PlayPauseClickListener uses it to pick which of the two to call.
     */
    boolean playing = true;

    /**
     * Copies the result data's R list into an ArrayList so it travels as a serializable extra, and
     * leaves the extra out when either is null; the context must be an Activity because it is cast
     * to start for a result.
     */
    public static void start(ChineseCustomListenBean bean, Context context, int requestCode) {
        Intent intent = new Intent(context, ChineseTrainListenActivity.class);
        intent.putExtra("course", bean.getCourse());
        intent.putExtra("bookid", bean.getBookid());
        intent.putExtra("unitid", bean.getUnitid());
        if(bean.getChineseResultData() != null && bean.getChineseResultData().getR() != null) {
            intent.putExtra("words", new ArrayList(bean.getChineseResultData().getR()));
        }
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    public static void start(Table_chinese_unit unit, Context context, int requestCode) {
        Intent intent = new Intent(context, ChineseTrainListenActivity.class);
        intent.putExtra("course", unit.getCourse());
        intent.putExtra("bookid", unit.getBookid());
        intent.putExtra("unitid", unit.getUnitid());
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_education_chinese_dictation);

        initSpeed();

        // May finish the activity; the null check below then stops onCreate before any view is
        // bound or any audio plays.
        refreshIfStale();
        if (book == null || unit == null) {
            return;
        }
        setupTitleBar();
        bindViews();

        // Hands over to the quiz base to show the first word.
        goToNext();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any word still playing when the screen goes away.
        AudioUtil.getInstance().stop();
    }

    /**
     * Example: a stored 3 gives speedLevel 2, so each word waits 6 seconds.
     */
    private void initSpeed() {
        // the stored value is speedLevel + 1; 0 means nothing was stored yet
        if (UserDataManager.getInstance().getDailyCount() == 0){
            speedLevel = 1;
        } else {
            speedLevel = UserDataManager.getInstance().getDailyCount() - 1;
        }

    }

    /**
     * Replays the current word from its start through onQuestionShown.
     */
    final void startPlayback() {
        playing = true;
        onQuestionShown(getCurrentItem());
        playButton.setImageResource(R.drawable.pause);
    }

    /**
     * Stops audio and calls cancelAllTasks, as playAudio does before each word, then shows the
     * play icon so the next click resumes.
     */
    final void pausePlayback() {
        playing = false;
        AudioUtil.getInstance().stop();
        cancelAllTasks();
        playButton.setImageResource(R.drawable.play);
    }

    /**
     * Loads the session: a missing book or unit shows a message and finishes, and a null or empty
     * words extra is replaced by unit.words(42, false).
     */
    private void refreshIfStale(){
        String course = getIntent().getStringExtra("course");
        int bookId = getIntent().getIntExtra("bookid", 0);
        String unitId = getIntent().getStringExtra("unitid");

        book = StorageManager.getInstance().getBookDao().getBook(course, bookId);
        unit = EducationDataQuery.getInstance().findChineseUnit(course, bookId, unitId);

        // Null when launched through the unit start method.
        words = (ArrayList) getIntent().getSerializableExtra("words");

        if (book == null || unit == null) {
            ErrorDisplayUtils.showMessage("课程不存在");
            finish();
            return;
        }

        if (CommonUtil.isEmptyObject(words)){
            words = unit.words(42, false);
        }
    }

    private void setupTitleBar(){
        getNavigationBar().getRedLine().setVisibility(View.GONE);
        getTitleButton().getTextView().setTextSize(20);
        getTitleButton().getTextView().setSingleLine(true);
        getTitleButton().getTextView().setGravity(Gravity.CENTER_HORIZONTAL);

        getActionButton().setImage(R.drawable.setting);
        getActionButton().setOnClickListener(new SpeedClickListener(this));
    }

    /**
     * btnNext stays hidden because words advance through the audio delay or the forward button.
     */
    private void bindViews() {
        courseNameView = findView(R.id.tvCourseName);
        pronunciationView = findView(R.id.tvPronunciation);
        playButton = findView(R.id.ivPlay);
        backwardButton = findView(R.id.ivBackward);
        forwardButton = findView(R.id.ivForward);
        progressView = findView(R.id.tvProgress);

        courseNameView.setText(GradeLabels.chineseUnitTitle(unit));
        findViewById(R.id.btnNext).setVisibility(View.INVISIBLE);

        playButton.setOnClickListener(new PlayPauseClickListener(this));
        forwardButton.setOnClickListener(new ForwardClickListener(this));
        backwardButton.setOnClickListener(new BackwardClickListener(this));
    }

    /**
     * Stores the progress text for createTreasureTip and shows the book's school version and grade
     * name in its place.
     */
    @Override
    protected String formatProgress(String progressText) {
        titleText = progressText;
        return book.school_version + "  " + GradeLabels.gradeDisplayName(book.grade) + " 听写";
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

    /**
     * Reads titleText, so it relies on formatProgress having stored it first.
     */
    @Override
    protected String createTreasureTip(String question) {
        progressView.setText("" + titleText);
        return question + " (" + titleText + ")";
    }

    @Override
    protected void onQuestionShown(ChineseWord question) {
        pronunciationView.setText(question.getP());
        playButton.setImageResource(R.drawable.pause);
        playing = true;
        playAudio(question.getN() + ".mp3", new PlayNextTask(this));
    }

    /**
     * Always false; dictation records nothing on the word.
     */
    @Override
    protected boolean submitAnswer(ChineseWord question, long takeTime, boolean isLast) {
        return false;
    }

    /**
     * Only tracks and shows an end message; dictation saves no score or progress.
     */
    @Override
    public void onFinished(long totalTime) {
        TrackManager.getInstance().trackDeviceInfo("听写结束");
        ErrorDisplayUtils.showMessage("听写结束");
    }

    /**
     * The previous listener, pending tasks and audio are all cleared before the new listener is
     * registered, and the new listener is kept in player for the next call to remove.
     */
    private void playAudio(String filename, ActionListener complete) {
        AudioUtil.getInstance().removeListener(player);
        cancelAllTasks();
        AudioUtil.getInstance().stop();

        AudioUtil.getInstance().addListener(player = new ListenPlaybackCallback(this, complete, filename));
        AudioUtil.getInstance().playFile(LogFileWriter.getInstance().getAudioPath(filename));
    }

    /**
     * Current playback listener; null until the first playAudio call.
     */
    AudioUtil.AudioListener player;
}
