/*
 * Adds a Cookie header and a User-Agent header to every outgoing request, then passes the rebuilt
 * request on. Cookie values come from the string set stored under "cookie" through SpUtils, which
 * ReceivedCookiesInterceptor writes from responses. The User-Agent is built from device details,
 * an optional push token and the stored "only_uuid" value.
 */
package com.miletro.miletro.model.http.interceptor;

import android.util.Log;

import com.miletro.miletro.base.app.MileTroApplication;
import com.miletro.miletro.util.SpUtils;
import com.miletro.miletro.util.StringUtils;
import com.miletro.miletro.widget.cameraview.util.DeviceInfoUtils;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashSet;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AddCookiesInterceptor implements Interceptor {

    /**
     * This pair always ends the Cookie header, and it is the whole header when no cookie set is
     * stored.
     */
    String version = "version=13";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        HashSet<String> preferences = (HashSet) SpUtils.getStringSet(MileTroApplication.getInstance(),"cookie");
        String cookies = "";
        if (preferences != null){
            // For example, a stored set {"a=1", "b=2"} gives "a=1;b=2;version=13". The order of
            // the entries follows HashSet iteration, so it is not fixed.
            for (String cookie : preferences) {
                // A null or empty stored entry adds nothing; the version marker is still sent.
                if (!StringUtils.isNull(cookie)){
                    cookies += cookie+";";
                }
            }
            // All stored cookies are sent in one header, with the version appended.
            cookies += version;
            // header() replaces any Cookie header already on the request rather than adding a
            // second one.
            builder.header("Cookie",cookies);
        }else {
            builder.header("Cookie",version);
        }
       
        // Each segment has the form "Name/value " with a trailing space. Values are URL-encoded so
        // that spaces or slashes in them cannot blur the segment boundaries.
        StringBuilder userAgent = new StringBuilder();
        userAgent.append("DeviceName/" + URLEncoder.encode(DeviceInfoUtils.getDeviceName(), "UTF-8") + " ");
        userAgent.append("System/" + URLEncoder.encode(DeviceInfoUtils.getSystemVersion(), "UTF-8") + " ");
        userAgent.append("DeviceType/" + URLEncoder.encode(DeviceInfoUtils.getDeviceType(), "UTF-8") + " ");
        userAgent.append("Software/" + URLEncoder.encode("v2.4.3", "UTF-8") + " ");
        String DeviceToken = com.peng.one.push.cache.OnePushCache.getToken(MileTroApplication.getInstance());
        // The DeviceToken segment is left out entirely when no push token is cached.
        if (DeviceToken!=null){
            userAgent.append("DeviceToken/" + URLEncoder.encode(DeviceToken, "UTF-8") + " ");
        }
        userAgent.append("UUID/" + URLEncoder.encode(SpUtils.getString(MileTroApplication.getContext(),"only_uuid"), "UTF-8") + " ");
        builder.header("User-Agent", userAgent.toString());
        // 只记录是否添加了 Cookie，不输出其内容
        Log.v("OkHttp", "Adding Header: Cookie" + (cookies.isEmpty() ? "" : " (set)"));
        // The rebuilt request goes to the next interceptor in the chain.
        return  chain.proceed(builder.build());
    }
}
