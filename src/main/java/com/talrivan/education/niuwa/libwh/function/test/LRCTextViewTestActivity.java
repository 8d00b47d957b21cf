/*
 * Test screen that parses lyric lines from an asset, hands them to an LRCView and starts playback
 * of an MP3. That playback is paused whenever the activity is paused. The layout must be set
 * before loadLrcAndPlay, which looks up the view.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.selnedor.android.cache.LogFileWriter;
import com.selnedor.android.util.AudioUtil;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.test.bean.LRCItem;
import com.talrivan.education.niuwa.libwh.function.test.b.LrcParser;
import com.talrivan.education.niuwa.libwh.function.test.view.LRCView;
import com.draralia.module.common.system_application_module.EducationActivity;

import java.io.IOException;
import java.util.List;

public class LRCTextViewTestActivity extends EducationActivity {

    private LRCView lrcView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lrc_test_layout);
        initTitleBar();
        loadLrcAndPlay();
    }

    protected void initTitleBar() {
        getNavigationBar().setBackgroundColor(Color.parseColor("#48dc98"));
        getNavigationBar().getRedLine().setVisibility(View.GONE);
        getBackButton().setImage(R.drawable.icon_back_full);
        setTitleText("歌词测试页面");
    }

    /**
     * Parsing test2.lrc comes first, so an IOException from opening or parsing it skips both the
     * view setup and playback, and the exception is only printed. The MP3 path comes from
     * LogFileWriter rather than the assets.
     */
    private void loadLrcAndPlay() {
        try {
            List<LRCItem> itemList = LrcParser.parseLrc(getAssets().open("test2.lrc"));
            lrcView = findView(R.id.lrc_view);
            lrcView.setLrcItemList(itemList);
            AudioUtil.getInstance().playFileLooping(LogFileWriter.getInstance().getPath("test.mp3"), false);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Pauses the shared player before the superclass call so audio stops when the screen leaves
     * the foreground. Nothing in this class resumes it.
     */
    @Override
    protected void onPause() {
        AudioUtil.getInstance().pause();
        super.onPause();
    }
}
