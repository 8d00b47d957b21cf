/*
 * Full-screen prompt that cannot be cancelled, showing a line of text with confirm, exchange and
 * close buttons. newInstance puts a start position and the text in the arguments and keeps the two
 * callbacks in fields. onInitView binds the views, attaches the listeners and posts
 * EntranceAnimationRunnable, which moves the text from that start position towards the screen
 * centre. Exchange leaves the dialog open and counts presses, while confirm and close dismiss it.
 */
package com.talrivan.education.niuwa.libwh.function.test.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selnedor.android.util.ActivityUtils;
import com.lorvavik.util.Callback;
import com.draralia.module.common.dialog.BaseDialogFragment;
import com.talrivan.education.niuwa.libwh.R;

/**
 * 开始练习的提示对话框
 *
 */
public class StartExerciseDialog extends BaseDialogFragment {

    private String content;
    /**
     * Both callbacks receive the dialog itself, and the listeners skip them when null.
     */
    Callback<StartExerciseDialog> confirmCallback;
    Callback<StartExerciseDialog> exchangeCallback;

    View rootView2;
    TextView contentView2;
    View rootBackgroundView;

    /**
     * Raised by ExchangeClickListener only when an exchange callback exists; read through
     * getExchangeCount.
     */
    int exchangeCount = 0;
    /**
     * Start translation of the text view, taken from the x and y arguments.
     */
    int offsetX2;
    int offsetY2;

    public static StartExerciseDialog newInstance( int x , int y , String content, Callback<StartExerciseDialog> confirmCall, Callback<StartExerciseDialog> exchangeCall) {

        StartExerciseDialog startExerciseDialog = new StartExerciseDialog();

        startExerciseDialog.confirmCallback = confirmCall;
        startExerciseDialog.exchangeCallback = exchangeCall;

        Bundle args = new Bundle();
        args.putInt("x", x);
        args.putInt("y", y);
        args.putString("content", content);
        startExerciseDialog.setArguments(args);
        return startExerciseDialog;
    }

    @Override
    protected float getDimAmount() {
        // No dimming; the entrance animation fades in its own background view instead.
        return 0;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {

        setCancelable(false);
        inflateContent(R.layout.dialog_start_exercise);
        getContentView().setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        setContentGravity(Gravity.TOP);
        offsetX2 = getArguments().getInt("x");
        offsetY2 = getArguments().getInt("y");
        content = getArguments().getString("content");

        contentView2 = (TextView) findContentView(R.id.tv_content);
        contentView2.setText(content);
        rootView2 = findContentView(R.id.root);
        rootBackgroundView = findContentView(R.id.root_bg);
        Button inputButton = (Button) findContentView(R.id.bt_input);
        View exchangeButton = findContentView(R.id.bt_exchange);
        exchangeButton.setOnClickListener(new ExchangeClickListener(this));
        View closeImageView = findContentView(R.id.iv_close);
        closeImageView.setOnClickListener(new StartDialogCloseListener(this));
        inputButton.setOnClickListener(new StartDialogConfirmListener(this));

        //加入进场动画
        startEntranceAnimation();

    }


    private void startEntranceAnimation() {
        // Posted rather than run now, so the runnable reads the text view's size after layout.
        rootView2.post(new EntranceAnimationRunnable(this));
    }

    public TextView getContentView2() {
        return contentView2;
    }

    /**
     * Returns the view's window position with the status bar height subtracted from y; for
     * example, a window y of 300 with a 60 px status bar gives 240.
     */
    public static int[] getAdjustedLocation(Context context, View targetView) {
        int[] location = new int[2];
        targetView.getLocationInWindow(location);
        location[1] -= ActivityUtils.KeyboardUtil.getStatusBarHeight(context);
        return location;
    }


    public int getExchangeCount() {
        return exchangeCount;
    }
}
