/*
 * Lombok data holder for one recommended goods item; prices are kept as strings.
 */
package com.pridelio.mall.http.bean;

import lombok.Data;

/**
 * 商品（推荐列表的一项）。
 */
@Data
public class Goods {
    private String imgurl;
    private String sellPrice;
    /**
     * 1 为米店商品
     */
    private int sellerType;
    private String goodsName;
    private String goodsDesc;
    /**
     * 米粉价
     */
    private String microPrice;
}
