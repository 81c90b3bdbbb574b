/*
 * Turns RxJava responses of type IResponse into calls on an ApiCallback, so that each outcome
 * reaches the caller as onSuccess or onFailure followed by onCompleted. A successful envelope
 * hands its data straight to the callback. An unsuccessful envelope is wrapped in an ApiException
 * and sent through onError, the same path as transport failures. onError sorts throwables by type
 * and then maps them to a code and message. A null ApiCallback silently drops every outcome.
 */
package com.pridelio.http.callback;

import android.content.Context;

import com.pridelio.http.ApiConfig;
import com.pridelio.http.exception.ApiException;
import com.pridelio.http.exception.GlobalExceptionHandlerProvider;
import com.pridelio.http.model.IResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.EOFException;
import java.io.IOException;
import java.net.HttpRetryException;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;

import retrofit2.adapter.rxjava2.HttpException;

public abstract class SubscriberCallBack<T> implements Observer<IResponse<T>> {
    /**
     * Code passed to onFailure for each listed network exception, and for HTTP errors whose status
     * is out of range or whose error body cannot be read.
     */
    public final static int NET_WORK_ERROR = 40400;
    private Context context;
    private ApiCallback<T> apiCallback;

    public SubscriberCallBack(Context context, ApiCallback<T> apiCallback) {
        this.apiCallback = apiCallback;
        this.context = context;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(IResponse<T> baseResponse) {

        // Failures reported inside a delivered response go through onError, so the global
        // exception handler sees them as well.
        if (baseResponse.isSuccess()) {
            if (apiCallback != null) {
                apiCallback.onSuccess(baseResponse.getData());
                apiCallback.onCompleted();
            }
        } else {
            onError(new ApiException(baseResponse));
        }

    }

    @Override
    public void onError(Throwable e) {
        if (ApiConfig.isDebug()) {
            e.printStackTrace();
        }
        if (e instanceof HttpException) {     //HTTP错误
            HttpException httpException = (HttpException) e;
            int errCode = httpException.code();
            String msg = httpException.getMessage();
            // Only statuses 301 to 599 try the error body. For example, 404 reads the body, wraps
            // it as ApiException(404, body) and calls onError again, which takes the ApiException
            // branch. A status of exactly 300, or 600 and above, skips this and reports
            // NET_WORK_ERROR with the exception's own message.
            if (errCode > 300 && errCode < 600) {
                // Set before the body read so that, if reading throws IOException, the caller gets
                // this generic message instead of the exception text.
                msg = "网络不给力";
                try {
                    String responseBody = httpException.response().errorBody().string();
                    ApiException error = new ApiException(errCode, responseBody);
                    onError(error);
                    // Returning leaves the recursive call as the only report; otherwise onFailure
                    // and onCompleted would fire twice.
                    return;
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            if (apiCallback != null) {
                apiCallback.onFailure(NET_WORK_ERROR, msg);
                apiCallback.onCompleted();
            }
        } else if (e instanceof UnknownHostException) {
            // Each network exception type from here down reports the same NET_WORK_ERROR code and
            // check-your-network message.
            if (apiCallback == null) return;
            apiCallback.onFailure(NET_WORK_ERROR, "请检查网络");
            apiCallback.onCompleted();
        } else if (e instanceof SocketException) {
            //连接服务器失败时的异常
            if (apiCallback == null) return;
            apiCallback.onFailure(NET_WORK_ERROR, "请检查网络");
            apiCallback.onCompleted();
        } else if (e instanceof SocketTimeoutException) {
            //请求超时时的异常
            if (apiCallback == null) return;
            apiCallback.onFailure(NET_WORK_ERROR, "请检查网络");
            apiCallback.onCompleted();
        } else if (e instanceof HttpRetryException) {
            //请求重试异常
            if (apiCallback == null) return;
            apiCallback.onFailure(NET_WORK_ERROR, "请检查网络");
            apiCallback.onCompleted();
        } else if (e instanceof MalformedURLException) {
            //未能识别的请求时异常
            if (apiCallback == null) return;
            apiCallback.onFailure(NET_WORK_ERROR, "请检查网络");
            apiCallback.onCompleted();
        } else if (e instanceof UnknownServiceException) {
            //协议错误异常
            if (apiCallback == null) return;
            apiCallback.onFailure(NET_WORK_ERROR, "请检查网络");
            apiCallback.onCompleted();
        } else if (e instanceof EOFException) {
            if (apiCallback == null) return;
            apiCallback.onFailure(NET_WORK_ERROR, "请检查网络");
            apiCallback.onCompleted();
        } else if (e instanceof ApiException) {     //api错误
            ApiException baseException = (ApiException) e;
            // A global handler that returns true consumes the error, and the callback then gets
            // neither onFailure nor onCompleted.
            if (GlobalExceptionHandlerProvider.getInstance().getGlobalExceptionHandler() != null) {                          // 全局异常处理.
                boolean isHandler = GlobalExceptionHandlerProvider.getInstance().getGlobalExceptionHandler().HandleException(baseException);
                if (isHandler) {
                    return;
                } else {
                    if (apiCallback != null) {
                        apiCallback.onFailure(baseException.getCode(), baseException.getInfo());
                        apiCallback.onCompleted();
                    }
                }
            } else {
                if (apiCallback != null) {
                    apiCallback.onFailure(baseException.getCode(), baseException.getInfo());
                    apiCallback.onCompleted();
                }
            }
        } else {      //其它错误
            // Any other throwable reports code 0 with its own message, which Throwable allows to
            // be null.
            if (apiCallback == null) return;
            apiCallback.onFailure(0, e.getMessage());
            apiCallback.onCompleted();
        }
    }

    @Override
    public void onComplete() {
    }
}
