package com.miletro.miletro.util;

import com.google.gson.Gson;
import com.miletro.miletro.model.http.exception.ApiException;
import com.miletro.miletro.model.http.response.CommonResponse;

import org.junit.Test;

import io.reactivex.Flowable;
import io.reactivex.subscribers.TestSubscriber;

import static org.junit.Assert.assertEquals;

public class RxSchedulersTest {

    @SuppressWarnings("unchecked")
    private static CommonResponse<String> response(String json) {
        return new Gson().fromJson(json, CommonResponse.class);
    }

    @Test
    public void handleResultUnwrapsSuccessAndTurnsOtherCodesIntoApiException() {
        TestSubscriber<String> ok = Flowable.just(response("{\"code\":1,\"msg\":\"\",\"data\":\"x\"}"))
                .compose(RxSchedulers.<String>handleResult()).test();
        ok.assertValue("x");

        TestSubscriber<String> expired = Flowable.just(response("{\"code\":1000,\"msg\":\"请重新登录\"}"))
                .compose(RxSchedulers.<String>handleResult()).test();
        expired.assertError(ApiException.class);
        ApiException e = (ApiException) expired.errors().get(0);
        assertEquals(1000, e.getCode());
        assertEquals("请重新登录", e.getMessage());
    }
}
