/*
 * Holds one live-room entry as plain fields with hand-written getters and setters. Lombok
 * generates toString, equals and hashCode from all thirteen fields, so two entries are equal only
 * when every field matches.
 */
package com.pridelio.mall.livehttp.model;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@ToString
@EqualsAndHashCode
public class LiveListBean {
    /**
     * Unset strings stay null and unset numbers stay zero, because nothing here gives defaults.
     */
    private String roomId;
    private String appointment;
    /**
     * Counts such as countHot and liveNum are kept as text, and this class does no parsing.
     */
    private String countHot;
    /**
     * id and liveId are separate fields, and neither setter touches the other.
     */
    private String id;
    private String liveId;
    private String liveName;
    private String liveNum;
    private String livePic;
    private int liveState;
    /**
     * startTime and timeString are stored separately, so setting one never updates the other.
     */
    private long startTime;
    private int videoType;
    private String timeString;
    /**
     * appPullUrl is stored exactly as given and never checked.
     */
    private String appPullUrl;

    public String getRoomId() {
        return this.roomId;
    }

    public String getAppointment() {
        return this.appointment;
    }

    public String getCountHot() {
        return this.countHot;
    }

    public String getId() {
        return this.id;
    }

    public String getLiveId() {
        return this.liveId;
    }

    public String getLiveName() {
        return this.liveName;
    }

    public String getLiveNum() {
        return this.liveNum;
    }

    public String getLivePic() {
        return this.livePic;
    }

    public int getLiveState() {
        return this.liveState;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public int getVideoType() {
        return this.videoType;
    }

    public String getTimeString() {
        return this.timeString;
    }

    public String getAppPullUrl() {
        return this.appPullUrl;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setAppointment(String appointment) {
        this.appointment = appointment;
    }

    public void setCountHot(String countHot) {
        this.countHot = countHot;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setLiveName(String liveName) {
        this.liveName = liveName;
    }

    public void setLiveNum(String liveNum) {
        this.liveNum = liveNum;
    }

    public void setLivePic(String livePic) {
        this.livePic = livePic;
    }

    public void setLiveState(int liveState) {
        this.liveState = liveState;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public void setTimeString(String timeString) {
        this.timeString = timeString;
    }

    public void setAppPullUrl(String appPullUrl) {
        this.appPullUrl = appPullUrl;
    }
}
