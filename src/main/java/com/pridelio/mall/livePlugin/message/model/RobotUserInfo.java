/*
 * Plain data holder for one robot user. The setters store values as given, so any field may be
 * null or empty and readers must allow for that.
 */
package com.pridelio.mall.livePlugin.message.model;

/**
 * One robot user of a RobotUserJoinMessage: IM id, name and portrait URL.
 */
public class RobotUserInfo {
    private String id;
    private String name;
    private String portrait;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }
}
