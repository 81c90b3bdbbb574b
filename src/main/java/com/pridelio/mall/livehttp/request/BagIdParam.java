/*
 * Request body holding the bag id and the basket id, with Lombok-made constructors and accessors.
 */
package com.pridelio.mall.livehttp.request;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 把一个礼包的商品加入直播购物袋；liveBasketId 可为空。
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class BagIdParam {
    private String liveBagId;
    private String liveBasketId;
}
