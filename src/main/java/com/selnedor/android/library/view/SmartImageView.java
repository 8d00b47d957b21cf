/*
 * An ImageView that loads images by URL through ImageManager and can show them cropped to a circle
 * or with rounded corners. The loadCircleImage and loadRoundImage variants set a crop flag before
 * loading, and that flag then shapes drawables given to setImageDrawable. Bitmaps and nine-patches
 * are redrawn into new cropped bitmaps. Transition drawables get a SmartDrawableFilter that crops
 * layers as they are replaced. Circle placeholders are built once per resource id and kept in
 * MemoryCache.
 */
package com.selnedor.android.library.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.selnedor.android.cache.MemoryCache;
import com.selnedor.android.library.xutils.bitmap.core.AsyncDrawable;
import com.selnedor.android.library.xutils.bitmap.core.BitmapSize;
import com.selnedor.android.util.ImageManager;

public class SmartImageView extends ImageView {

    public SmartImageView(Context context) {
        super(context);
    }
    
    public SmartImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public SmartImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    /**
     * These plain overloads leave both crop flags as they are, so a view that has already had a
     * circle or round load keeps cropping.
     */
    public void loadImage(String url) {
        ImageManager.getInstance().display(this, url, true);
    }
    
    public void loadImage(String url, int loadingDrawable) {
        ImageManager.getInstance().display(this, url, loadingDrawable, true);
    }
    
    public void loadImage(String url, BitmapSize bitmapSize) {
		ImageManager.getInstance().display(this, url, true, bitmapSize);
	}
    
    public void loadImage(String url, int loadingDrawable, boolean animator) {
		ImageManager.getInstance().display(this, url, loadingDrawable, animator);
	}
    
    public void loadImage(String url, int loadingDrawable, boolean animator, boolean cache, BitmapSize bitmapSize) {
		ImageManager.getInstance().display(this, url, loadingDrawable, animator, cache, bitmapSize);
	}
    
    public void loadCircleImage(String url, int loadingDrawable) {
        circleCrop = true;
        // circleCrop is set before the display call, so the flag is already on when a drawable
        // reaches setImageDrawable.
        ImageManager.getInstance().display(this, url, getRoundDrawable(loadingDrawable), true);
    }
    
    public void loadCircleImage(String url, int loadingDrawable, boolean animator, BitmapSize bitmapSize) {
		circleCrop = true;
		ImageManager.getInstance().display(this, url, getRoundDrawable(loadingDrawable), animator, true, bitmapSize);
	}
    
    public void loadCircleImage(String url, int loadingDrawable, boolean animator, boolean cache, BitmapSize bitmapSize) {
		circleCrop = true;
		ImageManager.getInstance().display(this, url, getRoundDrawable(loadingDrawable), animator, cache, bitmapSize);
	}
    
    public void loadRoundImage(String url) {
        roundCorners = true;
        ImageManager.getInstance().display(this, url, true);
    }
    
    public void loadRoundImage(String url, int loadingDrawable) {
        roundCorners = true;
        ImageManager.getInstance().display(this, url, loadingDrawable, true);
    }
    
    public void loadRoundImage(String url, int loadingDrawable, boolean animator, BitmapSize bitmapSize) {
		roundCorners = true;
		ImageManager.getInstance().display(this, url, loadingDrawable, animator, true, bitmapSize);
	}

    public void loadRoundImage(String url, int loadingDrawable, boolean animator, boolean cache, BitmapSize bitmapSize) {
		roundCorners = true;
		ImageManager.getInstance().display(this, url, loadingDrawable, animator, cache, bitmapSize);
	}

    /**
     * Holds the last AsyncDrawable set on this view, and becomes null as soon as any other
     * drawable is set.
     */
    AsyncDrawable asyncDrawable;
    
    public AsyncDrawable getAsyncDrawable() {
        return asyncDrawable;
    }
    
    @Override
    public void setImageDrawable(Drawable drawable) {
    	if (drawable != null && (drawable instanceof AsyncDrawable))
        {
        	asyncDrawable = (AsyncDrawable) drawable;
        }
        else
        {
        	asyncDrawable = null;
        }
        // From here on, the drawable is non-null and at least one crop flag is set.
        if (drawable == null || !(circleCrop || roundCorners)) {
            super.setImageDrawable(drawable);
            return;
        }
        
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (circleCrop) {
                if (!(bitmapDrawable instanceof RoundBitmapDrawable)) {
                    bitmapDrawable = new BitmapDrawable(toCircle(bitmapDrawable.getBitmap()));
                }
            } else if (roundCorners) {
                bitmapDrawable = new BitmapDrawable(toRoundRect(bitmapDrawable.getBitmap()));
            } else {
                bitmapDrawable = null;
            }
            
            super.setImageDrawable(bitmapDrawable);
        } else if (drawable instanceof CallbackTransitionDrawable) {
            ((CallbackTransitionDrawable)drawable).setListener(new SmartDrawableFilter(this));
            super.setImageDrawable(drawable);
        }else if ((drawable instanceof NinePatchDrawable)) {
            NinePatchDrawable ninePatchDrawable = (NinePatchDrawable) drawable;
            // A nine-patch is first rasterized at its intrinsic size and then cropped like a
            // bitmap.
            Bitmap bitmap = ninePatchToBitmap(ninePatchDrawable);
            
            BitmapDrawable bitmapDrawable = null;
            if (circleCrop) {
                bitmapDrawable = new BitmapDrawable(toCircle(bitmap));
            } else if (roundCorners) {
                bitmapDrawable = new BitmapDrawable(toRoundRect(bitmap));
            }
            super.setImageDrawable(bitmapDrawable);
        } else{
            super.setImageDrawable(drawable);
        }
    }
    
    /**
     * Uses ARGB_8888 unless the drawable reports itself opaque. In that case RGB_565 is used,
     * which takes half the memory per pixel.
     */
    public static Bitmap ninePatchToBitmap(NinePatchDrawable ninePatchDrawable) {
		Bitmap bitmap = Bitmap.createBitmap(ninePatchDrawable.getIntrinsicWidth(), ninePatchDrawable.getIntrinsicHeight(),
				ninePatchDrawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		ninePatchDrawable.setBounds(0, 0, ninePatchDrawable.getIntrinsicWidth(), ninePatchDrawable.getIntrinsicHeight());
		ninePatchDrawable.draw(canvas);
		return bitmap;
	}

    /**
     * Returns a new square ARGB bitmap whose side is the smaller of width and height, with the
     * source inside a circle and transparent outside. Null input returns null.
     */
    public static Bitmap toCircle(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float roundPx = 0, left = 0, top = 0, right = width, bottom = height, dst_left = 0, dst_top = 0, dst_right = width, dst_bottom = height;
        
        // A 200x100 bitmap gives left 50 and right 150, so its middle 100x100 square fills a
        // 100x100 output with radius 50. A 100x200 bitmap uses its top 100x100 square.
        if (width <= height) {
            roundPx = width / 2;
            bottom = width;
            right = dst_bottom = height = width;
            
        } else {
            roundPx = height / 2;
            left = (width - height) / 2;
            right = width - left;
            bottom = dst_right = dst_bottom = width = height;
            
        }

        Bitmap circle = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(circle);
        Paint paint = new Paint();

        Rect src = new Rect((int) left, (int) top, (int) right, (int) bottom);
        Rect dst = new Rect((int) dst_left, (int) dst_top, (int) dst_right, (int) dst_bottom);
        RectF rectF = new RectF(dst);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        // The grey shape is only a mask: SRC_IN then keeps source pixels only where the mask was
        // drawn.
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, src, dst, paint);
        return circle;
    }
    
    public static Bitmap toRoundRect(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        // The corner radius is one sixteenth of the width on both axes, for example 8 px for a
        // bitmap 128 px wide.
        float roundPx = width * 0.0625f;

        Bitmap circle = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(circle);
        Paint paint = new Paint();

        Rect src = new Rect(0, 0, width, height);
        Rect dst = new Rect(0, 0, width, height);
        RectF rectF = new RectF(dst);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, src, dst, paint);
        return circle;
    }
    
    /**
     * Ids of 0 or below, and resources that are neither BitmapDrawable nor NinePatchDrawable,
     * return null.
     */
    public Drawable getRoundDrawable(int drawableID){
        String roundKey = "round_" + drawableID;
        if(drawableID > 0) {
            // A cache hit wraps the stored bitmap in a new RoundBitmapDrawable. On a miss, the
            // freshly cropped bitmap is cached under the same key.
            Bitmap bitmap = MemoryCache.getInstance().getBitmap(roundKey);
            if(bitmap != null) {
                return new RoundBitmapDrawable(bitmap);
            } else {
                Drawable drawable = getResources().getDrawable(drawableID);
                if(drawable instanceof NinePatchDrawable) {
                    bitmap = toCircle(ninePatchToBitmap((NinePatchDrawable) drawable));
                } else if(drawable instanceof BitmapDrawable) {
                    bitmap = toCircle(((BitmapDrawable) drawable).getBitmap());
                }
                if(bitmap != null){
                    MemoryCache.getInstance().putBitmap(roundKey, bitmap);
                    return new RoundBitmapDrawable(bitmap);
                }
            }
        }
        return null;
    }

    /**
     * Marker type: setImageDrawable uses it to avoid cropping a placeholder that getRoundDrawable
     * has already circled.
     */
    protected class RoundBitmapDrawable extends BitmapDrawable {
        
        public RoundBitmapDrawable(Bitmap bitmap) {
            super(bitmap);
        }
    }

    /**
     * The load methods in this class only ever set these to true. setImageDrawable checks
     * circleCrop first, so a circle wins when both are set.
     */
    boolean circleCrop = false;
    boolean roundCorners = false;
    
    /**
     * Load start, success and failure hooks. onImageFailed does nothing by default, so
     * implementers may leave it out.
     */
    public static interface ImageLoadCallback {
        void onLoadStart();
        void onLoadComplete(Bitmap bitmap);

        /**
         * 加载失败，默认不处理
         */
        default void onImageFailed() {
        }
    }
    
    ImageLoadCallback callback;

    public ImageLoadCallback getCallback() {
        return callback;
    }

    public void setCallback(ImageLoadCallback callback) {
        this.callback = callback;
    }
    
}
