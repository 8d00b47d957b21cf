/*
 * A vertical LinearLayout that shows or hides its content children, setting them VISIBLE or GONE
 * from a single expanded flag. When there are two or more children, the first is kept as a header.
 * Expand, collapse and toggle go through changeState, which applies visibility, can ask the parent
 * to scroll the layout into view, and notifies the listener. setExpand only applies visibility.
 * The layout starts collapsed, and clicks toggle it while it is clickable.
 */
package com.selnedor.android.library.expandablelayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.selnedor.android.ResourceIds;

/**
 * 可展开布局：竖直排列，有两个及以上子 View 时第一个是头部，始终显示，其余为内容，收起时隐藏；
 * 只有一个子 View 时它就是内容。
 * <p/>
 * 可点击时点击本布局切换展开状态；setClickable(false) 后由外部调用 toggle。
 */
public class ExpandableLayout extends LinearLayout {

    public interface OnExpandListener {
        /**
         * 由 toggle / expand 引起的展开状态变化，setExpand 不回调
         */
        void onExpand(boolean expanded);
    }

    /**
     * Starts false, so after inflation the content children are GONE until expanded.
     */
    private boolean expanded;
    private OnExpandListener onExpandListener;
    /**
     * 展开后让父容器滚动，使本布局下方再多露出的高度；小于 0 时不滚动
     */
    private int expandScrollHeight = -1;

    public ExpandableLayout(Context context) {
        super(context);
        init();
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        readAttrs(attrs);
    }

    public ExpandableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        readAttrs(attrs);
    }

    private void readAttrs(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, ResourceIds.Styleable.ExpandableLayout);
        if (a.getBoolean(ResourceIds.Styleable.ExpandableLayout_expWithParentScroll, false)) {
            // Zero scrolls just far enough to show the whole layout, with no extra space below it.
            expandScrollHeight = 0;
        }
        a.recycle();
    }

    private void init() {
        setOrientation(VERTICAL);
        // Clickable by default, so performClick toggles without any setup.
        setClickable(true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children from XML only exist once inflation has finished, so the collapsed starting
        // state is applied here.
        applyState();
    }

    @Override
    public boolean performClick() {
        // Any OnClickListener runs first and still sees the old state; then, if the layout is
        // clickable, it toggles and reports the click as handled.
        boolean handled = super.performClick();
        if (isClickable()) {
            toggle();
            handled = true;
        }
        return handled;
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * 直接设置展开状态（用于复用时恢复状态），不回调监听
     */
    public void setExpand(boolean expand) {
        this.expanded = expand;
        applyState();
    }

    public void expand() {
        changeState(true);
    }

    public void collapse() {
        changeState(false);
    }

    public void toggle() {
        changeState(!expanded);
    }

    public void setOnExpandListener(OnExpandListener onExpandListener) {
        this.onExpandListener = onExpandListener;
    }

    public void setExpandWithParentScrollHeight(int height) {
        this.expandScrollHeight = height;
    }

    private void changeState(boolean expand) {
        if (expanded == expand) {
            return;
        }
        // Visibility changes before the listener is called, so the listener sees the new layout
        // state.
        setExpand(expand);
        if (expand && expandScrollHeight >= 0) {
            // Posted so the rectangle uses the height after the newly visible children are laid
            // out: a height of 80 with expandScrollHeight 40 asks for the area from 0 to 120 in
            // the layout's own coordinates.
            post(new Runnable() {
                @Override
                public void run() {
                    requestRectangleOnScreen(new Rect(0, 0, getWidth(), getHeight() + expandScrollHeight));
                }
            });
        }
        if (onExpandListener != null) {
            onExpandListener.onExpand(expand);
        }
    }

    private void applyState() {
        int count = getChildCount();
        // With 3 children, only children 1 and 2 change; with a single child, child 0 changes.
        // Children added after inflation only follow the state at the next setExpand.
        int first = count > 1 ? 1 : 0;
        for (int i = first; i < count; i++) {
            getChildAt(i).setVisibility(expanded ? View.VISIBLE : View.GONE);
        }
    }
}
