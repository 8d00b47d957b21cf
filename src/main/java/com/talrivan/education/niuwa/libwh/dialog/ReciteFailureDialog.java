/*
 * Shows a centred recite-failure dialog whose background image and bottom bar are sized from the
 * host screen width. Its confirm view dismisses the dialog through
 * ReciteFailureConfirmClickListener.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selnedor.android.util.ActivityUtils;
import com.selnedor.android.util.LayoutHelper;
import com.draralia.module.common.dialog.BaseDialogFragment;
import com.talrivan.education.niuwa.libwh.R;

public class ReciteFailureDialog
        extends BaseDialogFragment
{
    public static ReciteFailureDialog newInstance()
    {
        ReciteFailureDialog dialog = new ReciteFailureDialog();
        // The fragment takes no input, so it is given an empty arguments Bundle.
        dialog.setArguments(new Bundle());
        return dialog;
    }

    @Override
    protected void onInitView(Bundle bundle)
    {
        inflateContent(R.layout.dialog_recite_failure);
        setContentGravity(Gravity.CENTER);
        ImageView backgroundView = (ImageView)findContentView(R.id.ivBg);
        View confirmView = findContentView(R.id.tvConfirm);
        View bottomView = findContentView(R.id.llBottom);
        int screenWidth = ActivityUtils.KeyboardUtil.getScreenWidth(getHostActivity());
        // Sizes scale with screen width and the int casts truncate. At 1080px the image is 916 by
        // 635px. The bottom bar gets the same width below, so the two line up.
        LayoutHelper.getInstance().setSize(backgroundView, (int)(0.8483796F * screenWidth), (int)(0.587963F * screenWidth));
        LayoutHelper.getInstance().setSize(bottomView, (int)(0.8483796F * screenWidth), ViewGroup.LayoutParams.WRAP_CONTENT);
        confirmView.setOnClickListener(new ReciteFailureConfirmClickListener(this));
        // The content takes the size of the image and bar set above.
        LayoutHelper.getInstance().setSize(getContentView(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
