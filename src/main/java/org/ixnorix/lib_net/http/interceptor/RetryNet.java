/*
 * Error-stream handler of the shape RxJava's retryWhen expects: each IOException produces a
 * delayed signal that resubscribes the source, until two retries have been used; any other error,
 * or a third IOException, ends the stream with an error.
 */
package org.ixnorix.lib_net.http.interceptor;

import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * The counter lives on the instance and is never reset, so the two retries are counted across
 * every error this instance handles.
 */
public class RetryNet implements Function<Observable<Throwable>, ObservableSource<?>> {

    //设置重试次数 = 重试2次，即重连3次
    private int maxConnectCount = 2;
    //重试次数统计
    private int currentRetryCount = 0;
    //重试等待时间，每次重试前计算
    private int waitRetryTime = 0;

    @Override
    public ObservableSource<?> apply(Observable<Throwable> observable) throws Exception {
        // Each upstream error maps either to a delayed single item, which requests another
        // attempt, or to an error, which stops retrying.
        return observable.flatMap(throwable -> {
            Log.d("xx", "发生异常 = " + throwable.toString());
            //根据异常类型选择是否重试
            if (throwable instanceof IOException) {
                Log.d("xx", "属于IO异常，需重试");
                // The first retry waits 2000 ms and the second waits 3000 ms; once the count
                // reaches 2, the next IOException goes to the else branch.
                if (currentRetryCount < maxConnectCount) {
                    currentRetryCount++;
                    Log.d("xx", "重试次数 = " + currentRetryCount);
                    //等待一段时间再开始重试
                    //每次等待时间 = 1s + 重试次数 * 1s
                    waitRetryTime = 1000 + currentRetryCount * 1000;
                    Log.d("xx", "等待时间 =" + waitRetryTime);
                    //设置等待时间  直接用delay()函数
                    return Observable.just(1).delay(waitRetryTime, TimeUnit.MILLISECONDS);
                } else {
                    // The original IOException is not passed on here, so downstream receives only
                    // this message.
                    return Observable.error(new Throwable("重试次数已超过设置次数 = "
                            + currentRetryCount + "，即 不再重试"));
                }
            } else {
                //发送onError消息 = 不再重试
                return Observable.error(throwable);
            }

        });
    }
}
