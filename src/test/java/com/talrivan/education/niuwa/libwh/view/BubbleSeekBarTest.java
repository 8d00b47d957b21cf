/*
 * Places a BubbleSeekBar in a 500×60 FrameLayout, measures and lays it out, and drains the main
 * looper so the track's position and length are set. Only then does it register a listener that
 * records each onProgressFinally value. One test sets values outside the step range and checks the
 * clamped progress, the bubble text and the recorded values. The other drags the thumb to 2.4
 * steps along the track and lets posted work run for a second. It checks that the thumb settles on
 * step 2 and that the last reported value is 2.
 */
package com.talrivan.education.niuwa.libwh.view;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.selnedor.android.util.AppContextHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The dictation speed bar: values stay inside the steps, a drag settles on the nearest step and
 * the listener gets that step, and the bubble shows the delay of the step.
 */
@RunWith(RobolectricTestRunner.class)
public class BubbleSeekBarTest {

    private BubbleSeekBar bar;
    /**
     * Only onProgressFinally is recorded here; the other two callbacks are left empty.
     */
    private final List<Integer> finals = new ArrayList<>();

    @Before
    public void setUp() {
        // BaseApplication sets this before any screen exists; the dp sizes read it.
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        bar = new BubbleSeekBar(activity);
        root.addView(bar, new FrameLayout.LayoutParams(500, 60));
        activity.setContentView(root);
        root.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 500, 60);
        // Runs work the bar posted during layout; the listener is attached afterwards, so nothing
        // from setup is recorded in finals.
        shadowOf(Looper.getMainLooper()).idle();
        bar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(int progress, float progressFloat) {
            }

            @Override
            public void onProgressActionUp(int progress, float progressFloat) {
            }

            @Override
            public void onProgressFinally(int progress, float progressFloat) {
                finals.add(progress);
            }
        });
    }

    @Test
    public void progressIsClampedToTheStepsAndShownAsDelay() {
        // 9 is clamped to 4, the last step, and -3 to 0.
        bar.setProgress(9);
        assertEquals(4, bar.getProgress());
        bar.setProgress(-3);
        assertEquals(0, bar.getProgress());
        bar.setProgress(2);
        assertEquals("6秒", bar.getDictationSpeedBubleString());
        // Each of the three setProgress calls reported once, so the third entry is the 2 set last.
        assertEquals(3, finals.size());
        assertEquals(Integer.valueOf(2), finals.get(2));
    }

    @Test
    public void dragSettlesOnNearestStep() {
        // 2.4 of the four steps along the track; the nearest step is 2.
        float x = bar.trackLeft + bar.trackLength * 2.4f / 4f;
        long t = SystemClock.uptimeMillis();
        bar.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.trackLeft, 30, 0));
        bar.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, 30, 0));
        bar.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, 30, 0));
        // Runs the posted settling work for up to a second, so the thumb reaches its step before
        // the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(2, bar.getProgress());
        // Step 2 of 4 sits at the track's middle; a 1 px tolerance allows for float rounding.
        assertEquals(bar.trackLeft + bar.trackLength / 2f, bar.thumbPosition, 1f);
        assertEquals(Integer.valueOf(2), finals.get(finals.size() - 1));
    }
}
