/*
 * Stand-in for DanmakuFlameMaster's DanmakuTimer (master.flame.danmaku.danmaku.model). The plug-in
 * only names the type in DrawHandler.Callback.updateTimer, which this stand-in never calls.
 */
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {
}
