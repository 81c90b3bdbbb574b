/*
 * A mutable holder that pairs the kicked user's id and name with a second party's uid, account and
 * name. All five fields are strings that start null. Each getter and setter reads or writes one
 * field directly, with no validation or conversion, so callers must handle missing values
 * themselves.
 */
package com.pridelio.mall.livePlugin.message.model;

public class KickMessageBean {
    private String kickUserId;
    private String kickUserName;
    private String fromUid;

    private String fromAccount;
    private String fromUserName;


    public String getKickUserId() {
        return kickUserId;
    }

    public void setKickUserId(String kickUserId) {
        this.kickUserId = kickUserId;
    }

    public String getKickUserName() {
        return kickUserName;
    }

    public void setKickUserName(String kickUserName) {
        this.kickUserName = kickUserName;
    }

    public String getFromUid() {
        return fromUid;
    }

    public void setFromUid(String fromUid) {
        this.fromUid = fromUid;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }
}
