/*
 * Hosts an input bar above a frame that shows either the soft keyboard's space or a fragment
 * panel, tracking the current choice in a Status. A global layout listener on the root view
 * measures how much of the window is hidden and sizes the panel frame to that height, unless a
 * fixed height was set. Every status change goes through setStatus, which notifies the listener
 * before storing the value. setFragmentManager must be called before showFragment. The layout
 * listener methods work on getRootView, so they reach the window's tree only once this view is
 * attached.
 */
package com.draralia.module.common.ui_widget_module;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.util.LayoutHelper;
import com.talrivan.app.R;

public class CustomKeyboard extends LinearLayout {

    public enum Status {
        IDLE(-1),
        KEYBOARD_DISPLAY(0),
        PANNEL_DISPLAY(1);

        private final int value;

        private Status(int val) {
            this.value = val;
        }

        public int getValue() {
            return value;
        }

        /**
         * Values matching no constant fall back to IDLE: from(1) gives PANNEL_DISPLAY, from(7)
         * gives IDLE.
         */
        public static Status from(int value) {
            Status result = IDLE;
            for (Status status : Status.values()) {
                if (status.getValue() == value) {
                    result = status;
                    break;
                }
            }
            return result;
        }

    }

    private FrameLayout customInputFrame;
    private FrameLayout customBar;

    private StatusListener statusListener;
    private Status status;
    /**
     * Last panel height applied in pixels; it stays 0 until a measured height above the minimum,
     * or a fixed height, is set.
     */
    private int keyboardHeight = 0;
    /**
     * setKeyBoardHeight ignores measured heights that do not exceed 240dp converted to pixels.
     */
    private final int minKeyboardHeight = DensityUtils.dpToPx(240);
    protected InputMethodManager inputMethodManager;
    protected FragmentManager fragmentManager;

    protected Context context;

    public CustomKeyboard(Context context) {
        super(context);
        status = Status.IDLE;
        init(context);
    }

    public CustomKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        status = Status.IDLE;
        init(context);
    }

    public void init(Context ctx) {
        this.context = ctx;
        inputMethodManager = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Inflates the layout into this view, so the findViewById calls below can find both
        // frames.
        LayoutInflater.from(ctx).inflate(R.layout.libcore_layout_custom_keyboard, this);
        customBar = (FrameLayout) findViewById(R.id.customBar);
        customInputFrame = (FrameLayout) findViewById(R.id.customInputFrame);
        // The status listener is still null here, so this reset triggers no status callback.
        reset();
    }

    public void setFragmentManager(FragmentManager fg) {
        fragmentManager = fg;
    }

    public void setStatusListener(StatusListener listener) {
        statusListener = listener;
    }

    public Status getStatus() {
        return status;
    }

    public boolean isPanelDisplayed() {
        return status == Status.PANNEL_DISPLAY;
    }

    public boolean isKeyboardDisplayed() {
        return status == Status.KEYBOARD_DISPLAY;
    }

    public FrameLayout getCustomBar() {
        return customBar;
    }

    public FrameLayout getCustomInputFrame() {
        return customInputFrame;
    }

    public int getKeyboardHeight() {
        return keyboardHeight;
    }

    /**
     * Called by KeyboardLayoutListener with each measured hidden height.
     */
    void setKeyBoardHeight(int keyBoardHeight) {
        if (keyBoardHeight > minKeyboardHeight) {
            resizePanel(keyBoardHeight);
        }
    }

    private void resizePanel(int keyBoardHeight) {
        // setSize is skipped when the height is unchanged.
        if (this.keyboardHeight != keyBoardHeight) {
            this.keyboardHeight = keyBoardHeight;
            LayoutHelper.getInstance().setSize(getCustomInputFrame(), getCustomInputFrame().getLayoutParams().width, keyBoardHeight);
        }
    }

    /**
     * Resets the status to idle and hides the soft keyboard and the panel.
     */
    public void reset() {
        setStatus(Status.IDLE);
        hideKeyboard();
        hidePanel();
    }

    public void resetAndHideBar() {
        reset();
        getCustomBar().setVisibility(View.GONE);
    }

    public void showKeyboard() {
        // Only asks the input method to show; the status is left unchanged.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    public void hideKeyboard() {
        inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    public void showPanel() {
        // With the keyboard up, only the status changes and the keyboard is hidden; the frame's
        // visibility is left as it is until restorePanel shows it.
        if (isKeyboardDisplayed()) {
            setStatus(Status.PANNEL_DISPLAY);
            hideKeyboard();
        } else {
            getCustomInputFrame().setVisibility(View.VISIBLE);
            getCustomBar().setVisibility(View.VISIBLE);
            setStatus(Status.PANNEL_DISPLAY);
        }
    }

    public final void hidePanel() {
        getCustomInputFrame().setVisibility(View.GONE);
        // A keyboard status is left as it is; only a panel status drops to IDLE.
        if (isPanelDisplayed()) {
            setStatus(Status.IDLE);
        }
    }

    /**
     * Switch to keyboard input
     */
    public final void switchToKeyboard() {
        if (isPanelDisplayed()) {
            getCustomInputFrame().setVisibility(View.GONE);
        }
        setStatus(Status.KEYBOARD_DISPLAY);
    }

    /**
     * Shows the panel again if it is the current input; otherwise a keyboard status falls back to idle.
     */
    public final void restorePanel() {
        if (isPanelDisplayed()) {
            getCustomInputFrame().setVisibility(View.VISIBLE);
            getCustomBar().setVisibility(View.VISIBLE);
        } else if (isKeyboardDisplayed()) {
            setStatus(Status.IDLE);
        }
    }

    /**
     * Hidden height recorded on the first layout pass, used as the baseline; 0 means none has been
     * recorded yet.
     */
    int baseRootHeight = 0;

    /**
     * One listener instance is kept so removeLayoutListener detaches the same object that was
     * added.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new KeyboardLayoutListener(this);

    public void addLayoutListener() {
        getRootView().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void removeLayoutListener() {
        // A ViewTreeObserver that is no longer alive throws IllegalStateException on removal, so
        // the call is made only while it is alive.
        if (getRootView().getViewTreeObserver().isAlive()) {
            getRootView().getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
        }
    }

    public void setInputBar(View inputBar) {
        getCustomBar().addView(inputBar);
    }

    public void showFragment(Fragment fragment) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.customInputFrame, fragment);
        // Commits even after the activity has saved its state; the change may then be lost if that
        // state is restored.
        ft.commitAllowingStateLoss();
        showPanel();
    }

    private void setStatus(Status newStatus) {
        // The listener runs before the field changes, so getStatus inside the callback still
        // returns the old status.
        if (statusListener != null) {
            statusListener.onStatusChanged(newStatus);
        }
        status = newStatus;
    }

    public interface StatusListener {
        public void onStatusChanged(Status status);
    }

    /**
     * When above zero, KeyboardLayoutListener stops measuring and the panel keeps this height.
     */
    int fixedKeyboardHeight;

    public void setFixedKeyboardHeight(int fixedKeyboardHeight) {
        this.fixedKeyboardHeight = fixedKeyboardHeight;
        // Zero or a negative value turns measuring back on but keeps the current panel size.
        if (fixedKeyboardHeight > 0) {
            resizePanel(fixedKeyboardHeight);
        }

    }
}
