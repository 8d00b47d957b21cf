/*
 * A response interceptor that wraps a gzip-encoded body in AsyncHttpClient.InflatingEntity. It
 * checks each element of the entity's Content-Encoding header, ignoring case. Responses without an
 * entity or without that header pass through unchanged.
 */
package com.loopj.android.http;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HeaderElement;
import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.HttpResponseInterceptor;
import cz.msebera.android.httpclient.protocol.HttpContext;

class c implements HttpResponseInterceptor {
    final AsyncHttpClient a;

    c(AsyncHttpClient client) {
        this.a = client;
    }

    @Override
    public void process(HttpResponse response, HttpContext context) {
        HttpEntity entity = response.getEntity();
        if(entity != null) {
            Header encoding = entity.getContentEncoding();
            if(encoding != null) {
                HeaderElement[] codecs = encoding.getElements();
                HeaderElement[] elements = codecs;
                int count = codecs.length;

                for(int index = 0; index < count; ++index) {
                    HeaderElement codec = elements[index];
                    if(codec.getName().equalsIgnoreCase("gzip")) {
                        response.setEntity(new AsyncHttpClient.InflatingEntity(entity));
                        // Returning after the first gzip element wraps the entity only once, even
                        // if gzip is listed twice.
                        return;
                    }
                }
            }
        }

    }
}
