/*
 * A compact audio player row that inflates a layout with an AudioView and a time label, styles
 * them from XML attributes, and wires playback and click listeners. It starts with its content
 * invisible and its background cleared, keeping the drawable in savedBackground. Taps go to a
 * toggle listener until setData swaps in a listener bound to the given list. startPlay plays a
 * path and shows its length in seconds. After each layout pass, while player is still null, a
 * runnable is posted.
 */
package com.talrivan.education.niuwa.libwh.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.library.view.AudioView;
import com.selnedor.android.util.LayoutHelper;
import com.lorvavik.datamodel.bean.KeyValueBean;
import com.talrivan.education.niuwa.libwh.R;

import java.util.List;

public class AudioPlayView extends LinearLayout {

    AudioView audioView;
    TextView timeText;
    View rootLayout;

    Drawable savedBackground;

    public AudioView getAudioView() {
        return audioView;
    }

    /**
     * Defaults for the one-argument constructor and for absent attributes; readAttributes must run
     * before initView, which applies these values.
     */
    int idleResId = R.drawable.recite_play;
    int playResId = R.drawable.recite_progress_sound;
    int playTextColor = Color.BLACK;

    public AudioPlayView(Context context) {
        super(context);
        initView();
    }

    public AudioPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initView();
    }

    public AudioPlayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
        initView();
    }

    private void readAttributes(Context ctx, AttributeSet attrs) {
        TypedArray a = ctx.obtainStyledAttributes(attrs,
                R.styleable.AudioPlayView);

        try {
            idleResId = a.getResourceId(R.styleable.AudioPlayView_audioPlayView_idle, R.drawable.recite_play);
            playResId = a.getResourceId(R.styleable.AudioPlayView_audioPlayView_play, R.drawable.recite_progress_sound);
            playTextColor = a.getColor(R.styleable.AudioPlayView_audioPlayView_playTextColor, Color.BLACK);
        } finally {
            a.recycle();
        }
    }

    private void initView() {
        // With attachToRoot true, the inflated views are added directly under this LinearLayout.
        LayoutInflater.from(getContext()).inflate(
                R.layout.view_audio_play, this,
                true);

        // A background from XML is kept; otherwise the gray rounded shape is set, and either one
        // is captured in savedBackground below.
        if(getBackground() == null){
            setBackgroundResource(R.drawable.shape_gray_5_radius_bg);
        }

        rootLayout = findViewById(R.id.llAudioPlayRoot);
        audioView = (AudioView) findViewById(R.id.av_play_record);
        timeText = (TextView) findViewById(R.id.tv_record_time);

        audioView.setIdle(idleResId);
        audioView.setPlay(playResId);

        timeText.setTextColor(playTextColor);

        audioView.setCallback(new AudioPlayMediaListener(this));
        this.setOnClickListener(new AudioPlayToggleListener(this));

        // Captured before the background is cleared, so the view starts bare with invisible
        // content while the drawable stays available.
        savedBackground = getBackground();
        rootLayout.setVisibility(View.INVISIBLE);
        setBackgroundDrawable(null);
    }

    public void startPlay(String path) {
        audioView.playPath(path);
        updateTimeText();

    }

    List<KeyValueBean> dataList;

    public void setData(final List<KeyValueBean> dataList) {

        this.dataList = dataList;
        // Replaces the toggle listener set in initView, and the label resets to the idle "播放"
        // text.
        this.setOnClickListener(new AudioPlaySourceListener(this, dataList));

        timeText.setText("播放");
    }

    private void updateTimeText() {
        int seconds = audioView.getDurationReturnSecond();
        // -1 means no duration is known and keeps the idle label; otherwise 12, for example, shows
        // as "12 秒".
        if (seconds != -1) {
            timeText.setText(seconds + " 秒");
        } else {
            timeText.setText("播放");
        }
    }

    LayoutHelper player;

    private void initPlayerDeferred() {
        if (player == null) {
            // Posting defers the work until after the current layout pass; as long as player stays
            // null, each onLayout posts another runnable.
            post(new AudioPlayLayoutRunnable(this));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        initPlayerDeferred();


    }

    public TextView getTvRecordTime() {
        return timeText;
    }
}
