/*
 * Stand-in for DanmakuFlameMaster's BaseDanmakuParser (master.flame.danmaku.danmaku.parser), which
 * turns a danmaku source into items. The plug-in's parser returns no items (every danmaku is added
 * live), and this stand-in's view loads nothing from it.
 */
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.IDanmakus;

public abstract class BaseDanmakuParser {

    protected abstract IDanmakus parse();
}
