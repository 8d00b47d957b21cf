/*
 * Builds a non-cancelable dialog around a WeixinShareBean read from the arguments: a QR code for
 * the bean's URL, two hint lines with tappable spans, a close icon and a send button. Without a
 * bean it shows an error and dismisses itself. Callers may set sendCallback and cancelCallback
 * before showing; both are optional. The refresh span runs cancelCallback. The send button,
 * through WeixinShareSendListener, runs sendCallback and shares the bean. The contact span shares
 * the customer-service URL.
 */
package com.draralia.module.common.dialog;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.util.ActivityUtils.KeyboardUtil;
import com.selnedor.android.util.ActivityUtils.TextViewUtil;
import com.selnedor.android.util.ErrorDisplayUtils;
import com.selnedor.android.util.LayoutHelper;
import com.lorvavik.datamodel.bean.SpannableBean;
import com.lorvavik.util.ActionListener;
import com.lorvavik.util.Callback;
import com.draralia.module.common.handler.ReciteResultHandler;
import com.draralia.module.common.handler.WeixinShareManager;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.WeixinShareBean;
import com.talrivan.app.R;

import java.util.Arrays;

public class WeixinDaifuDialog extends BaseDialogFragment {

    /**
     * Run by WeixinShareSendListener after the dialog is dismissed and before sharing; when null,
     * nothing runs.
     */
    ActionListener sendCallback;
    /**
     * Run when the refresh span in the first hint line is tapped, before the dialog is dismissed.
     */
    ActionListener cancelCallback;

    /**
     * The bean is stored as a Serializable under "share", so it survives recreation; the callbacks
     * are fields and do not.
     */
    public static WeixinDaifuDialog newInstance(WeixinShareBean shareBean) {
        final WeixinDaifuDialog frag = new WeixinDaifuDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("share", shareBean);
        frag.setArguments(bundle);
        return frag;
    }

    public void setSendCallback(ActionListener callback) {
        sendCallback = callback;
    }

    public void setCancelCallback(ActionListener callback) {
        cancelCallback = callback;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        inflateContent(R.layout.dialog_weixindaifu);

        // Same sizing as CustomerServiceDialog: at a 720 px wide screen the content is 504 px, the
        // QR square 403 px and the button 432 px.
        int width = KeyboardUtil.getScreenWidth(getHostActivity());
        int codeSize = (int) (width * 0.56F);
        int buttonWidth = (int) (width * 0.6F);
        LayoutHelper.getInstance().setSize(getContentView(), (int) (width * 0.7F), ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentGravity(Gravity.CENTER);

        final WeixinShareBean shareBean = (WeixinShareBean) getArguments().getSerializable("share");

        // Returning here attaches no listeners at all, so the dialog only closes through the
        // dismissal below.
        if (shareBean == null) {
            ErrorDisplayUtils.showError("缺少参数");
            dismissSafely();
        } else {
            LinearLayout llOps = (LinearLayout) findContentView(R.id.llOps);
            ImageView ivCode = (ImageView) findContentView(R.id.iv_qr_code);
            LayoutHelper.getInstance().setSize(ivCode, codeSize, codeSize);

            // With no URL, the QR view keeps whatever the layout gives it.
            if (shareBean.url() != null) {
                Bitmap logo = BitmapFactory.decodeResource(
                    getContext().getResources(), R.drawable.icon_qr);
                Bitmap qr = ReciteResultHandler.getInstance().getActions().createQrBitmap(
                    shareBean.url(),
                    DensityUtils.dpToPx(175),
                    logo, null, Color.parseColor("#42b57e"),
                    DensityUtils.dpToPx(12));


                ivCode.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ivCode.setImageBitmap(qr);
            }

            // llOps is refilled with two item_dialog_ercode_ops rows, and each row's ivPoint is
            // hidden.
            llOps.removeAllViews();

            final View ops1 = LayoutInflater.from(getHostActivity()).inflate(R.layout.item_dialog_ercode_ops, null);
            llOps.addView(ops1);

            View ivPoint = ops1.findViewById(R.id.ivPoint);
            ivPoint.setVisibility(View.GONE);

            final TextView tvTitle = (TextView) ops1.findViewById(R.id.tvTitle);
            // LinkMovementMethod is what routes taps to the clickable span; without it the span is
            // drawn but cannot be tapped.
            tvTitle.setMovementMethod(LinkMovementMethod.getInstance());
            tvTitle.setText(TextViewUtil.buildClickableText(
                "1. 支付后若无跳转，点击刷新",
                Arrays.asList(new SpannableBean("点击刷新", "1. 支付后若无跳转，点击刷新", Color.parseColor("#00b4ff"), false,
                    true, new Callback<SpannableBean>() {
                    @Override
                    public void execute(SpannableBean span) {
                        // cancelCallback runs while the dialog is still attached, before
                        // dismissSafely.
                        if (cancelCallback != null) {
                            cancelCallback.execute();
                        }
                        dismissSafely();
                    }
                })), null));

            final View ops2 = LayoutInflater.from(getHostActivity()).inflate(R.layout.item_dialog_ercode_ops, null);
            llOps.addView(ops2);
            // The second row gets an 8 dp top margin to set it apart from the first.
            LayoutHelper.getInstance().setMargins(ops2, 0, DensityUtils.dpToPx(8), 0, 0);

            ivPoint = ops2.findViewById(R.id.ivPoint);
            ivPoint.setVisibility(View.GONE);

            final TextView tvTitle2 = (TextView) ops2.findViewById(R.id.tvTitle);
            tvTitle2.setMovementMethod(LinkMovementMethod.getInstance());
            tvTitle2.setText(TextViewUtil.buildClickableText(
                "2. 碰到支付问题？联系客服微信",
                Arrays.asList(new SpannableBean("联系客服微信", "2. 碰到支付问题？联系客服微信", Color.parseColor("#00b4ff"), false,
                    true, new Callback<SpannableBean>() {
                    @Override
                    public void execute(SpannableBean span) {
                        // Dismisses first and then shares the customer-service URL, the same
                        // action as WeixinDaifuContactListener.
                        dismissSafely();
                        WeixinShareManager.getInstance().shareQrCode(0, UserDataManager.getInstance().getUserConfig().getCsUrl());

                    }
                })), null));

            findContentView(R.id.iv_close).setOnClickListener(new WeixinShareCloseListener(WeixinDaifuDialog.this));

            // llSendWeixin stays where the layout put it; only its size and listener are set.
            LayoutHelper.getInstance().setSize(findContentView(R.id.llSendWeixin), buttonWidth, DensityUtils.dpToPx(44));
            findContentView(R.id.llSendWeixin).setOnClickListener(new WeixinShareSendListener(WeixinDaifuDialog.this, shareBean));

            setCancelable(false);
        }

    }

}
