/*
 * Arranges its first child as a toggle button at one of eight corner or edge-center spots and fans
 * the other children out on an arc around it. onLayout places the button through layoutCenterView,
 * and places each other child, hidden, at the point given by computeLeft and computeTop. Tapping
 * the button runs animateItems, which recomputes the same points, slides, scales and fades each
 * item between the button's center and its spot, and then flips status through toggleMenu. Because
 * status picks the direction of the next animation, it must match what is on screen; a tap on the
 * container while open closes the menu through closeMenu.
 */
package com.talrivan.education.niuwa.libwh.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.talrivan.education.niuwa.libwh.R;

public class ArcMenu extends ViewGroup implements View.OnClickListener {

    private View centerView;
    private OnClickListener centerClickListener;
    /**
     * Stays LEFT_TOP when the position attribute is absent or 0, because the constructor's switch
     * has no case for 0.
     */
    private Position position = Position.LEFT_TOP;

    /**
     * Starts as 100 in dp; the constructor converts it to pixels, and all later layout math treats
     * it as pixels.
     */
    private int radius = 100;
    /**
     * Read by animateItems before it toggles, so it decides whether the next animation opens or
     * closes the menu.
     */
    Status status = Status.CLOSE;

    private int duration = 300;
    /**
     * Copy of Math.PI; computeLeft and computeTop shadow it with a local that is halved for the
     * four corner positions.
     */
    private double pi = Math.PI;
    /**
     * Paddings in pixels from the mLeftPadding-style attributes; each is applied only on the sides
     * the current position touches, so CENTER_TOP, for example, ignores left and right padding.
     */
    private int leftPadding;
    private int rightPadding;
    private int topPadding;
    private int bottomPadding;
    OnItemClickListener itemClickListener;

    public ArcMenu(Context context) {
        this(context, null);
    }

    public ArcMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public ArcMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


        // The container listens to its own taps so onClick can close an open menu, but it stays
        // non-clickable until animateItems opens the menu.
        setOnClickListener(this);
        setClickable(false);
        setFocusable(false);

        // Converted before the attributes are read, so the radius attribute's default is 100 dp in
        // pixels; an explicit radius attribute replaces it.
        radius = dpToPx(radius);


        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ArcMenu, defStyleAttr, 0);

        int pos = a.getInt(R.styleable.ArcMenu_position, 0);

        // values of the "position" attribute
        switch (pos) {
            case 1:
                position = Position.LEFT_TOP;
                break;
            case 2:
                position = Position.CENTER_TOP;
                break;
            case 3:
                position = Position.RIGHT_TOP;
                break;
            case 4:
                position = Position.CENTER_RIGHT;
                break;
            case 5:
                position = Position.RIGHT_BOTTOM;
                break;
            case 6:
                position = Position.CENTER_BOTTOM;
                break;
            case 7:
                position = Position.LEFT_BOTTOM;
                break;
            case 8:
                position = Position.CENTER_LEFT;
                break;
        }

        radius = a.getDimensionPixelSize(R.styleable.ArcMenu_radius, radius);

        leftPadding  = a.getDimensionPixelSize(R.styleable.ArcMenu_mLeftPadding, 0);
        rightPadding = a.getDimensionPixelSize(R.styleable.ArcMenu_mRightPadding, 0);
        topPadding = a.getDimensionPixelSize(R.styleable.ArcMenu_mTopPadding, 0);
        bottomPadding = a.getDimensionPixelSize(R.styleable.ArcMenu_mBottomPadding, 0);

        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // MeasureSpec.UNSPECIFIED used as a whole spec means size 0 in mode UNSPECIFIED, so
            // each child takes its own wanted size whatever this container's bounds are; the
            // container's own size comes from View's default measuring in super.
            child.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Spots are recomputed only when the bounds change, so changing position or radius alone
        // does not move the button or items until such a pass.
        if (changed) {
            layoutCenterView();
            int count = getChildCount();
            // Child 0 is the button, so arc index i maps to child i+1; count still includes the
            // button, and computeLeft and computeTop expect that same count.
            for (int i = 0; i < count - 1; i++) {
                View child = getChildAt(i + 1);

                // Items start hidden, and animateItems makes them visible when the menu opens.
                child.setVisibility(View.GONE);

                int cl = computeLeft(child, position, i, count);
                int ct = computeTop(child, position, i, count);
                Log.d("TAG", "left::" + cl + ",top::" + ct + ",index::" + i);
                child.layout(cl, ct, cl + child.getMeasuredWidth(),
                        ct + child.getMeasuredHeight());
            }
        }

    }

    /**
     * Gives the left edge of arc item index; with computeTop it places items at angle steps of
     * pi/(count-2) on a circle of radius measured from the button's edge or corner. For LEFT_TOP
     * with count 4 the step is (pi/2)/2, so index 0 sits radius below the button and index 2 sits
     * radius to its right.
     */
    private int computeLeft(View child, Position pos, int index, int count) {
        int cl = 0;
        int cWidth = child.getMeasuredWidth();
        int width = getMeasuredWidth();
        double pi = (pos == Position.LEFT_TOP || pos == Position.RIGHT_TOP
                || pos == Position.RIGHT_BOTTOM || pos == Position.LEFT_BOTTOM) ? this.pi / 2 : this.pi;

        switch (pos) {
            case LEFT_TOP:
            case LEFT_BOTTOM:
            case CENTER_LEFT:
                // Items 0..count-2 are spaced pi/(count-2) apart, with pi halved for corners, so a
                // corner covers a quarter circle and an edge center a half circle. With count 5 on
                // an edge center the angles are 0, 60, 120 and 180 degrees. With count 2 the step
                // is pi/0, and times index 0 that gives NaN, so the int cast turns the whole
                // expression into 0.
                cl = (int) (0 + radius * Math.sin(pi / (count - 2) * index) + leftPadding);
                break;
            case CENTER_BOTTOM:
            case CENTER_TOP:
                // Top and bottom edge centers spread the items horizontally: cos runs from 1 to
                // -1, so index 0 lands radius left of the middle and the last index radius right
                // of it, with no horizontal padding.
                cl = (int) ((width - cWidth) / 2 - radius * Math.cos(pi / (count - 2) * index));
                break;
            case CENTER_RIGHT:
                cl = (int) (width - cWidth -  radius * Math.sin(pi / (count - 2) * index) - rightPadding);
                break;
            case RIGHT_TOP:
            case RIGHT_BOTTOM:
                // Right corners mirror the left ones by subtracting from the far edge: for
                // RIGHT_TOP, index 0 sits radius left of the padded right edge, and the last index
                // sits on that edge, radius lower.
                cl = (int) (width - cWidth - radius * Math.cos(pi / (count - 2) * index) - rightPadding);
                break;

        }
        return cl;
    }

    /**
     * Vertical counterpart of computeLeft with the same halving rule and step, so both calls need
     * the same index and count to give one point on the circle.
     */
    private int computeTop(View child, Position pos, int index, int count) {
        int ct = 0;
        int cHeight = child.getMeasuredHeight();
        int height = getMeasuredHeight();
        double pi = (pos == Position.LEFT_TOP || pos == Position.RIGHT_TOP
                || pos == Position.RIGHT_BOTTOM || pos == Position.LEFT_BOTTOM) ? this.pi / 2 : this.pi;
        switch (pos) {
            case LEFT_TOP:
                ct = (int) (0 + radius * Math.cos(pi / (count - 2) * index) + topPadding);
                break;
            case CENTER_TOP:
            case RIGHT_TOP:
                ct = (int) (0 + radius * Math.sin(pi / (count - 2) * index) + topPadding);
                break;
            case CENTER_RIGHT:
            case CENTER_LEFT:
                // Left and right edge centers spread the items vertically around the middle, from
                // radius above it at index 0 to radius below it at the last index, with no
                // vertical padding.
                ct = (int) ((height - cHeight) / 2 - radius * Math.cos(pi / (count - 2) * index));
                break;
            case LEFT_BOTTOM:
                ct = (int) (height - cHeight - radius * Math.cos(pi / (count - 2) * index) - bottomPadding);
                break;
            case RIGHT_BOTTOM:
            case CENTER_BOTTOM:
                ct = (int) (height- cHeight - radius * Math.sin(pi / (count - 2) * index) - bottomPadding);
                break;
        }
        return ct;
    }

    /**
     * Read only in layoutCenterView, so it takes effect at the next layout pass that changes
     * bounds. Once it is set, button clicks go to this listener in place of onClick, and the
     * button no longer runs animateItems unless that listener calls it.
     */
    public void setClkListener(OnClickListener clkListener) {
        centerClickListener = clkListener;
    }

    private void layoutCenterView() {
        // The container must hold at least one child, since getChildAt returns null when there are
        // none and the next call would throw.
        centerView = getChildAt(0);

        if(this.centerClickListener!=null)
        {
            centerView.setOnClickListener(this.centerClickListener);
        }else{
            centerView.setOnClickListener(this);
        }

        int cl = 0;
        int ct = 0;
        int cWidth = centerView.getMeasuredWidth();
        int cHeight = centerView.getMeasuredHeight();

        // Each position anchors the button to its edge or corner, with padding only on the sides
        // it touches; a centered axis takes half the free space, so width 400 and button width 100
        // give cl 150.
        switch (position) {
            case LEFT_TOP:
                cl = 0 + leftPadding;
                ct = 0 + topPadding;
                break;
            case LEFT_BOTTOM:
                cl = 0 + leftPadding;
                ct = getMeasuredHeight() - cHeight - bottomPadding;
                break;
            case CENTER_LEFT:
                cl = 0 + leftPadding;
                ct = (getMeasuredHeight() - cHeight) / 2;
                break;
            case CENTER_TOP:
                cl = (getMeasuredWidth() - cWidth) / 2 ;
                ct = 0 + topPadding;
                break;
            case CENTER_RIGHT:
                cl = getMeasuredWidth() - cWidth - rightPadding;
                ct = (getMeasuredHeight() - cHeight) / 2;
                break;
            case CENTER_BOTTOM:
                cl = getMeasuredWidth() / 2 - cWidth / 2;
                ct = getMeasuredHeight() - cHeight - bottomPadding;
                break;
            case RIGHT_TOP:
                cl = getMeasuredWidth() - cWidth - rightPadding;
                ct = 0 + topPadding;
                break;
            case RIGHT_BOTTOM:
                cl = getMeasuredWidth() - cWidth - rightPadding;
                ct = getMeasuredHeight() - cHeight - bottomPadding;
                break;
        }
        centerView.layout(cl, ct, cl + cWidth, ct + cHeight);
    }



    @Override
    public void onClick(View v) {

                // The button toggles the menu; the container itself takes taps only while
                // animateItems has it clickable, that is, while open, and then closes without item
                // animation.
                if (v == centerView) {
                    animateItems(duration);
                } else if (v == this) {
                    if (status == Status.OPEN) {
                        closeMenu();
                    }
                }

    }

    /**
     * Scales around the view's center; fillAfter holds the end scale, which keeps the button at
     * 0.8 while the menu is open.
     */
    public void animateScale(View v, float fromX, float toX, float fromY, float toY) {
        ScaleAnimation animation = new ScaleAnimation(fromX, toX, fromY, toY,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(duration);
        animation.setFillAfter(true);
        v.startAnimation(animation);
    }

    /**
     * Moves each item between its arc spot and the button's center, then flips status. The branch
     * depends on status before that flip, so calling toggleMenu or setCurrentStatues in between
     * reverses the next direction.
     */
    public void animateItems(final int duration) {
        int count = getChildCount();
        View cView = centerView;
        // Center point of the button, which items fly out from and return to.
        int cl = cView.getLeft() + cView.getMeasuredWidth() / 2;
        int ct = cView.getTop() + cView.getMeasuredHeight() / 2;
        for (int i = 0; i < count - 1; i++) {
            final View child = getChildAt(i + 1);
            // Set in both directions; the closing branch only fades an item to alpha 0 with
            // fillAfter and does not hide it here.
            child.setVisibility(View.VISIBLE);

            int cChildl = computeLeft(child, position, i, count);
            int cChildt = computeTop(child, position, i, count);

            AnimationSet set = new AnimationSet(true);
            Animation tranAnim = null;
            AlphaAnimation alphaAnim = null;
            ScaleAnimation scaleAnim = null;
            if (status == Status.CLOSE) {
                set.setInterpolator(new OvershootInterpolator(2f));
                // The delta puts the item's center on the button's center: with the button center
                // at 50, item left 200 and width 60, the delta is 50 - 200 - 30 = -180, so the
                // item starts 180 px to the left and overshoots into place.
                tranAnim = new TranslateAnimation(cl - cChildl - child.getMeasuredWidth() / 2, 0, ct
                        - cChildt - child.getMeasuredHeight() / 2, 0);
                scaleAnim = new ScaleAnimation(0f, 1f, 0f, 1f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                alphaAnim = new AlphaAnimation(0f, 1f);
                child.setClickable(true);
                child.setFocusable(true);
                // The container becomes clickable, so a tap outside the items reaches onClick and
                // closes the menu.
                setClickable(true);
                setFocusable(true);

            } else {
                tranAnim = new TranslateAnimation(0, cl - cChildl - child.getMeasuredWidth() / 2, 0, ct
                        - cChildt - child.getMeasuredHeight() / 2);
                scaleAnim = new ScaleAnimation(1f, 0f, 1f, 0f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                alphaAnim = new AlphaAnimation(1f, 0f);
                child.setClickable(false);
                child.setFocusable(false);
                setClickable(false);
                setFocusable(false);
            }
            tranAnim.setAnimationListener(new ArcMenuAnimationListener(this, child));
            tranAnim.setFillAfter(true);
            tranAnim.setDuration(duration);
            // Stagger in whole milliseconds, on the translation only: with count 5, the four items
            // start moving at 0, 25, 50 and 75 ms, while scale and fade start at once.
            tranAnim.setStartOffset((i * 100) / (count - 1));

            scaleAnim.setFillAfter(true);
            scaleAnim.setDuration(duration);
            set.addAnimation(scaleAnim);

            alphaAnim.setFillAfter(true);
            alphaAnim.setDuration(duration);
            set.addAnimation(alphaAnim);

            set.addAnimation(tranAnim);
            child.startAnimation(set);

            // pos is the child index, 1 for the first item, because child 0 is the button; each
            // call installs a new listener.
            final int pos = i + 1;
            child.setOnClickListener(new ArcMenuClickListener(this, child, pos));
        }

        // Runs after every item's animation has started, so the loop above read the old status.
        toggleMenu();
    }

    /**
     * Flips status and scales only the button, down to 0.8 when it is now open and back to 1.0
     * when it is now closed; the items do not move.
     */
    public void toggleMenu() {
        status = (status == Status.CLOSE) ? Status.OPEN : Status.CLOSE;
        if (status == Status.CLOSE) {
            animateScale(centerView, 0.8f, 1.0f, 0.8f, 1.0f);
        } else {
            animateScale(centerView, 1.0f, 0.8f, 1.0f, 0.8f);
        }
    }

    final void onAnimationStep(int index)
    {

    }

    /**
     * Closes without animating the items: they go GONE at once, the container stops taking taps,
     * and the button scales back from 0.8 to 1.0.
     */
    public void closeMenu() {
        int count = getChildCount();
        for (int i = 0; i < count - 1; i++) {
            final View child = getChildAt(i + 1);
            child.setVisibility(View.GONE);
            child.setClickable(false);
            child.setFocusable(false);
            setClickable(false);
            setFocusable(false);
        }
        status = Status.CLOSE;
        animateScale(centerView, 0.8f, 1.0f, 0.8f, 1.0f);
    }

    /**
     * Sets status with no animation; the next animateItems opens the menu if this is CLOSE and
     * closes it if this is OPEN.
     */
    public void setCurrentStatues(Status currentStatues) {
        this.status = currentStatues;
    }

    public Status getCurrentStatues() {
        return status;
    }


    public Position getmPosition() {
        return position;
    }


    /**
     * animateItems reads the new value at once, but onLayout reads it only when the bounds change,
     * and this setter requests no layout, so the button and items can keep their old spots until
     * then.
     */
    public void setmPosition(Position position) {
        this.position = position;
    }


    public int getmRadius() {
        return radius;
    }


    /**
     * Taken as pixels; unlike the constructor's default, no dp conversion is applied.
     */
    public void setmRadius(int radius) {
        this.radius = radius;
    }


    public OnItemClickListener getArcMenuItemClickListener() {
        return itemClickListener;
    }


    public void setArcMenuItemClickListener(OnItemClickListener arcMenuItemClickListener) {
        this.itemClickListener = arcMenuItemClickListener;
    }

    public enum Status {
        OPEN, CLOSE
    }

    public enum Position {
        LEFT_TOP, CENTER_TOP, RIGHT_TOP,
        CENTER_RIGHT,
        RIGHT_BOTTOM, CENTER_BOTTOM, LEFT_BOTTOM,
        CENTER_LEFT
    }

    /**
     * Adds 0.5 before the int cast to round to the nearest pixel: 100 dp at density 2.625 gives
     * 262.5 + 0.5, which casts to 263.
     */
    private int dpToPx(int dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext()
                .getResources().getDisplayMetrics()) + 0.5f);
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int index);
    }
}
