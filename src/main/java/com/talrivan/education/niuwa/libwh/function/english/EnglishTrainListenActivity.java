/*
 * Runs an English dictation drill: a list of words arrives in the "data" intent extra, and each
 * word is played from its local audio file. onCreate reads the saved speed, loads the list, sets
 * up the toolbar and buttons, then calls goToNext. formatProgress stores its argument in
 * currentText, which playWord shows before it starts audio. playWord skips a word with no local
 * file and otherwise goes through startPlayback, which keeps only one playback listener registered
 * on the shared AudioUtil player. resume and pause keep the playing flag and the play icon in
 * step.
 */
package com.talrivan.education.niuwa.libwh.function.english;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnedor.android.cache.LogFileWriter;
import com.selnedor.android.util.ActivityUtils;
import com.selnedor.android.util.AudioUtil;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.lorvavik.util.ActionListener;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.R;
import com.draralia.module.common.activity.QuizActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 英语听写Activity
 */
public class EnglishTrainListenActivity extends QuizActivity {
    /**
     * Zero-based speed choice. The tracked delay is (speedLevel + 1) * 2 seconds, so level 1 is
     * reported as 4 seconds.
     */
    int speedLevel;
    TextView courseNameView;
    ImageView playButton;
    boolean playing=true;
    ImageView backwardButton;
    TextView pronunciationView;
    ImageView forwardButton;
    TextView progressView;
    /**
     * Listener registered for the current word, kept so startPlayback can remove it before adding
     * the next one and the shared player never holds stale listeners from this screen.
     */
    AudioUtil.AudioListener playbackTask;
    List<String> wordList;
    /**
     * Value last passed to formatProgress, which playWord writes into pronunciationView.
     */
    String currentText;

    /**
     * The context is cast to Activity, so a context that is not an Activity throws
     * ClassCastException. The list goes under the "data" key that refreshIfStale reads back.
     */
    public static void launch(ArrayList<String> data, Context context, int requestCode) {
        Intent intent = new Intent(context, EnglishTrainListenActivity.class);
        intent.putExtra("data", data);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_education_chinese_dictation);
        // Speed and word list are loaded before goToNext because getItems returns wordList.
        initSpeed();
        refreshIfStale();
        initToolbar();
        initViews();
        // Comes after initViews because playWord writes to pronunciationView and playButton.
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
    public void onFinished(long spent) {
        TrackManager.getInstance().trackDeviceInfo("听写结束");
        ErrorDisplayUtils.showMessage("听写结束");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the shared player so audio does not keep playing after the screen is gone.
        AudioUtil.getInstance().stop();
    }

    private void initSpeed() {
        // A stored 0 means no choice was saved and gives level 1. Any other stored value is one
        // above the level, so a stored 3 gives level 2, matching ListenSpeedCallback, which saves
        // level + 1.
        speedLevel = UserDataManager.getInstance().getTipShown().getEnglishDictationSpeed() == 0 ? 1 : UserDataManager.getInstance().getTipShown().getEnglishDictationSpeed() - 1;
    }

    final void resume() {
        playing = true;
        playWord((String) getCurrentItem());
        playButton.setImageResource(R.drawable.pause);
    }

    final void pause() {
        playing = false;
        AudioUtil.getInstance().stop();
        // Pending tasks are cancelled along with the audio, so nothing scheduled for the current
        // word runs while paused.
        cancelAllTasks();
        playButton.setImageResource(R.drawable.play);
    }

    private void refreshIfStale() {
        wordList = (ArrayList) getIntent().getSerializableExtra("data");
    }

    private void initToolbar() {
        getNavigationBar().getRedLine().setVisibility(View.GONE);
        getTitleButton().getTextView().setTextSize(20);
        getTitleButton().getTextView().setSingleLine(true);
        getTitleButton().getTextView().setGravity(Gravity.CENTER_HORIZONTAL);
        getActionButton().setImage(R.drawable.setting);
        getActionButton().setOnClickListener(new ListenSpeedClickListener(this));
    }

    private void initViews() {
        courseNameView = findView(R.id.tvCourseName);
        pronunciationView = findView(R.id.tvPronunciation);
        playButton = findView(R.id.ivPlay);
        backwardButton = findView(R.id.ivBackward);
        forwardButton = findView(R.id.ivForward);
        progressView = findView(R.id.tvProgress);
        findViewById(R.id.btnNext).setVisibility(View.INVISIBLE);
        playButton.setOnClickListener(new ListenPlayToggleListener(this));
        forwardButton.setOnClickListener(new ListenAdvanceClickListener(this));
        backwardButton.setOnClickListener(new ListenRetryClickListener(this));
    }

    @Override
    protected String createTreasureTip(String item) {
        return null;
    }

    @Override
    protected String formatProgress(String next) {
        currentText = next;
        return "听默";
    }

    @Override
    protected List<String> getItems() {
        return wordList;
    }

    @Override
    public TextView getNextButton() {
        return (TextView) findView(R.id.btnNext);
    }

    @Override
    protected TextView getTimerView() {
        return findView(R.id.tvClock);
    }

    @Override
    protected void onQuestionShown(final Object item) {
        playWord((String) item);
    }

    protected void playWord(String word) {
        pronunciationView.setText(currentText);
        playButton.setImageResource(R.drawable.pause);
        playing = true;
        // 没有音频时直接跳到下一个
        if (!ActivityUtils.FileHelper.fileExists(LogFileWriter.getInstance().getLocalPath(word))) {
            goToNext();
        } else {
            // The delayed-advance task is handed to the playback listener created for this word
            // rather than run here.
            startPlayback(word,new ListenDelayedAdvanceTask(this));
        }
    }

    @Override
    protected boolean submitAnswer(final Object item, final long periodElapsed, boolean first) {
        // isReady returns false in this class, so every submitted item is reported as false.
        return isReady((String) item, periodElapsed, first);
    }

    protected boolean isReady(String word, long elapsedSeconds, boolean firstPlay) {
        return false;
    }

    @Override
    protected int setupActionButton() {
        return 109;
    }

    private void startPlayback(String word,final ActionListener listener) {
        // The old listener is removed and tasks and audio are stopped first, so callbacks from the
        // previous word cannot act on the new one.
        AudioUtil.getInstance().removeListener(playbackTask);
        cancelAllTasks();
        AudioUtil.getInstance().stop();
        AudioUtil.getInstance().addListener(playbackTask = new ListenSpeechPlaybackListener(this,listener,word));
        // The existence check in playWord uses getLocalPath, while playback uses getPlayPath for
        // the same word.
        AudioUtil.getInstance().play(LogFileWriter.getInstance().getPlayPath(word));
    }
}
