/*
 * Stand-in for DanmakuFlameMaster's BaseDanmaku (master.flame.danmaku.danmaku.model), one bullet
 * comment: its text, size, padding, measured size and the time it enters the screen. Only the
 * members the plug-in and this stand-in's view use.
 */
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {
    /** Scrolls from right to left. */
    public static final int TYPE_SCROLL_RL = 1;

    public CharSequence text;
    public float textSize;
    public int padding;
    public float paintWidth;
    public float paintHeight;

    private final int type;
    private long time;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
