/*
 * An emoji entry, identified only by its key.
 */
package com.garnorio.ccpay.bean;

public class EmojiBean {
    public String key;
}
