/*
 * Builds an animated drawable from a GIF fetched through GifCache, located either by file path or
 * by resource id. Each constructor passes GifCache a callback. When the callback gets non-null
 * data, it stores the image's unscaled width and height in the inherited fields. It then appends
 * every frame, with its own duration, as a scaled BitmapDrawable. Nothing is added when the
 * callback receives null.
 */
package com.draralia.module.common.function_gif_module;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.selnedor.android.library.gif.GifImage;
import com.lorvavik.util.Callback;
import com.draralia.module.common.gif.GifCache;

public class AnimatedCzgDrawable extends GifFrameDrawable {

    public AnimatedCzgDrawable(String path, final float scale){
        GifCache.getInstance().load(path, new com.lorvavik.util.Callback<GifImage>() {
            @Override
            public void execute(GifImage data) {
                if(data != null){
                    width = data.getWidth();
                    height = data.getHeight();
                    for(int i=0; i<data.getFrameCount(); i++){
                        Bitmap bitmap = data.getFrame(i).bitmap;
                        BitmapDrawable d = new BitmapDrawable(bitmap);
                        // The scaled size is truncated to int: a 101x40 frame with scale 1.5 gets
                        // bounds 151x60, because 151.5 becomes 151.
                        d.setBounds(0, 0, (int) (bitmap.getWidth() * scale), (int) (bitmap.getHeight() * scale));
                        addFrame(d, data.getFrameDuration(i));
                        if(i ==0){
                            // Only the first frame sets this drawable's own bounds; later frames
                            // keep their own bounds and never change it.
                            setBounds(0, 0, (int) (bitmap.getWidth() * scale), (int) (bitmap.getHeight() * scale));
                        }
                    }
                }
            }
        });
    }


    /**
     * Same frame loading as the path constructor, with the GIF looked up by resource id instead.
     */
    public AnimatedCzgDrawable(int res, final float scale){
        GifCache.getInstance().load(res, new com.lorvavik.util.Callback<GifImage>() {
            @Override
            public void execute(GifImage data) {
                if(data != null){
                    width = data.getWidth();
                    height = data.getHeight();
                    for(int i=0; i<data.getFrameCount(); i++){
                        Bitmap bitmap = data.getFrame(i).bitmap;
                        BitmapDrawable d = new BitmapDrawable(bitmap);
                        d.setBounds(0, 0, (int) (bitmap.getWidth() * scale), (int) (bitmap.getHeight() * scale));
                        addFrame(d, data.getFrameDuration(i));
                        if(i ==0){
                            setBounds(0, 0, (int) (bitmap.getWidth() * scale), (int) (bitmap.getHeight() * scale));
                        }
                    }
                }
            }
        });

    }
}
