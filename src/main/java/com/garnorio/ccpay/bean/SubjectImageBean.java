/*
 * One image of a post, given by the URI it is loaded from.
 */
package com.garnorio.ccpay.bean;

public class SubjectImageBean {
    public String url;
}
