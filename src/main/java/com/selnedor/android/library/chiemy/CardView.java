/*
 * Shows up to maxVisibleCount adapter cards as a stack. rebuild builds the stack from scratch
 * whenever the adapter, spacing, count limit, data or top position changes. topPosition is the
 * only paging state, and each rebuild lays out the cards from it with wrap-around. Horizontal
 * drags are taken from the children and move the top card sideways; on release the stack either
 * advances with showNext or the card slides back.
 */
package com.selnedor.android.library.chiemy;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 叠放的卡片：最上面一张完整显示，下面的依次下移 itemSpace 并缩小一点，最多显示 maxVisibleCount 张。
 * 把最上面的卡片左右拖出三分之一宽度就翻到下一张，翻完最后一张后从头开始。
 */
public class CardView extends FrameLayout {

    /**
     * Each card below the top is 5% smaller than the one above it.
     */
    static final float SCALE_STEP = 0.05f;

    private CardAdapter<?> adapter;
    private int itemSpace;
    private int maxVisibleCount = 3;
    /**
     * 最上面那张卡片的数据位置
     */
    private int topPosition;
    private final int touchSlop;
    private float downX;
    private boolean dragging;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            // After the data shrinks, a top position past the end restarts at the first item;
            // otherwise the stack keeps its place.
            if (adapter != null && topPosition >= adapter.getCount()) {
                topPosition = 0;
            }
            rebuild();
        }
    };

    public CardView(Context context) {
        this(context, null);
    }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setItemSpace(int itemSpace) {
        this.itemSpace = itemSpace;
        rebuild();
    }

    public void setMaxVisibleCount(int maxVisibleCount) {
        // Values below 1 are raised to 1, so at least one card shows when the adapter has data.
        this.maxVisibleCount = Math.max(1, maxVisibleCount);
        rebuild();
    }

    public void setAdapter(CardAdapter<?> adapter) {
        // The old adapter is unhooked first, so its later changes no longer rebuild this view.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        topPosition = 0;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        rebuild();
    }

    /**
     * 翻到下一张
     */
    public void showNext() {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        // Wraps around: with 4 items, position 3 goes back to 0.
        topPosition = (topPosition + 1) % adapter.getCount();
        rebuild();
    }

    private void rebuild() {
        // Every rebuild discards all card views and asks the adapter for new ones, so per-view
        // state such as the drag translation is lost.
        removeAllViews();
        if (adapter == null) {
            return;
        }
        int visible = Math.min(maxVisibleCount, adapter.getCount());
        // 先加最下面的，最上面的最后加，画在最上层
        for (int i = visible - 1; i >= 0; i--) {
            // Example: with 5 items, 3 visible and topPosition 4, i=2 maps to position 1, i=1 to
            // position 0 and i=0 to position 4.
            int position = (topPosition + i) % adapter.getCount();
            View card = adapter.getView(position, null, this);
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // Every card gets room below it for the full stack depth, so the deepest card, shifted
            // down by itemSpace*(visible-1), still fits.
            lp.bottomMargin = itemSpace * (visible - 1);
            addView(card, lp);
            card.setTranslationY(itemSpace * i);
            // Depth 2 gives a scale of 0.9.
            float scale = 1 - SCALE_STEP * i;
            card.setScaleX(scale);
            card.setScaleY(scale);
        }
    }

    private View topCard() {
        // The top card is the last child because rebuild adds it last.
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal travel beyond the touch slop takes the gesture. Returning true
                // sends the children a cancel and routes later events to onTouchEvent.
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View top = topCard();
        if (top == null) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                // Consuming DOWN keeps the following MOVE and UP events coming here when no child
                // took the touch.
                return true;
            case MotionEvent.ACTION_MOVE:
                top.setTranslationX(ev.getX() - downX);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float dx = ev.getX() - downX;
                // Past a third of the width, for example more than 100px on a 300px view, the
                // stack advances. showNext rebuilds the stack, which replaces the dragged card.
                if (Math.abs(dx) > getWidth() / 3f) {
                    showNext();
                } else {
                    // Shorter drags animate the card back to center over 150ms.
                    top.animate().translationX(0).setDuration(150).start();
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }
}
