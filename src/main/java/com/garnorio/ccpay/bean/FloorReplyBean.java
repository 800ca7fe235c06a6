/*
 * One floor reply: its comment, author, the user it answers, text and time.
 */
package com.garnorio.ccpay.bean;

public class FloorReplyBean {
    public String commentId;
    public String userId;
    public String userName;
    public String replyUserId;
    public String replyUserName;
    public String content;
    public long createTime;
}
