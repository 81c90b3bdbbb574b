/*
 * A mutable holder for a join notice: an int count, a list of RobotUserInfo entries and a total
 * kept as a String. The setter stores the given list reference, so the caller and this bean share
 * one list.
 */
package com.pridelio.mall.livePlugin.message.model;

import java.util.List;

public class RobotUserJoinMessageBean {
    private int robotInitCount;
    private List<RobotUserInfo> userList;
    /**
     * A String, unlike robotInitCount, so it must be parsed before any arithmetic.
     */
    private String totalUsers;

    public int getRobotInitCount() {
        return robotInitCount;
    }

    public void setRobotInitCount(int robotInitCount) {
        this.robotInitCount = robotInitCount;
    }

    public List<RobotUserInfo> getUserList() {
        return userList;
    }

    public void setUserList(List<RobotUserInfo> userList) {
        this.userList = userList;
    }

    public String getTotalUsers() {
        return totalUsers;
    }

    public void setTotalUsers(String totalUsers) {
        this.totalUsers = totalUsers;
    }

}
