/*
 * Picks random colors for display text from fixed hex-string palettes or color resources, and
 * builds a map from text colors to background-color maps. All state is static and shared by every
 * caller.
 */
package com.pridelio.mall.livePlugin.utils;

import android.content.Context;

import com.pridelio.mall.livePlugin.R;

import java.util.HashMap;
import java.util.Map;

public class ColorRandomUtils {
    public static String[] stringColors = {"#AEC9FF", "#8AE7FF", "#FFD6B6"};
    public static int[] intColors = {R.color.name_random_1, R.color.name_random_2, R.color.name_random_3};
    public static String[] textColors = { "#FFD6B6", "#8AE7FF"};
    public static Map<String, Map> colorMap = new HashMap<>();
    public static Map<String, String> bgMap = new HashMap<>();

    public static String getStringRandomColor() {
        // Math.random() is in [0,1), so with three colors the product is below 3 and the cast
        // truncates it to an index of 0, 1 or 2.
        int index = (int) (Math.random() * stringColors.length);
        return stringColors[index];
    }

    public static int getIntRandomColor(Context context) {
        int index = (int) (Math.random() * intColors.length);
        // Resolves the picked resource id to an ARGB int through the context's resources.
        return context.getResources().getColor(intColors[index]);
    }

    /**
     * Both keys map to the same shared bgMap instance, so after a call each key's value holds all
     * four puts; repeat calls overwrite the same keys and leave the sizes unchanged.
     */
    public static Map<String, Map> getGrouplevelRandomColors() {
        bgMap.put("#008B77", "#00ffffff");
        colorMap.put("#FFD6B6",bgMap);
        bgMap.put("#00388F", "#00ffffff");
        colorMap.put("#FFD6B6",bgMap);
        bgMap.put("#A83FAF", "#00ffffff");
        colorMap.put("#8AE7FF",bgMap);
        bgMap.put("#885F00", "#00ffffff");
        colorMap.put("#8AE7FF",bgMap);
        return colorMap;
    }

    public static String getGrouplevelStringRandomColor() {
        int index = (int) (Math.random() * textColors.length);
        return textColors[index];
    }

}
