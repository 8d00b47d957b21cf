/*
 * Supplies a ready-made header to the pull-to-refresh container and keeps it in step with the base
 * class callbacks. In the prepare state, onPositionChange flips the arrow and prompt each time the
 * pull crosses the refresh line. onStatusChange switches between the pull prompt, a spinner while
 * loading, and a completion message. arrowFlipped records which side of the line the arrow shows,
 * so the rotation runs only on crossings.
 */
package com.selnedor.android.library.cptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selnedor.android.ResourceIds;

/**
 * 带经典头部（箭头 + 提示文字）的下拉刷新容器
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {

    private View classicHeader;
    private TextView titleView;
    private ImageView rotateView;
    private ProgressBar progressBar;
    /**
     * 箭头是否已翻转为"松开刷新"
     */
    private boolean arrowFlipped;

    public PtrClassicFrameLayout(Context context) {
        super(context);
        initViews();
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        // Inflated without attaching, so that setHeaderView both adds it and records it as the
        // header.
        classicHeader = LayoutInflater.from(getContext()).inflate(ResourceIds.LayoutRes.cube_ptr_classic_default_header, this, false);
        titleView = (TextView) classicHeader.findViewById(ResourceIds.IdRes.ptr_classic_header_rotate_view_header_title);
        rotateView = (ImageView) classicHeader.findViewById(ResourceIds.IdRes.ptr_classic_header_rotate_view);
        progressBar = (ProgressBar) classicHeader.findViewById(ResourceIds.IdRes.ptr_classic_header_rotate_view_progressbar);
        setHeaderView(classicHeader);
        // Sets the initial look before any status change arrives.
        showPullDown();
    }

    @Override
    protected void onStatusChange(byte status) {
        switch (status) {
            case PTR_STATUS_INIT:
            case PTR_STATUS_PREPARE:
                showPullDown();
                break;
            case PTR_STATUS_LOADING:
                rotateView.clearAnimation();
                rotateView.setVisibility(INVISIBLE);
                progressBar.setVisibility(VISIBLE);
                titleView.setText(ResourceIds.StringRes.cube_ptr_refreshing);
                break;
            case PTR_STATUS_COMPLETE:
                rotateView.clearAnimation();
                rotateView.setVisibility(INVISIBLE);
                progressBar.setVisibility(INVISIBLE);
                titleView.setText(ResourceIds.StringRes.cube_ptr_refresh_complete);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPositionChange(int offset, byte status) {
        // Outside the prepare state, status changes drive the header. The very first move from
        // INIT also arrives here, before the status becomes PREPARE.
        if (status != PTR_STATUS_PREPARE) {
            return;
        }
        // With a 100px header and ratio 1.2 the line is at 120px.
        boolean overLine = offset >= getOffsetToRefresh();
        if (overLine != arrowFlipped) {
            arrowFlipped = overLine;
            titleView.setText(overLine ? ResourceIds.StringRes.cube_ptr_release_to_refresh : ResourceIds.StringRes.cube_ptr_pull_down_to_refresh);
            // Pivots at the arrow's center: past the line it turns to -180 degrees, and back under
            // the line it returns to 0.
            RotateAnimation rotate = overLine
                    ? new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f)
                    : new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(150);
            // Keeps the arrow at its end angle after the animation, until clearAnimation resets
            // it.
            rotate.setFillAfter(true);
            rotateView.startAnimation(rotate);
        }
    }

    private void showPullDown() {
        // Resetting the flag along with the cleared animation makes the next crossing's rotation
        // start from the upright arrow.
        arrowFlipped = false;
        rotateView.clearAnimation();
        rotateView.setVisibility(VISIBLE);
        progressBar.setVisibility(INVISIBLE);
        titleView.setText(ResourceIds.StringRes.cube_ptr_pull_down_to_refresh);
    }
}
