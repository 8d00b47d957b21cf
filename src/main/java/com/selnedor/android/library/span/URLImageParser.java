/*
 * Builds a drawable for an image given by URL, to be shown inside a TextView: it shows a scaled
 * placeholder at once and later swaps in the real bitmap. The bitmap comes from the in-memory
 * cache, then from a file decoded from disk, and also from ImageManager.loadBitmap. parseImage
 * returns one UrlDrawable, and the render callback changes it in place by setting its bounds and
 * loadedDrawable. The callback then asks the weakly held TextView to lay out and redraw, so the
 * line grows to fit the image.
 */
package com.selnedor.android.library.span;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnedor.android.library.row.DensityUtils;
import com.selnedor.android.cache.LogFileWriter;
import com.selnedor.android.util.AppContextHolder;
import com.selnedor.android.util.ActivityUtils;
import com.selnedor.android.util.ImageManager;
import com.lorvavik.util.Callback;
import com.lorvavik.util.FatalLog;

import java.lang.ref.WeakReference;

public class URLImageParser {

    /**
     * A weak reference, so a drawable whose load is still pending does not keep the TextView
     * reachable. It is resolved through ActivityUtils.ReferenceHelper.get before each use, and
     * nothing is done if that returns null.
     */
    WeakReference<TextView> viewRef;

    public URLImageParser(TextView p) {
        this.viewRef = new WeakReference<TextView>(p);
    }

    /**
     * Returns at once a drawable that shows the placeholder, then swaps in the bitmap when it is
     * found in cache, on disk or after download. A given target ImageView (may be null) shows the
     * bitmap too, e.g. the full-size image in a dialog.
     */
    public Drawable parseImage(String picUrl, int placeholder, final int maxWidth,
                               final ImageView target) {

        final UrlDrawable urlDrawable = new UrlDrawable();

        // A placeholder id of 0 means no placeholder, and the UrlDrawable keeps the bounds it was
        // created with.
        if (placeholder != 0) {
            Drawable loading = AppContextHolder.getAppContext().getResources().getDrawable(placeholder);
            // The zero-height check guards the width/height ratio below against division by zero.
            if (loading != null && loading.getIntrinsicHeight() != 0) {
                // Keeps the aspect ratio while capping the height at dpToPx(20), then adds an 8dp
                // left inset. Example: if dpToPx(20) gives 40, a 60x30 px placeholder has rate 2
                // and height min(40,30)=30, so it is 60 wide. The outer bounds add dpToPx(16) to
                // the width and dpToPx(8) to the height.
                float rate = loading.getIntrinsicWidth() * 1.0F / loading.getIntrinsicHeight();
                int finalHeight = DensityUtils.dpToPx(20);
                int actualHeight = Math.min(finalHeight, loading.getIntrinsicHeight());
                int actualWidth = (int) (rate * actualHeight);
                loading.setBounds(DensityUtils.dpToPx(8), 0, DensityUtils.dpToPx(8) + actualWidth, actualHeight);
                urlDrawable.placeholder = loading;
                urlDrawable.setBounds(0, 0, urlDrawable.placeholder.getBounds().width() + DensityUtils.dpToPx(16),
                        urlDrawable.placeholder.getBounds().height() + DensityUtils.dpToPx(8));
            }
        }


        // Looks up in this order: memory cache, then the file at LogFileWriter's path for this
        // URL, decoded with 1024 by 1024 limits. A bitmap decoded from disk is put into the memory
        // cache.
        Bitmap bitmap = ImageManager.getInstance().getMemCachedBitmap(picUrl);
        if (bitmap == null) {
            bitmap = ActivityUtils.ImageCache.decodeBitmap(LogFileWriter.getInstance().getFilePath(picUrl), 1024, 1024);
            if (bitmap != null) {
                ImageManager.getInstance().cacheBitmap(picUrl, bitmap);
            }
        }
        // Fits the bitmap to a width and keeps its ratio. The width is maxWidth if positive,
        // otherwise the bitmap's pixel width passed through dpToPx, and it is capped at 85% of the
        // screen width. Example: screen 1080 gives a cap of 918, so a 600x300 bitmap with maxWidth
        // 0, where dpToPx(600) is 1200, is drawn 918x459. The outer bounds add 16dp of width but
        // no extra height.
        final Callback<Bitmap> render = new com.lorvavik.util.Callback<Bitmap>() {
            @Override
            public void execute(Bitmap p) {
                try {
                    if (p != null) {
                        float rate = p.getHeight() * 1.0F / p.getWidth();
                        Drawable drawable = new BitmapDrawable(AppContextHolder.getAppContext().getResources(), p);
                        int finalWidth = maxWidth > 0 ? maxWidth :
                                DensityUtils.dpToPx(p.getWidth());
                        int screenWidth = ActivityUtils.KeyboardUtil.getScreenWidth(AppContextHolder.getAppContext());
                        int efficientWidth = screenWidth * 85 / 100;
                        int actualWidth = Math.min(finalWidth, efficientWidth);
                        int actualHeight = (int) (actualWidth * rate);
                        drawable.setBounds(DensityUtils.dpToPx(8), 0, DensityUtils.dpToPx(8) + actualWidth, actualHeight);
                        UrlDrawable d = urlDrawable;
                        d.setBounds(0, 0, drawable.getBounds().width() + DensityUtils.dpToPx(16), drawable.getBounds().height());
                        d.loadedDrawable = drawable;
                        // invalidateSelf only redraws. The TextView must also re-measure, because
                        // the drawable's bounds, and so the line height, have changed.
                        d.invalidateSelf();
                        TextView _viewRef = ActivityUtils.ReferenceHelper.get(viewRef);
                        if (_viewRef != null) {
                            _viewRef.requestLayout();
                            _viewRef.invalidate();
                        }
                    }
                } catch (Exception e) {
                    FatalLog.logFatal(e);
                }
            }
        };
        // When a cached or decoded bitmap exists, it is rendered right away, before this method
        // returns.
        if (bitmap != null) {
            render.execute(bitmap);
            if (target != null) {
                target.setImageBitmap(bitmap);
            }
        }
        // loadBitmap is requested even after a cached bitmap was rendered, so the render can
        // happen twice. A null result from the loader leaves the current drawable as it is.
        ImageManager.getInstance().loadBitmap(picUrl,
                new com.lorvavik.util.Callback<Bitmap>() {
                    @Override
                    public void execute(Bitmap p) {
                        if (p != null) {
                            try {
                                render.execute(p);
                                if (target != null) {
                                    target.setImageBitmap(p);
                                }
                            } catch (Exception e) {
                                FatalLog.logFatal(e);
                            }
                        }
                    }
                });

        return urlDrawable;
    }

    /**
     * Has no bitmap of its own. The placeholder and the loaded image are set by parseImage, and
     * draw paints whichever is available, the loaded one first.
     */
    public class UrlDrawable extends BitmapDrawable {

        @SuppressWarnings("deprecation")
        protected Drawable loadedDrawable;
        protected Drawable placeholder;

        @SuppressWarnings("deprecation")
        @Override
        public void draw(Canvas canvas) {
            // draws the loaded image, or the placeholder until it has arrived
            if (loadedDrawable != null) {
                loadedDrawable.draw(canvas);
            } else if (placeholder != null) {
                placeholder.draw(canvas);
            }
        }
    }
}
