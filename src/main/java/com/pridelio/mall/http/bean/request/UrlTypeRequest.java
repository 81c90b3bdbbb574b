/*
 * Holds one type string, titleEn, and provides prebuilt instances for six fixed type values so
 * callers can reuse them instead of building new requests.
 */
package com.pridelio.mall.http.bean.request;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * ClassName:UrlTypeRequest
 * Package:com.pridelio.mall.http.bean.request
 * Description:通过类型获取对应链接请求类
 *
 */

@Data
@NoArgsConstructor
@AllArgsConstructor
public class UrlTypeRequest {

    /**
     * These shared instances still have a Lombok setter, so calling setTitleEn on one would change
     * it for every caller.
     */
    public static final UrlTypeRequest PRIVACY_PROTOCOL=new UrlTypeRequest("PRIVACY_PROTOCOL");
    public static final UrlTypeRequest ENTERPRISE_QUALIFICATION=new UrlTypeRequest("ENTERPRISE_QUALIFICATION");
    public static final UrlTypeRequest APP_ANDROID_YYB=new UrlTypeRequest("APP_ANDROID_YYB");
    public static final UrlTypeRequest PLATFORM_AGREEMENT=new UrlTypeRequest("PLATFORM_AGREEMENT");
    public static final UrlTypeRequest HELP_CENTER=new UrlTypeRequest("HELP_CENTER");
    public static final UrlTypeRequest RICE_AGREEMENT=new UrlTypeRequest("RICE_AGREEMENT");

    private String titleEn;
}
