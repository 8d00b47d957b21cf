/*
 * Full-screen hint dialog with no dimming. A HighLightFrameLayout is given the anchor rectangle,
 * and a tip label is placed on the side of the screen away from that rectangle. onInitView records
 * which screen quadrant holds the rectangle's centre and fills the tip text. It then posts
 * PositionRunnable, which reads the measured tip size and these package-visible fields to set the
 * final margins.
 */
package com.draralia.module.common.dialog;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.util.ActivityUtils;
import com.lorvavik.util.CommonUtil;
import com.talrivan.app.R;
import com.draralia.module.common.view.HighLightFrameLayout;

import java.util.List;

public class HighlightHintDialog extends BaseDialogFragment {


    /**
     * Anchor rectangle in pixels, with y already measured below the status bar.
     */
    int viewX;
    int viewY;
    int viewWidth;
    int viewHeight;

    /**
     * Quadrant flags computed in onInitView and read later by PositionRunnable.
     */
    boolean inUpperHalf;
    boolean inLeftHalf;


    TextView tipView;
    ImageView labelView;
    private HighLightFrameLayout highlightLayout;
    private String tipText;


    public HighlightHintDialog() {

    }

    public HighlightHintDialog(int viewX, int viewY, int viewWidth, int viewHeight, String tipText) {
        this.viewX = viewX;
        this.viewY = viewY;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.tipText = tipText;
    }

    @Override
    protected void onInitView(Bundle paramBundle) {
        inflateContent(R.layout.dialog_higtlight_hint);
        highlightLayout = (HighLightFrameLayout) findContentView(R.id.my_clip);
        highlightLayout.setViewX(viewX);
        highlightLayout.setViewY(viewY);
        highlightLayout.setViewWidth(viewWidth);
        highlightLayout.setViewHeight(viewHeight);


        // Compares the rectangle centre with half the screen; a centre exactly on the midline
        // counts as upper or left. For example, viewY 100 and height 200 on a 1920 px screen give
        // 200 <= 960, so it counts as upper.
        inUpperHalf = viewY + viewHeight / 2 <= ActivityUtils.KeyboardUtil.getScreenHeight(getContext()) / 2;
        inLeftHalf = viewX + viewWidth / 2 <= ActivityUtils.KeyboardUtil.getScreenWidth(getContext()) / 2;

        labelView = (ImageView) findContentView(R.id.iv_label);
        tipView = (TextView) findContentView(R.id.tv_tip);
        tipView.setText(tipText);

        if (tipText != null) {
            // Widens horizontal padding by 4 dp for each extra line. A split yielding three pieces
            // gives count 2, so 32 dp on each side.
            List<String> str = CommonUtil.splitByDelimiters(tipText, new String[]{"\n"});
            int count = str.size() - 1;
            tipView.setPadding(DensityUtils.dpToPx(24 + (count * 4)), DensityUtils.dpToPx(12),
                    DensityUtils.dpToPx(24 + (count * 4)), DensityUtils.dpToPx(12));
        }
        // Posted so it runs after layout, when the tip view's width and height are no longer zero.
        tipView.post(new PositionRunnable(this));
    }

    @Override
    protected float getDimAmount() {
        return 0.0f;
    }
}
