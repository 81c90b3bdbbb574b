package com.pridelio.mall.livePlugin.radiolive.event;

/**
 * 结束预览
 */
public class LiveFinishPreviewEvent {
}
