/*
 * Request pairing a live basket id with a model id, with Lombok-made constructors and accessors.
 */
package com.pridelio.mall.livehttp.request;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class BasketParam {
    private String liveBasketId;
    private String modelId;
}
