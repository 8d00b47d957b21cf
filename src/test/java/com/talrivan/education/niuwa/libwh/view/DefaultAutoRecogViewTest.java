package com.talrivan.education.niuwa.libwh.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View.MeasureSpec;

import com.selnedor.android.util.AppContextHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The handwriting pad is square, on the smaller side its parent allows: in a scrolling column its
 * height is unspecified or only bounded, and the pad takes the column's width.
 */
@RunWith(RobolectricTestRunner.class)
public class DefaultAutoRecogViewTest {

    private DefaultAutoRecogView pad;

    @Before
    public void setUp() {
        // BaseApplication sets this before any screen exists; the dp sizes read it.
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        pad = new DefaultAutoRecogView(activity);
    }

    private void measure(int height) {
        pad.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), height);
    }

    @Test
    public void takesTheWidthWhereTheHeightIsUnspecifiedOrLarger() {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        assertEquals(300, pad.getMeasuredWidth());
        assertEquals(300, pad.getMeasuredHeight());

        measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST));
        assertEquals(300, pad.getMeasuredWidth());
        assertEquals(300, pad.getMeasuredHeight());

        measure(MeasureSpec.makeMeasureSpec(200, MeasureSpec.AT_MOST));
        assertEquals(200, pad.getMeasuredWidth());
        assertEquals(200, pad.getMeasuredHeight());
    }
}
