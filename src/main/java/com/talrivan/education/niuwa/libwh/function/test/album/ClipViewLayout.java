/*
 * Shows a bitmap inside a frame with a crop hint and cancel, confirm, rotate and reset buttons.
 * setClipBitmap fits the frame to the bitmap, maps the requested clip size into the frame for the
 * hint view, and finds the scale for the initial angle, then applies it through animateToTarget.
 * rotateByNinety turns the frame a quarter turn and rescales it so the turned bitmap still fits.
 * Shared state across calls is the measured bound, the last fitted size in
 * scaledWidth/scaledHeight, and the current rotation and scale that each new animation starts
 * from. Cancel and confirm are only passed on to an outside ClipActionListener.
 */
package com.talrivan.education.niuwa.libwh.function.test.album;

import com.talrivan.corefeature.education.datamodel.bean.CGSize;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrivan.education.niuwa.libwh.R;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

public class ClipViewLayout extends FrameLayout {
    private Context context;
    private ClipHintView hintView;
    private RelativeLayout clipLayout;
    private ImageView sourceImage, cancelButton, confirmButton, rotateButton;
    private TextView resetButton;
    /**
     * Degrees the frame returns to on setClipBitmap or reset; set it before setClipBitmap, because
     * updateScaleFactors reads it there.
     */
    private float initRotateAngle = 0F;
    /**
     * Frame scale needed at initRotateAngle, recomputed by updateScaleFactors.
     */
    private float targetScaleX = 1.0F, targetScaleY = 1.0F;
    /**
     * Values last animated to; each animation starts from them so the frame does not jump.
     */
    private float currentRotation = 0F, currentScaleX = 1F, currentScaleY = 1F;
    /**
     * viewWidth/viewHeight are this view's size, bitmapWidth/bitmapHeight the raw bitmap,
     * scaledWidth/scaledHeight the last result of computeFitSize, and layoutWidth/layoutHeight the
     * inner layout's measured bound.
     */
    private int viewWidth, viewHeight, bitmapWidth, bitmapHeight, scaledWidth, scaledHeight, layoutWidth, layoutHeight;
    private Bitmap clipBitmap;
    private boolean canRotate = true;
    /**
     * clipSize is the requested crop area in view pixels; frameSize stays null until a bitmap is
     * fitted; cropSize is clipSize mapped into frame pixels.
     */
    private CGSize clipSize = new CGSize(), frameSize, cropSize = new CGSize();
    ClipActionListener clipListener;
    /**
     * 0 means unset; computeFitSize stores the first factor by which the bitmap was shrunk, or 1
     * when it already fit.
     */
    private float initialScale;

    public ClipViewLayout(Context context) {
        this(context, null);
    }

    public ClipViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * Inflates the layout into this view and wires each button; the rotate button's visibility
     * follows canRotate, which starts true.
     */
    private void initViews() {
        LayoutInflater.from(this.context).inflate(R.layout.clip_view_layout, this);
        clipLayout = findView(R.id.rl_clip_view);
        sourceImage = findView(R.id.iv_clip_src);
        hintView = findView(R.id.clip_hint_view);
        cancelButton = findView(R.id.iv_cancel);
        cancelButton.setOnClickListener(new ClipCancelListener(this));
        confirmButton = findView(R.id.iv_confirm);
        confirmButton.setOnClickListener(new ClipConfirmListener(this));
        rotateButton = findView(R.id.iv_rotate);
        setIsCanRotate(this.canRotate);
        rotateButton.setOnClickListener(new ClipRotateListener(this));
        resetButton = findView(R.id.tv_reset_clip);
        resetButton.setOnClickListener(new ClipResetListener(this));
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        this.viewWidth = width;
        this.viewHeight = height;
        // These measured sizes are the bound that computeFitSize fits into. They stay 0 until the
        // first size change, so a bitmap set before layout waits for it.
        this.layoutWidth = clipLayout.getMeasuredWidth();
        this.layoutHeight = clipLayout.getMeasuredHeight();
        // An unset clip size, or one that was the whole view, follows the view; a size given
        // through setClipHintViewClipSize is kept.
        if (this.clipSize.getWidth() == oldWidth && this.clipSize.getHeight() == oldHeight) {
            this.clipSize = new CGSize(this.viewWidth, this.viewHeight);
        }
        // A bitmap set before layout is fitted now that the bound is known.
        if (this.clipBitmap != null && this.frameSize == null) {
            setClipBitmap(this.clipBitmap);
        }
    }

    public void setInitRotateAngle(float angle) {
        this.initRotateAngle = angle;
    }

    /**
     * Sets the crop area in view pixels; a zero side falls back to the whole view as last
     * measured, 0x0 before layout. It takes effect at the next setClipBitmap, where cropSize is
     * derived.
     */
    public void setClipHintViewClipSize(int width, int height) {
        if ((width == 0) || (height == 0)) {
            this.clipSize = new CGSize(this.viewWidth, this.viewHeight);
        } else {
            this.clipSize = new CGSize(width, height);
        }
    }

    /**
     * Order matters. applyBitmapSize sets frameSize and scaledWidth/scaledHeight, updateCropSize
     * reads the scaled size, and updateScaleFactors divides by frameSize. Resetting initialScale
     * to 0 lets computeFitSize record a fresh first ratio. Before the first layout the bitmap is
     * only kept, and onSizeChanged fits it.
     */
    public void setClipBitmap(Bitmap bitmap) {
        initialScale = 0;
        this.currentRotation = 0.0F;
        this.clipBitmap = bitmap;
        if (this.layoutWidth == 0 || this.layoutHeight == 0) {
            return;
        }
        applyBitmapSize(this.clipBitmap);
        updateCropSize();
        updateScaleFactors();
        this.sourceImage.setImageBitmap(bitmap);
        animateToTarget();
    }

    /**
     * Sizes the inner layout to the fitted bitmap through its layout params; the new size shows at
     * the next layout pass.
     */
    private void applyBitmapSize(Bitmap bitmap) {
        this.bitmapWidth = bitmap.getWidth();
        this.bitmapHeight = bitmap.getHeight();
        this.frameSize = computeFitSize(this.bitmapWidth, this.bitmapHeight);
        this.clipLayout.getLayoutParams().width = ((int) this.frameSize.getWidth());
        this.clipLayout.getLayoutParams().height = ((int) this.frameSize.getHeight());
    }

    private void updateCropSize() {
        this.cropSize = computeScaledSize(this.clipSize.getWidth(), this.clipSize.getHeight());
        this.hintView.setClipSize(this.cropSize.getWidth(), this.cropSize.getHeight());
    }

    /**
     * Scales each side by fitted size over view size. Example: view 1080x1920, fitted 1080x810,
     * clip 1080x1920 gives ratios 1 and 0.421875, so crop 1080x810.
     */
    private CGSize computeScaledSize(float width, float height) {
        float widthRatio = (float) this.scaledWidth / this.viewWidth;
        float heightRatio = (float) this.scaledHeight / this.viewHeight;
        return new CGSize(width * widthRatio, heightRatio * height);
    }

    /**
     * computeFitSize overwrites scaledWidth/scaledHeight, which is why updateCropSize must run
     * before this.
     */
    private void updateScaleFactors() {
        float scaleX;
        float scaleY;
        // An even number of quarter turns (0, 180, -180) keeps the orientation, giving scale 1
        // against frameSize; any other angle, including one that is not a multiple of 90, takes
        // the swapped branch.
        if (this.initRotateAngle / 90.0F % 2.0F == 0.0F) {
            CGSize fitSize = computeFitSize(this.bitmapWidth, this.bitmapHeight);
            scaleX = fitSize.getWidth() / this.frameSize.getWidth();
            scaleY = fitSize.getHeight() / this.frameSize.getHeight();
        } else {
            // Example: bound 1000x800, bitmap 2000x1000 gives frame 1000x500. The swapped
            // 1000x2000 fits as 400x800, so scaleX = 800/1000 and scaleY = 400/500, both 0.8, and
            // the turned frame shows as 400x800.
            CGSize fitSize = computeFitSize(this.bitmapHeight, this.bitmapWidth);
            scaleX = (fitSize.getHeight() / this.frameSize.getWidth());
            scaleY = (fitSize.getWidth() / this.frameSize.getHeight());
        }
        this.targetScaleX = scaleX;
        this.targetScaleY = scaleY;
    }

    /**
     * Duration 0 makes this an immediate snap, not an animation. The current values are set before
     * start so that a later rotation begins from the target.
     */
    final void animateToTarget() {
        hintView.setClipSize(cropSize.getWidth(), cropSize.getHeight());
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(clipLayout, "rotation", new float[]{currentRotation, initRotateAngle});
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(clipLayout, "scaleX", new float[]{currentScaleX, targetScaleX});
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(clipLayout, "scaleY", new float[]{currentScaleY, targetScaleY});
        this.currentRotation = this.initRotateAngle;
        this.currentScaleX = this.targetScaleX;
        this.currentScaleY = this.targetScaleY;
        animatorSet.playTogether(new Animator[]{rotationAnimator, scaleXAnimator, scaleYAnimator});
        animatorSet.setDuration(0L);
        animatorSet.start();
    }

    /**
     * Java's % keeps the sign, so angles run 0, -90, -180, -270, then -360 % 360 gives -0.0, which
     * the even test below treats as 0.
     */
    final void rotateByNinety() {
        currentRotation -= 90.0F;
        currentRotation %= 360.0F;
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        // The start angle adds the 90 back. After the wrap this runs 90 to 0, which looks the same
        // as -270 to -360.
        ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(clipLayout, "rotation", new float[]{currentRotation + 90.0F, currentRotation});
        // Scales are taken against the frame's measured size rather than frameSize, so they depend
        // on layout having run since the bitmap was set.
        int measuredWidth = this.clipLayout.getMeasuredWidth();
        int measuredHeight = this.clipLayout.getMeasuredHeight();
        float scaleX;
        float scaleY;
        // Same even/odd split as updateScaleFactors, but from the new rotation instead of
        // initRotateAngle.
        if (currentRotation / 90.0F % 2.0F == 0.0F) {
            CGSize fitSize = computeFitSize(this.bitmapWidth, this.bitmapHeight);
            float fitWidth = fitSize.getWidth();
            float frameWidth = measuredWidth;
            float fitHeight = fitSize.getHeight();
            float frameHeight = measuredHeight;
            scaleX = fitWidth / frameWidth;
            scaleY = fitHeight / frameHeight;
        } else {
            CGSize fitSize = computeFitSize(this.bitmapHeight, this.bitmapWidth);
            float fitHeight = fitSize.getHeight();
            float frameWidth = measuredWidth;
            scaleX = fitHeight / frameWidth;
            scaleY = fitSize.getWidth() / measuredHeight;
        }
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(clipLayout, "scaleX", new float[]{currentScaleX, scaleX});
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(clipLayout, "scaleY", new float[]{currentScaleY, scaleY});
        this.currentScaleX = scaleX;
        this.currentScaleY = scaleY;
        animatorSet.playTogether(new Animator[]{rotationAnimator, scaleXAnimator, scaleYAnimator});
        animatorSet.setDuration(100L);
        animatorSet.start();
    }

    /**
     * rotateButton must already be found; the constructor path calls this only after findView has
     * set it.
     */
    public void setIsCanRotate(boolean canRotate) {
        this.canRotate = canRotate;
        if (this.canRotate) {
            rotateButton.setVisibility(VISIBLE);
        } else {
            rotateButton.setVisibility(GONE);
        }
    }

    /**
     * Fits width x height into the layout bound without enlarging, keeping aspect; the result is
     * cast down to int and also stored in scaledWidth/scaledHeight. Example: bound 1000x1000,
     * bitmap 4000x2000 gives ratios 0.25 and 0.5, so 0.25 is used, giving 1000x500 and
     * initialScale 4.
     */
    private CGSize computeFitSize(int width, int height) {
        if (width <= layoutWidth && height <= layoutHeight) {
            scaledWidth = width;
            scaledHeight = height;
            if (initialScale == 0) {
                initialScale = 1;
            }
        }
        // This test is the exact complement of the one above, so exactly one branch sets the size.
        if (width > layoutWidth || height > layoutHeight) {
            float widthRatio = (float) layoutWidth / width;
            float heightRatio = (float) layoutHeight / height;
            float ratio = Math.min(widthRatio, heightRatio);
            if (initialScale == 0) {
                initialScale = 1 / ratio;
            }
            scaledWidth = ((int) (width * ratio));
            scaledHeight = ((int) (height * ratio));
        }
        return new CGSize(scaledWidth, scaledHeight);
    }

    /**
     * Unchecked cast to the type the caller assigns, so a view of another type fails with
     * ClassCastException at that call.
     */
    @SuppressWarnings("unchecked")
    private <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    /**
     * May be null; cancel and confirm taps then do nothing.
     */
    public void setClipViewLayoutClickListener(ClipActionListener clipViewLayoutClickListener) {
        this.clipListener = clipViewLayoutClickListener;
    }

    public static interface ClipActionListener {
        void onCancel(View view);

        void onConfirm(View view);
    }
}
