/*
 * Stand-in for Tencent LiteAV's TXLiveConstants (com.tencent.rtmp): the constants the plug-in uses.
 * The event codes are the ones the vendor documents (PUSH_EVT_PUSH_BEGIN 1002, PUSH_ERR_OPEN_CAMERA_FAIL
 * -1301, PUSH_ERR_OPEN_MIC_FAIL -1302, PUSH_ERR_NET_DISCONNECT -1307, PUSH_WARNING_NET_BUSY 1101,
 * PUSH_WARNING_HW_ACCELERATION_FAIL 1103, PLAY_EVT_PLAY_BEGIN 2004); the pause flags are bits, as the plug-in ORs them together.
 */
package com.tencent.rtmp;

public class TXLiveConstants {
    public static final int PAUSE_FLAG_PAUSE_VIDEO = 1;
    public static final int PAUSE_FLAG_PAUSE_AUDIO = 2;

    public static final int VIDEO_ANGLE_HOME_RIGHT = 0;
    public static final int VIDEO_ANGLE_HOME_DOWN = 1;

    public static final int VIDEO_QUALITY_HIGH_DEFINITION = 2;

    public static final int PUSH_EVT_PUSH_BEGIN = 1002;
    public static final int PUSH_WARNING_NET_BUSY = 1101;
    public static final int PUSH_WARNING_HW_ACCELERATION_FAIL = 1103;
    public static final int PUSH_ERR_OPEN_CAMERA_FAIL = -1301;
    public static final int PUSH_ERR_OPEN_MIC_FAIL = -1302;
    public static final int PUSH_ERR_NET_DISCONNECT = -1307;

    public static final int PLAY_EVT_PLAY_BEGIN = 2004;

    /** Bundle key of an event's description. */
    public static final String EVT_MSG = "EVT_MSG";

    public static final String NET_STATUS_CPU_USAGE = "CPU_USAGE";
    public static final String NET_STATUS_VIDEO_WIDTH = "VIDEO_WIDTH";
    public static final String NET_STATUS_VIDEO_HEIGHT = "VIDEO_HEIGHT";
    public static final String NET_STATUS_NET_SPEED = "NET_SPEED";
    public static final String NET_STATUS_VIDEO_FPS = "VIDEO_FPS";
    public static final String NET_STATUS_AUDIO_BITRATE = "AUDIO_BITRATE";
    public static final String NET_STATUS_VIDEO_BITRATE = "VIDEO_BITRATE";
}
