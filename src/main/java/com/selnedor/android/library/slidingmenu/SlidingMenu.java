/*
 * Side menu built from two full-size frames: behindView holds the menu and aboveView holds the
 * content, which moves sideways through translationX to reveal the menu. showMenu, showContent and
 * drags all change that translation, and each change goes through updateBehind to fade the menu
 * and set its visibility. dispatchDraw paints a shadow at the content's edge.
 * onInterceptTouchEvent records the down point and decides when to take over from the content,
 * while onTouchEvent drags, snaps and closes; both share downX, downY, startTranslation and
 * dragging.
 */
package com.selnedor.android.library.slidingmenu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 侧滑菜单：菜单在内容下面，打开时内容向右滑开，露出左边的菜单，内容留下 behindOffset 宽。
 * 菜单打开时点击露出的内容即关闭菜单。
 */
public class SlidingMenu extends FrameLayout {

    public static final int LEFT = 0;

    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;

    public static final int SLIDING_WINDOW = 0;
    public static final int SLIDING_CONTENT = 1;

    static final int ANIMATION_DURATION = 250;
    /**
     * TOUCHMODE_MARGIN 时能拖出菜单的左边缘宽度（dp）
     */
    static final int MARGIN_DP = 48;

    private final FrameLayout behindView;
    private final FrameLayout aboveView;
    private int mode = LEFT;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    private int behindOffset;
    private int shadowWidth;
    private Drawable shadowDrawable;
    private float fadeDegree;
    /**
     * Target state: it is set before the slide animation starts, so isMenuShowing reports it while
     * the content is still moving.
     */
    private boolean menuShowing;

    private final int touchSlop;
    private float downX;
    private float downY;
    private float startTranslation;
    /**
     * Set once a horizontal move passes touchSlop; on release it decides whether to snap by
     * position or to treat the gesture as a tap.
     */
    private boolean dragging;

    public SlidingMenu(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        behindView = new FrameLayout(context);
        aboveView = new FrameLayout(context);
        addView(behindView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(aboveView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setWillNotDraw(false);
        // Width is 0 at construction, so the ratio falls back to menuShowing and the menu starts
        // invisible.
        updateBehind(0);
    }

    /**
     * Any mode other than LEFT makes the open translation negative, so the content slides left.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setTouchModeAbove(int touchModeAbove) {
        this.touchModeAbove = touchModeAbove;
    }

    public void setShadowWidthRes(int resId) {
        shadowWidth = getResources().getDimensionPixelSize(resId);
        invalidate();
    }

    public void setShadowDrawable(int resId) {
        shadowDrawable = getResources().getDrawable(resId);
        invalidate();
    }

    /**
     * 菜单打开时内容留在屏幕上的宽度
     */
    public void setBehindOffset(int behindOffset) {
        this.behindOffset = behindOffset;
    }

    /**
     * 菜单在关闭位置时变暗的程度，0 到 1
     */
    public void setFadeDegree(float fadeDegree) {
        this.fadeDegree = fadeDegree;
        // Reapplied at once so the new dimming shows without waiting for a slide.
        updateBehind(aboveView.getTranslationX());
    }

    public void setMenu(View menu) {
        behindView.removeAllViews();
        behindView.addView(menu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 把 Activity 的内容移到菜单上层，本视图作为 Activity 的内容
     */
    public void attachToActivity(Activity activity, int slideStyle) {
        if (getParent() != null) {
            return;
        }
        // SLIDING_WINDOW 与 SLIDING_CONTENT 都只滑动内容区，标题栏由内容自己提供
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // Each child is detached before being added to aboveView, since a view can have only one
        // parent.
        while (content.getChildCount() > 0) {
            View child = content.getChildAt(0);
            content.removeViewAt(0);
            aboveView.addView(child);
        }
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    public void toggle() {
        if (menuShowing) {
            showContent();
        } else {
            showMenu();
        }
    }

    public void showMenu() {
        menuShowing = true;
        slideTo(openTranslation());
    }

    public void showContent() {
        menuShowing = false;
        slideTo(0);
    }

    private float openTranslation() {
        // Example: width 1080 and behindOffset 200 give 880, or −880 for other modes.
        float width = getWidth() - behindOffset;
        return mode == LEFT ? width : -width;
    }

    private void slideTo(float translation) {
        // The update listener refreshes the fade on every frame and invalidates so the shadow
        // follows the content.
        aboveView.animate().translationX(translation).setDuration(ANIMATION_DURATION)
                .setUpdateListener(new android.animation.ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(android.animation.ValueAnimator animation) {
                        updateBehind(aboveView.getTranslationX());
                        invalidate();
                    }
                }).start();
    }

    /**
     * 菜单层随打开程度变亮
     */
    private void updateBehind(float translation) {
        float open = getWidth() - behindOffset;
        // Open 880, translation 440 and fadeDegree 0.4 give ratio 0.5 and alpha 0.8. Before
        // layout, when open is 0 or less, the ratio is simply 1 or 0 from menuShowing.
        float ratio = open <= 0 ? (menuShowing ? 1 : 0) : Math.min(1, Math.abs(translation) / open);
        behindView.setAlpha(1 - fadeDegree * (1 - ratio));
        behindView.setVisibility(ratio > 0 || menuShowing ? VISIBLE : INVISIBLE);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float translation = aboveView.getTranslationX();
        if (shadowDrawable != null && shadowWidth > 0 && translation != 0) {
            // In LEFT mode the shadow sits just left of the content's left edge; otherwise it
            // starts at the content's right edge, width plus a negative translation.
            int left = (int) (mode == LEFT ? translation - shadowWidth : getWidth() + translation);
            shadowDrawable.setBounds(left, 0, left + shadowWidth, getHeight());
            shadowDrawable.draw(canvas);
        }
    }

    private boolean canStartDrag(float x) {
        if (menuShowing) {
            // With the menu open, only touches on the exposed content, at or right of its left
            // edge, may start a drag.
            return x >= aboveView.getTranslationX();
        }
        switch (touchModeAbove) {
            case TOUCHMODE_FULLSCREEN:
                return true;
            case TOUCHMODE_MARGIN:
                // Example: at density 3 the margin is 144 pixels from the left.
                return x <= MARGIN_DP * getResources().getDisplayMetrics().density;
            default:
                return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Saved here because onInterceptTouchEvent sees the down event first; onTouchEvent
                // reads these values later.
                startTranslation = aboveView.getTranslationX();
                dragging = false;
                // 菜单打开时，按在露出的内容上由本视图处理（点击关闭）
                return menuShowing && ev.getX() >= aboveView.getTranslationX();
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // Takes over only for a mainly horizontal move past touchSlop that began where
                // canStartDrag allows; the down point is tested, not the current one.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY) && canStartDrag(downX)) {
                    dragging = true;
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false lets the gesture go elsewhere; true keeps later events coming,
                // so a tap on the open content or a drag can be handled.
                return menuShowing || canStartDrag(ev.getX());
            case MotionEvent.ACTION_MOVE:
                if (dragging || Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    float open = openTranslation();
                    float t = startTranslation + ev.getX() - downX;
                    // Clamped between the closed and open positions: with open 880, start 0 and a
                    // 1000-pixel move, the content stops at 880.
                    t = open >= 0 ? Math.max(0, Math.min(open, t)) : Math.min(0, Math.max(open, t));
                    aboveView.setTranslationX(t);
                    updateBehind(t);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // 拖过一半则打开，否则关闭
                    if (Math.abs(aboveView.getTranslationX()) > Math.abs(openTranslation()) / 2) {
                        showMenu();
                    } else {
                        showContent();
                    }
                } else if (menuShowing) {
                    // A tap without dragging on the open menu's content closes the menu.
                    showContent();
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }
}
