/*
 * A post's plate, given by its id and display name.
 */
package com.garnorio.ccpay.bean;

public class PlateBean {
    public String plateId;
    public String plateName;
}
