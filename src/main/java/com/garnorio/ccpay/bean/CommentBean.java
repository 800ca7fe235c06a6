/*
 * One comment: id, text, floor number, author, deletion flag, creation time and its floor replies.
 */
package com.garnorio.ccpay.bean;

import java.util.List;

public class CommentBean {
    public String commentId;
    public String content;
    public int floor;
    public UserBean user;
    public boolean isDeleted;
    public long createTime;
    public List<FloorReplyBean> floorReplies;
}
