/*
 * A system message: the post title it concerns, its text and its time.
 */
package com.garnorio.ccpay.bean;

public class SystemMsgBean {
    public String subjectTitle;
    public String content;
    public long time;
}
