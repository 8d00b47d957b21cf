/*
 * Gives subclasses an activity whose own content sits in an inner frame above a custom keyboard
 * widget. onCreate installs the shared layout and connects the keyboard to the fragment manager
 * and to layout changes. It also sends the root layout's soft-keyboard events to
 * KeyboardStateListener. Subclasses must call super.onCreate before their own setContentView,
 * which the overrides redirect into that frame. A touch-down outside a non-idle keyboard, or a
 * back press while its input frame is showing, resets the keyboard.
 */
package com.draralia.module.common.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.selnedor.android.cache.ThemeResources;
import com.selnedor.android.library.view.ResizeRelativeLayout;
import com.draralia.module.common.system_application_module.EducationActivity;
import com.draralia.module.common.ui_widget_module.CustomKeyboard;
import com.talrivan.app.R;

/**
 * 带键盘输入的基础Activity
 *
 */
public class KeyboardInputActivity extends EducationActivity {

    private FrameLayout contentFrame;
    CustomKeyboard keyboard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Uses the superclass setContentView because the overrides below add into contentFrame,
        // which has not been found yet at this point.
        super.setContentView(ThemeResources.getInstance().getLayout(R.layout.libcore_activity_custom_keyboard));

        contentFrame = (FrameLayout) findViewById(R.id.flSubRoot);
        keyboard=(CustomKeyboard)findViewById(R.id.customKeyboard);
        keyboard.setFragmentManager(getSupportFragmentManager());
        keyboard.addLayoutListener();
        getRootLayout().setOnSoftKeyboardListener(new KeyboardStateListener(this));
        recordTiming("InputBarActivity on create finish");
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated without a parent, so the root layout parameters in the layout file are dropped
        // before the view is added to contentFrame.
        View child=LayoutInflater.from(this).inflate(layoutResID,null);
        contentFrame.addView(child);
    }

    @Override
    public void setContentView(View view) {
        contentFrame.addView(view);
    }

    /**
     * 销毁
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the addLayoutListener call made in onCreate.
        keyboard.removeLayoutListener();
    }

    /**
     * 手指触摸屏幕
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (shouldHideKeyboard(ev))
                hideKeyboard();
        }
        return super.dispatchTouchEvent(ev);
    }

    protected void hideKeyboard() {
        keyboard.reset();
    }

    /**
     * 返回按钮触摸时触发
     */
    @Override
    public void onBackPressed() {
        if (keyboard.getCustomInputFrame().getVisibility() == View.VISIBLE) {//键盘开启下点返回键时
            hideKeyboard();
        } else {
            super.onBackPressed();
        }
    }


    /**
     * 触摸时是不是在输入栏内
     */
    private boolean isTouchInside(View view, MotionEvent ev) {
        int[] location = {0, 0};
        view.getLocationInWindow(location);
        // Example: a view at (10, 200) sized 100 by 50 accepts x strictly between 10 and 110 and y
        // strictly between 200 and 250, so a touch on an edge counts as outside.
        int left = location[0], top = location[1], bottom = top + view.getHeight(), right = left + view.getWidth();
        return ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom;
    }

    private boolean shouldHideKeyboard(MotionEvent ev) {

        return keyboard.getStatus() != CustomKeyboard.Status.IDLE
                && !isTouchInside(keyboard, ev);
    }

    /**
     * Optional extra listener that KeyboardStateListener notifies after its own handling; while it
     * is null, no one else is told.
     */
    ResizeRelativeLayout.SoftKeyboardListener keyboardListener;

    public CustomKeyboard getKeyboard() {
        return keyboard;
    }
}
