/*
 * Plays an asset MP3 with a MediaPlayer while an LrcView shows lyrics read as text from another
 * asset. Helper listeners are given the activity and work on its fields: two react to player
 * events, three turn user input into player actions, and progressUpdater runs on handler.
 * onDestroy stops that runnable and releases the player.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;

import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.test.lrc.LrcView;
import com.draralia.module.common.system_application_module.EducationActivity;

import java.io.IOException;
import java.io.InputStream;

public class LRCViewTestActivity extends EducationActivity {

    LrcView lrcView;
    SeekBar progressBar;
    /**
     * Created along with the activity, then released and set to null in onDestroy.
     */
    MediaPlayer mediaPlayer = new MediaPlayer();
    Handler handler = new Handler();
    Runnable progressUpdater = new ProgressUpdater(this);
    private Button playPauseButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lrc_view_test_layout);
        initTitleBar();
        initViews();
    }

    protected void initTitleBar() {
        getNavigationBar().setBackgroundColor(Color.parseColor("#48dc98"));
        getNavigationBar().getRedLine().setVisibility(View.GONE);
        getBackButton().setImage(R.drawable.icon_back_full);
        setTitleText("歌词测试页面");
    }

    private void initViews() {
        lrcView = findView(R.id.lrc_view);
        progressBar = findView(R.id.progress_bar);
        playPauseButton = findView(R.id.btn_play_pause);
        // reset puts the player back to idle before a data source is set. The asset is opened as a
        // file descriptor with its offset and length because it lies inside the package.
        // prepareAsync returns at once. If opening fails, the lyric and button setup below still
        // runs.
        try {
            mediaPlayer.reset();
            AssetFileDescriptor afd = getAssets().openFd("test.mp3");
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new AudioPreparedListener(this));
            mediaPlayer.setOnCompletionListener(new AudioCompletionListener(this));
        } catch (IOException e) {
            e.printStackTrace();
        }
        String text = readAssetText("test3.lrc");
        lrcView.setLrcText(text);
        lrcView.setOnPlayClickListener(new LrcSeekListener(this));
        playPauseButton.setOnClickListener(new PlayPauseClickListener(this));
        progressBar.setOnSeekBarChangeListener(new ProgressSeekListener(this));
    }

    /**
     * Reads the asset in a single read into a buffer sized by available(), then decodes it with
     * the platform default charset. Returns null if opening or reading throws.
     */
    private String readAssetText(String fileName){
        try {
            InputStream is = getAssets().open(fileName);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String text = new String(buffer);
            return text;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        // The updater is removed before the player is released, so no queued update runs against
        // it.
        handler.removeCallbacks(progressUpdater);
        mediaPlayer.reset();
        mediaPlayer.release();
        mediaPlayer = null;
        super.onDestroy();
    }
}
