/*
 * Declares the mall-side Retrofit endpoints under the Host key "MALL", each an RxJava Observable
 * that sends its request only when subscribed. Every POST that takes an argument sends it as the
 * request body. addLiveBasket and packageList send no parameters at all. Single results come in
 * BaseResponse and paged lists in BasePageResponse.
 */
package com.pridelio.mall.livehttp;

import com.pridelio.mall.http.bean.BasePageResponse;
import com.pridelio.mall.http.bean.BaseResponse;
import com.pridelio.mall.livehttp.model.BasketGoodsBean;
import com.pridelio.mall.livehttp.model.BringGoodsBean;
import com.pridelio.mall.livehttp.model.ShoppingPackage;
import com.pridelio.mall.livehttp.request.BagIdParam;
import com.pridelio.mall.livehttp.request.BasketGoodsParam;
import com.pridelio.mall.livehttp.request.BasketParam;
import com.pridelio.mall.livehttp.request.BringGoodsParam;
import com.pridelio.mall.livehttp.request.SaveLiveBeanOrderRequest;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Host;
import retrofit2.http.POST;

/**
 * 直播相关的商城接口：直播购物袋、带货收益、米粒订单。
 */
@Host(key = "MALL")
public interface LiveMallApi {

    /**
     * 新建一个直播购物袋，data 为购物袋 id
     */
    @POST("mall/live/basket/add")
    Observable<BaseResponse<String>> addLiveBasket();

    /**
     * 把礼包里的商品加入购物袋
     */
    @POST("mall/live/basket/goods/add")
    Observable<BaseResponse<String>> addLiveBasketGoodsByBag(@Body BagIdParam param);

    /**
     * Deletion takes a BasketParam body, the same style as the add call above.
     */
    @POST("mall/live/basket/goods/delete")
    Observable<BaseResponse<String>> deleteLiveBasketGoods(@Body BasketParam param);

    /**
     * Listing is a POST with a body rather than a GET, and it answers in pages.
     */
    @POST("mall/live/basket/goods/list")
    Observable<BasePageResponse<BasketGoodsBean>> getLiveBasketGoods(@Body BasketGoodsParam param);

    /**
     * 主播的带货收益记录
     */
    @POST("mall/live/profit/list")
    Observable<BasePageResponse<BringGoodsBean>> anchorProfitList(@Body BringGoodsParam param);

    /**
     * 可加入购物袋的商品礼包
     */
    @GET("mall/live/package/list")
    Observable<BaseResponse<List<ShoppingPackage>>> packageList();

    /**
     * 下单购买米粒，data 为订单 id
     */
    @POST("mall/live/bean/order")
    Observable<BaseResponse<String>> saveLiveBeanOrder(@Body SaveLiveBeanOrderRequest request);
}
