/*
 * Query bean for a page of income records, filtered by a numeric type.
 */
package com.pridelio.mall.http.bean.request;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class IncomeRecordRequest extends BasePageRequest{
    private int type;

    /**
     * Lombok's all-args constructor sets only type, so this one also passes pageNo to the
     * superclass.
     */
    public IncomeRecordRequest(int pageNo, int type) {
        super(pageNo);
        this.type = type;
    }
}
