/*
 * Lombok holder pairing a fetched link with its remarks.
 */
package com.pridelio.mall.http.bean;

import lombok.Data;

/**
 * 按类型取到的链接，remarks 为说明文字。
 */
@Data
public class UrlBean {
    private String url;
    private String remarks;
}
