/*
 * Forwards the application-level lifecycle to CCPaySdk: base-context attach, creation,
 * configuration changes and termination, each after the superclass call.
 */
package com.galbetec.cc;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.garnorio.ccpay.sdk.CCPaySdk;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        CCPaySdk.getInstance().onCreate(this);
    }

    @Override
    public void attachBaseContext(Context base) {
        // Android calls attachBaseContext before onCreate, so the SDK receives the base context
        // first.
        super.attachBaseContext(base);
        CCPaySdk.getInstance().attachBaseContext(this, base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        CCPaySdk.getInstance().onConfigurationChanged(this, newConfig);

    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        CCPaySdk.getInstance().onTerminate();
    }
}
