package com.miletro.miletro.util;

import com.miletro.miletro.model.http.exception.ApiException;
import com.miletro.miletro.model.http.response.CommonResponse;

import org.reactivestreams.Publisher;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * The two steps every request chain takes: work on the io thread with results on the main thread,
 * and unwrapping the server's envelope.
 */
public class RxSchedulers {

    /**
     * Subscribes on the io thread and delivers on the main thread.
     */
    public static <T> FlowableTransformer<T, T> applySchedulers() {
        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Emits the data of a successful answer (code 1); any other code becomes an ApiException with
     * the server's message.
     */
    public static <T> FlowableTransformer<CommonResponse<T>, T> handleResult() {
        return new FlowableTransformer<CommonResponse<T>, T>() {
            @Override
            public Publisher<T> apply(Flowable<CommonResponse<T>> upstream) {
                return upstream.flatMap(new Function<CommonResponse<T>, Publisher<T>>() {
                    @Override
                    public Publisher<T> apply(CommonResponse<T> response) {
                        if (response.getCode() == 1) {
                            return Flowable.just(response.getData());
                        }
                        return Flowable.error(new ApiException(response.getCode(), response.getMsg()));
                    }
                });
            }
        };
    }
}
