/*
 * Shows a QR code built from a source string, with an optional title, a close button, a share
 * action and a full-size overlay of the same code. onInitView encodes the code once and hands that
 * one bitmap to both the share listener and the overlay image. The overlay starts hidden. One
 * listener shows it when the code area is clicked, and another hides it when the overlay itself is
 * clicked.
 */
package com.talrivan.education.niuwa.libwh.function.test.dialog;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnedor.android.library.row.DensityUtils;
import com.lorvavik.util.CommonUtil;
import com.draralia.module.common.dialog.BaseDialogFragment;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.test.zxing.encoding.QrCodeEncoder;

public class QrCodeDialog extends BaseDialogFragment {


    public static QrCodeDialog newInstance(String qrSrc,String title, String message) {
        QrCodeDialog dialog = new QrCodeDialog();
        Bundle bundle = new Bundle();
        bundle.putString("qrSrc", qrSrc);
        bundle.putString("title", title);
        bundle.putString("message", message);
        dialog.setArguments(bundle);

        return dialog;
    }


    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // Stays null when no source string is given, and then the share listener and the overlay
        // image both receive null.
        Bitmap thumb = null;
        inflateContent(R.layout.dialog_see_report);
        qrSource = getArguments().getString("qrSrc");
        title = getArguments().getString("title",null);
        TextView titleTextView = (TextView) findContentView(R.id.tv_title);

        // A null or empty title leaves the layout's own title text in place.
        if(!CommonUtil.isEmptyObject(title)){
            titleTextView.setText(title);
        }
        ImageView qrImageView = (ImageView) findContentView(R.id.ivQRCode);

        if (qrSource != null) {
            Bitmap icon = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.icon_qr);
            // The code is sized to 175 dp converted to pixels, and the icon resource is passed to
            // the encoder along with the source.
            Bitmap bitmap = QrCodeEncoder.createQrCode(qrSource, DensityUtils.dpToPx(175), icon);
            thumb = bitmap;
            qrImageView.setImageBitmap(bitmap);
        }

        findContentView(R.id.iv_close).setOnClickListener(new QrCloseClickListener(this));
        final Bitmap qrBitmap =thumb;
        findContentView(R.id.ll_message).setOnClickListener(new QrShareClickListener(this, qrBitmap));




        maxQrImage = (ImageView) findContentView(R.id.ivMaxQRCode);
        clickOverlay = findContentView(R.id.flClick);
        // Hidden at start; the show and hide listeners toggle it by reading this package-visible
        // field.
        clickOverlay.setVisibility(View.GONE);

        clickOverlay.setOnClickListener(new QrOverlayHideListener(this));

        // This is the same bitmap as the small image, not a separate larger render.
        Bitmap maxBitmap = qrBitmap;
        maxQrImage.setImageBitmap(maxBitmap);



        findContentView(R.id.llCode).setOnClickListener(new QrOverlayShowListener(this));

        // The dialog is made not cancelable, so it closes through the close button's dismiss.
        setCancelable(false);

    }

    View clickOverlay;
    private String title;

    private String qrSource;
    private ImageView maxQrImage;
}
