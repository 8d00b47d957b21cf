/*
 * A title whose look is supplied by the caller. setContentView places one child view in the frame,
 * and the four selection callbacks are passed unchanged to an OnPagerTitleChangeListener. With no
 * listener set the callbacks do nothing, so the content shows no state changes.
 */
package com.selnedor.android.library.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.selnedor.android.library.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 内容由使用者提供的标题，状态变化交给 OnPagerTitleChangeListener 处理
 */
public class CommonPagerTitleView extends FrameLayout implements IPagerTitleView {

    /**
     * Mirrors IPagerTitleView so the caller can react to state changes without subclassing the
     * view.
     */
    public interface OnPagerTitleChangeListener {
        void onSelected(int index, int totalCount);

        void onDeselected(int index, int totalCount);

        void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

        void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
    }

    private OnPagerTitleChangeListener onPagerTitleChangeListener;

    public CommonPagerTitleView(Context context) {
        super(context);
    }

    /**
     * Replaces any earlier content; passing null leaves the frame empty.
     */
    public void setContentView(View contentView) {
        removeAllViews();
        if (contentView != null) {
            // Fills the frame by default. Width and height already set on the view's own params
            // override that, while other fields such as margins or gravity are not copied.
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            if (contentView.getLayoutParams() != null) {
                lp.width = contentView.getLayoutParams().width;
                lp.height = contentView.getLayoutParams().height;
            }
            addView(contentView, lp);
        }
    }

    public void setContentView(int layoutId) {
        // Inflated with no parent, then placed through setContentView(View), which supplies the
        // frame's layout params.
        setContentView(LayoutInflater.from(getContext()).inflate(layoutId, null));
    }

    public void setOnPagerTitleChangeListener(OnPagerTitleChangeListener onPagerTitleChangeListener) {
        this.onPagerTitleChangeListener = onPagerTitleChangeListener;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (onPagerTitleChangeListener != null) {
            onPagerTitleChangeListener.onSelected(index, totalCount);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (onPagerTitleChangeListener != null) {
            onPagerTitleChangeListener.onDeselected(index, totalCount);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        if (onPagerTitleChangeListener != null) {
            onPagerTitleChangeListener.onLeave(index, totalCount, leavePercent, leftToRight);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (onPagerTitleChangeListener != null) {
            onPagerTitleChangeListener.onEnter(index, totalCount, enterPercent, leftToRight);
        }
    }
}
