/*
 * Stand-in for DanmakuFlameMaster's IDanmakus (master.flame.danmaku.danmaku.model), a collection of
 * danmaku a parser returns. The plug-in only names the type.
 */
package master.flame.danmaku.danmaku.model;

public interface IDanmakus {
}
