/*
 * Only an image address and a model number; Lombok's @Data generates the accessors.
 */
package com.pridelio.mall.livehttp.model;

import lombok.Data;

/**
 * 直播间购物袋里的商品。
 */
@Data
public class BasketGoodsBean {
    private String imgUrl;
    private String modelNo;
}
