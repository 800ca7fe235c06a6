package com.garnorio.ccsdk;

/**
 * Stand-in for the sign-in and pay SDK's SdkLoginListener callback, which is not rebuilt here.
 */
public interface SdkLoginListener {
    void onLoginSuccess(SdkUser sdkUser);
    void onLoginFail(String reason);
    void onLoginCancel();
}
