package com.bumptech.glide.request.a;

/**
 * One instance serves every R. The unchecked casts hold because the class keeps no R-typed state.
 */
public class c<R> implements com.bumptech.glide.request.a.a<R> {

    private static final c<?> a = new c<>();
    private static final b<?> b =
            new a<>();

    @SuppressWarnings("unchecked")
    public static <R> b<R> a() {
        return (b<R>) b;
    }

    public static class a<R> implements b<R> {

        @SuppressWarnings("unchecked")
        @Override
        public com.bumptech.glide.request.a.a<R> a(boolean isFirstResource, boolean isMemoryCacheable) {
            // The same shared instance is returned whatever the two flags are.
            return (com.bumptech.glide.request.a.a<R>) c.a;
        }
    }
}
