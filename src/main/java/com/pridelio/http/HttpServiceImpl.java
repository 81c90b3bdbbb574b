/*
 * Builds one shared OkHttpClient and a Retrofit instance per host key, hands out API proxies
 * chosen by an annotation on the interface, and downloads files to external storage, with optional
 * resume from a byte offset. init must run first: it fills the static apiConfig, the client and
 * the retrofits map that get and the download methods read. Common params and headers come from an
 * IHttpCommonParams set later through setHttpCommonParams; this class passes itself to
 * HttpBaseInterceptor and delegates to that provider. A download first makes a full request to
 * learn the length, then makes a ranged request whose body save writes into a RandomAccessFile at
 * the start offset, reporting progress to a DownloadCallBack.
 */
package com.pridelio.http;

import android.app.Application;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.pridelio.http.exception.GlobalExceptionHandler;
import com.pridelio.http.exception.GlobalExceptionHandlerProvider;
import com.pridelio.http.functions.HttpService;
import com.pridelio.http.functions.IHttpCommonParams;
import com.pridelio.http.functions.IHttpHost;
import com.pridelio.http.interceptor.HttpBaseInterceptor;
import com.pridelio.http.log.HttpLogger;
import com.pridelio.http.model.DownloadCallBack;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.fastjson.FastJsonConverterFactory;
import retrofit2.http.Host;

class HttpServiceImpl implements HttpService, IHttpCommonParams {
    /**
     * Static, so each init call replaces it for every caller of getApiConfig.
     */
    private static ApiConfig apiConfig;

    /**
     * Timeouts in milliseconds, applied to connect, read and write in init.
     */
    private static final long CONNECT_TIMEOUT = 5000;
    private static final long READ_TIMEOUT = 5000;
    private static final long WRITE_TIMEOUT = 5000;

    private OkHttpClient okHttpClient;
    private HashMap<String, Retrofit> retrofits;

    public static ApiConfig getApiConfig() {
        return apiConfig;
    }
    @Override
    public void init(Application application, boolean isDebug) {
        apiConfig = new ApiConfig();
        // The application itself must supply the host map: its keys name hosts and its values are
        // base URLs.
        if (!(application instanceof IHttpHost)) {
            throw new RuntimeException("application 未实现 com.pridelio.service.ext.IHttpHost ");
        }
        Map<String, String> stringStringMap = ((IHttpHost) application).getHost();
        apiConfig.init(isDebug,stringStringMap);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Keeps up to 10 idle connections, each evicted after 2 idle minutes.
        builder.connectionPool(new ConnectionPool(10, 2, TimeUnit.MINUTES));
        builder.retryOnConnectionFailure(true)
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.MILLISECONDS);
        // Interceptors run in the order added, so the logger, when present, comes before the
        // common interceptor.
        if (isDebug) {
            HttpLogger interceptor = new HttpLogger();
            builder.addInterceptor(interceptor);
        }
        // The interceptor gets this object as its IHttpCommonParams. This object's getters
        // delegate at call time to the provider stored by setHttpCommonParams and return null
        // until one is set.
        HttpBaseInterceptor httpCommonInterceptor = new HttpBaseInterceptor(this);
        builder.addInterceptor(httpCommonInterceptor);
        retrofits = new HashMap<>();
        okHttpClient = builder.build();
        // One Retrofit instance per configured host key
        Iterator<String> iterator = stringStringMap.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            // Every Retrofit shares the one client, so the pool, timeouts and interceptors are the
            // same for all hosts. Retrofit rejects a base URL whose path does not end in a slash.
            Retrofit retrofit = new Retrofit.Builder().client(okHttpClient).baseUrl(stringStringMap.get(key))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(FastJsonConverterFactory.create())
                    .build();
            retrofits.put(key, retrofit);
        }


    }

    @Override
    public <T> T get(Class<T> apiService) {
        // The annotation's key selects the Retrofit built in init. A key with no entry makes the
        // map lookup null, and create is then called on null and throws NullPointerException.
        Host host = apiService.getAnnotation(Host.class);
        if (host==null||TextUtils.isEmpty(host.key())){
            throw new RuntimeException("接口类未添加修饰注解 @Host(域名key)");
        }

        return retrofits.get(host.key()).create(apiService);
    }

    private IHttpCommonParams iHttpCommonParams;

    @Override
    public void setHttpCommonParams(IHttpCommonParams httpCommonParams) {
        this.iHttpCommonParams = httpCommonParams;
    }

    @Override
    public Map<String, String> getCommonParams() {
        // Null until setHttpCommonParams supplies a provider, so callers must allow for a null
        // map.
        if (iHttpCommonParams != null) {
            return iHttpCommonParams.getCommonParams();
        } else {
            return null;
        }

    }

    @Override
    public Map<String, String> getCommonHeaders() {
        if (iHttpCommonParams != null) {
            return iHttpCommonParams.getCommonHeaders();
        } else {
            return null;
        }
    }

    private Call newCall(long startPoints, long contentLength, String url) {
        Request.Builder builder = new Request.Builder();
        Log.d("url",url);
        builder.url(url);
        // A length of 0 or less means the length is unknown: the rest from the start point is
        // asked for as "bytes=start-", and with a start of 0 the whole resource with no Range
        // header. Otherwise the header is "bytes=start-length", for example bytes=1000-5000.
        if (contentLength > 0) {
            builder.header("RANGE", "bytes=" + startPoints + "-" + contentLength);
        } else if (startPoints != 0) {
            builder.header("RANGE", "bytes=" + startPoints + "-");
        }
        Request request = builder.build();
        return okHttpClient.newCall(request);

    }


    /**
     * Writes the body into outFile starting at startsPoint. The file is opened "rw", so bytes
     * before the offset are kept and a resumed download continues in place. Progress is computed
     * only when a callback is set: with contentLength 8192 and reads totalling 4096 bytes from 0,
     * progress is 50, and at 8192 isFinish turns true.
     */
    private void save(Response response, long startsPoint, long contentLength, File outFile, DownloadCallBack downloadCallBack) {
        InputStream is = null;
        BufferedInputStream bis = null;
        byte[] buf = new byte[2048];
        int len = 0;
        RandomAccessFile fos = null;
        try {
            is = response.body().byteStream();
            fos = new RandomAccessFile(outFile, "rw");
            fos.seek(startsPoint);
            bis = new BufferedInputStream(is);
            // read returns -1 at end of stream; a short read writes only len bytes.
            while ((len = bis.read(buf)) != -1) {
                fos.write(buf, 0, len);
                if (downloadCallBack != null) {
                    startsPoint = startsPoint + len;
                    int progress = (int) ((float) startsPoint * 1.0f / (float) contentLength * 100);
                    boolean isFinish = (contentLength == startsPoint);
                    downloadCallBack.onProgress(startsPoint, contentLength, progress, isFinish);
                }
            }
            // Success is reported only after the whole stream is written. Any exception from the
            // body, the file or a callback goes to onFailure instead, and the streams are closed
            // in every case.
            if (downloadCallBack != null) {
                downloadCallBack.onSuccess(outFile);
            }
        } catch (Exception e) {
            if (downloadCallBack != null) {
                downloadCallBack.onFailure(e);
            }
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Blocking: the length probe, the ranged call and every callback run on the caller's thread.
     */
    @Override
    public void download(String url, long startsPoint, String saveDir, DownloadCallBack callBack) {
        try {
            Call call = makeRequest(url, startsPoint);
            Response response = call.execute();
            // A failed status is turned into a Retrofit HttpException that carries the raw
            // response.
            if (!response.isSuccessful()) {
                if (callBack != null) {
                    callBack.onFailure(new HttpException(retrofit2.Response.error(response.body(), response)));
                }
                return;
            }
            // saveDir is a file path relative to external storage, not a folder. isExistDir may
            // throw IOException, which is reported through the catch below.
            String path = isExistDir(saveDir);
            File outFile = new File(path);
            // The ranged response holds the rest of the file, so the full length is the start
            // point plus its body length.
            save(response, startsPoint, startsPoint + response.body().contentLength(), outFile, callBack);
        } catch (IOException e) {
            e.printStackTrace();
            if (callBack != null) {
                callBack.onFailure(e);
            }
        }


    }


    /**
     * The callbacks run on OkHttp's worker threads rather than the caller's, so UI work inside
     * them must be posted to the main thread.
     */
    @Override
    public void downloadAsync(String url, final long startsPoint, final String saveDir, final DownloadCallBack callBack) {
        // The length is learnt off the caller's thread, which is often the main thread.
        okHttpClient.dispatcher().executorService().execute(new Runnable() {
            @Override
            public void run() {
                // The blocking length probe runs here, then enqueue hands the ranged call to the
                // dispatcher, so onResponse runs on another pooled thread.
                Call call = makeRequest(url, startsPoint);
                call.enqueue(new Callback() {

                    @Override
                    public void onFailure(Call call, IOException e) {

                        if (callBack != null) {
                            callBack.onFailure(e);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            try {
                                String path = isExistDir(saveDir);
                                File outFile = new File(path);
                                save(response, startsPoint, startsPoint + response.body().contentLength(), outFile, callBack);
                            } catch (IOException e) {
                                // Only isExistDir can throw here, since save catches its own
                                // errors; the unread response is closed before the failure is
                                // reported.
                                response.close();
                                onFailure(call, e);
                            }
                        } else if (callBack != null) {
                            // Non-2xx responses are reported as a Retrofit HttpException.
                            callBack.onFailure(new HttpException(retrofit2.Response.error(response.body(), response)));
                        }


                    }
                });
            }
        });
    }

    /**
     * Starts at offset 0. With a known length the request still carries a range from 0; with an
     * unknown length no Range header is sent.
     */
    @Override
    public void downloadAsync(String url, String saveDir, DownloadCallBack callBack) {
        downloadAsync(url, 0, saveDir, callBack);
    }

    /**
     * Blocking counterpart of the overload above, also starting at offset 0.
     */
    @Override
    public void download(String url, String saveDir, DownloadCallBack callBack) {
        download(url, 0, saveDir, callBack);
    }

    /**
     * Stored in a process-wide singleton, so the last handler set applies to all users.
     */
    @Override
    public void setGlobalExceptionHandler(GlobalExceptionHandler globalExceptionHandler) {
        GlobalExceptionHandlerProvider.getInstance().setGlobalExceptionHandler(globalExceptionHandler);
    }

    /**
     * Looks the name up through ApiConfig's static accessor, not through the apiConfig field.
     */
    @Override
    public String getUrl(String name){
        return ApiConfig.getApiConfig().get(name);
    }

    /**
     * This makes a blocking request to learn the length before building the real call, so it
     * must not run on the main thread; downloadAsync calls it on the dispatcher's executor.
     */
    private Call makeRequest(String url, long startsPoint) {
        new Request.Builder().url(url).build();
        long contentLength = getContentLength(url);
        Call call = newCall(startsPoint, contentLength, url);
        return call;
    }

    /**
     * Makes a full GET, keeps only the body length and closes the response. Returns 0 on a failed
     * status or an IOException. OkHttp's -1 for an unknown length passes through unchanged, and
     * newCall treats -1 and 0 alike.
     */
    private long getContentLength(String downloadUrl) {
        Request request = new Request.Builder().url(downloadUrl).build();
        try {
            Response response = okHttpClient.newCall(request).execute();
            if (response != null && response.isSuccessful()) {
                long contentLength = response.body().contentLength();
                response.close();
                return contentLength == 0 ? 0 : contentLength;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * The path is resolved under external storage. Its folders are made and, if it does not exist
     * yet, an empty file is created. The path is returned as the output file.
     */
    private String isExistDir(String saveDir) throws IOException {
        File downloadFile = new File(Environment.getExternalStorageDirectory(),saveDir);
        downloadFile.getParentFile().mkdirs();
        downloadFile.createNewFile();
        String savePath = downloadFile.getAbsolutePath();
        return savePath;
    }

    /**
     * Returns the text after the last slash, so "/files/a.apk" gives "a.apk". With no slash,
     * lastIndexOf is -1 and the whole string is returned.
     */
    private String getNameFromUrl(String url) {
        return url.substring(url.lastIndexOf("/") + 1);
    }
}
