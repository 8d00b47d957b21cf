/*
 * Shows a number being split into two parts with apples. setupApples picks a total from 2 to 9 and
 * splits it into left and right parts of at least one apple each. It fills the left row, the right
 * row and a hidden copy of the right row, then scatters all the apples in a 100dp square with the
 * hand centred and hidden. After setup, refreshIfStale posts SplitStartRunnable on rightArea.
 * startHandAnimation posts SplitResetRunnable on handImage. The two animation builders turn the
 * window positions of two views into a translation for a third.
 */
package com.talrivan.education.niuwa.libwh.function.test;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.util.LayoutHelper;
import com.draralia.module.common.system_application_module.EducationActivity;
import com.talrivan.education.niuwa.libwh.R;

import java.util.Random;

/**
 * 分解数字trick
 */
public class SplitActivity extends EducationActivity {
    private LinearLayout leftArea;
    LinearLayout rightArea;
    LinearLayout resultArea;
    LinearLayout rightResultArea;
    private RelativeLayout appleArea;
    ImageView handImage;
    /**
     * Durations in milliseconds, kept as fields.
     */
    long moveDuration = 1000l;
    long splitDuration = 1000l;
    int leftCapacity = 3;
    int rightCapacity = 3;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_split_layout);
        initTitleBar();
        initViews();
    }

    private void initTitleBar() {
        getNavigationBar().setBackgroundColor(Color.parseColor("#48dc98"));
        getNavigationBar().getRedLine().setVisibility(View.GONE);
        getBackButton().setImage(R.drawable.icon_back_full);
        setTitleText("分解数字动画");
    }

    private void initViews() {
        leftArea = findView(R.id.ll_left);
        rightArea = findView(R.id.ll_right);
        rightResultArea = findView(R.id.ll_right_result);
        appleArea = findView(R.id.rl_apple_area);
        handImage = findView(R.id.iv_hand);
        handImage.setVisibility(View.INVISIBLE);
        resultArea = findView(R.id.ll_result);
        setupApples();
        refreshIfStale();
    }

    /**
     * nextInt(8)+2 gives a total from 2 to 9. nextInt(count-1)+1 gives left from 1 to count-1, so
     * right is never 0. For a total of 5, left is 1 to 4 and right is 4 to 1. count-1 is at least
     * 1, so nextInt always gets a positive bound.
     */
    private void setupApples() {
        int count = new Random().nextInt(8) + 2; //2 -> 9
        int left = new Random().nextInt(count - 1) + 1;
        int right = count - left;
        // Each row is cleared before it is filled, so calling this again replaces the apples
        // instead of adding to them.
        leftArea.removeAllViews();
        for (int i = 0; i < left; i++) {
            ImageView apple = new ImageView(asBaseActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dpToPx(30), DensityUtils.dpToPx(30));
            params.leftMargin = DensityUtils.dpToPx(5);
            apple.setLayoutParams(params);
            apple.setImageResource(R.drawable.icon_apple);
            leftArea.addView(apple);
        }
        rightArea.removeAllViews();
        for (int i = 0; i < right; i++) {
            ImageView apple = new ImageView(asBaseActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dpToPx(30), DensityUtils.dpToPx(30));
            params.leftMargin = DensityUtils.dpToPx(2);
            params.rightMargin = DensityUtils.dpToPx(2);
            apple.setLayoutParams(params);
            apple.setImageResource(R.drawable.icon_apple);
            rightArea.addView(apple);
        }
        rightResultArea.removeAllViews();
        for (int i = 0; i < right; i++) {
            ImageView apple = new ImageView(asBaseActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dpToPx(30), DensityUtils.dpToPx(30));
            params.leftMargin = DensityUtils.dpToPx(2);
            params.rightMargin = DensityUtils.dpToPx(2);
            apple.setLayoutParams(params);
            apple.setImageResource(R.drawable.icon_apple);
            rightResultArea.addView(apple);
        }
        // INVISIBLE, unlike GONE, keeps the row's space in the layout while it is hidden.
        rightResultArea.setVisibility(View.INVISIBLE);
        layoutAppleArea(count);
    }

    /**
     * 在苹果区域内随机摆放苹果，并把手放到区域中间
     */
    private void layoutAppleArea(int count) {
        appleArea.removeAllViews();
        int containerWidth = DensityUtils.dpToPx(100);
        LayoutHelper.getInstance().adjustView(appleArea, containerWidth, containerWidth);
        // range is 100dp minus 30dp, so each random margin stays below 70dp and a 30dp apple stays
        // inside the square. Apples may overlap.
        int range = containerWidth - DensityUtils.dpToPx(30);
        for (int i = 0; i < count; i++) {
            ImageView apple = new ImageView(asBaseActivity());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtils.dpToPx(30), DensityUtils.dpToPx(30));
            params.leftMargin = (int) (Math.random() * range);
            params.topMargin = (int) (Math.random() * range);
            apple.setLayoutParams(params);
            apple.setImageResource(R.drawable.icon_apple);
            appleArea.addView(apple);
        }
        int handWidth = DensityUtils.dpToPx(30);
        LayoutHelper.getInstance().adjustView(handImage, handWidth, handWidth);
        // With a 100dp square and a 30dp hand, (100-30)/2 = 35dp is the gap that leaves the hand
        // in the middle on each axis.
        LayoutHelper.getInstance().adjustViewBounds(handImage, (containerWidth - handWidth)/2, (containerWidth - handWidth)/2, 0, 0);
    }

    /**
     * post queues the start runnable on the UI thread, so it runs after onCreate has returned, not
     * during setup.
     */
    private void refreshIfStale() {
        rightArea.post(new SplitStartRunnable(this));
    }

    /**
     * Queued on handImage the same way, so the reset runs on the UI thread after the current work
     * is done.
     */
    final void startHandAnimation() {
        handImage.post(new SplitResetRunnable(this));
    }

    /**
     * The translation runs from 0 to the gap between the top-left corners of start and end in the
     * window. The target therefore ends offset by that gap from where it is laid out. For example,
     * start at (100,200) and end at (160,260) give 60 and 60. Both axes repeat together and jump
     * back to 0 on each RESTART. No duration is set here.
     */
    AnimatorSet createMoveAnimation(View target, final View start, final View end, final int repeat) {
        AnimatorSet moveAnim = new AnimatorSet();
        Point startPt = getTopLeft(start);
        Point endPt = getTopLeft(end);
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(target, "translationX", 0.0f, endPt.x - startPt.x);
        oa1.setRepeatCount(repeat);
        oa1.setRepeatMode(ObjectAnimator.RESTART);
        ObjectAnimator oa2 = ObjectAnimator.ofFloat(target, "translationY", 0.0f, endPt.y - startPt.y);
        oa2.setRepeatCount(repeat);
        oa2.setRepeatMode(ObjectAnimator.RESTART);
        moveAnim.playTogether(oa1, oa2);
        return moveAnim;
    }

    /**
     * Same as createMoveAnimation, but it measures between centres, so views of different sizes
     * line up. For example, a 30x30 start at (0,0) has its centre at (15,15), and a 60x60 end at
     * (100,0) has its centre at (130,30), giving 115 and 15.
     */
    final AnimatorSet createCenterMoveAnimation(View target, final View start, final View end, final int repeat) {
        AnimatorSet moveAnim = new AnimatorSet();
        Point startPt = getCenter(start);
        Point endPt = getCenter(end);
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(target, "translationX", 0.0f, endPt.x - startPt.x);
        oa1.setRepeatCount(repeat);
        oa1.setRepeatMode(ObjectAnimator.RESTART);
        ObjectAnimator oa2 = ObjectAnimator.ofFloat(target, "translationY", 0.0f, endPt.y - startPt.y);
        oa2.setRepeatCount(repeat);
        oa2.setRepeatMode(ObjectAnimator.RESTART);
        moveAnim.playTogether(oa1, oa2);
        return moveAnim;
    }

    /**
     * The position comes from getLocationInWindow, so it is relative to the window, not the
     * screen.
     */
    public static Point getTopLeft(View view) {
        Point pt = new Point();
        int[] location = new int[2];
        view.getLocationInWindow(location);
        int x = location[0];
        int y = location[1];
        pt.x = x;
        pt.y = y;
        return pt;
    }

    /**
     * Half the width and height are added to the window position. Integer division rounds down, so
     * a 31px width adds 15.
     */
    public static Point getCenter(View view) {
        Point pt = new Point();
        int width = view.getWidth();
        int height = view.getHeight();
        int[] location = new int[2];
        view.getLocationInWindow(location);
        int x = location[0];
        int y = location[1];
        pt.x = x + width / 2;
        pt.y = y + height / 2;
        return pt;
    }
}
