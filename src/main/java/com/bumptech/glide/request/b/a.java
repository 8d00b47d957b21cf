package com.bumptech.glide.request.b;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.a_2;

/**
 * Base target that stores its request and leaves every lifecycle and drawable callback empty.
 * Subclasses still have to supply the resource and size callbacks.
 */
public abstract class a<Z> implements e<Z> {
    private a_2 a;

    @Override
    public void d() {
        // Default empty impl.
    }

    @Override
    public void e() {
        // Default empty impl.
    }

    @Override
    public void f() {
        // Default empty impl.
    }

    @Override
    public void a(a_2 request) {
        // b() returns this value unchanged, and returns null until it is set.
        this.a = request;
    }

    @Override
    public a_2 b() {
        return a;
    }

    @Override
    public void a(Drawable placeholder) {
        // Default empty impl.
    }

    @Override
    public void a(Exception e, Drawable errorDrawable) {
        // Default empty impl.
    }

    @Override
    public void b(Drawable placeholder) {
        // Default empty impl.
    }
}
