/*
 * Decodes an image-or-video source into a wrapper that holds either a bitmap or an animated GIF.
 * When the source has a stream, decode borrows a byte array from the shared pool and wraps the
 * stream in a buffered stream backed by that array. It then reads the image header and rewinds,
 * and it tries the GIF decoder only for GIF headers. Anything else, or a GIF that the GIF decoder
 * rejects, goes to the bitmap decoder, and sources without a stream go straight to the bitmap
 * decoder. The header reader and the buffered-stream factory are the two nested helpers.
 */
package com.bumptech.glide.load.resource.d;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.model.ImageVideoWrapper;
import com.bumptech.glide.load.resource.bitmap.ImageHeaderParser;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;

public class c implements com.bumptech.glide.load.ResourceDecoder<ImageVideoWrapper, com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapper> {
    /**
     * Default helpers used by the public constructor. Neither has fields, so one instance of each
     * serves every decoder.
     */
    private static final b a_4 = new b();
    private static final a b = new a();
    /**
     * Caches the id that getId builds on its first call.
     */
    private String h;
    private final b f;
    private final a g;
    private final com.bumptech.glide.load.ResourceDecoder<ImageVideoWrapper, Bitmap> c;
    private final com.bumptech.glide.load.ResourceDecoder<InputStream, com.bumptech.glide.load.resource.gif.GifDrawable> d;
    /**
     * Bitmap pool handed to the bitmap resource made from a single-frame GIF.
     */
    private final com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool e;

    public c(com.bumptech.glide.load.ResourceDecoder<ImageVideoWrapper, Bitmap> bitmapDecoder,
             com.bumptech.glide.load.ResourceDecoder<InputStream, com.bumptech.glide.load.resource.gif.GifDrawable> gifDecoder,
             com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool) {
        this(bitmapDecoder, gifDecoder, bitmapPool, a_4, b);
    }

    /**
     * Package-private constructor that takes the header parser and stream factory explicitly
     * instead of the shared defaults.
     */
    c(com.bumptech.glide.load.ResourceDecoder<ImageVideoWrapper, Bitmap> bitmapDecoder,
      com.bumptech.glide.load.ResourceDecoder<InputStream, com.bumptech.glide.load.resource.gif.GifDrawable> gifDecoder,
      com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool,
      b parser, a streamFactory) {
        this.c = bitmapDecoder;
        this.d = gifDecoder;
        this.e = bitmapPool;
        this.f = parser;
        this.g = streamFactory;
    }

    @Override
    public Resource<com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapper> decode(ImageVideoWrapper source, int width, int height) throws IOException {
        // The pooled array backs the buffered stream for the whole decode, so it is only returned
        // after decoding finishes. The finally block returns it even when a decoder throws.
        com.bumptech.glide.util.ByteArrayPool pool = com.bumptech.glide.util.ByteArrayPool.get();
        byte[] tempBytes = pool.getBytes();

        com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapper result = null;

        try {
            result = a(source, width, height, tempBytes);
        } finally {
            pool.releaseBytes(tempBytes);
        }

        // A null result means no decoder produced anything, and null is passed on instead of an
        // empty resource.
        return result != null ? new com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapperResource(result) : null;
    }

    private com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapper a(ImageVideoWrapper source, int width, int height, byte[] bytes) throws IOException {
        // A wrapper with no stream is decoded from whatever else it holds, and only the bitmap
        // decoder is used for it.
        if (source.getStream() != null) {
            return b(source, width, height, bytes);
        }

        return b(source, width, height);
    }

    private com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapper b(ImageVideoWrapper source, int width, int height, byte[] bytes) throws IOException {
        InputStream bis = g.a(source.getStream(), bytes);
        // The header parse below must read no more than 2048 bytes, or the reset after it cannot
        // rewind to the start and the chosen decoder would miss the first bytes.
        bis.mark(2048);
        ImageHeaderParser.ImageType type = f.a(bis);
        bis.reset();

        com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapper result = null;
        if (type == ImageHeaderParser.ImageType.GIF) {
            result = a(bis, width, height);
        }
        // Decoding the gif may fail even if the type matches.
        if (result == null) {
            // Only the buffered stream can be reset, so the bitmap decoder gets a new source wrapping it
            // instead of the original stream.
            ImageVideoWrapper forBitmapDecoder = new ImageVideoWrapper(bis, source.getFileDescriptor());
            result = b(forBitmapDecoder, width, height);
        }

        return result;
    }

    /**
     * Returns null when the GIF decoder yields nothing. With more than one frame the GIF itself is
     * kept. Otherwise only the first frame is kept, as a bitmap resource tied to the bitmap pool,
     * and the GIF resource is left out of the wrapper.
     */
    private com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapper a(InputStream bis, int width, int height) throws IOException {
        Resource<com.bumptech.glide.load.resource.gif.GifDrawable> decoded = d.decode(bis, width, height);

        com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapper result = null;
        if (decoded != null) {
            com.bumptech.glide.load.resource.gif.GifDrawable gifDrawable = decoded.get();
            if (gifDrawable.getFrameCount() > 1) {
                result = new com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapper(null /*bitmapResource*/, decoded);
            } else {
                // A single frame gif is kept as a bitmap.
                com.bumptech.glide.load.resource.bitmap.BitmapResource bitmapResource =
                        new com.bumptech.glide.load.resource.bitmap.BitmapResource(gifDrawable.getFirstFrame(), e);
                result = new com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapper(bitmapResource, null /*gifResource*/);
            }
        }

        return result;
    }


    /**
     * Returns null when the bitmap decoder yields nothing; otherwise the wrapper holds only the
     * bitmap.
     */
    private com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapper b(ImageVideoWrapper source, int width, int height) throws IOException {
        Resource<Bitmap> bitmapResource = c.decode(source, width, height);
        return bitmapResource != null ? new com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapper(bitmapResource, null /*gifResource*/)
                : null;
    }

    @Override
    public String getId() {
        // The id is the GIF decoder id followed by the bitmap decoder id; for example, ids G and B
        // give GB. It is built once and then reused.
        if (h == null) {
            h = d.getId() + c.getId();
        }
        return h;
    }

    static class b {
        /**
         * Reads the stream's header bytes to classify the image; the caller rewinds the stream
         * afterwards.
         */
        public ImageHeaderParser.ImageType a(InputStream is) throws IOException {
            ImageHeaderParser parser = new ImageHeaderParser(is);
            return parser.getType();
        }
    }

    static class a {
        /**
         * Wraps the original stream in a buffered stream that uses the given array as its buffer,
         * so the buffer comes from the caller's pool.
         */
        public InputStream a(InputStream original, byte[] buffer) {
            return new RecyclableBufferedInputStream(original, buffer);
        }
    }
}
