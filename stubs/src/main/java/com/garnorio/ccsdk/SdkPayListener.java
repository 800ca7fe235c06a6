package com.garnorio.ccsdk;

/**
 * Stand-in for the sign-in and pay SDK's SdkPayListener callback, which is not rebuilt here.
 */
public interface SdkPayListener {
    void onPayResult(int payStatus, String orderId, String extra);
}
