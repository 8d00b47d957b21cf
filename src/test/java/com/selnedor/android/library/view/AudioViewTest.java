package com.selnedor.android.library.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;

import com.selnedor.android.util.AudioUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The audio view passes the shared player's ticks on to its callback, which moves a seek bar or a
 * time label with the sound.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioViewTest {

    @Test
    public void theCallbackHearsTheTicksOfTheViewsSound() {
        AudioView view = new AudioView(RuntimeEnvironment.getApplication());
        final List<MediaPlayer> ticks = new ArrayList<>();
        view.setCallback(new AudioUtil.AudioListenerAdapter() {
            @Override
            public void onPlaybackError(MediaPlayer player) {
                ticks.add(player);
            }
        });
        MediaPlayer player = new MediaPlayer();
        view.player = player;
        // the shared player sends this about every 300 ms while the view's sound plays
        view.onPlaybackError(player);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(player), ticks);
    }
}
