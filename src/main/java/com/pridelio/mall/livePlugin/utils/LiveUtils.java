/*
 * Builds signed live-stream URLs for pushing and for playing a stream over RTMP, HLS and FLV, plus
 * a reflection helper that widens a drawer's swipe edge. Every URL method takes the current Unix
 * time in seconds, joins the stream path with time, uid, rand and the private key, hashes that
 * string with getMD5, and appends auth_key as time-uid-rand-hash. The path that is hashed carries
 * the same suffix as the URL path, such as .m3u8 or .flv, so the two must be changed together.
 * appName, VHOST and streamName are read as they are at call time, and each call produces a new
 * timestamp and thus a new key.
 */
package com.pridelio.mall.livePlugin.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

import androidx.customview.widget.ViewDragHelper;
import androidx.drawerlayout.widget.DrawerLayout;

import com.pridelio.mall.livehttp.model.LiveBean;
import com.pridelio.utils.LogUtils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class LiveUtils {

    /**
     * Push base host; the pull methods use the two hosts below instead.
     */
    private static final String ALIPUSHURL = "rtmp://video-center.alivecdn.com";
    private static final String LIQIANGPULLURL_RTMP = "rtmp://live.stream-host.example";
    private static final String LIQIANGPULLURL_HTTP = "http://live.stream-host.example";
    /**
     * Joined into the hashed string only, never into the URL itself.
     */
    private static final String privatekey = "PRIVATE_KEY_PLACEHOLDER";
    /**
     * uid and rand appear both in the hashed string and in the plain auth_key, so the two must
     * carry the same values.
     */
    private static final String uid = "0";
    private static final String rand = "0";

    private String appName;
    private String VHOST;
    private String streamName;
    private LiveBean liveBean;

    public LiveUtils(LiveBean liveBean) {
        this.liveBean = liveBean;
    }

    /**
     * RTMP playback URL, signed over /appName/streamName with no suffix.
     */
    public String getPullUrl() {
        // Seconds, not milliseconds, because the same value is placed in auth_key and inside the
        // hash.
        long time = System.currentTimeMillis() / 1000;
        StringBuffer str = new StringBuffer().append("/").append(appName).append("/").append(streamName).append("-")
                .append(time).append("-").append(uid).append("-").append(rand).append("-").append(privatekey);
        String md5hashstr = getMD5(str.toString());
        StringBuffer AuthKeyStr = new StringBuffer(String.valueOf(time)).append("-").append(uid).append("-").append(rand)
                .append("-").append(md5hashstr);
        StringBuffer pullUrl = new StringBuffer(LIQIANGPULLURL_RTMP).append("/").append(appName).append("/").append(streamName)
                .append("?auth_key=").append(AuthKeyStr);

        String liveUrlStr = pullUrl.toString();
        return liveUrlStr;
    }


    /**
     * HLS playback URL over HTTP, with .m3u8 both in the hashed path and in the URL.
     */
    public String getm3u8PullUrl() {
        long time = System.currentTimeMillis() / 1000;
        StringBuffer str = new StringBuffer().append("/").append(appName).append("/").append(streamName).append(".m3u8").append("-")
                .append(time).append("-").append(uid).append("-").append(rand).append("-").append(privatekey);
        String md5hashstr = getMD5(str.toString());
        StringBuffer AuthKeyStr = new StringBuffer(String.valueOf(time)).append("-").append(uid).append("-").append(rand)
                .append("-").append(md5hashstr);
        StringBuffer pullUrl = new StringBuffer(LIQIANGPULLURL_HTTP).append("/").append(appName).append("/").append(streamName).append(".m3u8")
                .append("?auth_key=").append(AuthKeyStr);

        String liveUrlStr = pullUrl.toString();
        return liveUrlStr;
    }

    /**
     * FLV playback URL over HTTP, with .flv both in the hashed path and in the URL.
     */
    public String getFlvUrl() {
        long time = System.currentTimeMillis() / 1000;
        StringBuffer str = new StringBuffer().append("/").append(appName).append("/").append(streamName).append(".flv").append("-")
                .append(time).append("-").append(uid).append("-").append(rand).append("-").append(privatekey);
        String md5hashstr = getMD5(str.toString());
        StringBuffer AuthKeyStr = new StringBuffer(String.valueOf(time)).append("-").append(uid).append("-").append(rand)
                .append("-").append(md5hashstr);
        StringBuffer pullUrl = new StringBuffer(LIQIANGPULLURL_HTTP).append("/").append(appName).append("/").append(streamName).append(".flv")
                .append("?auth_key=").append(AuthKeyStr);

        String liveUrlStr = pullUrl.toString();
        return liveUrlStr;
    }


    /**
     * The signature is built like getPullUrl's, but the URL goes to the push host and adds a vhost
     * parameter before auth_key.
     */
    public String getPushUrl() {
        long time = System.currentTimeMillis() / 1000;
        StringBuffer str = new StringBuffer().append("/").append(appName).append("/").append(streamName).append("-")
                .append(time).append("-").append(uid).append("-").append(rand).append("-").append(privatekey);
        String md5hashstr = getMD5(str.toString());
        StringBuffer AuthKeyStr = new StringBuffer(String.valueOf(time)).append("-").append(uid).append("-").append(rand)
                .append("-").append(md5hashstr);
        //pushurl为根据输入的直播流名称生成的直播流推流地址。
        StringBuffer pushUrl = new StringBuffer(ALIPUSHURL).append("/").append(appName).append("/").append(streamName)
                .append("?").append("vhost=").append(VHOST).append("&").append("auth_key=").append(AuthKeyStr);
        return pushUrl.toString();
    }


    //计算MD5哈希值
    private static String getMD5(String info) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // Hashes the UTF-8 bytes so non-ASCII stream names give the same digest on every
            // device.
            md5.update(info.getBytes("UTF-8"));
            byte[] encryption = md5.digest();
            StringBuffer strBuf = new StringBuffer();
            for (int i = 0; i < encryption.length; i++) {
                // Masking with 0xff turns a negative byte into 0 to 255; a single hex digit is
                // left-padded, so byte 0x0a becomes "0a" and the result is always 32 characters.
                if (Integer.toHexString(0xff & encryption[i]).length() == 1) {
                    strBuf.append("0").append(Integer.toHexString(0xff & encryption[i]));
                } else {
                    strBuf.append(Integer.toHexString(0xff & encryption[i]));
                }
            }

            return strBuf.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }


    /**
     * 反射侧滑出现的宽度
     */
    public static void setDrawerLeftEdgeSize(Activity activity, DrawerLayout drawerLayout, float displayWidthPercentage) {
        // Reads the private mRightDragger and mEdgeSize fields by reflection and raises the edge
        // to a share of the screen width.
        if (activity == null || drawerLayout == null) return;
        try {
            // 找到 ViewDragHelper 并设置 Accessible 为true
            Field leftDraggerField =
                    drawerLayout.getClass().getDeclaredField("mRightDragger");//Right
            leftDraggerField.setAccessible(true);
            ViewDragHelper leftDragger = (ViewDragHelper) leftDraggerField.get(drawerLayout);
            // 找到 edgeSizeField 并设置 Accessible 为true
            Field edgeSizeField = leftDragger.getClass().getDeclaredField("mEdgeSize");
            edgeSizeField.setAccessible(true);
            int edgeSize = edgeSizeField.getInt(leftDragger);
            // 设置新的边缘大小
            DisplayMetrics dm = new DisplayMetrics();

            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Takes the larger value so the edge is never made smaller; for example a 1080-pixel
            // screen with 0.3 gives 324, which replaces an existing edge of 40.
            edgeSizeField.setInt(leftDragger, Math.max(edgeSize, (int) (dm.widthPixels * displayWidthPercentage)));
        } catch (Exception e) {
            // Any reflection failure, such as a renamed field in another DrawerLayout build, is
            // only logged and leaves the edge unchanged.
            LogUtils.e( e);
        }
    }


}
