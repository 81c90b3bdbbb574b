/*
 * Request for one page of the goods in a basket: basket id, page number and page size.
 */
package com.pridelio.mall.livehttp.request;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class BasketGoodsParam {
    private String basketId;
    private int pageNo;
    private int pageSize;
}
