/*
 * Declares the shop plugin's navigation entry points as an interface with no method bodies. Each
 * method's @RouterPath names a destination relative to the plugin package given in @Plugin, and
 * each @Extra or @SerializableExtra binds one argument to a string key. Callers pass a Context
 * first, then the values the target screen reads under those keys, so a key string here must match
 * the one the screen reads. Overloads that share one path differ only in which keys they supply;
 * the order confirmation page, for example, is reached with three, five or six extras. Annotations
 * from the aop package add login, real-name and other gates per route, and @ForResult attaches a
 * request code.
 */
package com.pridelio.mall.router;

import android.content.Context;

import com.pridelio.aop.annotation.Login;
import com.pridelio.aop.annotation.MiFlour;
import com.pridelio.aop.annotation.RealName;
import com.pridelio.router.annotation.Extra;
import com.pridelio.router.annotation.ForResult;
import com.pridelio.router.annotation.Fragment;
import com.pridelio.router.annotation.RouterPath;
import com.pridelio.router.annotation.SerializableExtra;
import com.pridelio.router.plugin.Plugin;

import java.util.ArrayList;

/**
 * @Describe 商城插件路由服务
 */
@Plugin(packageName = "com.pridelio.mall.shopPlugin", className = "com.pridelio.mall.shopPlugin", value = "shopPlugin")
public interface ShopRouter {
    int SELECT_ADDRESS_CODE = 242;
    int ADD_ADDRESS_CODE = 242;

    @Fragment(style = "style/App_Theme_orange")
    @RouterPath("view.fragment.CategoryFragment")
    Object getCategoryFragment();

    /**
     * Follows the same pattern as getCategoryFragment with the identical style string. Callers
     * again receive Object and cast it themselves. It takes no arguments, so the cart fragment
     * gets no extras from this route.
     */
    @Fragment(style = "style/App_Theme_orange")
    @RouterPath("view.fragment.CartFragment")
    Object getCartFragment();

    /**
     * 启动会员主页
     *
     * @param context
     */
    @RouterPath("MainActivity")
    void startMainActivity(Context context);

    /**
     * 启动购物车页
     *
     * @param context
     */
    @RouterPath("view.activity.CartActivity")
    void startCartActivity(Context context);

    /**
     * 启动订单确认页
     *
     * @param context
     * @param type    1为立即购买，2为普通购买
     * @param num     购买数量 type为1时有效
     * @param id      直播时商品id或购物车id, 商品详情id
     */
    @RouterPath("view.activity.OrderConfirmActivity")
    void startOrderConfirmActivity(Context context, @Extra("type") int type, @Extra("num") String num, @Extra("id") String id);

    /**
     * 启动订单确认页
     *
     * @param context
     * @param type             1为立即购买，2为普通购买
     * @param num              购买数量 type为1时有效
     * @param id               直播时商品id或购物车id, 商品详情id
     * @param promotionId      促销id
     * @param cartIdArrayList  购买的购物车商品id，直播时由前个页面传过来
     * @param liveId           直播id
     */
    @RouterPath("view.activity.OrderConfirmActivity")
    void startOrderConfirmActivity(
            Context context,
            @Extra("type") int type,
            @Extra("num") String num,
            @Extra("id") String id,
            @Extra("promotionId") String promotionId,
            @SerializableExtra(value = "ids") ArrayList<String> cartIdArrayList,
            @Extra("liveId") String liveId);

    /**
     * 启动订单确认页
     *
     * @param context
     * @param type             1为立即购买，2为普通购买
     * @param num              购买数量 type为1时有效
     * @param id               直播时商品id或购物车id, 商品详情id
     * @param promotionId      促销id
     * @param cartIdArrayList  购买的购物车商品id，直播时由前个页面传过来
     */
    @RouterPath("view.activity.OrderConfirmActivity")
    void startOrderConfirmActivity(
            Context context,
            @Extra("type") int type,
            @Extra("num") String num,
            @Extra("id") String id,
            @Extra("promotionId") String promotionId,
            @SerializableExtra(value = "ids") ArrayList<String> cartIdArrayList);

    /**
     * 启动商品详情页
     *
     * @param context
     */
    @RouterPath("view.activity.GoodsDetailActivity")
    void startGoodsDetailActivity(Context context, @Extra("type") int promotionType,
                                  @Extra("goodsId") String goodsId, @Extra("promotionId") String promotionId,
                                  @Extra("secKillId") String secKillId);

    /**
     * 启动商品详情页
     *
     * @param context
     */
    @RouterPath("view.activity.GoodsDetailActivity")
    void startGoodsDetailActivity(Context context, @Extra("type") int promotionType,
                                  @Extra("goodsId") String goodsId, @Extra("promotionId") String promotionId,
                                  @Extra("secKillId") String secKillId, @Extra("liveId") String liveId);

    /**
     * 启动搜索页
     */
    @RouterPath("view.activity.SearchActivity")
    void startSearchActivity(Context context);

    /**
     * 启动搜索页
     *
     * @param source 来源
     */
    @RouterPath("view.activity.SearchActivity")
    void startSearchActivity(Context context, @Extra("source") Integer source, @Extra("liveBagId") String liveBagId);

    /**
     * 新增地址
     *
     * @param context
     * @param id      是否是订单跳转
     */
    @Login(leadLogin = true)
    @ForResult(ADD_ADDRESS_CODE)
    @RouterPath("view.activity.AddAddressActivity")
    void startAddAddressActivity(Context context, @Extra("id") String id);

    /**
     * 启动选择收货地址页
     *
     * @param context
     * @param onlyShow 是否只是浏览页
     */
    @Login(leadLogin = true)
    @RouterPath("view.activity.AddressActivity")
    void startAddressActivity(Context context, @Extra("onlyShow") boolean onlyShow);

    /**
     * 启动选择收货地址页
     *
     * @param context
     */
    @ForResult({SELECT_ADDRESS_CODE})
    @Login(leadLogin = true)
    @RouterPath("view.activity.AddressActivity")
    void startAddressActivity(Context context);

    /**
     * 启动我的订单页
     *
     * @param context
     */
    @Login(leadLogin = true)
    @RouterPath("view.activity.MyOrderActivity")
    void startMyOrderActivity(Context context);

    /**
     * 启动我的订单页
     *
     * @param context
     */
    @Login(leadLogin = true)
    @RouterPath("view.activity.MyOrderActivity")
    void startMyOrderActivity(Context context, @Extra("orderPageType") int orderPageType);

    /**
     * 启动奢侈品商城页
     *
     * @param context
     */
    @RouterPath("view.activity.LuxuryGoodsActivity")
    void startLuxuryGoodsActivity(Context context);

    /**
     * 启动技巧页站
     *
     * @param context
     */
    @RouterPath("view.activity.SkillActivity")
    void startSkillActivity(Context context);

    /**
     * 启动待评价页面
     *
     * @param context
     */
    @RouterPath("view.activity.WaitForEvaluateActivity")
    void startWaitForEvaluateActivity(Context context);

    /**
     * 启动支付成功页
     *
     * @param context
     * @param amount   支付金额
     */
    @RouterPath("view.activity.PaySuccessActivity")
    void startPaySuccessActivity(Context context, @Extra("amount") String amount);

    /**
     * 启动组合支付页
     *
     * @param context
     */
    @RealName(leadRealName = true, canShowLeadTip = true, leadRealNameTip = "组合支付需要实名认证")
    @Login(leadLogin = true)
    @RouterPath("view.activity.MergePayActivity")
    void startMergePayActivity(Context context, @Extra("orderId") String orderId, @Extra("amount") float amount, @Extra("payType") int payType);
    /**
     * 启动普通特权订单支付页
     *
     * @param context
     */
    @RealName
    @Login(leadLogin = true)
    @RouterPath("view.activity.MergePayActivity")
    void startMergePayActivity(Context context, @Extra("orderId") String orderId, @Extra("amount") float amount, @Extra("payType") int payType, @Extra("couponId") String couponId);
    /**
     * 启动商家入驻页
     *
     * @param context
     */
    @RouterPath("view.activity.SellersEntryActivity")
    void startSellersEntryActivity(Context context);

    @RouterPath("view.activity.SellersEntrySuccessActivity")
    void startSellersEntrySuccessActivity(Context context);

    /**
     * 启动配送信息页
     *
     * @param context
     * @param orderId
     */
    @RouterPath("view.activity.DeliveryInfoActivity")
    void startDeliveryInfoActivity(Context context, @Extra("orderId") String orderId, @Extra("orderNo") String orderNo);

    /**
     * 启动订单详情页
     *
     * @param context
     */
    @RouterPath("view.activity.OrderDetailActivity")
    void startOrderDetailActivity(Context context, @Extra("orderId") String orderId, @Extra("orderGoodsId") String orderGoodsId, @Extra("source") int source);

    /**
     * 启动提交评论页
     *
     * @param context
     */
    @Login(leadLogin = true)
    @RouterPath("view.activity.CommentOrderActivity")
    void startCommentOrderActivity(Context context, @Extra("goodsOrderId") String orderId, @Extra("goodsImage") String goodsImage);

    /**
     * 启动订单评论列表页
     *
     * @param context
     */
    @RouterPath("view.activity.CommentListActivity")
    void startCommentListActivity(Context context, @Extra("goodsId") String goodsId);

    /**
     * 启动分类列表页
     *
     * @param context
     */
    @RouterPath("view.activity.CategoryListActivity")
    void startCategoryListActivity(Context context, @Extra("id") String typeId, @Extra("title") String type);

    /**
     * 启动特权商品列表页
     *
     * @param context
     */
    @Login(leadLogin = true)
    @RouterPath("view.activity.VVGoodsListActivity")
    void startVVGoodsListActivity(Context context, @Extra("id") String id);

    /**
     * 启动特权专区页
     *
     * @param context
     */
    @Login(leadLogin = true)
    @MiFlour(leadUpgradeMiFlour = true)
    @RouterPath("view.activity.VVMainActivity")
    void startVVMainActivity(Context context);

    /**
     * 特权商品搜索页
     *
     * @param context
     */
    @Login(leadLogin = true)
    @RouterPath("view.activity.VVSearchActivity")
    void startVVSearchActivity(Context context);

    /**
     * 成为总裁页
     *
     * @param context
     */
    @Login(leadLogin = true)
    @RouterPath("view.activity.UpgradePresidentActivity")
    void startUpgradePresidentActivity(Context context);

    /**
     * 成为总裁页
     *
     * @param context
     */
    @Login(leadLogin = true)
    @RouterPath("view.activity.UpgradePresidentActivity")
    void startUpgradePresidentActivity(Context context, @Extra("liveId") String liveId);

    /**
     * 启动我的VIP会员页
     *
     * @param context
     */
    @Login(leadLogin = true)
    @RouterPath("view.activity.MyMemberActivity")
    void startMyMemberActivity(Context context);

    /**
     * 启动选择服务站页
     *
     * @param context
     */
    @RouterPath("view.activity.SuperValueActivity")
    void startSuperValueActivity(Context context, @Extra("site") String site);

    /**
     * 启动选择经营类目页
     *
     * @param context
     */
    @ForResult({9527})
    @RouterPath("view.activity.SelectMenuActivity")
    void startSelectMenuActivity(Context context, @Extra("id") String id);

    /**
     * 启动商家资质页
     *
     * @param context
     */
    @RouterPath("view.activity.BusinessQualificationActivity")
    void startBusinessQualificationActivity(Context context, @Extra("url") String url);

    /**
     * 启动礼包兑换页
     *
     * @param context
     */
    @RouterPath("view.activity.GiftRedemptionActivity")
    @Login(leadLogin = true)
    void startGiftRedemptionActivity(Context context);

    /**
     * 启动优惠券页面
     *
     * @param context
     */
    @RouterPath("view.activity.CouponActivity")
    void startCouponActivity(Context context);


    /**
     * 启动直播分选页面
     *
     * @param context
     */
    @RouterPath("view.activity.AnchorLiveGoodsListActivity")
    void startAnchorLiveGoodsListActivity(Context context, @Extra("liveBasketId") String liveBasketId);
    @RouterPath("view.activity.UserLiveGoodsListActivity")
    void startUserLiveGoodsListActivity(Context context, @Extra("liveBasketId") String liveBasketId,@Extra("liveId") String liveId);
    //创建直播分篮页面
    @RouterPath("view.activity.BagListActivity")
    @Login(leadLogin = true)
    void startBagListActivity(Context context);
    /**
     * 启动会员预约页面
     *
     * @param context
     * @param uid
     */
    @RouterPath("view.activity.MemberDetailActivity")
    void startMemberDetailActivity(Context context, @Extra("uid") String uid);

    /**
     * 启动会员预约页面有默认选择的时间
     *
     * @param context
     * @param uid
     * @param unlockDateNum
     */
    @RouterPath("view.activity.MemberDetailActivity")
    void startMemberDetailActivity(Context context, @Extra("uid") String uid, @Extra("unlockDateNum") int unlockDateNum);

    /**
     * 主播或者用戶添加分篮中商品
     *
     * @param context
     * @param liveBagId
     * @param source
     */
    @RouterPath("view.activity.AddBagGoodsActivity")
    void startAddBagGoodsActivity(Context context, @Extra("liveBagId") String liveBagId, @Extra("source") int source);

    /**
     * Sends three extras to one screen: an int under type, and strings under liveBagId and
     * bagName. The type key is also used by the order confirmation and goods detail routes, but
     * each screen reads its own intent, so the meanings stay independent. This route carries no
     * gating annotation, whereas startBagListActivity requires login before it opens.
     */
    @RouterPath("view.activity.BagCreateOrEditActivity")
    void startBagCreateOrEditActivity(Context context, @Extra("type") int type, @Extra("liveBagId") String liveBagId, @Extra("bagName") String bagName);

    @RouterPath("view.activity.AddGoods2BagActivity")
    void startAddGoods2BagActivity(Context context, @Extra("modelId") String modelId);

    //直播添加商品到分篮页面
    @RouterPath("view.activity.LiveAddBagGoodsActivity")
    void startLiveAddBagGoodsActivity(Context context,@Extra("liveBasketId") String liveBasketId);
}
