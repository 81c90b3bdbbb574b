/*
 * Declares the live module's Retrofit endpoints, all carrying the Host key "LIVE" and returned as
 * RxJava Observables, so no request is sent until a caller subscribes. Single results come wrapped
 * in BaseResponse and paged lists in BasePageResponse, with pageNo and pageSize passed as query
 * parameters. Every argument travels in the query string, even on POST calls. The only exceptions
 * are startLive and sendDanmuFreeMessage, which send their request objects as the body.
 */
package com.pridelio.mall.livehttp;

import com.pridelio.mall.http.bean.BasePageResponse;
import com.pridelio.mall.http.bean.BaseResponse;
import com.pridelio.mall.livehttp.model.AnchorDetailsBean;
import com.pridelio.mall.livehttp.model.AttentionBean;
import com.pridelio.mall.livehttp.model.FieldControlBean;
import com.pridelio.mall.livehttp.model.GiftBean;
import com.pridelio.mall.livehttp.model.LiveBean;
import com.pridelio.mall.livehttp.model.LiveBroadCastBean;
import com.pridelio.mall.livehttp.model.LiveClassBean;
import com.pridelio.mall.livehttp.model.LiveEndStatisticsBean;
import com.pridelio.mall.livehttp.model.LiveGiftBean;
import com.pridelio.mall.livehttp.model.LiveListBean;
import com.pridelio.mall.livehttp.model.LivePersonalHomeBean;
import com.pridelio.mall.livehttp.model.LivePlaybackBean;
import com.pridelio.mall.livehttp.model.LiveRechargeBean;
import com.pridelio.mall.livehttp.model.LiveRecordBean;
import com.pridelio.mall.livehttp.model.LiveSelectTypeBean;
import com.pridelio.mall.livehttp.model.LiveStateBean;
import com.pridelio.mall.livehttp.model.LiveTagBean;
import com.pridelio.mall.livehttp.model.LiveWatchingBean;
import com.pridelio.mall.livehttp.model.PersonalInfoBean;
import com.pridelio.mall.livehttp.model.ReportHostType;
import com.pridelio.mall.livehttp.model.SendMessageRequest;
import com.pridelio.mall.livehttp.model.StartLiveReq;
import com.pridelio.mall.livehttp.model.TeacherApplyBean;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Host;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 直播接口。写操作成功时 data 多为提示文字。
 */
@Host(key = "LIVE")
public interface LiveApi {

    // ---------- 直播列表、搜索 ----------

    /**
     * 直播分类；isLive 为 true 取直播的分类，否则取回放的分类
     */
    @GET("live/class/list")
    Observable<BaseResponse<List<LiveClassBean>>> getLiveClassList(@Query("isLive") boolean isLive);

    /**
     * Same paging parameters as the two review lists below, filtered by one classId.
     */
    @GET("live/home/list")
    Observable<BasePageResponse<LiveListBean>> getLiveHomeList(@Query("classId") String classId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 某分类下的直播回放
     */
    @GET("live/review/list")
    Observable<BasePageResponse<LiveListBean>> getLiveReviewList(@Query("classId") String classId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 当前用户自己的直播回放
     */
    @GET("live/review/personal")
    Observable<BasePageResponse<LiveListBean>> getPersonalReviewList(@Query("classId") String classId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * Returns the stored search terms as plain strings. The only way to remove them is the delete
     * call below, which clears them all at once.
     */
    @GET("live/search/record")
    Observable<BaseResponse<List<String>>> getLiveSearchRecord();

    /**
     * Takes no argument, so there is no way to delete a single entry.
     */
    @POST("live/search/record/delete")
    Observable<BaseResponse<String>> deleteAllLiveSearchRecord();

    /**
     * 按房间号找直播间（并记入搜索记录）
     */
    @GET("live/search/room")
    Observable<BaseResponse<AttentionBean>> searchLiveRoom(@Query("roomNum") String roomNum);

    // ---------- 预约、回放 ----------

    /**
     * 未开始的直播（预约页）
     */
    @GET("live/reservation")
    Observable<BaseResponse<AnchorDetailsBean>> getLiveOnReservation(@Query("liveId") String liveId);

    /**
     * 预约直播
     */
    @POST("live/appoint")
    Observable<BaseResponse<String>> appointThisLive(@Query("liveId") String liveId);

    /**
     * 已结束的直播
     */
    @GET("live/closed")
    Observable<BaseResponse<AnchorDetailsBean>> getClosedLive(@Query("liveId") String liveId);

    /**
     * Sends the live id under the query name "id". The reply is a LivePlaybackBean: the LiveBean
     * fields plus playUrl.
     */
    @GET("live/playback/detail")
    Observable<BaseResponse<LivePlaybackBean>> getLivePlaybackDetail(@Query("id") String id);

    // ---------- 个人主页、关注 ----------

    @GET("live/personal/info")
    Observable<BaseResponse<PersonalInfoBean>> getPersonalInfo(@Query("targetId") String targetId);

    /**
     * 直播间里某个用户的资料卡
     */
    @GET("live/personal/home")
    Observable<BaseResponse<LivePersonalHomeBean>> getPersonalHomeBean(@Query("roomId") String roomId, @Query("liveId") String liveId, @Query("targetUid") String targetUid);

    /**
     * 关注；liveId 可为空
     */
    @POST("live/attention/add")
    Observable<BaseResponse<String>> addAttention(@Query("otherUid") String otherUid, @Query("liveId") String liveId);

    /**
     * Takes only otherUid, unlike addAttention, which also takes a liveId.
     */
    @POST("live/attention/delete")
    Observable<BaseResponse<String>> deleteAttention(@Query("otherUid") String otherUid);

    /**
     * type：1 我的关注，2 我的粉丝
     */
    @GET("live/attention/list")
    Observable<BasePageResponse<AttentionBean>> getAttentionList(@Query("type") int type, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 我看过的主播
     */
    @GET("live/anchor/seen")
    Observable<BasePageResponse<AnchorDetailsBean>> getISawAnchors(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    // ---------- 主播认证 ----------

    /**
     * 认证状态，data："-1" 未申请，"0" 审核中，"1" 已认证，"2" 已驳回
     */
    @GET("live/teacher/state")
    Observable<BaseResponse<String>> getTeacherApplyState(@Query("applyType") int applyType);

    /**
     * Uses the same applyType parameter as getTeacherApplyState above.
     */
    @GET("live/teacher/info")
    Observable<BaseResponse<TeacherApplyBean>> getTeacherApplyInfo(@Query("applyType") int applyType);

    /**
     * 提交主播认证；leftPic、rightPic 为身份证正反面图片地址
     */
    @POST("live/teacher/apply")
    Observable<BaseResponse<String>> applyAnchorSave(@Query("phone") String phone, @Query("cardName") String cardName, @Query("cardNum") String cardNum, @Query("leftPic") String leftPic, @Query("rightPic") String rightPic);

    // ---------- 主播数据 ----------

    @GET("live/broadcast/data")
    Observable<BaseResponse<LiveBroadCastBean>> getLiveBroadCastData();

    /**
     * Takes only paging parameters; no user id is sent.
     */
    @GET("live/record/list")
    Observable<BasePageResponse<LiveRecordBean>> getLiveRecord(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 主播收礼总榜
     */
    @GET("live/ranking/list")
    Observable<BasePageResponse<GiftBean>> getRankingList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 某场直播的送礼榜
     */
    @GET("live/ranking/live")
    Observable<BasePageResponse<GiftBean>> getLiveRankingList(@Query("liveId") String liveId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    // ---------- 场控、禁言、踢人、举报 ----------

    /**
     * 我的场控
     */
    @GET("live/control/list")
    Observable<BaseResponse<List<FieldControlBean>>> getFieldControls();

    /**
     * 按账号找用户，用于添加场控
     */
    @GET("live/control/search")
    Observable<BaseResponse<FieldControlBean>> searchFieldControl(@Query("account") String account);

    /**
     * type：1 设为场控，0 撤销场控
     */
    @POST("live/control/set")
    Observable<BaseResponse<String>> setRoomControl(@Query("toUid") String toUid, @Query("type") int type);

    /**
     * 禁言
     */
    @POST("live/user/ban")
    Observable<BaseResponse<String>> banUser(@Query("fromUid") String fromUid, @Query("fromAccount") String fromAccount, @Query("fromUserName") String fromUserName, @Query("toUid") String toUid, @Query("roomId") String roomId, @Query("liveId") String liveId);

    /**
     * 解除禁言
     */
    @POST("live/user/unban")
    Observable<BaseResponse<String>> removeBanUser(@Query("fromUid") String fromUid, @Query("toUid") String toUid, @Query("roomId") String roomId, @Query("liveId") String liveId);

    /**
     * 被踢出的用户（toUid）离开直播间时上报
     */
    @POST("live/user/kick")
    Observable<BaseResponse<String>> kickUser(@Query("fromUid") String fromUid, @Query("fromAccount") String fromAccount, @Query("fromUserName") String fromUserName, @Query("toUid") String toUid, @Query("roomId") String roomId, @Query("liveId") String liveId);

    /**
     * Returns ReportHostType entries for the report screen that uses reportHost below.
     */
    @GET("live/report/types")
    Observable<BaseResponse<List<ReportHostType>>> getReportHostTypeList();

    /**
     * All three values are query parameters, so Retrofit URL-encodes the free-text content into
     * the request URL rather than a body.
     */
    @POST("live/report")
    Observable<BaseResponse<String>> reportHost(@Query("liveId") String liveId, @Query("typeId") String typeId, @Query("content") String content);

    // ---------- 观众 ----------

    @GET("live/user/list")
    Observable<BasePageResponse<LiveWatchingBean>> getLiveUserList(@Query("liveId") String liveId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 融云 IM 的连接 token
     */
    @GET("live/im/token")
    Observable<BaseResponse<String>> getToken(@Query("userId") String userId, @Query("name") String name, @Query("portraitUri") String portraitUri);

    // ---------- 主播标签 ----------

    /**
     * 可给 targetUid 打的标签，mark 为已选
     */
    @GET("live/tag/list")
    Observable<BaseResponse<List<LiveTagBean>>> getTagsList(@Query("targetUid") String targetUid);

    /**
     * Retrofit sends the list as one repeated query parameter per element: ["a", "b"] becomes
     * tags=a&tags=b.
     */
    @POST("live/tag/add")
    Observable<BaseResponse<String>> addAnchorTag(@Query("toUid") String toUid, @Query("tags") List<String> tags);

    // ---------- 开播、结束 ----------

    /**
     * 主播当前的直播状态
     */
    @GET("live/state")
    Observable<BaseResponse<LiveStateBean>> getLiveSatte();

    /**
     * The full list of types. getLiveSelectTypeRecently returns a single entry of the same bean.
     */
    @GET("live/type/list")
    Observable<BaseResponse<List<LiveSelectTypeBean>>> getLiveSelectType();

    /**
     * 上次开播所选的类型
     */
    @GET("live/type/recent")
    Observable<BaseResponse<LiveSelectTypeBean>> getLiveSelectTypeRecently();

    /**
     * One of the two calls that post a request object as the body. The reply is a LiveBean.
     */
    @POST("live/start")
    Observable<BaseResponse<LiveBean>> startLive(@Body StartLiveReq startLiveReq);

    /**
     * Takes only liveId. The end page's figures come separately from getLiveEndStatistics.
     */
    @POST("live/end")
    Observable<BaseResponse<String>> endLive(@Query("liveId") String liveId);

    /**
     * 结束页的统计数据
     */
    @GET("live/end/statistics")
    Observable<BaseResponse<List<LiveEndStatisticsBean>>> getLiveEndStatistics(@Query("liveId") String liveId);

    /**
     * 美颜配置（JSON 字符串）
     */
    @GET("live/beauty/config")
    Observable<BaseResponse<String>> getLiveBeautyConfig();

    /**
     * The whole settings string goes as one query value, URL-encoded into the URL.
     * getLiveBeautyConfig reads it back as a plain string.
     */
    @POST("live/beauty/config/save")
    Observable<BaseResponse<String>> saveLiveBeautyConfig(@Query("json") String json);

    // ---------- 直播间：公告、弹幕 ----------

    @POST("live/announcement/send")
    Observable<BaseResponse<String>> sendAnnouncement(@Query("liveId") String liveId, @Query("content") String content);

    /**
     * Takes no content; the announcement is identified by liveId alone.
     */
    @POST("live/announcement/delete")
    Observable<BaseResponse<String>> deleteAnnouncement(@Query("liveId") String liveId);

    /**
     * 付费弹幕，扣米粒
     */
    @POST("live/danmu/send")
    Observable<BaseResponse<String>> sendDanmuMessage(@Query("liveId") String liveId, @Query("content") String content);

    /**
     * 免费弹幕，由服务端代发到直播间
     */
    @POST("live/danmu/free")
    Observable<BaseResponse<String>> sendDanmuFreeMessage(@Body SendMessageRequest request);

    // ---------- 礼物、米粒 ----------

    @GET("live/gift/list")
    Observable<BasePageResponse<LiveGiftBean>> getLiveGiftList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 送礼，data 为送礼后的米粒余额
     */
    @POST("live/gift/give")
    Observable<BaseResponse<String>> giveQb(@Query("giftId") String giftId, @Query("num") int num, @Query("liveId") String liveId);

    /**
     * 当前用户的米粒余额
     */
    @GET("live/qb/count")
    Observable<BaseResponse<String>> getQbCountByRoomId();

    /**
     * 米粒充值套餐
     */
    @GET("live/recharge/list")
    Observable<BasePageResponse<LiveRechargeBean>> getLiveRechargeList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);
}
