/*
 * Carries Event objects between modules as local broadcasts. send writes an event as JSON under
 * the json_data extra of an Intent whose action is the event's action. register creates one
 * receiver per listener, filtered on the action of a fresh instance of the listener's class type,
 * and that receiver parses the JSON back into that type before calling onEvent. When the RePlugin
 * host is initialized, the broadcast manager is bound to the host context, so host and plugins
 * share one bus; otherwise it uses the given context.
 */
package com.pridelio.moudleCall.cross;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.qihoo360.replugin.RePlugin;

import java.util.HashMap;

public class PluginEventBus {
    private static PluginEventBus mInstance;
    private final LocalBroadcastManager instance;
    private static final String JSON_DATA = "json_data";

    /**
     * Creation is synchronized; once the single instance exists, the context passed on later calls
     * is ignored.
     */
    public static PluginEventBus getInstance(Context context) {
        synchronized (PluginEventBus.class) {
            if (mInstance == null) {
                mInstance = new PluginEventBus(context);
            }
        }
        return mInstance;
    }

    private PluginEventBus(Context context) {
        instance = RePlugin.isHostInitialized() ? LocalBroadcastManager.getInstance(RePlugin.getHostContext()) : LocalBroadcastManager.getInstance(context);
    }

    /**
     * Links each listener to its receiver so unRegister can find it; unRegister needs the same
     * listener object that was registered.
     */
    private HashMap<BaseCrossEventListener, BaseCrossModuleReceiver> receivers = new HashMap<>();

    public void register(BaseCrossEventListener baseCrossEventListener) {
        try {
            // The instance is built only to read its action, so the event class needs an
            // accessible no-arg constructor; if it cannot be built, the exception is printed and
            // nothing is registered.
            Event event = (Event) baseCrossEventListener.getClassType()
                    .newInstance();
            IntentFilter filter = new IntentFilter(event.getAction());
            BaseCrossModuleReceiver baseCrossModuleReceiver = new BaseCrossModuleReceiver<>(baseCrossEventListener);
            receivers.put(baseCrossEventListener, baseCrossModuleReceiver);
            instance.registerReceiver(baseCrossModuleReceiver, filter);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public void unRegister(BaseCrossEventListener baseCrossEventListener) {
        BaseCrossModuleReceiver baseCrossModuleReceiver = receivers.get(baseCrossEventListener);
        instance.unregisterReceiver(baseCrossModuleReceiver);
        receivers.remove(baseCrossEventListener);
    }

    public void send(Event event) {
        Intent intent = new Intent(event.getAction());
        intent.putExtra(JSON_DATA, JSON.toJSONString(event));
        instance.sendBroadcast(intent);
    }

    private class BaseCrossModuleReceiver<T extends Event> extends BroadcastReceiver {
        BaseCrossEventListener<T> baseCrossEventListener;

        public BaseCrossModuleReceiver(BaseCrossEventListener<T> baseCrossEventListener) {
            this.baseCrossEventListener = baseCrossEventListener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String json;
            try {
                json = intent.getStringExtra(JSON_DATA);
                // Parse failures and exceptions thrown by onEvent are caught and printed here, so
                // they do not escape onReceive.
                baseCrossEventListener.onEvent(JSON.parseObject(json, baseCrossEventListener.getClassType()));
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }
}
