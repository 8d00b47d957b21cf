/*
 * A request interceptor for the AsyncHttpClient held in a_4. It asks for gzip responses unless the
 * caller already set Accept-Encoding. It then applies every entry of the client's clientHeaderMap,
 * with the client-wide value replacing a header of the same name the request already carries.
 */
package com.loopj.android.http;

import java.util.Iterator;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpRequest;
import cz.msebera.android.httpclient.HttpRequestInterceptor;
import cz.msebera.android.httpclient.protocol.HttpContext;

class b implements HttpRequestInterceptor {
    final AsyncHttpClient a_4;

    b(AsyncHttpClient client) {
        this.a_4 = client;
    }

    @Override
    public void process(HttpRequest request, HttpContext context) {
        if(!request.containsHeader("Accept-Encoding")) {
            request.addHeader("Accept-Encoding", "gzip");
        }

        Iterator iterator = a_4.clientHeaderMap.keySet().iterator();

        while(iterator.hasNext()) {
            String header = (String)iterator.next();
            // Only the first header with that name is removed, so a request holding several copies
            // keeps the rest alongside the added one.
            if(request.containsHeader(header)) {
                Header overwritten = request.getFirstHeader(header);
                AsyncHttpClient.log.d("AsyncHttpClient", String.format("Headers were overwritten! (%s | %s) overwrites (%s | %s)", new Object[]{header, a_4.clientHeaderMap.get(header), overwritten.getName(), overwritten.getValue()}));
                request.removeHeader(overwritten);
            }

            request.addHeader(header, (String)a_4.clientHeaderMap.get(header));
        }

    }
}
