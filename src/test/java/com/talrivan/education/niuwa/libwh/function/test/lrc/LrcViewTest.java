/*
 * Loads lyric text into an LrcView, sizes it to 400×800 and sets the playing time to 21 s. It then
 * feeds touch events straight to onTouchEvent: first a drag upward of two line heights, then a tap
 * at the left end of the middle row. The time passed to the play listener must be that of the line
 * the drag brought to the centre.
 */
package com.talrivan.education.niuwa.libwh.function.test.lrc;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The lyric view: lines are ordered by time (a line with two time tags appears twice), the
 * playing time picks the current line, and after dragging the lyrics a tap on the play button
 * hands the time of the centred line to the listener.
 */
@RunWith(RobolectricTestRunner.class)
public class LrcViewTest {

    @Test
    public void dragThenPlayReportsTheCentredLineTime() {
        LrcView view = new LrcView(RuntimeEnvironment.getApplication());
        // [ti:test] carries no time, so it gives no line; "[00:30.5]" has a single fractional
        // digit and is read as 30.5 s.
        view.setLrcText("[ti:test]\n[00:10.00][00:40.50]chorus\n[00:20.00]second\n[00:30.5]third\n[00:05.00]first\n");
        // Starting at -1 shows whether the listener was called at all.
        final long[] played = {-1};
        view.setOnPlayClickListener(new LrcView.OnPlayClickListener() {
            @Override
            public boolean onPlayClick(long time) {
                played[0] = time;
                return true;
            }
        });
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 800);

        // Lines by time: 5.0 first, 10.0 chorus, 20.0 second, 30.5 third, 40.5 chorus.
        // 21 s is in "second" (line 2); dragging up by two lines centres line 4.
        view.updateTime(21000);
        // The test takes one line as 16 sp of text doubled; two moves of this size shift the
        // lyrics by two lines.
        float lineHeight = view.getResources().getDisplayMetrics().scaledDensity * 16 * 2;
        long t = SystemClock.uptimeMillis();
        // Every event carries the same time, so the gesture has no duration and the checks depend
        // only on positions.
        touch(view, t, MotionEvent.ACTION_DOWN, 200, 400);
        touch(view, t, MotionEvent.ACTION_MOVE, 200, 400 - lineHeight);
        touch(view, t, MotionEvent.ACTION_MOVE, 200, 400 - 2 * lineHeight);
        touch(view, t, MotionEvent.ACTION_UP, 200, 400 - 2 * lineHeight);
        // The play button sits at the left end of the timeline, at mid height.
        touch(view, t, MotionEvent.ACTION_DOWN, 10, 400);
        touch(view, t, MotionEvent.ACTION_UP, 10, 400);

        assertEquals(40500, played[0]);
    }

    /**
     * Sends the event to onTouchEvent directly, skipping dispatchTouchEvent, and recycles it
     * afterwards because it came from the pool.
     */
    private static void touch(View view, long time, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
        view.onTouchEvent(event);
        event.recycle();
    }
}
