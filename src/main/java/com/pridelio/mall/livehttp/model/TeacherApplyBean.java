/*
 * Host verification application: applicant name, ID card number, review state and the reason given
 * when rejected.
 */
package com.pridelio.mall.livehttp.model;

import lombok.Data;

/**
 * 主播认证申请。
 */
@Data
public class TeacherApplyBean {
    private String username;
    private String idcardnum;
    /**
     * 驳回原因
     */
    private String refusereason;
    /**
     * 0 审核中，1 已认证，2 已驳回
     */
    private int state;
}
