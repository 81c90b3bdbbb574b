/*
 * Base Application for a RePlugin plugin. Its final onCreate reads configuration from static
 * fields on the host context's class using reflection. It then sets up the router, the user
 * service and the HTTP service in that order. It also installs common request params and headers,
 * and chains the default exception handler ahead of the subclass's handler. Only after that does
 * it call the subclass's init and give ImageApi the "IMAGE" entry from the host's map.
 */
package com.pridelio.base;

import android.app.Application;
import android.content.Context;

import com.pridelio.http.HttpApi;
import com.pridelio.http.exception.ApiException;
import com.pridelio.http.exception.GlobalExceptionHandler;
import com.pridelio.http.functions.IAppContext;
import com.pridelio.http.functions.IHttpCommonParams;
import com.pridelio.router.Router;
import com.pridelio.user.client.UserClient;
import com.qihoo360.replugin.RePlugin;

import java.util.HashMap;
import java.util.Map;

public abstract class BasePluginApp extends Application implements IAppContext {
    /**
     * Static and changed during onCreate, so code that reads it before then sees false.
     */
    public static boolean IS_DEBUG = false;
    public Map<String, String> hosts;
    /**
     * These defaults remain when the host does not provide the matching field.
     */
    private String updateVersion = "1.0";
    private String clientType = "1";

    public String getUpdateVersion() {
        return updateVersion;
    }

    public String getClientType() {
        return clientType;
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        Context innerContext = RePlugin.getHostContext();
        // 从宿主端获得自定义配置表HOSTS
        try {
            // getField only finds public fields, and get(null) needs them to be static. A missing
            // field stops the block at that point. For example, if updateVersion is missing,
            // clientType and IS_DEBUG are never read and stay at "1" and false. If HOSTS itself is
            // missing, hosts stays null, which the ImageApi step at the end relies on not
            // happening.
            hosts = (Map<String, String>) innerContext.getClass().getField("HOSTS").get(null);
            updateVersion = (String) innerContext.getClass().getField("updateVersion").get(null);
            clientType = (String) innerContext.getClass().getField("clientType").get(null);
            // getDeclaredField only looks in the host class itself, not its superclasses, and the
            // value is unboxed to boolean.
            IS_DEBUG = (boolean) innerContext.getClass().getDeclaredField("IS_DEBUG").get(null);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        // Router options come from the subclass and are set before any service is initialized.
        Router.initRouterOptions(createRouterOptions());
        UserClient.userService().init(this, IS_DEBUG);
        HttpApi.getHttpService().init(this, IS_DEBUG);

        HttpApi.getHttpService().setHttpCommonParams(new IHttpCommonParams() {

            @Override
            public Map<String, String> getCommonParams() {
                // updateVersion and clientType are put first, then the subclass's params are added
                // on top, so equal keys take the subclass's value. If the subclass returns
                // clientType "2", "2" is sent. A new map is built on every call.
                Map<String, String> params = BasePluginApp.this.getCommonParams();
                Map<String, String> paramsNew = new HashMap<String, String>();
                paramsNew.put("updateVersion", BasePluginApp.this.getUpdateVersion());
                paramsNew.put("clientType", BasePluginApp.this.getClientType());
                if (params != null) {
                    paramsNew.putAll(params);
                }

                return paramsNew;
            }

            @Override
            public Map<String, String> getCommonHeaders() {
                // Always returns a new map, which is empty when the subclass returns null.
                Map<String, String> headers = BasePluginApp.this.getCommonHeaders();
                Map<String, String> headersNew = new HashMap<String, String>();
                if (headers != null) {
                    headersNew.putAll(headers);
                }
                return headersNew;
            }
        });
        final GlobalExceptionHandler globalExceptionHandler = createGlobalExceptionHandler();
        // The default handler runs first. The subclass handler is only asked when the default
        // returns false, and a null subclass handler gives false.
        DefaultGlobalExceptionHandler defaultGlobalExceptionHandler = new DefaultGlobalExceptionHandler(BasePluginApp.this) {

            @Override
            public boolean HandleException(ApiException e) {
                if (super.HandleException(e)) {
                    return true;
                } else if (globalExceptionHandler != null) {
                    return globalExceptionHandler.HandleException(e);
                }
                return false;
            }
        };
        HttpApi.getHttpService().setGlobalExceptionHandler(defaultGlobalExceptionHandler);

        // Called after the HTTP service is configured, so the subclass's init can already make
        // requests.
        init(IS_DEBUG, innerContext);

        // Needs hosts to be non-null and to hold an "IMAGE" key.
        ImageApi.init(hosts.get("IMAGE"));
    }

    protected abstract void init(boolean isDebug, Context host);

    public abstract Router.RouterOptions createRouterOptions();


    public abstract GlobalExceptionHandler createGlobalExceptionHandler();


    @Override
    public Map<String, String> getHost() {
        return hosts;
    }


    @Override
    public abstract Map<String, String> getCommonHeaders();

    @Override
    public abstract Map<String, String> getCommonParams();
}
