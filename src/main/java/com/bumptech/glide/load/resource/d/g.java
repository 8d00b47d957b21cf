package com.bumptech.glide.load.resource.d;

import android.graphics.Bitmap;

import com.bumptech.glide.load.a_2;
import com.bumptech.glide.load.model.ImageVideoWrapper;

import java.io.File;
import java.io.InputStream;

/**
 * Provider for a. The source decoder is c, and the File decoder wraps c through e. The encoder
 * combines both providers' encoders.
 */
public class g implements com.bumptech.glide.f.b<ImageVideoWrapper, a> {
    private final com.bumptech.glide.load.d<ImageVideoWrapper, a> b;
    private final com.bumptech.glide.load.d<File, a> a;
    private final com.bumptech.glide.load.e<a> c;
    private final a_2<ImageVideoWrapper> d;

    public g(com.bumptech.glide.f.b<ImageVideoWrapper, Bitmap> bitmapProvider,
             com.bumptech.glide.f.b<InputStream, com.bumptech.glide.load.resource.c.b> gifProvider,
             com.bumptech.glide.load.engine.a.c bitmapPool) {
        c decoder = new c(bitmapProvider.b(), gifProvider.b(), bitmapPool);
        a = new com.bumptech.glide.load.resource.b.c<>(new e(decoder));
        b = decoder;
        c = new d(bitmapProvider.d(), gifProvider.d());
        // The source encoder comes only from the bitmap provider.
        d = bitmapProvider.c();
    }

    @Override
    public com.bumptech.glide.load.d<File, a> a() {
        return a;
    }

    @Override
    public com.bumptech.glide.load.d<ImageVideoWrapper, a> b() {
        return b;
    }

    @Override
    public a_2<ImageVideoWrapper> c() {
        return d;
    }

    @Override
    public com.bumptech.glide.load.e<a> d() {
        return c;
    }
}
