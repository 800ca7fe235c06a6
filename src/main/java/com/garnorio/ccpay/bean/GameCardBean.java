/*
 * A game card, described only by its name.
 */
package com.garnorio.ccpay.bean;

public class GameCardBean {
    public String name;
}
