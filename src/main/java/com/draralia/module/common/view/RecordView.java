/*
 * Shows a recording panel with a level image, an elapsed-time label and a stop button, and listens
 * to the shared AudioUtil only while attached to a window. requestRecordPermission hands a
 * RecordStartTask to the activity's permission request, and the stop button calls
 * AudioUtil.stopRecording through RecordStopListener. Progress callbacks store the duration.
 * Volume callbacks post a LevelUpdateTask that reads the duration back on the UI thread. Saved and
 * stopped events go to the optional callback, and playback events are ignored.
 */
package com.draralia.module.common.view;

import android.Manifest;
import android.content.Context;
import android.content.res.TypedArray;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.h.activity.BaseNavActivity;
import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.view.SmartImageView;
import com.selnedor.android.util.ActivityUtils;
import com.selnedor.android.util.AudioUtil;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.selnedor.android.util.LayoutHelper;
import com.lorvavik.util.CommonUtil;
import com.talrivan.app.R;

public class RecordView extends LinearLayout implements AudioUtil.AudioListener {

    private SmartImageView levelView;
    private TextView timeView;
    private TextView stopView;

    /**
     * Optional outside listener. Only onRecordingSaved and onRecordingStopped are forwarded to it,
     * and while it is null those events are dropped.
     */
    AudioUtil.AudioListener callback;
    public void setCallback(AudioUtil.AudioListener listener) {
        this.callback = listener;
    }

    @Override
    public void onPlaybackStarted(MediaPlayer mediaPlayer, String s) {

    }

    @Override
    public void onPlaybackFailed(String s) {

    }

    @Override
    public void onPlaybackPaused(MediaPlayer mediaPlayer) {

    }

    @Override
    public void onPlaybackCompleted(MediaPlayer mediaPlayer) {

    }

    @Override
    public void onPlaybackError(MediaPlayer mediaPlayer) {

    }

    @Override
    public void onRecordingSaved(MediaRecorder mr, String outputFile) {
        // Resetting here makes the next recording's time label start from zero until its first
        // progress callback arrives.
        duration = 0;
        if(callback != null) {
            callback.onRecordingSaved(mr, outputFile);
        }

    }

    /**
     * Latest elapsed time from onRecordingProgress, which showProgress treats as milliseconds.
     * LevelUpdateTask reads it back each time a volume update is drawn.
     */
    long duration = 0;
    @Override
    public void onRecordingProgress(MediaRecorder mr, String outputFile, long duration) {
        this.duration = duration;
    }

    @Override
    public void onRecordingVolume(MediaRecorder mr, String outputFile, int volume) {
        // Volume updates don't touch the views directly. post queues the redraw on the view's UI
        // thread, and the volume value becomes the drawable suffix in showLevel.
        post(new LevelUpdateTask(this, volume));
    }

    @Override
    public void onRecordingFailed(MediaRecorder mr, String outputFile) {
        // Failures only show an error message; unlike saved and stopped events, they are not
        // passed to callback.
        ErrorDisplayUtils.showError("error, 录音fail");
    }

    @Override
    public void onRecordingStopped(MediaRecorder mr, String outputFile) {
        if(callback != null) {
            callback.onRecordingStopped(mr, outputFile);
        }
    }
    LayoutHelper scaler;

    /**
     * Field defaults are assigned before the constructor body runs, so the one-argument
     * constructor, which skips readAttributes, uses them as they stand.
     */
    int backgroundRes = R.drawable.shape_green_5_radius_bg;
    String drawablePrefix = "scene_recording_";

    public RecordView(Context context) {
        super(context);
        initViews();
    }

    public RecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //do mutually define field， need to read value from style xml
        //获取自定义的属性，取value值
        readAttributes(context, attrs);
        // readAttributes must come first because initViews uses backgroundRes and drawablePrefix
        // for the background and the first level image.
        initViews();
    }

    public RecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initViews();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs
                , R.styleable.RecordView);
        try {
            //supply default value to the second argument, in case the user doesn't supply value
            backgroundRes = ta.getResourceId(R.styleable.RecordView_RecordView_background, R.drawable.shape_green_5_radius_bg);
            // getString returns null when the attribute is unset, so the emptiness check below
            // restores the default prefix.
            drawablePrefix = ta.getString(R.styleable.RecordView_RecordView_recording_drawable_prefix);

            if(CommonUtil.isEmptyObject(drawablePrefix)) {
                drawablePrefix = "scene_recording_";
            }

        } finally {
            //使用完属性后需要对其进行回收，目的是方便重用
            ta.recycle();
        }
    }

    private void initViews() {
        /** 填充这个view */


        View childView = LayoutInflater.from(getContext()).inflate(R.layout.view_record, this, true);
        // With attachToRoot true, inflate returns this view itself, so the background is set on
        // the RecordView.
        childView.setBackgroundResource(backgroundRes);

        levelView = (SmartImageView) findViewById(R.id.siv_record_level);
        timeView = (TextView) findViewById(R.id.viewRecord_tv_record_time);
        stopView = (TextView) findViewById(R.id.tv_stop_record);

        stopView.setOnClickListener(new RecordStopListener(this));

        // Starts at level 4; with the default prefix this looks up scene_recording_4.
        // getIdentifier returns 0 when no drawable has that name.
        int id = getContext().getResources().getIdentifier(drawablePrefix + "4", "drawable",
                getContext().getPackageName());
        levelView.setImageResource(id);
    }

    /**
     * Gives callers the stop button. Calling setOnClickListener on it replaces the
     * RecordStopListener set in initViews.
     */
    public TextView getTvStopRecord() {
        return stopView;
    }

    private void applyScale() {
        // Runs once: the first layout is where getWidth is known. After scaler is set, later
        // layouts skip resizing even if the width changes.
        if(scaler == null) {
            float ratio = ActivityUtils.KeyboardUtil.getDensity(getContext());
            // The factor is the view's width in dp over 212. For example, 636 px at density 3 is
            // 212 dp, giving 1.0, and 1272 px gives 2.0.
            scaler = new LayoutHelper(getWidth() / ratio / 212.0f, 1);

            scaler.setSize(levelView, scaler.scale(DensityUtils.dipToPx(92)), scaler.scale(DensityUtils.dipToPx(92)));
            scaler.setMargins(levelView, scaler.scale(DensityUtils.dipToPx(60)), scaler.scale(DensityUtils.dipToPx(12)),
                    scaler.scale(DensityUtils.dipToPx(60)), 0);

            scaler.setMargins(timeView, 0, scaler.scale(DensityUtils.dipToPx(10)), 0, scaler.scale(DensityUtils.dipToPx(5)));
            timeView.setTextSize(scaler.scale(14));

            scaler.setSize(stopView, LinearLayout.LayoutParams.MATCH_PARENT, scaler.scale(DensityUtils.dipToPx(42)));
            stopView.setTextSize(scaler.scale(14));

        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Scaling runs after the superclass lays out the children, so getWidth holds the final
        // width.
        applyScale();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Paired with removeListener in onDetachedFromWindow, so the view gets audio events only
        // while it is attached.
        AudioUtil.getInstance().addListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AudioUtil.getInstance().removeListener(this);
    }

    public void requestRecordPermission(BaseNavActivity activity) {
        if(activity != null) {
            String[] perms={Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
            // A null activity skips the request, so no RecordStartTask is handed over and
            // recording never starts from here.
            activity.requestPermissionsOrRun(perms, "权限管理->授权\"录音\"", new RecordStartTask(this));
        }
    }

    // Called by LevelUpdateTask on the UI thread
    void showProgress(long duration, int level) {
        if(timeView != null) {
            // Integer division truncates, e.g. 2999 ms shows 2 and 3000 ms shows 3.
            timeView.setText((duration / 1000) + " 秒");
        }
        showLevel(level);
    }

    private void showLevel(int maxAmplitude) {
        if(levelView != null) {
            // Builds the drawable name from prefix and level; e.g. volume 3 with the default
            // prefix looks up scene_recording_3, and a level with no matching drawable gives id 0.
            int id = getContext().getResources().getIdentifier(drawablePrefix + maxAmplitude, "drawable",
                    getContext().getPackageName());
            levelView.setImageResource(id);
        }
    }

}
