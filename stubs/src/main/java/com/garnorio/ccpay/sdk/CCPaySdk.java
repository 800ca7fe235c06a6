package com.garnorio.ccpay.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.util.Log;
import android.widget.EditText;

import com.garnorio.ccpay.bean.PlayUserInfo;
import com.garnorio.ccsdk.OnPermissionsListener;
import com.garnorio.ccsdk.SdkExitAppListener;
import com.garnorio.ccsdk.SdkLoginListener;
import com.garnorio.ccsdk.SdkLogoutListener;
import com.garnorio.ccsdk.SdkPayListener;
import com.garnorio.ccsdk.SdkUser;

import java.util.UUID;

/**
 * Stand-in for the sign-in and pay SDK, which is not rebuilt here. Sign-in is a plain dialog that
 * takes an account name; payment is a plain dialog that always answers unpaid; role data is only
 * logged. The floating menu and the SDK's own bookkeeping are left out.
 */
public class CCPaySdk {
    private static final String TAG = "CCPaySdk";
    /** The only pay result this stand-in gives: nothing was paid. */
    private static final int PAY_UNPAID = 0;
    private static final CCPaySdk INSTANCE = new CCPaySdk();

    private Activity activity;
    private boolean login;
    private SdkLogoutListener logoutListener;
    private int permissionCode;
    private OnPermissionsListener permissionsListener;

    public static CCPaySdk getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity) {
        this.activity = activity;
    }

    public void onCreate(Activity activity) {
        this.activity = activity;
    }

    public void onDestroy(Activity activity) {
        if (this.activity == activity) {
            this.activity = null;
        }
    }

    public void requestPermission(String[] permissions, int requestCode, OnPermissionsListener listener) {
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                permissionCode = requestCode;
                permissionsListener = listener;
                activity.requestPermissions(permissions, requestCode);
                return;
            }
        }
        listener.onSuccess(requestCode);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (permissionsListener == null || requestCode != permissionCode) {
            return;
        }
        OnPermissionsListener listener = permissionsListener;
        permissionsListener = null;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                listener.onFail(requestCode);
                return;
            }
        }
        listener.onSuccess(requestCode);
    }

    public void login(Activity activity, boolean isAutoLogin, final SdkLoginListener listener) {
        final EditText account = new EditText(activity);
        account.setHint("Account");
        new AlertDialog.Builder(activity)
                .setTitle("Sign in")
                .setView(account)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = account.getText().toString().trim();
                        if (name.isEmpty()) {
                            listener.onLoginFail("No account entered");
                            return;
                        }
                        login = true;
                        SdkUser user = new SdkUser();
                        user.uid = name;
                        user.token = UUID.randomUUID().toString();
                        listener.onLoginSuccess(user);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onLoginCancel();
                    }
                })
                .show();
    }

    public boolean isLogin() {
        return login;
    }

    public void setOnLoginOutListener(SdkLogoutListener listener) {
        this.logoutListener = listener;
    }

    public void logout(Activity activity) {
        login = false;
        if (logoutListener != null) {
            logoutListener.onLoginOut();
        }
    }

    public void pay4OLGame(Activity activity, final String orderId, final String extra, String project, String money,
            String order, PlayUserInfo info, final SdkPayListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle("Pay")
                .setMessage(project + "\n" + money + "\n" + order)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        listener.onPayResult(PAY_UNPAID, orderId, extra);
                    }
                })
                .show();
    }

    public void submitExtraData(PlayUserInfo info) {
        Log.i(TAG, "submitExtraData " + info);
    }

    public void exitApp(Activity activity, boolean showDialog, final SdkExitAppListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage("Exit?")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onExitApp();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public void showFloating(Activity activity) {
    }

    public void killApp(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void handleIntent(Activity activity, Intent intent) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onConfigurationChanged(Application application, Configuration newConfig) {
    }

    public void attachBaseContext(Application application, Context base) {
    }

    public void onCreate(Application application) {
    }

    public void onTerminate() {
    }
}
