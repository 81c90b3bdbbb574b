/*
 * Map-backed user record with tolerant typed getters. string turns any stored value into text, and
 * number turns it into a double. The int getters truncate that double, so a missing or malformed
 * value gives 0 or null instead of throwing.
 */
package com.pridelio.mall.http.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * The logged-in user: the host's user row as a map (the user service stores and reads it as one),
 * with typed getters for the columns the plug-in reads. Values come back from a Cursor as Integer, Long,
 * Float or String, so the getters convert.
 */
public class UserBean extends HashMap<String, Object> {

    public UserBean() {
    }

    /**
     * Copies the given map's entries; later changes to that map are not seen here.
     */
    public UserBean(Map map) {
        super(map);
    }

    private String string(String key) {
        Object value = get(key);
        return value == null ? null : String.valueOf(value);
    }

    private double number(String key) {
        Object value = get(key);
        // Example: a Long 3 gives 3.0, and the String "12.5" is parsed to 12.5. A null value or
        // "abc" gives 0, so a missing balance reads as zero.
        if (value instanceof Number) return ((Number) value).doubleValue();
        try {
            return value == null ? 0 : Double.parseDouble(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getId() {
        return string("id");
    }

    public String getUserId() {
        return string("userId");
    }

    public String getToken() {
        return string("token");
    }

    public String getPhone() {
        return string("phone");
    }

    public String getNickName() {
        return string("nickName");
    }

    public String getHeadIconUrl() {
        return string("headIconUrl");
    }

    public int getMicroShop() {
        // The cast truncates toward zero, so 2.9 reads as 2.
        return (int) number("microShop");
    }

    /**
     * The real-name state: 2 is verified.
     */
    public int isRealName() {
        return (int) number("isRealName");
    }

    public double getBalance() {
        return number("balance");
    }

    public double getTicket() {
        return number("ticket");
    }

    public double getQb() {
        return number("qb");
    }
}
