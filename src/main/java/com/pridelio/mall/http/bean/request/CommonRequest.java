/*
 * Wraps a single objId for requests that need only one object identifier.
 */
package com.pridelio.mall.http.bean.request;

/**
 * @ClassName CommonRequest
 */
@lombok.Data
@lombok.NoArgsConstructor
@lombok.AllArgsConstructor
public class CommonRequest {
    private String objId;
}
