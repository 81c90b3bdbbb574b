/*
 * Lombok data bean for one feedback submission, with contact, text, status and submitting user
 * fields.
 */
package com.pridelio.mall.http.bean.request;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class FeedbackRequest {
    private String contacts;
    private String content;
    private String createTime;
    /**
     * Image links are five separate fields, so one submission carries at most five images.
     */
    private String imgUrl1;
    private String imgUrl2;
    private String imgUrl3;
    private String imgUrl4;
    private String imgUrl5;
    private int status;
    private String userId;

}
