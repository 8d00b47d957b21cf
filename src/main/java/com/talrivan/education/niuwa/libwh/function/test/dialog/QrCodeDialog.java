package com.talrivan.education.niuwa.libwh.function.test.dialog;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnedor.android.library.common.DensityUtils;
import com.lorvavik.util.CommonUtil;
import com.draralia.module.common.dialog.BaseDialogFragment;
import com.talrivan.education.niuwa.libwh.R2;
import com.talrivan.education.niuwa.libwh.function.test.zxing.encode.QrCodeEncoder;

/**
 * Dialog that shows a QR code built from a source string, lets the user share it, and can show it
 * enlarged in an overlay.
 */
public class QrCodeDialog extends BaseDialogFragment {


    public static QrCodeDialog newInstance(String qrSrc,String title, String message) {
        QrCodeDialog dialog = new QrCodeDialog();
        Bundle bundle = new Bundle();
        bundle.putString("qrSrc", qrSrc);
        bundle.putString("title", title);
        bundle.putString("message", message);
        dialog.g(bundle);

        return dialog;
    }


    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        Bitmap thumb = null;
        inflateContent(R2.Layout2.dialog_see_report);
        qrSource = k().getString("qrSrc");
        title = k().getString("title",null);
        TextView titleTextView = (TextView) findContentView(R2.Id.tv_title);

        // An empty or missing title keeps the layout's default text.
        if(!CommonUtil.isEmptyObject(title)){
            titleTextView.setText(title);
        }
        ImageView qrImageView = (ImageView) findContentView(R2.Id.ivQRCode);

        // With no source, no bitmap is made, the share click does nothing and the enlarged image
        // is left empty.
        if (qrSource != null) {
            Bitmap icon = BitmapFactory.decodeResource(l().getResources(), R2.Drawable2.icon_qr);
            // The code is drawn 175 dp wide with the icon resource placed in it.
            Bitmap bitmap = QrCodeEncoder.createQrCode(qrSource, DensityUtils.dpToPx(175), icon);
            thumb = bitmap;
            qrImageView.setImageBitmap(bitmap);
        }

        findContentView(R2.Id.iv_close).setOnClickListener(new QrCloseClickListener(this));
        // The same bitmap backs the share action and the enlarged view.
        final Bitmap qrBitmap =thumb;
        findContentView(R2.Id.ll_message).setOnClickListener(new QrShareClickListener(this, qrBitmap));




        maxQrImage = (ImageView) findContentView(R2.Id.ivMaxQRCode);
        clickOverlay = findContentView(R2.Id.flClick);
        // The enlarged view starts hidden; tapping the code shows it and tapping the overlay hides
        // it again.
        clickOverlay.setVisibility(View.GONE);

        clickOverlay.setOnClickListener(new QrOverlayHideListener(this));

        Bitmap maxBitmap = qrBitmap;
        maxQrImage.setImageBitmap(maxBitmap);



        findContentView(R2.Id.llCode).setOnClickListener(new QrOverlayShowListener(this));

        b(false);

    }

    View clickOverlay;
    private String title;

    private String qrSource;
    private ImageView maxQrImage;
}
