/*
 * Runs the request first, then saves the response's Set-Cookie headers under "cookie", the key
 * AddCookiesInterceptor reads for later requests.
 */
package com.miletro.miletro.model.http.interceptor;

import com.miletro.miletro.base.app.MileTroApplication;
import com.miletro.miletro.util.SpUtils;

import java.io.IOException;
import java.util.HashSet;

import okhttp3.Interceptor;
import okhttp3.Response;

public class ReceivedCookiesInterceptor implements Interceptor {


    @Override
    public Response intercept(Chain chain) throws IOException {
        Response originalResponse = chain.proceed(chain.request());
        if (!originalResponse.headers("Set-Cookie").isEmpty()) {
            HashSet<String> cookies = new HashSet<>();
            for (String header : originalResponse.headers("Set-Cookie")) {
                cookies.add(header);
            }
            // The new set replaces the stored one rather than merging with it, so earlier cookies
            // are dropped. A response without Set-Cookie leaves the stored set unchanged.
            SpUtils.putStringSet(MileTroApplication.getInstance(),"cookie",cookies);
        }
        return originalResponse;
    }
}
