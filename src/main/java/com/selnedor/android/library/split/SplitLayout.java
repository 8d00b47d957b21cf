/*
 * A two-page vertical container that pages by scrolling. After inflation, the children with the
 * split bar, head page and foot page ids are moved, in that order (head, bar, foot), into a
 * vertical SplitContent inside a private ScrollView. Each page is as tall as this layout minus the
 * bar, so scroll 0 shows head plus bar and scroll contentHeight-barHeight shows bar plus foot. On
 * release the inner scroll view snaps to one of these two positions and tells the listener.
 * Descendant Split views set the head and foot flags through SplitParent, and these flags decide
 * whether a drag pages or stays with the content.
 */
package com.selnedor.android.library.split;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.selnedor.android.ResourceIds;

public class SplitLayout extends FrameLayout implements SplitParent{
    private View splitBar;
    private View headView;
    private View footView;
    /**
     * Both heights are taken in onLayout, and SplitContent uses them to size and place the pages.
     * They stay 0 until the three required children exist.
     */
    private int contentHeight = 0;
    private int barHeight = 0;
    private InnerScrollView scrollView;
    private SplitContent contentLayout;
    private int headScrollY = 0;
    private int footScrollY = 0;

    /**
     * When headTouchEnabled is true, a drag whose current Y is below its start is neither
     * intercepted nor scrolled by the inner scroll view. footTouchEnabled does the same for drags
     * moving up. Both start true.
     */
    private boolean headTouchEnabled;
    private boolean footTouchEnabled;
    private SplitStatus status = SplitStatus.HEAD;
    private OnSplitChangedListener listener;
    private boolean scrollEnabled = true;


    public SplitLayout(Context context) {
        super(context);
        initFlags();
    }

    public SplitLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFlags();
    }

    public SplitLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFlags();
    }

    private void initFlags(){
        headTouchEnabled = true;
        footTouchEnabled = true;
    }

    public void enableHeadTouch(){
        headTouchEnabled = true;
    }
    public void enableFootTouch(){
        footTouchEnabled = true;
    }
    public void disableHeadTouch(){
        headTouchEnabled = false;
    }
    public void disableFootTouch(){
        footTouchEnabled = false;
    }

    /**
     * Each snap clears both flags. Descendant Split views set them again on the next touch event
     * they dispatch. The listener is notified even when the layout was already on this page.
     */
    public  void scrollToHead(){
        scrollView.smoothScrollTo(0,headScrollY);
        status = SplitStatus.HEAD;
        disableFootTouch();
        disableHeadTouch();
        if (listener!=null)
        listener.onScrolledToHead(this);
    }

    /**
     * When false, the inner scroll view passes events through without recording startY, never
     * intercepts, and does not scroll or snap.
     */
    public void setEnableScroll(boolean isEnable) {
        this.scrollEnabled = isEnable;
    }

    public void scrollToFoot(){
        scrollView.smoothScrollTo(0,footScrollY);
        status = SplitStatus.FOOT;
        disableFootTouch();
        disableHeadTouch();
        if (listener!=null)
        listener.onScrolledToFoot(this);
    }

    public  void setOnSplitChangedListener(OnSplitChangedListener listener){
        this.listener = listener;
    }



    /**
     * The children must be collected before removeAllViews detaches them. Children with other ids
     * are removed and not added back.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        scrollView = new InnerScrollView(getContext());
        scrollView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        contentLayout = new SplitContent(getContext());
        contentLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        scrollView.addView(contentLayout);

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getId() == ResourceIds.IdRes.split_layout_split_bar) {
                splitBar = child;
            } else if (child.getId() == ResourceIds.IdRes.split_layout_head_page) {
                headView = child;
            } else if (child.getId() == ResourceIds.IdRes.split_layout_foot_page) {
                footView = child;
            }
        }
        removeAllViews();

        // If any of the three ids is missing, the scroll view is never added, and this layout
        // stays empty.
        if (splitBar !=null && headView!=null && footView!=null){
            contentLayout.addView(headView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            contentLayout.addView(splitBar);
            contentLayout.addView(footView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            addView(scrollView);
        }

    }

    /**
     * The heights are stored before super.onLayout, because laying out the children runs
     * SplitContent.onLayout, which reads them.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (splitBar !=null && headView!=null && footView!=null) {
            contentHeight = getHeight();
            barHeight = splitBar.getMeasuredHeight();
        }
        super.onLayout(changed, left, top, right, bottom);
    }


    private class InnerScrollView extends ScrollView {
        /**
         * Set on ACTION_DOWN in dispatchTouchEvent, which runs before interception and touch
         * handling. The direction and distance of a drag are measured from it.
         */
        private float startY;

        private float lastX;
        private float lastY;

        private float totalDx;
        private float totalDy;

        public InnerScrollView(Context context) {
            super(context);
            setSmoothScrollingEnabled(true);
            setVerticalScrollBarEnabled(false);
            setHorizontalScrollBarEnabled(false);
        }



        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            if (!scrollEnabled)
                return super.dispatchTouchEvent(ev);
            if (ev.getAction()==MotionEvent.ACTION_DOWN)
            startY = ev.getY();
            return super.dispatchTouchEvent(ev);

        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // Gestures that are mostly horizontal are left to the children. The totals are summed
            // the same way as in MerHeadScrollView.
            if (!scrollEnabled)
                return false;
            int c = ev.getAction();
            switch (c) {
                case MotionEvent.ACTION_DOWN:
                    totalDx = 0;
                    totalDy = 0;
                    lastX = ev.getX();
                    lastY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float ex = ev.getX();
                    float ey = ev.getY();
                    totalDx += Math.abs(ex - lastX);
                    totalDy += Math.abs(ey - lastY);
                    lastX = ex;
                    lastY = ey;

                    if (totalDx > totalDy)
                        return false;
                    break;

            }

            // && binds tighter than ||, so this reads as (head flag and moving down) or (foot flag
            // and moving up). In those cases the children keep the event.
            if (headTouchEnabled && ev.getY() - startY >0 ||footTouchEnabled && startY - ev.getY()>0) {
                return false;
            }
            return super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {

            if (!scrollEnabled)
                return false;
            boolean b;
            // The same direction test as in interception. A direction handed to the children is
            // not scrolled here, but the snap on release below still runs.
            if (headTouchEnabled && ev.getY() - startY >0 ||footTouchEnabled && startY - ev.getY()>0) {
                b = false;
            }else{
                b = super.onTouchEvent(ev);
            }

            // on release, snap to the head or foot page depending on drag distance and direction
            if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                float endY = ev.getY();
                // With touch coordinates that are not negative, this is the distance between start
                // and end. Example with barHeight 100: start 500, end 300 gives d 200, so the
                // layout moves to the foot. Start 500, end 560 gives d 60, so it snaps back to the
                // current status page.
                float d = Math.abs(Math.abs(endY)-Math.abs(startY));
                if (d>barHeight && endY > startY){
                    scrollToHead();
                }else if (d>barHeight && endY < startY){
                    scrollToFoot();
                }else if (d<=barHeight && endY > startY){
                    if (getStatus() == SplitStatus.FOOT){
                        scrollToFoot();
                    }else if (getStatus() == SplitStatus.HEAD){
                        scrollToHead();
                    }
                }else if (d<=barHeight && endY <= startY){
                    if (getStatus() == SplitStatus.FOOT){
                        scrollToFoot();
                    }else if (getStatus() == SplitStatus.HEAD){
                        scrollToHead();
                    }
                }
            }


            return b;
        }



        @Override
        public void fling(int velocityY) {
            // no free flinging; the view only snaps between the pages
            super.fling(0);
        }
    }


    /**
     * Holds the head, bar and foot views in this order. Its measuring and layout are replaced so
     * the pages get fixed heights that depend on this layout's own height.
     */
    private class SplitContent  extends LinearLayout{
        public SplitContent(Context context) {
            super(context);
            setOrientation(VERTICAL);

        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

            // Once both heights are known, it reports the height 2*contentHeight-barHeight without
            // measuring its children. For example, 1600 and 100 give 3100. Until then the normal
            // LinearLayout measuring applies.
            if (contentHeight != 0 && barHeight != 0)
                setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), contentHeight * 2 - barHeight);
            else
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            // Measures each view at an exact size and stacks them. With 1600 and 100: head 0–1500,
            // bar 1500–1600, foot 1600–3100, and footScrollY is 1500.
            if (splitBar !=null && headView!=null && footView!=null) {
                headScrollY = 0;
                footScrollY = contentHeight - barHeight;

                int head_t = 0;
                headView.measure(MeasureSpec.makeMeasureSpec(right - left, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(contentHeight - barHeight, MeasureSpec.EXACTLY));
                headView.layout(0, head_t, right - left, head_t + contentHeight - barHeight);

                head_t += contentHeight-barHeight;
                splitBar.measure(MeasureSpec.makeMeasureSpec(right - left, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(barHeight, MeasureSpec.EXACTLY));
                splitBar.layout(0, head_t, right - left, head_t + barHeight);

                head_t += barHeight;
                footView.measure(MeasureSpec.makeMeasureSpec(right - left, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(contentHeight - barHeight, MeasureSpec.EXACTLY));
                footView.layout(0, head_t, right - left, head_t + contentHeight - barHeight);
            }
        }
    }

    /**
     * The four mode methods only set the two direction flags. Descendants call them from
     * dispatchTouchEvent, which runs after the inner scroll view has already decided on
     * interception for that event, so a mode takes effect from the next event on.
     */
    @Override
    public void noTouch() {
        disableHeadTouch();
        disableFootTouch();
    }

    @Override
    public void allTouch() {
        enableFootTouch();
        enableHeadTouch();
    }

    @Override
    public void footOnlyTouch() {
        enableFootTouch();
        disableHeadTouch();
    }

    @Override
    public void headOnlyTouch() {
        disableFootTouch();
        enableHeadTouch();
    }


    @Override
    public SplitStatus getStatus() {
        return status;
    }

    @Override
    public ScrollView getScrollView() {
        return scrollView;
    }

    /**
     * Called from scrollToHead and scrollToFoot after each snap, including snap-backs and direct
     * calls.
     */
    public interface OnSplitChangedListener{
        void onScrolledToHead(SplitLayout view);
        void onScrolledToFoot(SplitLayout view);
    }
}
