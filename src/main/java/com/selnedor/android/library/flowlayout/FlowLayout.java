/*
 * A ViewGroup that places children in rows from left to right, and starts a new row when the next
 * child, margins included, would pass the right padding edge. onMeasure and onLayout use the same
 * wrapping rule, so the measured rows match the laid-out rows. In singleline mode, measuring stops
 * at the first wrap and layout gives every later child an empty frame. Children come from XML or
 * from a FlowLayoutAdapter, which replaces all children and gives each one a listener that reports
 * its index. Every child must carry MarginLayoutParams, which the layout-params overrides ensure.
 */
package com.selnedor.android.library.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局：子 View 从左到右排列，一行放不下时换到下一行。
 * <p/>
 * singleline 为 true 时只显示第一行，放不下的子 View 不显示。
 */
public class FlowLayout extends ViewGroup {

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    private FlowLayoutAdapter adapter;
    /**
     * Read at click time, so it can be set before or after the adapter.
     */
    private OnItemClickListener onItemClickListener;
    private boolean singleline;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 用适配器的数据重建全部子 View
     */
    public void setFlowLayoutAdapter(FlowLayoutAdapter adapter) {
        this.adapter = adapter;
        // A rebuild always starts with no children, so a null adapter leaves the layout empty.
        removeAllViews();
        if (adapter == null) {
            return;
        }
        adapter.attach(this);
        for (int i = 0; i < adapter.getCount(); i++) {
            // Children are added in adapter order, so each child's index matches its adapter
            // position at build time.
            View child = adapter.getView(i, this);
            // 子 View 自己设置了点击事件时不覆盖
            if (!child.hasOnClickListeners()) {
                // The position is fixed when the listener is created, and clicks keep reporting it
                // until the adapter is set again.
                child.setOnClickListener(new ItemClickListener(i));
            }
            addView(child);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public boolean isSingleline() {
        return singleline;
    }

    public void setSingleline(boolean singleline) {
        if (this.singleline != singleline) {
            this.singleline = singleline;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // 可用宽度；宽度不限时一行可以无限长
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0;
        int lineHeight = 0;
        int widest = 0;
        int totalHeight = 0;
        // Counts the rows started so far; the first visible child always starts row 1.
        int lines = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Passes the full parent specs with no used space, so each child is measured against
            // the whole width, wherever it falls in the row.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // With 100 px available and widths 40, 50 and 30, the rows are 40 + 50 = 90 and then
            // 30, because 90 + 30 is over 100. A child wider than the line still gets a row to
            // itself, since wrapping needs a positive lineWidth.
            if (lines == 0 || (lineWidth + childWidth > maxLineWidth && lineWidth > 0)) {
                // 换行
                if (lines > 0 && singleline) {
                    // Singleline stops at the first wrap, so later children are not measured and
                    // only the first row counts toward the size.
                    break;
                }
                widest = Math.max(widest, lineWidth);
                totalHeight += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
                lines++;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        // Closes the last row, which the loop never does.
        widest = Math.max(widest, lineWidth);
        totalHeight += lineHeight;

        // EXACTLY uses the given width; otherwise the width is the widest row plus padding, capped
        // under AT_MOST.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : widest + getPaddingLeft() + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        int height = totalHeight + getPaddingTop() + getPaddingBottom();
        // The minimum height is applied first; an EXACTLY or AT_MOST height then overrides it.
        height = Math.max(height, getSuggestedMinimumHeight());
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, heightSize);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The right content edge in local coordinates, matching the maximum line width used when
        // measuring.
        int maxRight = r - l - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        boolean firstInLine = true;
        boolean hidden = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The first child in a row never wraps, which matches the rule in onMeasure.
            if (!firstInLine && left + childWidth > maxRight) {
                if (singleline) {
                    // Once set, hidden stays true, so every child after the first wrap is hidden.
                    hidden = true;
                }
                left = getPaddingLeft();
                top += lineHeight;
                lineHeight = 0;
            }
            if (hidden) {
                // 单行模式下第一行之后的子 View 不占位置
                child.layout(0, 0, 0, 0);
                continue;
            }
            int childLeft = left + lp.leftMargin;
            int childTop = top + lp.topMargin;
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            left += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
            firstInLine = false;
        }
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // onMeasure and onLayout cast every child's params to MarginLayoutParams, so other params
        // fail this check and are converted by generateLayoutParams.
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new MarginLayoutParams((MarginLayoutParams) p);
        }
        // Plain params keep only their width and height, and the margins start at zero.
        return new MarginLayoutParams(p);
    }

    private class ItemClickListener implements OnClickListener {
        private final int position;

        ItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position, v);
            }
        }
    }
}
