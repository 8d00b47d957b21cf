/*
 * Walks the user through two tips over the custom listen screen. onInitView shows the first tip.
 * Its next button persists the first-tip flag and calls showSecondTip. The focus image on either
 * tip persists its flag, closes the dialog and opens an activity for unit. The layout blocks are
 * sized from positions supplied by the caller and from the screen width.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.util.ActivityUtils;
import com.selnedor.android.util.LayoutHelper;
import com.talrivan.corefeature.education.datamodel.database.Table_chinese_unit;
import com.talrivan.corefeature.education.handler.TrackManager;
import com.talrivan.education.niuwa.libwh.R;
import com.draralia.module.common.dialog.BaseDialogFragment;

/**
 * 自定义听写
 */

public class CustomListenTipDialog extends BaseDialogFragment {

    /**
     * Read by the two focus click listeners, which pass it to the activity they start, so set it
     * before the dialog is shown.
     */
    public Table_chinese_unit unit;
    ImageView nextButton;
    ImageView tipImage;
    ImageView focusImage;
    /**
     * Must be set through setPositions before the dialog is shown, since showFirstTip reads
     * indexes 0 and 1 during onInitView.
     */
    int[] positions;
    int[] sizes;
    int screenWidth;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        inflateContent(R.layout.fragment_custom_listen_tips);
        // With cancel disabled, the dialog closes only through its own buttons and focus images.
        setCancelable(false);
        matchParentHeight();
        nextButton = (ImageView) findContentView(R.id.btnNext);
        tipImage = (ImageView) findContentView(R.id.ivTip);
        focusImage = (ImageView) findContentView(R.id.ivFocus);
        screenWidth = ActivityUtils.KeyboardUtil.getScreenWidth(getContext());
        showFirstTip();
    }

    public void showFirstTip() {
        TrackManager.getInstance().trackDeviceInfo("显示提示一");
        focusImage.setImageResource(R.drawable.bg_tip_focus);
        tipImage.setImageResource(R.drawable.text_custom_listen_tip_1);
        nextButton.setImageResource(R.drawable.btn_custom_listen_tip_next);
        // The height places the focus area 28dp above positions[1]; for example, positions[1]=500
        // and 28dp=84 gives 416.
        LayoutHelper.getInstance().setSize(findContentView(R.id.block0), ViewGroup.LayoutParams.MATCH_PARENT, positions[1] - DensityUtils.dpToPx(28));
        // block1 width is positions[0] minus 80dp. For example, positions[0]=400 and 80dp=240 give
        // 160.
        LayoutHelper.getInstance().setSize(findContentView(R.id.block1), positions[0] - DensityUtils.dpToPx(80), DensityUtils.dpToPx(122));
        // The tip image height scales the width minus 48dp by 557/892 with integer division. For
        // example, a 1080 screen with 48dp=144 gives 936*557/892 = 584.
        tipImage.getLayoutParams().height = (screenWidth - DensityUtils.dpToPx(48)) * 557 / 892;
        focusImage.setOnClickListener(new TipOneFocusClickListener(this));
        nextButton.setOnClickListener(new NextTipClickListener(this));
    }

    public void showSecondTip() {
        TrackManager.getInstance().trackDeviceInfo("显示提示二");
        focusImage.setImageResource(R.drawable.bg_tip_focus2);
        tipImage.setImageResource(R.drawable.text_custom_listen_tip_2);
        nextButton.setImageResource(R.drawable.btn_custom_listen_tip_close);
        LayoutHelper.getInstance().setSize(findContentView(R.id.block0), ViewGroup.LayoutParams.MATCH_PARENT, positions[1] - DensityUtils.dpToPx(15));
        LayoutHelper.getInstance().setSize(focusImage, DensityUtils.dpToPx(130), DensityUtils.dpToPx(74));
        // In the second tip, block1 takes the width left after 135dp, and block3 below is set to
        // 36dp plus 85dp tall.
        LayoutHelper.getInstance().setSize(findContentView(R.id.block1), screenWidth - DensityUtils.dpToPx(135), DensityUtils.dpToPx(74));
        // Same scaling as the first tip, with 389/825. For example, 936*389/825 gives 441.
        tipImage.getLayoutParams().height = (screenWidth - DensityUtils.dpToPx(48)) * 389 / 825;
        LayoutHelper.getInstance().setSize(findContentView(R.id.block3), ViewGroup.LayoutParams.MATCH_PARENT,(DensityUtils.dpToPx(36) + DensityUtils.dpToPx(85)));
        nextButton.setOnClickListener(new CloseTipTwoClickListener(this));
        focusImage.setOnClickListener(new TipTwoFocusClickListener(this));
    }

    public void setPositions(int[] p) {
        this.positions = p;
    }

    public void setSizes(int[] sizes) {
        this.sizes = sizes;
    }

    @Override
    protected float getDimAmount() {
        // Returns 0 as the dim amount the base dialog asks for.
        return 0;
    }
}
