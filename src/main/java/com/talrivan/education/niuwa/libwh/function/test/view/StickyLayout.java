/*
 * A vertical LinearLayout that acts as a nested-scrolling parent for a header, a fixed bar and a
 * list, whose ids must come from layout attributes. Measuring makes the layout as tall as all
 * three children together and sizes the list to the layout's height minus the fixed bar.
 * onNestedPreScroll takes vertical scroll from the nested child to hide or reveal the header and
 * resizes the list by the amount scrolled. scrollTo keeps scrollY between 0 and scrollLimit, the
 * header's measured height.
 */
package com.talrivan.education.niuwa.libwh.function.test.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.NestedScrollingParent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.OverScroller;

import com.selnedor.android.util.LayoutHelper;
import com.talrivan.education.niuwa.libwh.R;

public class StickyLayout extends LinearLayout implements NestedScrollingParent {

    private OverScroller scroller;

    private View topView;
    private View fixView;
    private View recycleView;

    private int topViewId;
    private int fixViewId;
    private int recycleViewId;

    /**
     * Largest allowed scrollY, equal to the header's measured height; it is refreshed in
     * onSizeChanged.
     */
    private int scrollLimit;


    public StickyLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.StickyLayout, defStyleAttr, 0);
        topViewId = ta.getResourceId(R.styleable.StickyLayout_topViewId, -1);
        fixViewId = ta.getResourceId(R.styleable.StickyLayout_fixViewId, -1);
        recycleViewId = ta.getResourceId(R.styleable.StickyLayout_recycleViewId, -1);
        // Throws during inflation if any of the three id attributes is missing, because each
        // defaults to -1.
        checkViewIds();
        setOrientation(LinearLayout.VERTICAL);
        scroller = new OverScroller(context);
    }

    private void checkViewIds() {
        if (topViewId == -1)
            throw new IllegalArgumentException("必须配置topViewId,即需要隐藏的头部View的ID");
        if (fixViewId == -1)
            throw new IllegalArgumentException("必须配置fixViewId,即固定在顶部显示的子ViewID");
        if (recycleViewId == -1)
            throw new IllegalArgumentException("必须配置recycleViewId,即子View中的RecycleView的ID");
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        topView = findViewById(topViewId);
        fixView = findViewById(fixViewId);
        recycleView = findViewById(recycleViewId);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Re-measures the first child with an UNSPECIFIED height so it takes its full content
        // height instead of being squeezed by this layout's limit.
        this.getChildAt(0).measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));


        // The new layout height takes effect on the list's next measure pass. With a 1000 px
        // layout and a 100 px bar, the list is set to 900 px.
        recycleView.getLayoutParams().height = getMeasuredHeight() - fixView.getMeasuredHeight();
        int height = 0;
        //高度为三个子View的高度之和
        height = topView.getMeasuredHeight() + fixView.getMeasuredHeight() + recycleView.getMeasuredHeight();
        // Replaces the height from super.onMeasure, so the content is taller than the visible area
        // by the header's height, which is the room used for scrolling.
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        scrollLimit = topView.getMeasuredHeight();
    }

    /**
     * Clamps y: with scrollLimit 200, a request of 250 becomes 200 and -30 becomes 0. It calls
     * super only when the position actually changes.
     */
    @Override
    public void scrollTo(int x, int y) {
        if (y < 0)
            y = 0;
        if (y > scrollLimit)
            y = scrollLimit;
        if (y != getScrollY()) {
            super.scrollTo(x, y);
        }
    }

    @Override
    public void computeScroll() {
        // While the OverScroller still has an animation step, moves to its current y and
        // invalidates to get the next frame.
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            invalidate();
        }
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // Accepts every nested scroll, whatever the axes.
        return true;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int nestedScrollAxes) {

    }

    @Override
    public void onStopNestedScroll(View target) {
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {

    }

    /**
     * Positive dy means the content moves up and the header hides; negative dy means it moves down
     * and the header returns.
     */
    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        boolean hiddenTop = dy > 0 && getScrollY() < scrollLimit; //向上滚动
        boolean showTop = dy < 0 && getScrollY() > 0;//向下滚动

        if (hiddenTop) {
            // With scrollLimit 200, scrollY 180 and dy 50: h is 20, scrollBy asks for 230,
            // scrollTo clamps it to 200, consumed[1] is 50, and the list grows by 20.
            int h = Math.min(dy, scrollLimit - getScrollY());
            scrollBy(0, dy);
            consumed[1] = dy;
            LayoutHelper.getInstance().setSize(recycleView, recycleView.getWidth(), recycleView.getHeight() + h);
        } else if (showTop) {
            int scroll = getScrollY();
            // With scrollY 30 and dy -50, dy becomes -30, the layout scrolls back to 0, and the
            // list shrinks by 30.
            if (Math.abs(dy) > scroll) {
                dy = -scroll;
            }
            scrollBy(0, dy);
            consumed[1] = dy;
            LayoutHelper.getInstance().setSize(recycleView, recycleView.getWidth(), recycleView.getHeight() + dy);
        }
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        // Flings are left to the nested child.
        return false;
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public int getNestedScrollAxes() {
        return 0;
    }
}
