/*
 * Stand-in for DanmakuFlameMaster's DanmakuContext (master.flame.danmaku.danmaku.model.android), the
 * display settings of a DanmakuView. This stand-in's view uses the scroll speed, the line limits and
 * the cache stuffer; it draws no outline style and merges no duplicates, so those two settings are
 * accepted and not used.
 */
package master.flame.danmaku.danmaku.model.android;

import java.util.HashMap;
import java.util.Map;

public class DanmakuContext {

    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory();

    private float scrollSpeedFactor = 1f;
    private final Map<Integer, Integer> maximumLines = new HashMap<>();
    private BaseCacheStuffer cacheStuffer = new SpannedCacheStuffer();

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    public void setDanmakuStyle(int style, float... values) {
    }

    public void setDuplicateMergingEnabled(boolean enabled) {
    }

    public void setScrollSpeedFactor(float factor) {
        scrollSpeedFactor = factor;
    }

    /**
     * Rows each danmaku type may use; a type not in the map may use as many rows as fit.
     */
    public void setMaximumLines(Map<Integer, Integer> pairs) {
        maximumLines.clear();
        if (pairs != null) {
            maximumLines.putAll(pairs);
        }
    }

    /**
     * The proxy is dropped here, unlike DanmakuFlameMaster, which passes it to the stuffer so that
     * it hears when an item's cache is made or released.
     */
    public void setCacheStuffer(BaseCacheStuffer stuffer, BaseCacheStuffer.Proxy proxy) {
        cacheStuffer = stuffer;
    }

    /*
     * Read by DanmakuView.
     */

    public float getScrollSpeedFactor() {
        return scrollSpeedFactor;
    }

    public Integer getMaximumLines(int type) {
        return maximumLines.get(type);
    }

    public BaseCacheStuffer getCacheStuffer() {
        return cacheStuffer;
    }
}
