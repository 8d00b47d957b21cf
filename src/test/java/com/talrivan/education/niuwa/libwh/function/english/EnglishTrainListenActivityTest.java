package com.talrivan.education.niuwa.libwh.function.english;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.lorvavik.client.context.ClientContext;
import com.selnedor.android.cache.LogFileWriter;
import com.selnedor.android.common.DeviceInfo;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.AppWalker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Dictation through the quiz base: opening shows the first word, a word without a downloaded
 * recording is skipped to the next one, and "forward" on the last word ends the dictation.
 */
@RunWith(RobolectricTestRunner.class)
public class EnglishTrainListenActivityTest {

    @Before
    public void setUp() {
        AppWalker.setUpClient();
        ClientContext.getInstance().setNetwork(new DeviceInfo() {
            @Override
            public String getSecret() {
                return "test-secret";
            }

            @Override
            public String getMd5Param() {
                return "test-sign";
            }
        });
        UserDataManager.getInstance().loadCache();
    }

    @Test
    public void wordsWithoutRecordingAreSkippedAndForwardOnTheLastEnds() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnglishTrainListenActivity.class);
        intent.putExtra("data", new ArrayList<>(Arrays.asList("apple", "pear", "plum")));
        EnglishTrainListenActivity activity = Robolectric.buildActivity(EnglishTrainListenActivity.class, intent).create().get();
        shadowOf(Looper.getMainLooper()).idle();

        // no word has a recording here, so showing the first moves straight on to the last
        assertEquals(2, activity.getCurrentIndex());
        assertEquals("plum", activity.getCurrentItem());
        assertEquals("3 / 3", ((TextView) activity.findViewById(R.id.tvPronunciation)).getText().toString());

        activity.findViewById(R.id.ivForward).performClick();
        // the end message is posted to the main thread
        for (int i = 0; i < 20 && ShadowToast.getTextOfLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals("听写结束", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWordWhoseRecordingFailsToPlayStillMovesOn() throws Exception {
        // the word's sound is downloaded, so it plays; the recording played after it is missing
        File sound = new File(LogFileWriter.getInstance().getLocalPath("apple"));
        Files.write(sound.toPath(), new byte[1024]);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnglishTrainListenActivity.class);
        intent.putExtra("data", new ArrayList<>(Arrays.asList("apple", "pear", "plum")));
        EnglishTrainListenActivity activity = Robolectric.buildActivity(EnglishTrainListenActivity.class, intent).create().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        assertEquals("plum", activity.getCurrentItem());
    }
}
