/*
 * A user's id, display name, avatar, level and VIP state.
 */
package com.garnorio.ccpay.bean;

public class UserBean {
    public String userId;
    public String displayName;
    public String avatar;
    public int level;
    public int vipLevel;
    public boolean isVip;
}
