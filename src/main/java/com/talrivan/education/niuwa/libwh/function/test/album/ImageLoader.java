/*
 * Loads local image files into ImageViews through one shared instance. loadImage first checks the
 * memory cache; on a hit it sends the bitmap straight to displayHandler, and on a miss it queues a
 * load task and signals taskHandler, which belongs to the loader thread started in the
 * constructor. The loading side takes tasks with createLoadTask in FIFO or LIFO order and works
 * with getImageSize, decodeBitmap and cacheBitmap. The tasks list is shared between callers and
 * that side, and the instance monitor guards it.
 */
package com.talrivan.education.niuwa.libwh.function.test.album;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

/**
 * 本地图片加载：按控件大小压缩解码，放进内存缓存；任务放进队列，由后台 Looper 线程一个个
 * 交给线程池，解码完成后回到主线程显示。
 */
public class ImageLoader {

    public enum Type {
        FIFO, LIFO
    }

    private static ImageLoader instance;

    private final BitmapSizeCache memoryCache;
    final ExecutorService executor;
    final Semaphore loadSemaphore;
    final Semaphore handlerSemaphore = new Semaphore(0);
    final Handler displayHandler;
    volatile Handler taskHandler;
    private final LinkedList<Runnable> tasks = new LinkedList<>();
    private final Type type;

    private ImageLoader(int threadCount, Type type) {
        this.type = type;
        // One eighth of the max heap goes to the cache as its budget; for example, a 256 MB heap
        // limit gives 32 MB.
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        memoryCache = new BitmapSizeCache(this, maxMemory / 8);
        executor = Executors.newFixedThreadPool(threadCount);
        loadSemaphore = new Semaphore(threadCount);
        displayHandler = new ImageDisplayHandler(this);
        new LoaderThread(this).start();
    }

    public static ImageLoader getInstance(int threadCount, Type type) {
        // Double-checked creation: the first caller's threadCount and type decide the instance,
        // and the arguments of later calls are ignored.
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader(threadCount, type);
                }
            }
        }
        return instance;
    }

    /**
     * 加载 path 的图片到 imageView；控件的 tag 记下 path，复用的控件只显示最新的图
     */
    public void loadImage(String path, ImageView imageView) {
        // The tag is set before either branch, so it always names the newest request for this
        // view.
        imageView.setTag(path);
        Bitmap bitmap = readBitmap(path);
        if (bitmap != null) {
            LoadedImage loadedImage = new LoadedImage();
            loadedImage.bitmap = bitmap;
            loadedImage.view = imageView;
            loadedImage.url = path;
            displayHandler.sendMessage(displayHandler.obtainMessage(0, loadedImage));
        } else {
            addTask(new ImageLoadTask(this, imageView, path));
        }
    }

    private synchronized void addTask(Runnable task) {
        tasks.add(task);
        try {
            // 等后台线程的 taskHandler 建好
            if (taskHandler == null) {
                // Acquiring and then at once releasing waits until a permit exists and puts it
                // back, so this caller does not block later ones.
                handlerSemaphore.acquire();
                handlerSemaphore.release();
            }
        } catch (InterruptedException e) {
            // On interruption the task stays queued, but no message is sent for it.
            return;
        }
        taskHandler.sendEmptyMessage(0);
    }

    /**
     * 按加载方式取出下一个任务
     */
    synchronized Runnable createLoadTask() {
        // The list must not be empty, or removeFirst and removeLast throw; FIFO serves the oldest
        // request and LIFO the newest.
        if (type == Type.FIFO) {
            return tasks.removeFirst();
        }
        return tasks.removeLast();
    }

    /**
     * 控件要显示的大小：先取实际宽高，再看布局参数和最大值，都没有时用屏幕大小
     */
    ImageSize getImageSize(ImageView imageView) {
        ImageSize imageSize = new ImageSize();
        DisplayMetrics metrics = imageView.getContext().getResources().getDisplayMetrics();
        ViewGroup.LayoutParams params = imageView.getLayoutParams();

        int width = imageView.getWidth();
        // Example: a view not yet laid out has width 0, and MATCH_PARENT (-1) or WRAP_CONTENT (-2)
        // params stay non-positive; an unset max width is Integer.MAX_VALUE, so the screen width
        // is used.
        if (width <= 0 && params != null) {
            width = params.width;
        }
        if (width <= 0) {
            width = imageView.getMaxWidth();
        }
        if (width <= 0 || width == Integer.MAX_VALUE) {
            width = metrics.widthPixels;
        }
        int height = imageView.getHeight();
        if (height <= 0 && params != null) {
            height = params.height;
        }
        if (height <= 0) {
            height = imageView.getMaxHeight();
        }
        if (height <= 0 || height == Integer.MAX_VALUE) {
            height = metrics.heightPixels;
        }
        imageSize.width = width;
        imageSize.height = height;
        return imageSize;
    }

    /**
     * 先读出图片尺寸，按要求的宽高算缩小倍数再解码
     */
    Bitmap decodeBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
        // allocated.
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Example: a 4000x3000 file for a 1080x1920 request gives ratios round(3.70)=4 and
        // round(1.56)=2, so sampleSize is 4; files already within the request keep 1.
        if (options.outWidth > reqWidth || options.outHeight > reqHeight) {
            int widthRatio = Math.round((float) options.outWidth / reqWidth);
            int heightRatio = Math.round((float) options.outHeight / reqHeight);
            sampleSize = Math.max(1, Math.max(widthRatio, heightRatio));
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    void cacheBitmap(String path, Bitmap bitmap) {
        // An existing entry for the path is never replaced, and a null path or bitmap is ignored.
        if (path != null && bitmap != null && readBitmap(path) == null) {
            memoryCache.put(path, bitmap);
        }
    }

    Bitmap readBitmap(String path) {
        return path == null ? null : memoryCache.get(path);
    }

    class ImageSize {
        int width;
        int height;
    }

    class LoadedImage {
        Bitmap bitmap;
        ImageView view;
        String url;
    }
}
