/*
 * Shows a short text full-screen at the top with no dim, then lets FormatAnimationRunnable shrink
 * it toward the x,y point passed to newInstance and dismiss it. The text view and the start point
 * are package fields so the runnable can read them, and onInitView sets them before posting the
 * runnable.
 */
package com.talrivan.education.niuwa.libwh.function.test.dialog;

import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talrivan.education.niuwa.libwh.R;
import com.draralia.module.common.dialog.BaseDialogFragment;

public class FormatDialog extends BaseDialogFragment {

    TextView contentView4;
    int startX;
    int startY;
    private String content;

    @Override
    protected float getDimAmount() {
        // A zero dim amount leaves the screen behind the dialog unshaded.
        return 0;
    }




    public static FormatDialog newInstance(int x, int y, String content) {
        final FormatDialog dialog = new FormatDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("x", x);
        bundle.putInt("y", y);
        bundle.putString("content", content);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {

        setCancelable(true);
        inflateContent(R.layout.dialog_answer_format);
        getContentView().setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        setContentGravity(Gravity.TOP);
        startX = getArguments().getInt("x");
        startY = getArguments().getInt("y");
        content = getArguments().getString("content");
        contentView4 = (TextView) findContentView(R.id.tvFormat);
        contentView4.setText(content);
        scheduleAnimation();
    }


    private void scheduleAnimation() {
        // Posting defers the run until the view has been laid out, so its width and height are
        // known by then.
        contentView4.post(new FormatAnimationRunnable(this));
    }


    /**
     * Returns the view's top-left position in window coordinates, copied from the two-element
     * array getLocationInWindow fills.
     */
    public static Point getWindowLocation(View view) {
        Point point = new Point();// 存放坐标
        int[] location = new int[2];
        view.getLocationInWindow(location); // 获取在当前窗口内的绝对坐标
        int x = location[0];
        int y = location[1];
        point.x = x;
        point.y = y;
        return point;
    }




}
