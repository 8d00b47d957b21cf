package com.talrivan.education.niuwa.libwh.function.test.album;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.view.View;

import com.talrivan.education.niuwa.libwh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClipViewLayoutTest {

    // A clip size given while the editor is set up, before its first layout, is the hint frame's size.
    @Test
    public void clipSizeGivenBeforeLayoutSizesTheHintFrame() {
        ClipViewLayout clip = new ClipViewLayout(RuntimeEnvironment.getApplication());
        clip.setClipHintViewClipSize(200, 100);
        int size = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY);
        clip.measure(size, size);
        // the picture area fills the 1000×1000 editor, as the hint frame does
        clip.findViewById(R.id.rl_clip_view).measure(size, size);
        clip.layout(0, 0, 1000, 1000);
        ClipHintView hint = (ClipHintView) clip.findViewById(R.id.clip_hint_view);

        clip.setClipBitmap(Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888));
        // the getters leave out the frame's line
        assertEquals(200, hint.getClipWidth(), 4);
        assertEquals(100, hint.getClipHeight(), 4);
    }

    // A bitmap given while the editor is set up, before its first layout, is fitted once the
    // picture area has its size: a 500×500 bitmap in a 1000×1000 area keeps its 500×500 frame.
    @Test
    public void bitmapGivenBeforeLayoutIsFittedAfterIt() {
        ClipViewLayout clip = new ClipViewLayout(RuntimeEnvironment.getApplication());
        clip.setClipBitmap(Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888));
        int size = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY);
        clip.measure(size, size);
        View area = clip.findViewById(R.id.rl_clip_view);
        area.measure(size, size);
        clip.layout(0, 0, 1000, 1000);

        assertEquals(500, area.getLayoutParams().width);
        assertEquals(500, area.getLayoutParams().height);
    }
}
