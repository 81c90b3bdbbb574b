package com.pridelio.mall.livehttp.model

/**
 *开始直播请求model
 */
data class StartLiveReq (
        //本次开播的uid关联时的值
        var account: String,
        var equipment: String,
        //本次开播的type
        var liveClassId: String,
        //活动的名称
        var liveClassName: String,
        //标题
        var liveName: String,
        //头像
        var livePic: String,
        //本次开播的uid
        var uid: String,
        //本次开播的uid的备注名称
        var userName: String,
        //直播类型
        var videoType: String)
