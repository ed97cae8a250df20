package com.alnedex.network.http;

import com.alnedex.network.resp.AlnedexCallBackResult;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * Reads the server's envelope: its data goes to onSuccess when the code is SUCCESS; any other
 * code, and a request that fails on the way (HTTP status, no connection, bad JSON), goes to
 * onApiFail.
 */
public abstract class AlnedexApiCallBack<T> implements Observer<AlnedexCallBackResult<T>> {
    /**
     * The envelope code of a request the server carried out.
     */
    public static final int SUCCESS = 200;

    public abstract void onSuccess(T data);

    /**
     * code is the envelope's code, the HTTP status for an HTTP error, or -1 when no answer came.
     */
    public abstract void onApiFail(int code, String errorMsg);

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(AlnedexCallBackResult<T> result) {
        if (result.getCode() == SUCCESS) {
            onSuccess(result.getData());
        } else {
            onApiFail(result.getCode(), result.getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        onApiFail(e instanceof HttpException ? ((HttpException) e).code() : -1, e.getMessage());
    }

    @Override
    public void onComplete() {

    }
}
