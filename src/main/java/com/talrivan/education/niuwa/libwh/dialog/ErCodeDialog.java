/*
 * Shows a centered, non-cancelable dialog built from an ErCodeParam passed through the arguments
 * Bundle. The dialog holds a title, one row per op, an optional underlined apply link and a QR
 * image sized to half the screen width. The QR bitmap produced in onInitView goes to
 * SendWeixinClickListener, and the close icon and apply link get their own listeners. Instances
 * must come from newInstance so that the "param" argument exists when onInitView runs.
 */
package com.talrivan.education.niuwa.libwh.dialog;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.util.ActivityUtils;
import com.selnedor.android.util.LayoutHelper;
import com.lorvavik.util.CommonUtil;
import com.draralia.module.common.dialog.BaseDialogFragment;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.ErCodeParam;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.test.zxing.encoding.QrCodeEncoder;

/**
 * 二维码弹窗
 */
public class ErCodeDialog extends BaseDialogFragment {


    /**
     * Filled from the "param" argument at the start of onInitView and read by the rest of that
     * method.
     */
    private ErCodeParam erCodeParam;

    public static ErCodeDialog newInstance(ErCodeParam erCodeParam) {

        ErCodeDialog dialog = new ErCodeDialog();

        Bundle args = new Bundle();
        // This key must match the one read in onInitView. Keeping the bean in the arguments Bundle
        // lets it survive fragment re-creation.
        args.putSerializable("param",erCodeParam);

        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        inflateContent(R.layout.dialog_pigai_read);

        erCodeParam = (ErCodeParam)getArguments().getSerializable("param");

        TextView funcTitle = (TextView) findContentView(R.id.tvFuncTitle);
        TextView applyInfo = (TextView) findContentView(R.id.tvApply);
        LinearLayout llOps = (LinearLayout) findContentView(R.id.llOps);

        funcTitle.setText(erCodeParam.getFuncTitle());

        // llOps is cleared only when CommonUtil.isEmptyObject says there are ops; otherwise the
        // layout's own children stay. Each op gets a freshly inflated item row whose tvTitle shows
        // the op text.
        if (!CommonUtil.isEmptyObject(erCodeParam.getOps())) {
            llOps.removeAllViews();
            for (String op : erCodeParam.getOps()) {
                LayoutInflater layoutInflater = LayoutInflater.from(getHostActivity());
                View parent = layoutInflater.inflate(R.layout.item_dialog_ercode_ops, null);
                llOps.addView(parent);
                TextView textView = (TextView) parent.findViewById(R.id.tvTitle);
                textView.setText(op);
            }
        }

        // The apply link depends on the user config. An empty URL hides the text view; otherwise
        // the text is underlined and opens that URL on click.
        String applyPigaiAppUrl =UserDataManager.getInstance().getUserConfig().getApplyPigaiAppUrl();
        if(CommonUtil.isEmptyObject(applyPigaiAppUrl)){
            applyInfo.setVisibility(View.GONE);
        }else {
            applyInfo.setVisibility(View.VISIBLE);
            ActivityUtils.TextViewUtil.underline(applyInfo);
            applyInfo.setOnClickListener(new ApplyPigaiClickListener(this, applyPigaiAppUrl));
        }

        ImageView imageView = (ImageView) findContentView(R.id.iv_qr_code);
        // Half the screen width gives a square view; for example, a 1080 px wide screen gives a
        // 540 by 540 image view. The bitmap itself is generated separately at dpToPx(175).
        int width = ActivityUtils.KeyboardUtil.getScreenWidth(getHostActivity()) / 2;
        LayoutHelper.getInstance().setSize(imageView, width, width);

        // This stays null when getQrSrc is null. In that case no bitmap is set, and
        // SendWeixinClickListener receives null, so its share step is skipped.
        Bitmap qrBitmap = null;
        if (erCodeParam.getQrSrc() != null) {
            Bitmap logo = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.icon_qr);
            // Encodes getQrSrc with the icon_qr drawable as logo, a fixed colour and a 12 dp value
            // as the last argument.
            qrBitmap = QrCodeEncoder.createQrCode(erCodeParam.getQrSrc(), DensityUtils.dpToPx(175), logo,
                    null, Color.parseColor("#42b57e"),
                    DensityUtils.dpToPx(12));

            imageView.setImageBitmap(qrBitmap);
        }

        findContentView(R.id.iv_close).setOnClickListener(new ErCodeCloseClickListener(this));
        findContentView(R.id.llSendWeixin).setOnClickListener(new SendWeixinClickListener(this, qrBitmap));
        setContentGravity(Gravity.CENTER);

        // Back presses and outside touches do not cancel the dialog, so the close icon is how the
        // user closes it.
        setCancelable(false);
    }
}
