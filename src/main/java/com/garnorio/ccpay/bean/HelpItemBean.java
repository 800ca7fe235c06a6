/*
 * One help entry: a title and the content text under it.
 */
package com.garnorio.ccpay.bean;

public class HelpItemBean {
    public String title;
    public String content;
}
