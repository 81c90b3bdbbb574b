/*
 * Holds one recharge option. Lombok builds toString, equals and hashCode from all six fields, so
 * two options with the same id but a different price are not equal.
 */
package com.pridelio.mall.livehttp.model;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@ToString
@EqualsAndHashCode
public class LiveRechargeBean {
    private String id;
    private String releName;
    /**
     * price and qb are strings, while giveQb is an int. No conversion happens between them here.
     */
    private String price;
    private String qb;
    private String goodsId;
    private int giveQb;
    public String getId() {
        return id;
    }

    public String getReleName() {
        return releName;
    }

    public String getPrice() {
        return price;
    }

    public String getQb() {
        return qb;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public int getGiveQb() {
        return giveQb;
    }

    public void setGiveQb(int giveQb) {
        this.giveQb = giveQb;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setQb(String qb) {
        this.qb = qb;
    }

    public void setReleName(String releName) {
        this.releName = releName;
    }
}
