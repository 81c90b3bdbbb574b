/*
 * Lombok generates the accessors plus a no-argument constructor and an all-arguments one, as in
 * new LiveUser(name).
 */
package com.pridelio.mall.livehttp.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 发送弹幕的用户。
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class LiveUser {
    private String name;
}
