/*
 * Builds a non-cancelable dialog with a red title line, a QR code for the customer-service URL
 * from the user config, and one send button. Every size is derived from the screen width. The QR
 * bitmap is drawn only when that URL is non-null. The close icon gets a listener that dismisses,
 * and the send button gets one that dismisses and then shares the same URL.
 */
package com.draralia.module.common.dialog;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.util.ActivityUtils.KeyboardUtil;
import com.selnedor.android.util.LayoutHelper;
import com.lorvavik.util.CommonUtil;
import com.draralia.module.common.handler.ReciteResultHandler;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.app.R;

public class CustomerServiceDialog extends BaseDialogFragment {

    /**
     * The title is kept in the arguments bundle under "tips", so it comes back when the fragment
     * is recreated; null or empty falls back to a default prompt in onInitView.
     */
    public static CustomerServiceDialog newInstance(String title) {
        final CustomerServiceDialog frag = new CustomerServiceDialog();
        Bundle bundle = new Bundle();
        bundle.putString("tips", title);
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        inflateContent(R.layout.dialog_weixindaifu);
        final String localTips = getArguments().getString("tips");

        String str = localTips;

        if (CommonUtil.isEmptyObject(localTips)) {
            str = "↓扫码加客服微信";
        }

        // At a 1080 px wide screen the content is 756 px wide, the QR view is a 604 px square
        // (1080 × 0.56 = 604.8, truncated) and the button is 648 px wide.
        int width = KeyboardUtil.getScreenWidth(getHostActivity());
        int codeSize = (int) (width * 0.56F);
        int buttonWidth = (int) (width * 0.6F);
        LayoutHelper.getInstance().setSize(getContentView(), (int) (width * 0.7F), ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentGravity(Gravity.CENTER);

        TextView tvTitle = (TextView) findContentView(R.id.tvFuncTitle);
        tvTitle.setText(str);
        tvTitle.setTextColor(Color.RED);

        LinearLayout llOps = (LinearLayout) findContentView(R.id.llOps);
        ImageView ivCode = (ImageView) findContentView(R.id.iv_qr_code);
        LayoutHelper.getInstance().setSize(ivCode, codeSize, codeSize);

        if (UserDataManager.getInstance().getUserConfig().getCsUrl() != null) {
            Bitmap logo = BitmapFactory.decodeResource(
                getContext().getResources(), R.drawable.icon_qr);

            // The QR is rendered at 175 dp with icon_qr as the logo, and FIT_CENTER then scales it
            // into the width-based square.
            Bitmap qr = ReciteResultHandler.getInstance().getActions().createQrBitmap(
                UserDataManager.getInstance().getUserConfig().getCsUrl(),
                DensityUtils.dpToPx(175),
                logo, null, Color.parseColor("#42b57e"),
                DensityUtils.dpToPx(12));


            ivCode.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ivCode.setImageBitmap(qr);
        }

        // Empties llOps so that the send button moved in below is its only child.
        llOps.removeAllViews();

        findContentView(R.id.iv_close).setOnClickListener(new WeixinDaifuCloseListener(CustomerServiceDialog.this));

        // A view can have only one parent, so llSendWeixin must leave its layout parent before
        // addView; otherwise addView throws IllegalStateException.
        View llSendWeixin = findContentView(R.id.llSendWeixin);
        ((ViewGroup) llSendWeixin.getParent()).removeView(llSendWeixin);
        llOps.addView(llSendWeixin);
        LayoutHelper.getInstance().setSize(llSendWeixin, buttonWidth, DensityUtils.dpToPx(44));
        llSendWeixin.setOnClickListener(new WeixinDaifuContactListener(CustomerServiceDialog.this));

        // Back press does not dismiss; the dialog closes through iv_close or the send button.
        setCancelable(false);
    }

}
