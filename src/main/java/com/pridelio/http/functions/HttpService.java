/*
 * Contract of the network service behind HttpApi. It covers set-up (init, common params, the
 * global exception handler), get for API interfaces and getUrl for host addresses. Its downloads
 * report through DownloadCallBack, each with an Async variant and with or without a start point.
 */
package com.pridelio.http.functions;

import android.app.Application;

import com.pridelio.http.exception.GlobalExceptionHandler;
import com.pridelio.http.model.DownloadCallBack;

public interface HttpService {

    void init(Application application, boolean isDebug);

    <T> T get(Class<T> apiService);

    void setHttpCommonParams(IHttpCommonParams httpCommonParams);

    void download(String url, long startsPoint, String saveDir, DownloadCallBack callBack);

    void download(String url, String saveDir, DownloadCallBack callBack);

    void downloadAsync(String url, long startsPoint, String saveDir, DownloadCallBack callBack);

    void downloadAsync(String url, String saveDir, DownloadCallBack callBack);

    void setGlobalExceptionHandler(GlobalExceptionHandler globalExceptionHandler);

    /**
     * The address of the host with this key.
     */
    String getUrl(String name);
}
