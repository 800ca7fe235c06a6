package com.garnorio.ccsdk;

/**
 * Stand-in for the sign-in and pay SDK's SdkExitAppListener callback, which is not rebuilt here.
 */
public interface SdkExitAppListener {
    void onExitApp();
}
