/*
 * Runs a QR scan screen. The camera preview fills the layout, and each preview frame is requested
 * one at a time. On a background HandlerThread the frame is rotated, cropped to the framing square
 * and decoded by a MultiFormatReader limited to QR codes. The outcome is posted back to the main
 * looper: a hit stops the loop and goes to handleResult, and a miss requests the next frame, so at
 * most one frame is in flight. onResume starts the decode thread and opens the camera once a
 * surface exists, onPause tears both down, and the decoding flag gates every step of the loop.
 */
package com.talrivan.education.niuwa.libwh.function.test.zxing;

import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.draralia.module.common.system_application_module.EducationActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.talrivan.education.niuwa.libwh.R;
import com.talrivan.education.niuwa.libwh.function.test.zxing.a.CameraManager;
import com.talrivan.education.niuwa.libwh.function.test.zxing.view.ViewfinderResultPointCallback;
import com.talrivan.education.niuwa.libwh.function.test.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * 扫码页的基类：相机预览铺满页面，取景框画在上面；后台线程逐帧解码二维码，
 * 解出后交给 handleResult。相机打不开时交给 onScanError。
 */
@SuppressWarnings("deprecation")
public abstract class CaptureBaseActivity extends EducationActivity implements SurfaceHolder.Callback {

    private SurfaceView previewView;
    private ViewfinderView viewfinderView;
    /**
     * Set in surfaceCreated and cleared in surfaceDestroyed; onResume reads it to open the camera
     * at once instead of waiting for the surface callback.
     */
    private boolean hasSurface;
    /**
     * True only between a successful initCamera and either a decoded result or onPause; frames and
     * posted results that arrive while it is false are dropped.
     */
    private boolean decoding;
    private HandlerThread decodeThread;
    /**
     * Null while paused, which onPreviewFrame checks before posting work.
     */
    private Handler decodeHandler;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One reader for every frame: the hints set in onCreate stay on it, and reset runs after each
     * decode.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private final Camera.PreviewCallback previewCallback = new FramePreviewCallback();

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.activity_capture);
        // CameraManager is a process-wide singleton; init gives it the application context it
        // needs for the screen size before any getInstance call here.
        CameraManager.init(getApplication());
        previewView = findView(R.id.preview_view);
        viewfinderView = findView(R.id.viewfinder_view);
        // Limiting formats to QR_CODE keeps the reader from trying other barcode types, and the
        // result point callback lets the viewfinder draw the points the reader finds.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, new ViewfinderResultPointCallback(viewfinderView));
        reader.setHints(hints);
    }

    /**
     * 扫到内容
     */
    public abstract void handleResult(Result rawResult);

    /**
     * 相机打不开或扫码失败
     */
    public abstract void onScanError(String errorMsg);

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new thread on every resume, because onPause quits the previous one.
        decodeThread = new HandlerThread("qr-decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
        SurfaceHolder holder = previewView.getHolder();
        // A surface that survived the pause will not fire surfaceCreated again, so the camera is
        // opened here; otherwise surfaceCreated opens it later.
        if (hasSurface) {
            initCamera(holder);
        } else {
            holder.addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        // Cleared first so a result still queued on the main handler is ignored and no new frame
        // is requested.
        decoding = false;
        CameraManager.getInstance().closeDriver();
        if (decodeThread != null) {
            // quit drops decode tasks that have not started; a frame already decoding can still
            // post its result, which the decoding check then discards.
            decodeThread.quit();
            decodeThread = null;
            decodeHandler = null;
        }
        // The callback stays registered when a surface exists so surfaceDestroyed can still clear
        // hasSurface.
        if (!hasSurface) {
            previewView.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    private void initCamera(SurfaceHolder holder) {
        // If the camera cannot be opened, the scan ends in onScanError and neither preview nor
        // decoding starts.
        try {
            CameraManager.getInstance().openDriver(holder);
        } catch (IOException e) {
            onScanError("无法打开相机，请检查相机权限");
            return;
        }
        // Preview must be running first, because requestPreviewFrame does nothing otherwise.
        CameraManager.getInstance().startPreview();
        viewfinderView.invalidate();
        // Set before the first request so onPreviewFrame does not drop the first frame.
        decoding = true;
        CameraManager.getInstance().requestPreviewFrame(previewCallback);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Keeps a repeated surfaceCreated from opening the camera twice.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    /**
     * 竖屏时预览帧是横的，先转 90 度再解码
     */
    private Result decode(byte[] data, int width, int height) {
        // Rotates the Y plane 90 degrees clockwise: pixel (x, y) of a width-by-height frame goes
        // to row x, column height-1-y. For a 4x2 frame, (0,0) lands at index 1 and (3,1) at index
        // 6. Only the first width*height bytes are written.
        byte[] rotated = new byte[data.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                rotated[x * height + height - y - 1] = data[x + y * width];
            }
        }
        // Width and height are swapped because the rotated image is height pixels wide; a null
        // source means no framing rect exists, for example after the camera closed.
        PlanarYUVLuminanceSource source = CameraManager.getInstance().buildLuminanceSource(rotated, height, width);
        if (source == null) {
            return null;
        }
        // A frame with no readable code throws ReaderException and a crop past the frame bounds
        // throws IllegalArgumentException; both count as a miss.
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            return null;
        } catch (IllegalArgumentException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    private class FramePreviewCallback implements Camera.PreviewCallback {
        @Override
        public void onPreviewFrame(final byte[] data, Camera camera) {
            // Frames that arrive after a pause or after a result are ignored, and this also ends
            // the request loop.
            if (!decoding || decodeHandler == null) {
                return;
            }
            final Camera.Size size = camera.getParameters().getPreviewSize();
            decodeHandler.post(new Runnable() {
                @Override
                public void run() {
                    final Result result = decode(data, size.width, size.height);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Rechecked on the main thread because onPause may have run while the
                            // frame was decoding.
                            if (!decoding) {
                                return;
                            }
                            if (result != null) {
                                // Cleared before handleResult so no further frame is requested;
                                // scanning starts again only when initCamera runs again.
                                decoding = false;
                                handleResult(result);
                            } else {
                                // A miss asks for exactly one more frame.
                                CameraManager.getInstance().requestPreviewFrame(previewCallback);
                            }
                        }
                    });
                }
            });
        }
    }
}
