/*
 * A ViewGroup that places a header directly above a content view and moves both down by
 * currentOffset. dispatchTouchEvent decides when a vertical drag belongs to the container, cancels
 * it for the children and feeds scaled distances to moveBy. Release and refresh calls animate the
 * offset with a Scroller through computeScroll. status moves from INIT through PREPARE, LOADING
 * and COMPLETE back to INIT, and every status or offset change is reported to onStatusChange and
 * onPositionChange for subclasses. A separate load-more part attaches a footer handler chosen by
 * content type and allows only one load request at a time.
 */
package com.selnedor.android.library.cptr;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import com.selnedor.android.library.cptr.loadmore.GridViewWithHeaderAndFooter;
import android.widget.ListView;
import android.widget.Scroller;

import com.selnedor.android.ResourceIds;
import com.selnedor.android.library.cptr.loadmore.DefaultFooterProvider;
import com.selnedor.android.library.cptr.loadmore.GridLoadMoreHandler;
import com.selnedor.android.library.cptr.loadmore.ListLoadMoreHandler;
import com.selnedor.android.library.cptr.loadmore.LoadMoreHandler;
import com.selnedor.android.library.cptr.loadmore.LoadMoreViewProvider;
import com.selnedor.android.library.cptr.loadmore.OnLoadMoreListener;
import com.selnedor.android.library.cptr.loadmore.RecyclerLoadMoreHandler;

/**
 * 下拉刷新容器：头部在内容上方，下拉超过头部高度的 ratio 倍后松手即开始刷新，
 * 由 PtrDefaultHandler.onRefreshBegin 处理，处理完后调用 refreshComplete 收起头部。
 * <p/>
 * 打开 setLoadMoreEnable 后，内容（ListView / GridView / RecyclerView）滚到底部或点击底部 footer
 * 时调用 OnLoadMoreListener，加载完调用 loadMoreComplete(hasMore)。
 */
public class PtrFrameLayout extends ViewGroup {

    /**
     * INIT: header closed and idle; PREPARE: header being pulled; LOADING: refreshing; COMPLETE:
     * refresh done and header closing.
     */
    public static final byte PTR_STATUS_INIT = 1;
    public static final byte PTR_STATUS_PREPARE = 2;
    public static final byte PTR_STATUS_LOADING = 3;
    public static final byte PTR_STATUS_COMPLETE = 4;

    private byte status = PTR_STATUS_INIT;

    private int headerId;
    private int contentId;
    protected View headerView;
    protected View contentView;
    private int headerHeight;

    /**
     * Finger distance is divided by this: a 17px move shifts the content 10px.
     */
    private float resistance = 1.7f;
    /**
     * The refresh line is this multiple of the header height; see getOffsetToRefresh.
     */
    private float ratioOfHeaderHeightToRefresh = 1.2f;
    /**
     * Scroll time when settling to the loading position.
     */
    private int durationToClose = 200;
    /**
     * Scroll time when closing the header.
     */
    private int durationToCloseHeader = 1000;
    /**
     * When true, refresh starts as soon as the pull crosses the line instead of on release.
     */
    private boolean pullToRefresh = false;
    /**
     * While loading, the header stays open at its full height instead of closing.
     */
    private boolean keepHeaderWhenRefresh = true;
    private boolean enableRefresh = true;

    /**
     * 内容当前下移的距离
     */
    private int currentOffset;
    private float lastY;
    private float downX;
    private float downY;
    private boolean dragging;
    private final int touchSlop;
    private final Scroller scroller;
    private int lastScrollY;

    private PtrDefaultHandler ptrHandler;

    private boolean loadMoreEnable;
    private boolean loadingMore;
    private boolean hasMore = true;
    private OnLoadMoreListener onLoadMoreListener;
    private LoadMoreHandler loadMoreHandler;
    private LoadMoreViewProvider.FooterView footerView;
    private View loadMoreAttachedTo;
    private String noMoreText;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            TypedArray arr = context.obtainStyledAttributes(attrs, ResourceIds.Styleable.PtrFrameLayout, 0, 0);
            // Each attribute falls back to the field's current default when absent.
            headerId = arr.getResourceId(ResourceIds.Styleable.PtrFrameLayout_ptr_header, headerId);
            contentId = arr.getResourceId(ResourceIds.Styleable.PtrFrameLayout_ptr_content, contentId);
            resistance = arr.getFloat(ResourceIds.Styleable.PtrFrameLayout_ptr_resistance, resistance);
            ratioOfHeaderHeightToRefresh = arr.getFloat(ResourceIds.Styleable.PtrFrameLayout_ptr_ratio_of_header_height_to_refresh, ratioOfHeaderHeightToRefresh);
            durationToClose = arr.getInt(ResourceIds.Styleable.PtrFrameLayout_ptr_duration_to_close, durationToClose);
            durationToCloseHeader = arr.getInt(ResourceIds.Styleable.PtrFrameLayout_ptr_duration_to_close_header, durationToCloseHeader);
            pullToRefresh = arr.getBoolean(ResourceIds.Styleable.PtrFrameLayout_ptr_pull_to_fresh, pullToRefresh);
            keepHeaderWhenRefresh = arr.getBoolean(ResourceIds.Styleable.PtrFrameLayout_ptr_keep_header_when_refresh, keepHeaderWhenRefresh);
            arr.recycle();
        }
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Views set by id, or earlier by setHeaderView, take precedence over the child-order rule.
        if (headerId != 0 && headerView == null) {
            headerView = findViewById(headerId);
        }
        if (contentId != 0 && contentView == null) {
            contentView = findViewById(contentId);
        }
        // 没有指定 id 时：两个子 View 则第一个是头部，第二个是内容；一个子 View 则是内容
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == headerView || child == contentView) {
                continue;
            }
            // Example: children A and B with no ids give header A and content B; a single child
            // becomes the content.
            if (contentView == null && (headerView != null || getChildCount() == 1)) {
                contentView = child;
            } else if (headerView == null) {
                headerView = child;
            } else if (contentView == null) {
                contentView = child;
            }
        }
        if (headerView != null) {
            // Moves the header to the end of the child list so it draws above the content.
            headerView.bringToFront();
        }
    }

    public void setHeaderView(View header) {
        // Only the previous header view is removed, so a replacement does not leave two headers.
        if (headerView != null && header != null) {
            removeView(headerView);
        }
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        // A header without params gets margin params, because onMeasure and onLayout cast to that
        // type.
        if (lp == null) {
            header.setLayoutParams(new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        headerView = header;
        // A header set before inflation finishes is kept by onFinishInflate, which then takes the
        // remaining child as the content.
        addView(header);
    }

    public View getHeaderView() {
        return headerView;
    }

    public View getContentView() {
        return contentView;
    }

    public void setPtrHandler(PtrDefaultHandler ptrHandler) {
        this.ptrHandler = ptrHandler;
    }

    public void setEnableRefresh(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
    }

    public boolean isRefreshing() {
        return status == PTR_STATUS_LOADING;
    }

    public byte getStatus() {
        return status;
    }

    public int getOffsetToRefresh() {
        // Example: a 100px header with the default 1.2 gives 120px.
        return (int) (headerHeight * ratioOfHeaderHeightToRefresh);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sets this view's own size from the specs; the children are measured separately below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView != null) {
            measureChildWithMargins(headerView, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) headerView.getLayoutParams();
            // Margins count toward headerHeight, so at offset 0 the header's whole margin box
            // stays above the content.
            headerHeight = headerView.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        if (contentView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) contentView.getLayoutParams();
            int widthSpec = getChildMeasureSpec(widthMeasureSpec,
                    getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width);
            // Only the top margin is subtracted here.
            int heightSpec = getChildMeasureSpec(heightMeasureSpec,
                    getPaddingTop() + getPaddingBottom() + lp.topMargin, lp.height);
            contentView.measure(widthSpec, heightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        if (headerView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) headerView.getLayoutParams();
            int left = paddingLeft + lp.leftMargin;
            // The header's top is headerHeight above the content's top. At offset 0 it sits just
            // out of view, and at offset headerHeight it is fully shown.
            int top = paddingTop + lp.topMargin + currentOffset - headerHeight;
            headerView.layout(left, top, left + headerView.getMeasuredWidth(), top + headerView.getMeasuredHeight());
        }
        if (contentView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) contentView.getLayoutParams();
            int left = paddingLeft + lp.leftMargin;
            int top = paddingTop + lp.topMargin + currentOffset;
            contentView.layout(left, top, left + contentView.getMeasuredWidth(), top + contentView.getMeasuredHeight());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // With refresh off, the view disabled, or the header or content missing, plain ViewGroup
        // behavior applies.
        if (!enableRefresh || !isEnabled() || contentView == null || headerView == null) {
            return super.dispatchTouchEvent(e);
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any running settle animation, so the finger takes over at the
                // current offset.
                scroller.forceFinished(true);
                downX = e.getX();
                downY = lastY = e.getY();
                dragging = false;
                // DOWN always reaches the children too, and returning true keeps the rest of the
                // gesture coming here.
                super.dispatchTouchEvent(e);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getY() - lastY;
                lastY = e.getY();
                if (!dragging) {
                    float totalDy = e.getY() - downY;
                    // 横向滑动或向上滑动不处理
                    if (Math.abs(e.getX() - downX) > Math.abs(totalDy) || Math.abs(totalDy) < touchSlop) {
                        return super.dispatchTouchEvent(e);
                    }
                    boolean pullingDown = totalDy > 0;
                    // Pulling down needs a handler that agrees, normally because the content is at
                    // its top.
                    if (pullingDown && (ptrHandler == null || !ptrHandler.checkCanDoRefresh(this, contentView, headerView))) {
                        return super.dispatchTouchEvent(e);
                    }
                    // Pushing up is taken only while the header is open; otherwise the content
                    // scrolls.
                    if (!pullingDown && currentOffset <= 0) {
                        return super.dispatchTouchEvent(e);
                    }
                    dragging = true;
                    // From here the children get a cancel and no further events from this gesture.
                    sendCancelEvent(e);
                }
                // The movement since the last event, divided by resistance.
                moveBy(dy / resistance);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    onRelease();
                    return true;
                }
                // A gesture the container never took can still end with the header open, so the
                // header settles to its rest position before the event goes to the children.
                if (currentOffset > 0) {
                    onRelease();
                }
                return super.dispatchTouchEvent(e);
            default:
                return super.dispatchTouchEvent(e);
        }
    }

    private void sendCancelEvent(MotionEvent last) {
        // The cancel copies the last event's position and is recycled after dispatch.
        MotionEvent cancel = MotionEvent.obtain(last);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
    }

    /**
     * 内容下移 dy（负数上移），不低于 0
     */
    protected void moveBy(float dy) {
        // Example: offset 50 with dy -80 clamps to 0 rather than -30.
        int to = Math.max(0, (int) (currentOffset + dy));
        setOffset(to);
        // The first pull beyond 0 starts the PREPARE state.
        if (status == PTR_STATUS_INIT && to > 0) {
            changeStatus(PTR_STATUS_PREPARE);
        }
        if (pullToRefresh && status == PTR_STATUS_PREPARE && to >= getOffsetToRefresh()) {
            startRefresh();
        }
    }

    private void setOffset(int offset) {
        // An unchanged offset skips the callback and the redraw.
        if (offset == currentOffset) {
            return;
        }
        int delta = offset - currentOffset;
        currentOffset = offset;
        if (headerView != null) {
            // Shifts both views by the difference instead of laying them out again. onLayout also
            // adds currentOffset, so a later layout keeps them in place.
            headerView.offsetTopAndBottom(delta);
        }
        if (contentView != null) {
            contentView.offsetTopAndBottom(delta);
        }
        onPositionChange(currentOffset, status);
        invalidate();
    }

    private void onRelease() {
        // Releasing at or past the line starts the refresh; with pullToRefresh this has already
        // happened during the drag.
        if (status == PTR_STATUS_PREPARE && currentOffset >= getOffsetToRefresh()) {
            startRefresh();
        }
        if (status == PTR_STATUS_LOADING) {
            // While loading, the header settles at its full height, or closes if
            // keepHeaderWhenRefresh is false; in every other status it closes.
            scrollOffsetTo(keepHeaderWhenRefresh ? headerHeight : 0, durationToClose);
        } else {
            scrollOffsetTo(0, durationToCloseHeader);
        }
    }

    private void startRefresh() {
        // Keeps onRefreshBegin from being called twice for one refresh.
        if (status == PTR_STATUS_LOADING) {
            return;
        }
        changeStatus(PTR_STATUS_LOADING);
        if (ptrHandler != null) {
            ptrHandler.onRefreshBegin(this);
        }
    }

    /**
     * 刷新完成，收起头部
     */
    public void refreshComplete() {
        // Only a running refresh can complete.
        if (status != PTR_STATUS_LOADING) {
            return;
        }
        changeStatus(PTR_STATUS_COMPLETE);
        scrollOffsetTo(0, durationToCloseHeader);
        // If the header is already closed and idle, the status returns to INIT at once.
        if (currentOffset == 0 && scroller.isFinished()) {
            changeStatus(PTR_STATUS_INIT);
        }
    }

    /**
     * 不用下拉，直接进入刷新
     */
    public void autoRefresh() {
        // Works only from idle; an ongoing pull or refresh is left as it is.
        if (status != PTR_STATUS_INIT) {
            return;
        }
        // Passing through PREPARE reports the same status sequence as a manual pull.
        changeStatus(PTR_STATUS_PREPARE);
        startRefresh();
        scrollOffsetTo(keepHeaderWhenRefresh ? headerHeight : 0, durationToClose);
    }

    private void scrollOffsetTo(int to, int duration) {
        // A new target replaces any running animation.
        scroller.forceFinished(true);
        if (to == currentOffset) {
            // There is nothing to animate, but the end-of-scroll status rules still apply.
            onScrollFinished();
            return;
        }
        lastScrollY = 0;
        // The scroller counts a virtual y from 0 to the distance; for example, going from offset
        // 150 to 100 it runs from 0 to -50. computeScroll applies only each frame's change.
        scroller.startScroll(0, 0, 0, to - currentOffset, duration);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            int delta = y - lastScrollY;
            lastScrollY = y;
            // Each frame applies the change since the previous frame, clamped at 0.
            setOffset(Math.max(0, currentOffset + delta));
            if (scroller.isFinished()) {
                onScrollFinished();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    private void onScrollFinished() {
        // LOADING keeps its position. A closed header after completion, or after an abandoned
        // pull, returns to INIT.
        if (currentOffset == 0 && (status == PTR_STATUS_COMPLETE || status == PTR_STATUS_PREPARE)) {
            changeStatus(PTR_STATUS_INIT);
        }
    }

    private void changeStatus(byte newStatus) {
        // A repeated status does not call the subclass again.
        if (status != newStatus) {
            status = newStatus;
            onStatusChange(newStatus);
        }
    }

    /**
     * 状态变化，子类可更新头部
     */
    protected void onStatusChange(byte status) {
    }

    /**
     * 下拉距离变化，子类可更新头部
     */
    protected void onPositionChange(int offset, byte status) {
    }

    // ---------------- 加载更多 ----------------

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public OnLoadMoreListener getOnLoadMoreListener() {
        return onLoadMoreListener;
    }

    /**
     * 打开时给内容加上 footer 并监听滚到底部；RecyclerView 的 adapter 须先设为 PtrWrapperAdapter
     */
    public void setLoadMoreEnable(boolean enable) {
        // Enabling again clears an earlier "no more data" end state.
        this.loadMoreEnable = enable;
        if (enable) {
            loadingMore = false;
            hasMore = true;
            // A handler is created once per content view, and created again if the content has
            // changed.
            if (loadMoreHandler == null || loadMoreAttachedTo != contentView) {
                attachLoadMore();
            }
            // Unsupported content types leave loadMoreHandler null, so enabling has no visible
            // effect.
            if (loadMoreHandler != null) {
                loadMoreHandler.showFooter();
                footerView.showClickToLoad();
            }
        } else if (loadMoreHandler != null) {
            loadMoreHandler.hideFooter();
        }
    }

    private void attachLoadMore() {
        // The handler is picked by the content's class; any other content gets none.
        if (contentView instanceof RecyclerView) {
            loadMoreHandler = new RecyclerLoadMoreHandler();
        } else if (contentView instanceof GridViewWithHeaderAndFooter) {
            loadMoreHandler = new GridLoadMoreHandler();
        } else if (contentView instanceof ListView) {
            loadMoreHandler = new ListLoadMoreHandler();
        } else {
            loadMoreHandler = null;
            return;
        }
        loadMoreAttachedTo = contentView;
        footerView = new DefaultFooterProvider().createFooter();
        if (noMoreText != null) {
            footerView.setEndText(noMoreText);
        }
        // Clicking the footer and scrolling to the end both go through triggerLoadMore, so the
        // same guards apply to both.
        loadMoreHandler.attach(contentView, footerView, new OnClickListener() {
            @Override
            public void onClick(View v) {
                triggerLoadMore();
            }
        });
        loadMoreHandler.setLoadMoreListener(contentView, new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                triggerLoadMore();
            }
        });
    }

    /**
     * 加载更多开始：同一时间只加载一次，没有更多数据时不再加载
     */
    void triggerLoadMore() {
        if (!loadMoreEnable || loadingMore || !hasMore) {
            return;
        }
        // Set before the listener runs, so triggers during loading are ignored until
        // loadMoreComplete.
        loadingMore = true;
        if (footerView != null) {
            footerView.showLoading();
        }
        if (onLoadMoreListener != null) {
            onLoadMoreListener.onLoadMore();
        }
    }

    /**
     * 没有更多数据时 footer 显示的文字，null 表示用默认文字
     */
    public void setNoMoreText(String text) {
        noMoreText = text;
        // The text is also stored, so a footer created later gets it.
        if (footerView != null && text != null) {
            footerView.setEndText(text);
        }
    }

    /**
     * 加载更多完成
     *
     * @param hasMore 是否还有更多数据
     */
    public void loadMoreComplete(boolean hasMore) {
        loadingMore = false;
        // false blocks further triggers until setLoadMoreEnable(true) resets it.
        this.hasMore = hasMore;
        if (footerView != null) {
            if (hasMore) {
                footerView.showClickToLoad();
            } else {
                footerView.showEnd();
            }
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Limiting children to margin params keeps the casts in onMeasure and onLayout valid;
        // generateLayoutParams converts other params.
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Children without params fill the container.
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }
}
