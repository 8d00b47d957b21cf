/*
 * Bundles the decoders and encoders for the combined bitmap-or-GIF resource, built from a bitmap
 * provider and a GIF provider. The source decoder picks GIF or bitmap from the data. The cache
 * decoder opens a cached file as a stream and runs it through a stream decoder that wraps that
 * same source decoder. Encoding the finished resource is handed to the bitmap and GIF encoders
 * together, while raw source data is encoded by the bitmap provider's source encoder alone.
 */
package com.bumptech.glide.load.resource.d;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.model.ImageVideoWrapper;

import java.io.File;
import java.io.InputStream;

public class g implements com.bumptech.glide.provider.DataLoadProvider<ImageVideoWrapper, com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapper> {
    /**
     * Field names do not follow getter names: b is returned by getSourceDecoder and a by
     * getCacheDecoder.
     */
    private final com.bumptech.glide.load.ResourceDecoder<ImageVideoWrapper, com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapper> b;
    private final com.bumptech.glide.load.ResourceDecoder<File, com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapper> a;
    private final com.bumptech.glide.load.ResourceEncoder<com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapper> c;
    private final Encoder<ImageVideoWrapper> d;

    public g(com.bumptech.glide.provider.DataLoadProvider<ImageVideoWrapper, Bitmap> bitmapProvider,
             com.bumptech.glide.provider.DataLoadProvider<InputStream, com.bumptech.glide.load.resource.gif.GifDrawable> gifProvider,
             com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool) {
        c decoder = new c(bitmapProvider.getSourceDecoder(), gifProvider.getSourceDecoder(), bitmapPool);
        a = new com.bumptech.glide.load.resource.file.FileToStreamDecoder<>(new com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapperStreamResourceDecoder(decoder));
        b = decoder;
        c = new com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapperResourceEncoder(bitmapProvider.getEncoder(), gifProvider.getEncoder());
        d = bitmapProvider.getSourceEncoder();
    }

    @Override
    public com.bumptech.glide.load.ResourceDecoder<File, com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapper> getCacheDecoder() {
        return a;
    }

    @Override
    public com.bumptech.glide.load.ResourceDecoder<ImageVideoWrapper, com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapper> getSourceDecoder() {
        return b;
    }

    @Override
    public Encoder<ImageVideoWrapper> getSourceEncoder() {
        return d;
    }

    @Override
    public com.bumptech.glide.load.ResourceEncoder<com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapper> getEncoder() {
        return c;
    }
}
