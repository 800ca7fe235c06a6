package com.garnorio.ccsdk;

/**
 * Stand-in for the sign-in and pay SDK's SdkLogoutListener callback, which is not rebuilt here.
 */
public interface SdkLogoutListener {
    void onLoginOut();
}
