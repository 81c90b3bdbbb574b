/*
 * Plain mutable model of one gift event, filled through setters field by field. It holds the
 * gift's identity and pictures, the count, and the user's id, name, sex and portrait. Every field
 * keeps its Java default (null, 0 or false) until its setter runs.
 */
package com.pridelio.mall.livePlugin.gift.model;

import android.net.Uri;

/**
 * A gift as the room shows it, built from a gift message: what was given (doublehit 1 = a combo gift
 * shown in a banner, else a full-screen animation), by whom, and the anchor's bean total after it.
 */
public class Gift {
    private int doublehit;
    private String giftId;
    private String name;
    private String ico;
    private String img;
    private String horizontalScreenUrl;
    private String verticalScreenUrl;
    /**
     * count is an int and giftNum a String; they are set separately, and nothing here keeps them
     * in step.
     */
    private int count;
    private String teachername;
    private int type;
    private String giftNum;
    private String sex;
    private String userId;
    private String userName;
    /**
     * Held as a Uri, unlike the picture fields ico and img, which are strings.
     */
    private Uri portraitUri;
    private boolean sequence;

    public int getDoublehit() {
        return doublehit;
    }

    public void setDoublehit(int doublehit) {
        this.doublehit = doublehit;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIco() {
        return ico;
    }

    public void setIco(String ico) {
        this.ico = ico;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getHorizontalScreenUrl() {
        return horizontalScreenUrl;
    }

    public void setHorizontalScreenUrl(String horizontalScreenUrl) {
        this.horizontalScreenUrl = horizontalScreenUrl;
    }

    public String getVerticalScreenUrl() {
        return verticalScreenUrl;
    }

    public void setVerticalScreenUrl(String verticalScreenUrl) {
        this.verticalScreenUrl = verticalScreenUrl;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getTeachername() {
        return teachername;
    }

    public void setTeachername(String teachername) {
        this.teachername = teachername;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(String giftNum) {
        this.giftNum = giftNum;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Uri getPortraitUri() {
        return portraitUri;
    }

    public void setPortraitUri(Uri portraitUri) {
        this.portraitUri = portraitUri;
    }

    public void setSequence(boolean sequence) {
        this.sequence = sequence;
    }
}
