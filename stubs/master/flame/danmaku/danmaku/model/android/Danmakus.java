/*
 * Stand-in for DanmakuFlameMaster's Danmakus (master.flame.danmaku.danmaku.model.android). The
 * plug-in's parser returns an empty one.
 */
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.IDanmakus;

public class Danmakus implements IDanmakus {
}
