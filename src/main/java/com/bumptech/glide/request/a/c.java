/*
 * Supplies one shared animation instance for every result type through one shared factory. The
 * factory ignores both build flags and always returns that single instance. The unchecked casts
 * only change the generic type, since the class has no fields that depend on R.
 */
package com.bumptech.glide.request.a;

public class c<R> implements com.bumptech.glide.request.animation.GlideAnimation<R> {

    private static final c<?> a = new c<>();
    private static final com.bumptech.glide.request.animation.GlideAnimationFactory<?> b =
            new a<>();

    @SuppressWarnings("unchecked")
    public static <R> com.bumptech.glide.request.animation.GlideAnimationFactory<R> a() {
        return (com.bumptech.glide.request.animation.GlideAnimationFactory<R>) b;
    }

    public static class a<R> implements com.bumptech.glide.request.animation.GlideAnimationFactory<R> {

        @SuppressWarnings("unchecked")
        @Override
        public com.bumptech.glide.request.animation.GlideAnimation<R> build(boolean isFirstResource, boolean isMemoryCacheable) {
            return (com.bumptech.glide.request.animation.GlideAnimation<R>) c.a;
        }
    }
}
