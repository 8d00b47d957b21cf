/*
 * Owns the single Camera used for scanning and derives the square scan area from it. openDriver
 * opens the default camera, binds the preview to a surface and fixes the display orientation at 90
 * degrees. startPreview, requestPreviewFrame and stopPreview act only while the camera is open and
 * previewing. The framing square is computed in screen pixels and mapped into the landscape
 * preview frame, and both results are cached until the camera is reopened or closed.
 * buildLuminanceSource uses the mapped square to crop a frame already rotated to portrait.
 */
package com.talrivan.education.niuwa.libwh.function.test.zxing.a;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;

/**
 * 扫码用的相机：打开/关闭相机、预览、取一帧，以及屏幕中间的取景框。
 * 设备没有相机或打不开时 openDriver 抛出 IOException，由调用方走失败流程。
 */
@SuppressWarnings("deprecation")
public final class CameraManager {

    /**
     * Shared by every caller; init and getInstance are synchronized so only one instance is ever
     * created.
     */
    private static CameraManager cameraManager;

    private Context context;
    private Camera camera;
    private Point screenResolution;
    private Rect framingRect;
    private Rect framingRectInPreview;
    /**
     * Tracks whether startPreview ran, so start and stop are not repeated.
     */
    private boolean previewing;

    private CameraManager() {
    }

    public static synchronized CameraManager init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager();
        }
        // Only the application context is kept, so the singleton holds no Activity; a later init
        // replaces it.
        cameraManager.context = context.getApplicationContext();
        return cameraManager;
    }

    public static synchronized CameraManager getInstance() {
        if (cameraManager == null) {
            cameraManager = new CameraManager();
        }
        return cameraManager;
    }

    public boolean isOpen() {
        return camera != null;
    }

    /**
     * 打开后置相机并把预览画到 holder 上
     */
    public void openDriver(SurfaceHolder holder) throws IOException {
        // Opening twice does nothing, keeping the first camera and surface.
        if (camera != null) {
            return;
        }
        if (Camera.getNumberOfCameras() == 0) {
            throw new IOException("no camera");
        }
        Camera theCamera;
        try {
            // Camera.open returns the first back-facing camera or null if there is none; a runtime
            // failure such as a busy camera or a denied permission becomes an IOException here.
            theCamera = Camera.open();
        } catch (RuntimeException e) {
            throw new IOException("camera open failed", e);
        }
        if (theCamera == null) {
            throw new IOException("no back camera");
        }
        try {
            theCamera.setPreviewDisplay(holder);
            theCamera.setDisplayOrientation(90);
        } catch (IOException | RuntimeException e) {
            // The camera is released before rethrowing so a failed setup does not keep it locked.
            theCamera.release();
            throw new IOException("camera preview failed", e);
        }
        camera = theCamera;
        // The cached rects are cleared because the new camera's preview size may differ.
        framingRect = null;
        framingRectInPreview = null;
    }

    public void closeDriver() {
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
            framingRect = null;
            framingRectInPreview = null;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            // Clears any pending one-shot callback before stopping so no frame is delivered after
            // close.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /**
     * 取下一帧预览，交给 callback
     */
    public void requestPreviewFrame(Camera.PreviewCallback callback) {
        if (camera != null && previewing) {
            // One-shot: the callback fires for a single frame, so callers must ask again for each
            // frame.
            camera.setOneShotPreviewCallback(callback);
        }
    }

    private Point getScreenResolution() {
        if (screenResolution == null && context != null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            screenResolution = new Point(metrics.widthPixels, metrics.heightPixels);
        }
        return screenResolution;
    }

    /**
     * 屏幕中间的正方形取景框；相机没打开时为 null
     */
    public Rect getFramingRect() {
        if (camera == null) {
            return null;
        }
        if (framingRect == null) {
            Point screen = getScreenResolution();
            if (screen == null) {
                return null;
            }
            // The side is five eighths of the shorter edge, centred horizontally and set a third
            // of the way down the free space. On a 1080x1920 screen: size 675, left 202, top 415.
            int size = Math.min(screen.x, screen.y) * 5 / 8;
            int left = (screen.x - size) / 2;
            int top = (screen.y - size) / 3;
            framingRect = new Rect(left, top, left + size, top + size);
        }
        return framingRect;
    }

    /**
     * 取景框换算到预览帧坐标(预览帧是横向的，屏幕是竖向的)
     */
    public Rect getFramingRectInPreview() {
        if (framingRectInPreview == null) {
            Rect frame = getFramingRect();
            if (frame == null) {
                return null;
            }
            // The camera is non-null here because getFramingRect returned a rect.
            Camera.Size previewSize = camera.getParameters().getPreviewSize();
            Point screen = getScreenResolution();
            Rect rect = new Rect(frame);
            // Screen x scales by the preview height and screen y by the preview width, because the
            // frame is landscape and the screen portrait. With a 1280x720 preview on a 1080x1920
            // screen, left 202 becomes 134, right 877 becomes 584, and top 415 becomes 276.
            rect.left = frame.left * previewSize.height / screen.x;
            rect.right = frame.right * previewSize.height / screen.x;
            rect.top = frame.top * previewSize.width / screen.y;
            rect.bottom = frame.bottom * previewSize.width / screen.y;
            framingRectInPreview = rect;
        }
        return framingRectInPreview;
    }

    /**
     * 把竖屏下旋转过的一帧数据裁成取景框内的亮度图
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        Rect rect = getFramingRectInPreview();
        if (rect == null) {
            return null;
        }
        // The crop is in the rotated frame's coordinates; a crop reaching past width or height
        // makes this constructor throw IllegalArgumentException.
        return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top,
                rect.width(), rect.height(), false);
    }
}
