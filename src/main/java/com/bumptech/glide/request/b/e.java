package com.bumptech.glide.request.b;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.Request;

/**
 * a(Request) and b() act as setter and getter for the request tied to this target.
 */
public interface e<R> extends LifecycleListener {
    void a(Drawable placeholder);

    void a(Exception e, Drawable errorDrawable);

    void a(R resource, com.bumptech.glide.request.animation.GlideAnimation<? super R> animation);

    void b(Drawable placeholder);

    void a(com.bumptech.glide.request.target.SizeReadyCallback cb);

    void a(Request request);

    Request b();
}
