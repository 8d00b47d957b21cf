/*
 * Loads, caches and shows images for ImageViews and other callers. The display overloads all lead
 * into one method that normalizes the URL and checks the BitmapUtils memory cache, then its disk
 * cache if allowed. On a miss it lets BitmapUtils load in the background, and ImageLoadCallback
 * applies the result with an optional fade. loadBitmap and the load methods fetch through
 * HttpOperation instead, after checking memory and the local file. loadWithType shares one
 * operation per URL through pendingRequests, which BitmapDownloadListener clears on success or
 * cancel. The single instance builds its BitmapUtils from AppContextHolder's context when the
 * class initializes, so that context must be set before the first use.
 */
package com.selnedor.android.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.widget.ImageView;

import com.selnedor.android.cache.LogFileWriter;
import com.selnedor.android.http.core.HttpOperation;
import com.selnedor.android.http.core.RequestHandler;
import com.selnedor.android.http.impl.DefaultHttpOperation;
import com.selnedor.android.library.view.CallbackTransitionDrawable;
import com.selnedor.android.library.view.SmartImageView;
import com.selnedor.android.library.xutils.BitmapUtils;
import com.selnedor.android.library.xutils.bitmap.BitmapCommonUtils;
import com.selnedor.android.library.xutils.bitmap.BitmapDisplayConfig;
import com.selnedor.android.library.xutils.bitmap.callback.BitmapLoadFrom;
import com.selnedor.android.library.xutils.bitmap.callback.DefaultBitmapLoadCallBack;
import com.selnedor.android.library.xutils.bitmap.core.AsyncDrawable;
import com.selnedor.android.library.xutils.bitmap.core.BitmapSize;
import com.lorvavik.client.executor.NamedExecutor;
import com.lorvavik.util.Callback;
import com.lorvavik.util.DebugLog;
import com.lorvavik.util.ThreeArgCallback;

import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class ImageManager {
    private static final ImageManager instance = new ImageManager();
    /**
     * Colour 0 is fully transparent; it serves as the empty first layer and as the placeholder
     * second layer of a fade.
     */
    private static final ColorDrawable transparentDrawable = new ColorDrawable(0);
    final BitmapUtils bitmapUtils = new BitmapUtils(AppContextHolder.getAppContext());
    NamedExecutor logger = new NamedExecutor("DownloadManager");
    /**
     * Maps each raw request URL to its in-flight operation. A finished or cancelled request leaves
     * a null value instead of removing the key, and loadWithType treats that as no operation.
     */
    Map<String, HttpOperation> pendingRequests = new HashMap<>();
    /**
     * Placeholder for the overloads that take no drawable or resource id; null means no
     * placeholder.
     */
    Drawable defaultDrawable;

    private ImageManager() {
        DebugLog.logMessage("[DownloadManager] - init xutils, BitmapUtils = " + this.bitmapUtils.hashCode());
    }

    public static ImageManager getInstance() {
        return instance;
    }

    /**
     * Main display path. The first flag allows the disk-cache fallback and the second turns on the
     * fade for background loads. A null size means full-size bitmaps; otherwise the size limits
     * decoding.
     */
    public void display(ImageView paramImageView, String paramString, Drawable paramDrawable,
                        boolean paramBoolean1, boolean paramBoolean2, BitmapSize paramBitmapSize) {
        DisplayConfigWithFlag localDisplayConfigWithFlag = new DisplayConfigWithFlag();
        localDisplayConfigWithFlag.setLoadFailedDrawable(paramDrawable);
        // The same drawable serves as both the loading and the failure placeholder.
        localDisplayConfigWithFlag.setLoadingDrawable(paramDrawable);
        //屏幕做缩放处理，不显示原图
        if (paramBitmapSize != null) {
            localDisplayConfigWithFlag.setBitmapMaxSize(paramBitmapSize);
            localDisplayConfigWithFlag.setShowOriginal(false);//不显示原图
        } else {
            localDisplayConfigWithFlag.setShowOriginal(true);//显示原图
        }
        localDisplayConfigWithFlag.useTransition = paramBoolean2;

        //根据图片控件的尺寸调整最大宽高
        BitmapSize localBitmapSize = localDisplayConfigWithFlag.getBitmapMaxSize();
        // Caps the maximum size by the view's own dimensions, so a large source is decoded no
        // bigger than the view needs.
        localDisplayConfigWithFlag.setBitmapMaxSize(BitmapCommonUtils.optimizeMaxSizeByView(paramImageView, localBitmapSize.getWidth(), localBitmapSize.getHeight()));
        String normalizedUrl = normalizeUrl(paramString);
        // Lookups use the normalized URL, which is the same key that BitmapUtils.display receives
        // below.
        Bitmap localBitmap = this.bitmapUtils.getBitmapFromMemCache(normalizedUrl, localDisplayConfigWithFlag);

        if ((paramBoolean1) && (localBitmap == null)) {
            // This fallback uses the size the caller passed, not the size capped by the view.
            localBitmap = getCachedBitmap(normalizedUrl, paramBitmapSize);
        }

        // A cache hit is set at once without a fade. The SmartImageView callback is notified here
        // because ImageLoadCallback is never involved on this path.
        if (localBitmap != null) {
            if ((paramImageView instanceof SmartImageView) && (((SmartImageView) paramImageView).getCallback() != null)) {
                ((SmartImageView) paramImageView).getCallback().onLoadComplete(localBitmap);
            }
            DebugLog.logMessage("[DownloadManager] - hascache: " + paramString);
            paramImageView.setImageBitmap(localBitmap);
        } else {
            // On a miss, BitmapUtils loads in the background and reports to a new
            // ImageLoadCallback.
            this.bitmapUtils.display(paramImageView, normalizedUrl, localDisplayConfigWithFlag, new ImageLoadCallback());
        }
    }

    private String normalizeUrl(String paramString) {
        try {
            if (paramString != null) {
                URI localURI = new URI(paramString);
                if (("http".equals(localURI.getScheme())) || ("https".equals(localURI.getScheme()))) {
                    // URI.getPort is -1 when the URL names no port, so the port is written only
                    // when it was given.
                    if (localURI.getPort() > 0) {
                        paramString = (localURI.getScheme() + "://" + localURI.getHost() + ":" + localURI.getPort() + URLEncoder.encode(localURI.getPath())).replaceAll("%2F", "/").replace("+", "%20");
                    } else {
                        paramString = (localURI.getScheme() + "://" + localURI.getHost() + URLEncoder.encode(localURI.getPath())).replaceAll("%2F", "/").replace("+", "%20");
                    }
                }
            }
        } catch (URISyntaxException localURISyntaxException) {
            // On a parse failure the input is returned unchanged.
            localURISyntaxException.printStackTrace();
        }
        return paramString;
    }

    /**
     * Always allows the disk-cache fallback; the flag here controls only the fade.
     */
    public void display(ImageView paramImageView, String paramString,
                        Drawable paramDrawable, boolean paramBoolean, BitmapSize paramBitmapSize) {
        display(paramImageView, paramString, paramDrawable, true, paramBoolean, paramBitmapSize);
    }

    /**
     * With no size cap, bitmaps are shown at full size.
     */
    public void display(ImageView paramImageView, String paramString,
                        Drawable paramDrawable, boolean paramBoolean) {
        display(paramImageView, paramString, paramDrawable, paramBoolean, null);
    }

    public void display(ImageView paramImageView, String paramString,
                        int paramInt, boolean paramBoolean) {
        Drawable localDrawable = null;
        // An id of 0 or less means no placeholder.
        if (paramInt > 0) {
            localDrawable = paramImageView.getResources().getDrawable(paramInt);
        }
        display(paramImageView, paramString, localDrawable, paramBoolean);
    }

    public void display(ImageView paramImageView, String paramString,
                        boolean paramBoolean) {
        display(paramImageView, paramString, this.defaultDrawable, paramBoolean);
    }

    public void display(ImageView paramImageView, String paramString,
                        boolean paramBoolean, BitmapSize paramBitmapSize) {
        display(paramImageView, paramString, this.defaultDrawable, paramBoolean, paramBitmapSize);
    }

    public void display(ImageView paramImageView, String paramString, int paramInt1,
                        boolean paramBoolean1, boolean paramBoolean2, BitmapSize paramBitmapSize) {
        Drawable localDrawable = null;
        if (paramInt1 > 0) {
            localDrawable = paramImageView.getResources().getDrawable(paramInt1);
        }
        display(paramImageView, paramString, localDrawable, paramBoolean1, paramBoolean2, paramBitmapSize);
    }

    /**
     * Fades from the view's current image to the bitmap over 500 ms. An existing
     * TransitionDrawable is reused, with only its layer 1 swapped, so repeated loads do not nest.
     * Otherwise the current drawable becomes layer 0, unwrapped from an AsyncDrawable or
     * transparent when absent, inside a new two-layer CallbackTransitionDrawable.
     */
    private void setBitmapWithTransition(ImageView paramImageView,
                                         Bitmap paramBitmap) {
        Drawable localDrawable = paramImageView.getDrawable();
        Object localObject;
        if ((localDrawable != null) && ((localDrawable instanceof TransitionDrawable))) {
            localObject = (TransitionDrawable) localDrawable;
        } else {
            if ((localDrawable != null) && ((localDrawable instanceof AsyncDrawable))) {
                localDrawable = localDrawable.getCurrent();
            }
            if (localDrawable == null) {
                localDrawable = transparentDrawable;
            }
            //透明图，蒙层
            localObject = new CallbackTransitionDrawable(new Drawable[]{localDrawable, transparentDrawable});
            ((TransitionDrawable) localObject).setId(0, 0);
            ((TransitionDrawable) localObject).setId(1, 1);
            paramImageView.setImageDrawable((Drawable) localObject);
        }
        ((TransitionDrawable) localObject).setDrawableByLayerId(1, new BitmapDrawable(paramImageView.getResources(), paramBitmap));
        ((TransitionDrawable) localObject).startTransition(500);
    }

    public Bitmap getCachedBitmap(String paramString) {
        return getCachedBitmap(paramString, null);
    }

    /**
     * Checks the memory cache and then the BitmapUtils disk cache, using the same size rules as
     * display; it returns null on a miss. The URL is used as given, not normalized.
     */
    public Bitmap getCachedBitmap(String paramString, BitmapSize paramBitmapSize) {
        DisplayConfigWithFlag localDisplayConfigWithFlag = new DisplayConfigWithFlag();
        if (paramBitmapSize != null) {
            localDisplayConfigWithFlag.setBitmapMaxSize(paramBitmapSize);
            localDisplayConfigWithFlag.setShowOriginal(false);
        } else {
            localDisplayConfigWithFlag.setShowOriginal(true);
        }
        Bitmap localBitmap = this.bitmapUtils.getBitmapFromMemCache(paramString, localDisplayConfigWithFlag);
        if (localBitmap == null) {
            localBitmap = this.bitmapUtils.getGlobalConfig().getBitmapCache().getBitmapFromDiskCache(paramString, localDisplayConfigWithFlag);
        }
        return localBitmap;
    }

    /**
     * Looks up with the full-size config, the same one cacheBitmap stores with, so that bitmaps
     * put in by loadBitmap and BitmapDownloadListener are found.
     */
    public Bitmap getMemCachedBitmap(String paramString) {
        BitmapDisplayConfig localBitmapDisplayConfig = new BitmapDisplayConfig();
        localBitmapDisplayConfig.setShowOriginal(true);
        return this.bitmapUtils.getBitmapFromMemCache(paramString, localBitmapDisplayConfig);
    }

    public Bitmap cacheBitmap(String paramString, Bitmap paramBitmap) {
        BitmapDisplayConfig localBitmapDisplayConfig = new BitmapDisplayConfig();
        localBitmapDisplayConfig.setShowOriginal(true);
        return this.bitmapUtils.addBitmapToMemCache(paramString, paramBitmap, localBitmapDisplayConfig);
    }

    /**
     * Tries three sources in turn: the memory cache, then the local file for the URL decoded at up
     * to 1024×1024 and cached, then the network. Cache hits run the callback at once on the
     * calling thread and return null. A network load returns its operation, and the result arrives
     * later through BitmapLoadCallback's post, as null on failure.
     */
    public HttpOperation loadBitmap(String paramString, Callback<Bitmap> paramCallback) {
        Object localObject = getMemCachedBitmap(paramString);
        HttpOperation localHttpOperation = null;

        //若缓存中返回不为空，立即执行回调
        if (localObject != null) {
            if (paramCallback != null) {
                paramCallback.execute((Bitmap) localObject);
            }
        } else {
            String str = LogFileWriter.getInstance().getLocalPath(paramString);
            localObject = ActivityUtils.ImageCache.decodeFile(str, 1024, 1024);
            if (localObject != null) {
                cacheBitmap(paramString, (Bitmap) localObject);
                if (paramCallback != null) {
                    paramCallback.execute((Bitmap) localObject);
                }
            } else {
                // Asks for a Bitmap target with the disk-cache body enabled, no extra parameters
                // and 0 for the int argument.
                localHttpOperation = loadWithType(paramString, str, null, null, 0, true, new BitmapLoadCallback(this, paramCallback), Bitmap.class);
            }
        }
        return localHttpOperation;
    }

    /**
     * Derives the save path from the URL through LogFileWriter. A null target type means the
     * callback receives the raw response bytes.
     */
    public <T> HttpOperation load(String paramString, Object paramObject1, Object paramObject2, int paramInt, boolean paramBoolean, ThreeArgCallback<T, HttpOperation, RequestHandler> paramThreeArgCallback) {
        return loadWithType(paramString, LogFileWriter.getInstance().getLocalPath(paramString), paramObject1, paramObject2, paramInt, paramBoolean, paramThreeArgCallback, null);
    }

    public <T> HttpOperation load(String paramString1, String paramString2, Object paramObject1, Object paramObject2, int paramInt, boolean paramBoolean, ThreeArgCallback<T, HttpOperation, RequestHandler> paramThreeArgCallback) {
        return loadWithType(paramString1, paramString2, paramObject1, paramObject2, paramInt, paramBoolean, paramThreeArgCallback, null);
    }

    /**
     * Removes duplicate requests by URL. If an operation for the URL is still pending, the caller
     * joins it through a CacheLoadListener, and BitmapDownloadListener.onSuccess later forwards
     * the shared result to every child. Otherwise a new operation is created, recorded and
     * enqueued. In both branches the two Object arguments are passed second-first.
     */
    public <T> HttpOperation loadWithType(String paramString1, String paramString2, Object paramObject1, Object paramObject2, int paramInt, boolean paramBoolean, ThreeArgCallback<T, HttpOperation, RequestHandler> paramThreeArgCallback, Class<T> paramClass) {
        HttpOperation localHttpOperation = this.pendingRequests.get(paramString1);

        if (localHttpOperation != null) {
            localHttpOperation.addCallback(new CacheLoadListener(this, paramThreeArgCallback), paramObject2, paramObject1, paramInt);
        } else {
            DefaultHttpOperation newOperation = new DefaultHttpOperation(paramString1, paramString2, paramObject2, paramObject1, paramInt, new BitmapDownloadListener(this, paramBoolean, paramString2, paramClass, paramString1, paramThreeArgCallback));
            // The operation is recorded before it is enqueued, so a later request for the same URL
            // joins it instead of starting another.
            this.pendingRequests.put(paramString1, newOperation);
            newOperation.enqueue();
            localHttpOperation = newOperation;
        }
        return localHttpOperation;
    }

    /**
     * Reports only whether the URL's local file exists on disk; the memory cache is not checked.
     */
    public boolean isCached(String paramString) {
        String str = resolveLocalPath(paramString);

        return ActivityUtils.diskCache.exists(str);
    }

    public String resolveLocalPath(String paramString) {
        return LogFileWriter.getInstance().getLocalPath(paramString);
    }

    /**
     * Connects BitmapUtils' load results to SmartImageView callbacks and to the optional fade.
     */
    public class ImageLoadCallback extends DefaultBitmapLoadCallBack {
        @Override
        public void onLoadCompleted(View view, String uri, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
            // The cast assumes every target view is an ImageView.
            handleLoadCompleted((ImageView) view, uri, bitmap, config, from);
        }

        @Override
        public void onLoadFailed(View view, String uri, Drawable drawable) {
            handleLoadFailed((ImageView) view, uri, drawable);
        }

        public void handleLoadFailed(ImageView paramImageView, String paramString, Drawable paramDrawable) {
            // Runs the default failure handling before telling a SmartImageView callback.
            super.onLoadFailed(paramImageView, paramString, paramDrawable);
            if ((paramImageView instanceof SmartImageView) && (((SmartImageView) paramImageView).getCallback() != null)) {
                ((SmartImageView) paramImageView).getCallback().onImageFailed();
            }
        }

        public void handleLoadCompleted(ImageView paramImageView, String paramString, Bitmap paramBitmap, BitmapDisplayConfig paramBitmapDisplayConfig, BitmapLoadFrom paramBitmapLoadFrom) {
            if ((paramImageView instanceof SmartImageView) && (((SmartImageView) paramImageView).getCallback() != null)) {
                ((SmartImageView) paramImageView).getCallback().onLoadComplete(paramBitmap);
            }
            boolean bool = true;
            if ((paramBitmapDisplayConfig instanceof DisplayConfigWithFlag)) {
                bool = ((DisplayConfigWithFlag) paramBitmapDisplayConfig).useTransition;
            }
            // Bitmaps from the memory cache, and configs with useTransition set to false, are set
            // directly. Configs of any other type default to the fade.
            if ((paramBitmapLoadFrom != BitmapLoadFrom.MEMORY_CACHE) && (bool)) {
                ImageManager.this.setBitmapWithTransition(paramImageView, paramBitmap);
            } else {
                paramImageView.setImageBitmap(paramBitmap);
            }
        }
    }

    /**
     * Display config carrying the fade flag from display() to ImageLoadCallback; the flag defaults
     * to on.
     */
    private class DisplayConfigWithFlag extends BitmapDisplayConfig {
        boolean useTransition = true;

        private DisplayConfigWithFlag() {
        }
    }
}
