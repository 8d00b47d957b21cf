/*
 * A toggle switch built from three image views stacked in a RelativeLayout: a full-width closed
 * background, an open background whose width follows the knob, and a square knob. A drag moves the
 * knob's left margin within fixed bounds, and release snaps it to the nearer end. A tap, seen
 * through a GestureDetector, toggles the state. applyState places the knob and the open background
 * for a state and calls the listener only when the state changes.
 */
package com.talrivan.education.niuwa.libwh.function.test.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selnedor.android.library.row.DensityUtils;
import com.talrivan.education.niuwa.libwh.R;

public class SwitchButton extends FrameLayout {

    private RelativeLayout.LayoutParams handParams;
    private RelativeLayout.LayoutParams openParams;
    private RelativeLayout.LayoutParams closeParams;

    private int buttonWidth;
    private int buttonHeight;
    /**
     * Current state; applyState compares its argument with this field to decide whether to notify
     * the listener.
     */
    private boolean open;

    /**
     * Gap between the knob and the switch's edges on every side.
     */
    private int handMargin;

    private int handBgId;
    private int openBgId;
    private int closeBgId;

    /**
     * Last touch position. It is overwritten on each move, so every move applies only the delta
     * since the previous event.
     */
    private int downX, downY;
    private int moveX, moveY;

    private ImageView handView;
    private ImageView closeBgView;
    private ImageView openBgView;
    private GestureDetector gestureDetector;

    private boolean singleTapped = false;

    private OnSwitchButtonChangedListener listener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SwitchButton);
        // Size defaults to 50 × 25 dp when the attributes are absent.
        buttonWidth = (int) ta.getDimension(R.styleable.SwitchButton_button_width, DensityUtils.dp2px(50));
        buttonHeight = (int) ta.getDimension(R.styleable.SwitchButton_button_height, DensityUtils.dp2px(25));
        open = ta.getBoolean(R.styleable.SwitchButton_isOpen, false);
        handMargin = (int) ta.getDimension(R.styleable.SwitchButton_hand_margin, DensityUtils.dp2px(0));
        handBgId = ta.getResourceId(R.styleable.SwitchButton_hand_bg, -1);
        openBgId = ta.getResourceId(R.styleable.SwitchButton_open_bg, -1);
        closeBgId = ta.getResourceId(R.styleable.SwitchButton_close_bg, -1);
        // All three drawables are required, or construction fails.
        if (handBgId == -1 || openBgId == -1 || closeBgId == -1) {
            throw new RuntimeException("三张图片必须都设置");
        }
        initViews();
    }

    private void initViews() {

        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams parentParams = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
        relativeLayout.setLayoutParams(parentParams);

        //Hand
        handView = new ImageView(getContext());
        // The knob is square, with side buttonHeight minus both margins. For a height of 50 and a
        // margin of 4, the side is 42.
        handParams = new RelativeLayout.LayoutParams(buttonHeight - handMargin * 2, buttonHeight - handMargin * 2);
        handParams.setMargins(handMargin, handMargin, handMargin, handMargin);
        handView.setLayoutParams(handParams);
        handView.setBackgroundResource(handBgId);
        //Open
        openBgView = new ImageView(getContext());
        // The open background starts at zero width and widens as the knob moves right.
        openParams = new RelativeLayout.LayoutParams(0, buttonHeight);
        openBgView.setLayoutParams(openParams);
        openBgView.setBackgroundResource(openBgId);
        //Close
        closeBgView = new ImageView(getContext());
        closeParams = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
        closeBgView.setLayoutParams(closeParams);
        closeBgView.setBackgroundResource(closeBgId);


        // Order of addition sets drawing order: the closed background is at the bottom, the open
        // background over it, and the knob on top.
        relativeLayout.addView(closeBgView);
        relativeLayout.addView(openBgView);
        relativeLayout.addView(handView);

        this.addView(relativeLayout);

        gestureDetector = new GestureDetector(getContext(), new TapListener());
        //Apply the open state
        applyState(open);
    }

    //Set the open state
    public void setmIsOpen(boolean isOpen) {
        // The field is set before applyState, so this setter never notifies the listener.
        this.open = isOpen;
        applyState(isOpen);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the detector first, so a tap toggles inside TapListener before
        // ACTION_UP runs. The snap below then keeps the knob at the end it was just moved to.
        gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                downX = (int) event.getX();
                downY = (int) event.getY();

                break;

            case MotionEvent.ACTION_UP:

                // Snaps open when the knob is at least halfway. For width 100 and height 50, the
                // threshold is 25, so a margin of 30 opens and 20 closes.
                if (handParams.leftMargin >= (buttonWidth - buttonHeight) / 2) {
                    applyState(true);
                } else {
                    applyState(false);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = (int) event.getX();
                moveY = (int) event.getY();
                // Keeps the margin between handMargin and buttonWidth − buttonHeight + handMargin.
                // For 100, 50 and 4, that is 4 to 54.
                if (handParams.leftMargin + (moveX - downX) < handMargin) {
                    handParams.leftMargin = handMargin;
                } else if (handParams.leftMargin + (moveX - downX) >= buttonWidth - buttonHeight + handMargin) {
                    handParams.leftMargin = buttonWidth - buttonHeight + handMargin;
                } else {
                    handParams.leftMargin = handParams.leftMargin + (moveX - downX);
                }
                //Set the position of Hand
                handView.setLayoutParams(handParams);
                //Set the width of the "Open" background
                openParams.width = handParams.leftMargin + buttonHeight - handMargin;
                // The width computed above reaches the knob's right edge plus one margin. With
                // margin 4, leftMargin 54 and height 50, it is 100, the full width.
                openBgView.setLayoutParams(openParams);
                downX = moveX;
                downY = moveY;

                break;
        }

        // Always returns true so this view keeps receiving the rest of the gesture.
        return true;
    }

    //获取需要处理的事件对象
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        //请求父控件不要拦截事件
        requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(event);
    }


    /**
     * The listener is called before the fields change, and only when the state differs. Open
     * places the knob at the same right bound that dragging uses.
     */
    public void applyState(boolean isOpen) {

        if (this.open != isOpen) {
            if (listener != null) {
                listener.onSwitchChanged(isOpen);
            }
        }

        this.open = isOpen;
        if (isOpen) {

            handParams.leftMargin = buttonWidth - buttonHeight + handMargin;
            openParams.width = buttonWidth;
            handView.setLayoutParams(handParams);
            openBgView.setLayoutParams(openParams);

        } else {

            handParams.leftMargin = handMargin;
            openParams.width = 0;
            handView.setLayoutParams(handParams);
            openBgView.setLayoutParams(openParams);

        }
    }

    /**
     * Holds one listener; a new call replaces the previous one.
     */
    public void setmOnSwitchButtonChangedListener(OnSwitchButtonChangedListener listener) {
        this.listener = listener;
    }

    class TapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Marks the tap as handled here so onSingleTapConfirmed does not toggle again.
            singleTapped = true;
            applyState(!open);
            return super.onSingleTapUp(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Toggles only while singleTapped is false, so a tap already handled by onSingleTapUp
            // is not toggled a second time.
            if (!singleTapped) {
                singleTapped = false;
                applyState(!open);
            }
            return super.onSingleTapConfirmed(e);
        }
    }


    public interface OnSwitchButtonChangedListener {
        /**
         * Receives the new state after a change caused by a drag, a tap or applyState.
         */
        void onSwitchChanged(boolean isOpen);
    }


}
