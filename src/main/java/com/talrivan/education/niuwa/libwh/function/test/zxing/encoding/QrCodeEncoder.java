/*
 * Renders a string as a square QR code bitmap. ZXing encodes it into a bit matrix sized to the
 * area inside the margin. The set modules are painted in the chosen colour on a white pixel buffer
 * offset by the margin, and an optional logo is drawn over the centre. An encoding failure returns
 * null instead of throwing.
 */
package com.talrivan.education.niuwa.libwh.function.test.zxing.encoding;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * 生成二维码图片，可在中间放一个图标
 */
public class QrCodeEncoder {

    /**
     * Shortcut for black modules, UTF-8 and no margin.
     */
    public static Bitmap createQrCode(String content, int size, Bitmap logo) {
        return createQrCode(content, size, logo, null, Color.BLACK, 0);
    }

    /**
     * @param charset 内容的字符集，null 为 UTF-8
     * @param color   码点颜色
     * @param margin  四周留白的像素
     * @return 内容无法编码时为 null
     */
    public static Bitmap createQrCode(String content, int size, Bitmap logo, String charset, int color, int margin) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, charset == null ? "UTF-8" : charset);
        // 中间放图标时用最高纠错级别，遮住的部分仍能识别
        hints.put(EncodeHintType.ERROR_CORRECTION, logo == null ? ErrorCorrectionLevel.M : ErrorCorrectionLevel.H);
        // ZXing's own quiet zone is turned off, so the margin argument alone sets the white
        // border.
        hints.put(EncodeHintType.MARGIN, 0);
        // Kept at least 1 so the writer gets a positive size even when the margins take up the
        // whole bitmap.
        int inner = Math.max(1, size - 2 * margin);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, inner, inner, hints);
        } catch (WriterException e) {
            return null;
        }
        int[] pixels = new int[size * size];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = Color.WHITE;
        }
        // Both loops stop at the bitmap edge because the writer can return a matrix larger than
        // inner when the code needs more modules than that.
        for (int y = 0; y < matrix.getHeight() && y + margin < size; y++) {
            for (int x = 0; x < matrix.getWidth() && x + margin < size; x++) {
                if (matrix.get(x, y)) {
                    pixels[(y + margin) * size + x + margin] = color;
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
        if (logo != null) {
            // The logo covers a centred square one fifth of the size; for size 500 it spans 200 to
            // 300 on both axes.
            int logoSize = size / 5;
            int left = (size - logoSize) / 2;
            new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, left, left + logoSize, left + logoSize), null);
        }
        return bitmap;
    }
}
