/*
 * Static helpers that StartLiveActivity uses to save and restore beauty settings; only float
 * values and the "filter" entry survive the round trip.
 */
package com.pridelio.mall.livePlugin.utils;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.faceunity.beautycontrolview.entity.Filter;

/**
 * Turns the beauty settings Bundle (float levels by key, and the Filter under "filter") into JSON
 * for the server, and back.
 */
public class JsonUtils {

    public static String bundleToJson(Bundle bundle) {
        JSONObject json = new JSONObject();
        for (String key : bundle.keySet()) {
            // Each value is put as it is, so fastjson writes floats as numbers and the Filter as a
            // nested object.
            json.put(key, bundle.get(key));
        }
        return json.toJSONString();
    }

    /**
     * Null for empty or unreadable JSON.
     */
    public static Bundle jsonToBundle(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        JSONObject object;
        try {
            object = JSON.parseObject(json);
        } catch (Exception e) {
            return null;
        }
        if (object == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        for (String key : object.keySet()) {
            if ("filter".equals(key)) {
                bundle.putSerializable(key, object.getObject(key, Filter.class));
            } else {
                // Every other key is read as a float, so a non-numeric entry does not come back as
                // it was; getFloatValue gives 0 for a null value.
                bundle.putFloat(key, object.getFloatValue(key));
            }
        }
        return bundle;
    }
}
