/*
 * Carries paging parameters that default to 20 items on page 1.
 */
package com.pridelio.mall.http.bean.request;

/**
 * @ClassName BasePageRequest
 */
@lombok.Data
@lombok.AllArgsConstructor
@lombok.NoArgsConstructor
@lombok.Builder
@lombok.Setter
public class BasePageRequest {

    /**
     * Sets only the page number, so pageSize keeps its default of 20.
     */
    public BasePageRequest(int pageNo) {
        this.pageNo = pageNo;
    }

    private int pageSize = 20;
    private int pageNo = 1;

    /**
     * Lombok's builder ignores field initializers, so these fields repeat the defaults for
     * builder() calls.
     */
    public static class BasePageRequestBuilder {
        private int pageSize = 20;
        private int pageNo = 1;
    }


}
