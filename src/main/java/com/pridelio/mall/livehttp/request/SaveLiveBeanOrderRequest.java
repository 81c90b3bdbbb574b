/*
 * Lombok data holder with a builder and both constructors, carrying an int quantity, a String
 * goods id, and int extraction and promotion id fields.
 */
package com.pridelio.mall.livehttp.request;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class SaveLiveBeanOrderRequest {
    private int num;
    private String goodsId;
    private int extraction;
    private int promotionId;
}
