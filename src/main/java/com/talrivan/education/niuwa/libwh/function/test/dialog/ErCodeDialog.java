/*
 * Builds a centered card that cannot be cancelled, showing the signed-in user's name and round
 * portrait, a function title, a list of option lines and a QR code, all taken from an ErCodeParam
 * read from the arguments. The QR bitmap made here is passed to the send-to-WeChat listener, which
 * keeps its own reference and shares it on click. The close listener logs the click and dismisses.
 */
package com.talrivan.education.niuwa.libwh.function.test.dialog;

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
import com.selnedor.android.library.view.SmartImageView;
import com.selnedor.android.util.LayoutHelper;
import com.selnedor.android.util.ActivityUtils.KeyboardUtil;
import com.lorvavik.client.UserSession;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.ErCodeParam;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.test.zxing.encoding.QrCodeEncoder;
import com.draralia.module.common.dialog.BaseDialogFragment;

public class ErCodeDialog extends BaseDialogFragment {

    private ErCodeParam erCodeParam;

    public static ErCodeDialog newInstance(ErCodeParam param) {
        final ErCodeDialog dialog = new ErCodeDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("param", param);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // Stays null when the param has no QR source, and the share listener then shares nothing.
        Bitmap qrBitmap = null;
        inflateContent(R.layout.row_add_parent_layout);
        erCodeParam = (ErCodeParam) getArguments().getSerializable("param");

        SmartImageView ivUserHead = (SmartImageView) findContentView(R.id.ivUserHead);
        TextView tvUserName = (TextView) findContentView(R.id.tvUserName);
        TextView tvFuncTitle = (TextView) findContentView(R.id.tvFuncTitle);
        LinearLayout llOps = (LinearLayout) findContentView(R.id.llOps);

        tvUserName.setText(UserSession.getInstance().displayName());
        String portraitUrl = UserDataManager.getInstance().getPortraitInfo().portraitUrl();
        ivUserHead.loadRoundImage(portraitUrl, R.drawable.bg_default_portrait, true, false, null);
        tvFuncTitle.setText(erCodeParam.getFuncTitle());


        // The option rows are rebuilt only when the ops collection is non-empty; otherwise the
        // layout's own children are left as they are.
        if (!CommonUtil.isEmptyObject(erCodeParam.getOps())){
            llOps.removeAllViews();
            for (String text : erCodeParam.getOps()) {
                // Inflated with a null parent, so the row's root layout params from XML are
                // dropped and addView gives it default ones.
                View view = LayoutInflater.from(getHostActivity()).inflate(R.layout.item_dialog_ercode_ops, null);
                llOps.addView(view);
                TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
                tvTitle.setText(text);
            }
        }

        ImageView iv_qr_code = (ImageView) findContentView(R.id.iv_qr_code);
        // Half the screen width, used for both sides of the image view; for example, a 1080 px
        // wide screen gives a 540 by 540 view.
        int with = KeyboardUtil.getScreenWidth(getHostActivity())/2;
        LayoutHelper.getInstance().setSize(iv_qr_code,with, with);//二维码大小
        if(erCodeParam.getQrSrc()!=null){
            Bitmap logo = BitmapFactory.decodeResource(getActivity().getResources(),
                    R.drawable.icon_qr);
            // The bitmap is encoded at 175 dp converted to pixels, which is separate from the view
            // size set above, so the two can differ.
            qrBitmap = QrCodeEncoder.createQrCode(erCodeParam.getQrSrc(), DensityUtils.dp2px(175), logo, null, Color.parseColor("#42b57e"), DensityUtils.dp2px(12));
            iv_qr_code.setImageBitmap(qrBitmap);
        }
        findContentView(R.id.iv_close).setOnClickListener(new ErCodeCloseListener(this));
        findContentView(R.id.llSendWeixin).setOnClickListener(new ErCodeSendWeixinListener(this, qrBitmap));
        setContentGravity(Gravity.CENTER);
        setCancelable(false);
    }
}
