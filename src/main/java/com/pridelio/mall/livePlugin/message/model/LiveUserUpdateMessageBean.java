/*
 * Plain data holder with getters and setters and no checks.
 */
package com.pridelio.mall.livePlugin.message.model;

/**
 * Extra of a LiveUserUpdateMessage: toUid is the IM id of the user whose role changed; type 1 makes
 * the user a field controller, any other value revokes it.
 */
public class LiveUserUpdateMessageBean {
    private String toUid;
    /**
     * An int starts at 0, so a bean whose type is never set counts as a revoke under the rule
     * above.
     */
    private int type;

    public String getToUid() {
        return toUid;
    }

    public void setToUid(String toUid) {
        this.toUid = toUid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
