/*
 * Draws one cup that fills from left to right by percent × ratio: a dark cup underneath, then the
 * yellow cup clipped to the filled width, or the perfect cup when the value is exactly 100. By
 * default the three drawables are static ones loaded once through the application context and
 * shared by every instance; setImageResourse swaps all three for one image and resetDrawables
 * restores the shared set.
 */
package com.draralia.module.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.selnedor.android.util.AppContextHolder;
import com.talrivan.app.R;

public class CupView extends View {
    /**
     * Shared across views; drawCup sets the bounds right before each draw, so one view's bounds
     * don't carry over into another's drawing.
     */
    static Drawable darkCup = AppContextHolder.getAppContext().getResources().getDrawable(R.drawable.icon_dark_cup);
    static Drawable yellowCup = AppContextHolder.getAppContext().getResources().getDrawable(R.drawable.icon_yellow_cup);
    static Drawable perfectCup = AppContextHolder.getAppContext().getResources().getDrawable(R.drawable.icon_cup_perfect);
    Drawable darkDrawable;
    Drawable yellowDrawable;
    Drawable perfectDrawable;
    int percent;
    float ratio = 1f;

    public CupView(Context context) {
        super(context);
        resetDrawables();
    }

    public CupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        resetDrawables();
    }

    public CupView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        resetDrawables();
    }

    boolean stretch = false;

    public void resetDrawables() {
        stretch = false;
        darkDrawable = darkCup;
        yellowDrawable = yellowCup;
        perfectDrawable = perfectCup;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // E.g. percent 80 and ratio 0.5 give 40: the dark cup, then 40% of the yellow cup over it;
        // a value above 100 shows a whole yellow cup, not the perfect one.
        int per = (int) (this.percent * ratio);
        if (per < 100) {
            drawCup(darkDrawable, canvas, 100);
        }
        drawCup(per == 100 ? perfectDrawable : yellowDrawable, canvas, per);
    }

    private void drawCup(Drawable d, Canvas canvas, int percent) {
        int rw = getWidth();
        int rh = getHeight();
        int dw = d.getIntrinsicWidth();
        int dh = d.getIntrinsicHeight();
        float ratioW = rw * 1f / dw;
        float ratioH = rh * 1f / dh;
        float ratio = Math.min(ratioW, ratioH);
        int w = (int) (dw * ratio);
        int h = (int) (dh * ratio);

        // With stretch set the intrinsic size is kept, centred and possibly reaching beyond the
        // view; otherwise the fitted, aspect-kept size is used.
        if (!stretch) {
            dh = h;
            dw = w;
        }
        int l = (rw - dw) / 2;
        int t = (rh - dh) / 2;
        int right = l + dw;
        int ww = right - l;
        int sc = canvas.save();
        // The clip's right edge lies percent of the drawn width from its left.
        int cr = (int) (percent * 1f / 100f * ww) + l;
        Rect r = new Rect(l, t, cr, t + dh);
        canvas.clipRect(r);
        d.setBounds(l, t, l + dw, t + dh);
        d.draw(canvas);
        canvas.restoreToCount(sc);
    }

    public int getPercent() {
        return this.percent;
    }

    public void setPercent(int p) {
        this.percent = p;
        postInvalidate();
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        postInvalidate();
    }

    public void setImageResourse(int id, boolean stretch) {
        this.stretch = stretch;
        Drawable d = getContext().getResources().getDrawable(id);
        darkDrawable = d;
        yellowDrawable = d;
        perfectDrawable = d;
        postInvalidate();
    }
}
