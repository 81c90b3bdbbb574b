/*
 * One type a host can be reported for: its id and the name shown.
 */
package com.pridelio.mall.livehttp.model;

import lombok.Data;

/**
 * 举报主播的类型。
 */
@Data
public class ReportHostType {
    private String id;
    private String name;
}
