/*
 * Horizontal swipe container. onFinishInflate finds the content and the optional left and right
 * menus by id, and onLayout places the menus just outside the visible bounds. Swiping changes this
 * view's own scrollX, negative to reveal the left menu and positive for the right, clamped to each
 * menu's width. A Scroller animates opening and closing through computeScroll. Interception
 * decides when a horizontal drag, or a tap on open content, belongs to this layout rather than to
 * its children.
 */
package com.talrivan.education.niuwa.libwh.function.test.view.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.talrivan.education.niuwa.libwh.R;

/**
 * 侧滑布局：中间是内容(swipe_content)，左右菜单(swipe_left / swipe_right)摆在内容两侧之外，
 * 横向拖动时整体滚动露出菜单，松手后超过一半就展开，否则收回。
 */
public class SwipeMenuLayout extends FrameLayout {

    private static final int SCROLL_DURATION = 200;

    private View contentView;
    private View leftMenuView;
    private View rightMenuView;
    private final Scroller scroller;
    /**
     * Minimum finger travel in pixels before a move counts as a drag.
     */
    private final int touchSlop;
    private float downX;
    private float downY;
    private float lastX;
    /**
     * Shared by onInterceptTouchEvent and onTouchEvent and reset on release. Because of this, a
     * drag detected during interception makes the first move in onTouchEvent scroll at once.
     */
    private boolean dragging;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentView = findViewById(R.id.swipe_content);
        leftMenuView = findViewById(R.id.swipe_left);
        rightMenuView = findViewById(R.id.swipe_right);
    }

    private int leftMenuWidth() {
        // A missing menu counts as width 0, which keeps the scroll clamped to 0 on that side.
        return leftMenuView == null ? 0 : leftMenuView.getMeasuredWidth();
    }

    private int rightMenuWidth() {
        return rightMenuView == null ? 0 : rightMenuView.getMeasuredWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        if (contentView != null) {
            // Content fills the width at its measured height, and the menus take at least the
            // layout height; e.g. width 1080 with a 200px right menu puts that menu at x 1080 to
            // 1280.
            contentView.layout(0, 0, width, contentView.getMeasuredHeight());
        }
        if (leftMenuView != null) {
            leftMenuView.layout(-leftMenuWidth(), 0, 0, Math.max(height, leftMenuView.getMeasuredHeight()));
        }
        if (rightMenuView != null) {
            rightMenuView.layout(width, 0, width + rightMenuWidth(), Math.max(height, rightMenuView.getMeasuredHeight()));
        }
    }

    public boolean isMenuOpen() {
        // Any nonzero scroll counts as open, a half-dragged state included.
        return getScrollX() != 0;
    }

    public void smoothOpenLeftMenu() {
        smoothScrollTo(-leftMenuWidth());
    }

    public void smoothOpenRightMenu() {
        smoothScrollTo(rightMenuWidth());
    }

    public void smoothCloseMenu() {
        smoothScrollTo(0);
    }

    private void smoothScrollTo(int x) {
        // Stopping the running animation first makes the new one start from the current position
        // instead of jumping.
        scroller.forceFinished(true);
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, SCROLL_DURATION);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Each frame moves to the scroller's position and invalidates again, so this repeats
            // until the animation ends.
            scrollTo(scroller.getCurrX(), 0);
            invalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                // 菜单展开时点内容区先收起
                return isMenuOpen() && contentView != null && inContent(ev.getX());
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // Only a horizontal move past the touch slop that exceeds the vertical move is
                // taken, so vertical scrolling stays with the parent.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    dragging = true;
                    // Blocks ancestor interception for the rest of this gesture, so a scrolling
                    // list cannot take the events in the middle of a swipe.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    private boolean inContent(float x) {
        // Converts the touch x into content coordinates; e.g. with the right menu open at scrollX
        // 200, x 500 maps to 700, which is inside a width of 1080.
        float contentX = x + getScrollX();
        return contentX >= 0 && contentX <= getWidth();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                // Consuming the down makes the later events of the gesture come here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // Moving the finger left increases scrollX and pulls the right menu in; the
                    // clamp stops at each menu's full width.
                    int x = getScrollX() + (int) (lastX - ev.getX());
                    x = Math.max(-leftMenuWidth(), Math.min(rightMenuWidth(), x));
                    scrollTo(x, 0);
                }
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int scrollX = getScrollX();
                // A tap without a drag closes the menu, which is how a tap on open content
                // dismisses it.
                if (!dragging) {
                    smoothCloseMenu();
                } else if (scrollX < 0 && -scrollX > leftMenuWidth() / 2) {
                    // A menu opens only when dragged past half its width, e.g. more than 100px for
                    // a 200px menu; shorter drags close again.
                    smoothOpenLeftMenu();
                } else if (scrollX > 0 && scrollX > rightMenuWidth() / 2) {
                    smoothOpenRightMenu();
                } else {
                    smoothCloseMenu();
                }
                // Reset here so that the next gesture starts without a drag.
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
