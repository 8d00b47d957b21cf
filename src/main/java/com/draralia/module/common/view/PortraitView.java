/*
 * Shows a portrait image, an optional animated wing frame over it and a nickname below, all placed
 * by hand inside a 105 × 70 dp design box plus a 20 dp text row. initViews inflates the layout and
 * looks up the children; bindPortrait loads the images and records whether a wing exists; onLayout
 * scales the design to the actual size and places each child, using a smaller, lower portrait when
 * there is a wing. scale is rebuilt in every onLayout and must exist before scaleSize is called.
 */
package com.draralia.module.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.library.view.SmartImageView;
import com.selnedor.android.util.LayoutHelper;
import com.talrivan.app.R;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.PortraitInfoBean;
import com.draralia.module.common.handler.ImageHelper;
import com.draralia.module.common.ui_widget_module.AnimatedImageView;

public class PortraitView extends FrameLayout {
    SmartImageView ivPortrait;
    ImageView ivPortraitBg;
    TextView tvNickname;
    View contentView;
    AnimatedImageView gifView;
    LayoutHelper scale;
    protected boolean hasWing;
    /**
     * Design box in dp; scaleSize and centerOffset work from these values, and subclasses reuse
     * them.
     */
    protected int designWidth = 105;
    protected int designHeight = 70;

    public PortraitView(Context context) {
        super(context);
        initViews();
    }

    public PortraitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public void bindPortrait(PortraitInfoBean bean) {
        hasWing = false;
        // A null bean leaves the current images as they are.
        if (bean != null) {
            ivPortrait.loadImage(bean.portraitUrl(), R.drawable.bg_default_portrait, true, false, null);
            String wingUrl = null;
            if (bean.wingUrl() != null) {
                hasWing = true;
                // The wing path is relative, so the base URL is prefixed; with no wing, null is
                // passed on.
                wingUrl = UserDataManager.getInstance().getBaseUrl() + bean.wingUrl();
            }
            gifView.loadGifUrl(wingUrl, true);
            // The portrait's size and position depend on hasWing, so a new layout pass is needed.
            requestLayout();
        }
    }

    public SmartImageView getIvPortrait() {
        return ivPortrait;
    }

    public ImageView getIvPortraitBg() {
        return ivPortraitBg;
    }

    public TextView getTvNickname() {
        return tvNickname;
    }

    public AnimatedImageView getGifView() {
        return gifView;
    }

    protected void initViews() {
        contentView = LayoutInflater.from(this.getContext()).inflate(R.layout.view_portrait, null);
        addView(contentView);
        ivPortrait = (SmartImageView) findViewById(R.id.portrait_ivPortrait);
        ivPortraitBg = (ImageView) findViewById(R.id.portrait_ivPortraitBg);
        tvNickname = (TextView) findViewById(R.id.portrait_tvNickname);
        gifView = (AnimatedImageView) findViewById(R.id.portrait_gifView);
        tvNickname.setTypeface(ImageHelper.getInstance().getFszFont());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The inflated content is forced to fill this view before its children are placed again
        // below.
        contentView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
        contentView.layout(0, 0, getWidth(), getHeight());

        float rw = getWidth() * 1f / DensityUtils.dpToPx(designWidth);
        // The extra 20 dp is the nickname row; the smaller ratio scales both axes, e.g. a 210 ×
        // 180 dp view gives min(2, 2) = 2.
        float rh = getHeight() * 1f / DensityUtils.dpToPx(designHeight + 20);
        scale = new LayoutHelper(Math.min(rw, rh), Math.min(rw, rh));
        int ivW = scaleSize(40);
        int ivH = scaleSize(40);
        // centerOffset(40) is (105 − 40) / 2 = 32 dp with integer division; with a wing the
        // portrait moves 2 dp further right and 14 dp down.
        int ivL = scaleSize(centerOffset(40) + 2);
        int ivT = scaleSize(14);
        if (!hasWing) {
            ivW = scaleSize(50);
            ivH = scaleSize(50);
            // Without a wing the portrait is 50 dp, left at (105 − 50) / 2 = 27 dp and 10 dp down.
            ivL = scaleSize(centerOffset(50));
            ivT = scaleSize(10);
        }
        ivPortrait.measure(MeasureSpec.makeMeasureSpec(ivW, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(ivH, MeasureSpec.EXACTLY));
        ivPortrait.layout(ivL, ivT, ivW + ivL, ivH + ivT);

        int w = scaleSize(designWidth);
        int h = scaleSize(designHeight);
        gifView.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        gifView.layout(0, 0, w + 0, h + 0);

        w = scaleSize(designWidth - 10);
        h = scaleSize(20);
        int l = scaleSize(centerOffset(designWidth - 10));
        // The nickname sits right under the 70 dp box, 95 dp wide with 5 dp on each side.
        int t = scaleSize(designHeight);
        tvNickname.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        tvNickname.layout(l, t, w + l, h + t);
        tvNickname.setTextSize(TypedValue.COMPLEX_UNIT_DIP, scale.scaleValue(13));
    }

    protected int scaleSize(int sizeFromDesign) {
        // Converts a design size in dp to pixels and then applies the scale built in onLayout.
        return scale.scaleValue(DensityUtils.dpToPx(sizeFromDesign));
    }

    protected int centerOffset(int childWidth) {
        return (designWidth - childWidth) / 2;
    }
}
