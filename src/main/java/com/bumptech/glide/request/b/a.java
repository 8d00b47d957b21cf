package com.bumptech.glide.request.b;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.Request;

/**
 * Base target that stores its request and leaves every lifecycle and drawable callback empty.
 * Subclasses still have to supply the resource and size callbacks.
 */
public abstract class a<Z> implements e<Z> {
    private Request a;

    @Override
    public void onStart() {
        // Default empty impl.
    }

    @Override
    public void onStop() {
        // Default empty impl.
    }

    @Override
    public void onDestroy() {
        // Default empty impl.
    }

    @Override
    public void a(Request request) {
        // b() returns this value unchanged, and returns null until it is set.
        this.a = request;
    }

    @Override
    public Request b() {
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
