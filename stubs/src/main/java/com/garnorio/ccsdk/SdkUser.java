package com.garnorio.ccsdk;

/**
 * Stand-in for the sign-in and pay SDK's signed-in user, which is not rebuilt here.
 */
public class SdkUser {
    public String uid;
    public String token;
}
