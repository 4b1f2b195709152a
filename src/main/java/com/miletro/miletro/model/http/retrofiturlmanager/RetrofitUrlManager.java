/*
 * Rewrites outgoing OkHttp requests to a host chosen at run time. putDomain and setGlobalDomain
 * fill a map from names to HttpUrl values. The interceptor installed by with passes every request
 * through processRequest, which looks up the request's Domain-Name header, or the global entry
 * when there is no header. The map is shared by the threads that register hosts and the OkHttp
 * threads that read it, so both sides lock on it.
 */
package com.miletro.miletro.model.http.retrofiturlmanager;

import com.miletro.miletro.model.http.retrofiturlmanager.parser.DefaultUrlParser;
import com.miletro.miletro.model.http.retrofiturlmanager.parser.UrlParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 运行时切换 BaseUrl。请求带有 Header "Domain-Name: 名称" 时，使用 putDomain 以该名称登记的地址；
 * 否则在设置了全局域名之后使用全局域名。只替换 scheme、host 和端口（见 DefaultUrlParser）。
 */
public class RetrofitUrlManager {

    private static final String DOMAIN_NAME = "Domain-Name";
    private static final String GLOBAL_DOMAIN_NAME = "global_domain_name";

    private final Map<String, HttpUrl> mDomainNameHub = new HashMap<>();
    private final UrlParser mUrlParser = new DefaultUrlParser();
    private final Interceptor mInterceptor;

    /**
     * The interceptor is created once per instance, so every builder passed to with gets the same
     * object reading the same map.
     */
    private RetrofitUrlManager() {
        mInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                return chain.proceed(processRequest(chain.request()));
            }
        };
    }

    /**
     * The holder class is loaded on the first getInstance call, which gives lazy, thread-safe
     * creation of the single instance.
     */
    private static class RetrofitUrlManagerHolder {
        private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();
    }

    public static final RetrofitUrlManager getInstance() {
        return RetrofitUrlManagerHolder.INSTANCE;
    }

    /**
     * 将切换 BaseUrl 的拦截器加入 builder
     */
    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(mInterceptor);
    }

    /**
     * 按 Header 或全局域名改写请求地址；两者都没有时请求不变（"Domain-Name" Header 总会被去掉）
     */
    public Request processRequest(Request request) {
        Request.Builder newBuilder = request.newBuilder();
        String domainName = request.header(DOMAIN_NAME);
        HttpUrl domainUrl;
        if (domainName != null) {
            // The header only selects a host. It is stripped so that it never reaches the server,
            // whether or not its name is registered.
            newBuilder.removeHeader(DOMAIN_NAME);
            domainUrl = fetchDomain(domainName);
        } else {
            domainUrl = fetchDomain(GLOBAL_DOMAIN_NAME);
        }
        // A header naming an unregistered domain does not fall back to the global domain. The
        // request keeps its original url.
        if (domainUrl == null) {
            return newBuilder.build();
        }
        HttpUrl newUrl = mUrlParser.parseUrl(domainUrl, request.url());
        return newBuilder.url(newUrl).build();
    }

    /**
     * 以名称登记一个地址，供带 "Domain-Name: 名称" Header 的请求使用
     *
     * @throws InvalidUrlException 地址不合法时
     */
    public void putDomain(String domainName, String domainUrl) {
        // The url is checked before the lock is taken, so an invalid value throws and leaves the
        // map unchanged.
        HttpUrl url = Utils.checkUrl(domainUrl);
        synchronized (mDomainNameHub) {
            mDomainNameHub.put(domainName, url);
        }
    }

    /**
     * 设置全局域名，之后所有不带 "Domain-Name" Header 的请求都发往该地址
     */
    public void setGlobalDomain(String globalDomain) {
        putDomain(GLOBAL_DOMAIN_NAME, globalDomain);
    }

    private HttpUrl fetchDomain(String domainName) {
        synchronized (mDomainNameHub) {
            return mDomainNameHub.get(domainName);
        }
    }
}
