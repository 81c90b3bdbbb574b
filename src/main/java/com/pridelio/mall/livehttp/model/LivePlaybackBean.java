package com.pridelio.mall.livehttp.model;

/**
 * 直播回放详情。
 */
public class LivePlaybackBean {
}
