package com.bumptech.glide.request.b;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.d.i;
import com.bumptech.glide.request.a_2;

/**
 * a(a_2) and b() act as setter and getter for the request tied to this target.
 */
public interface e<R> extends i {
    void a(Drawable placeholder);

    void a(Exception e, Drawable errorDrawable);

    void a(R resource, com.bumptech.glide.request.a.a<? super R> animation);

    void b(Drawable placeholder);

    void a(d cb);

    void a(a_2 request);

    a_2 b();
}
