/*
 * A mutable holder for a banned user's id and display name; both start null, and the accessors
 * read and write them without checks.
 */
package com.pridelio.mall.livePlugin.message.model;

public class BanMessageBean {
    private String banUserId;
    private String banUserName;

    public String getBanUserId() {
        return banUserId;
    }

    public void setBanUserId(String banUserId) {
        this.banUserId = banUserId;
    }

    public String getBanUserName() {
        return banUserName;
    }

    public void setBanUserName(String banUserName) {
        this.banUserName = banUserName;
    }
}
