/*
 * Hosts an HTML game in a WebView and connects it to CCPaySdk for login, payment, role-data
 * reporting and exit. onCreate initialises the SDK and schedules a login 1.5 seconds later. Login
 * first asks for permissions, then runs the SDK login; a successful login stores uid and token and
 * loads the game URL with them. Page script calls the "android" bridge object for pay, upload and
 * logout, and each bridge call moves its SDK work onto the UI thread. The last uploaded role info
 * is kept in playUserInfo and reported again with data type 5 when Back starts the exit flow.
 */
package com.galbetec.cc;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.garnorio.ccpay.bean.PlayUserInfo;
import com.garnorio.ccpay.sdk.CCPaySdk;
import com.garnorio.ccpay.utils.ToastUtils;
import com.garnorio.ccsdk.OnPermissionsListener;
import com.garnorio.ccsdk.SdkExitAppListener;
import com.garnorio.ccsdk.SdkLoginListener;
import com.garnorio.ccsdk.SdkLogoutListener;
import com.garnorio.ccsdk.SdkPayListener;
import com.garnorio.ccsdk.SdkUser;

public class MainActivity extends Activity {
    private static String TAG = "MainActivity";
    /**
     * Held so that anonymous listeners and the JavaScript bridge can pass the activity without
     * writing MainActivity.this.
     */
    private Activity activity = this;

    // WebView
    private WebView webView;

    // SDK
    private PlayUserInfo playUserInfo = new PlayUserInfo();
    /**
     * Set only by a successful SDK login and appended to the game URL; loadGame loads nothing
     * while either value is empty.
     */
    private String uid;
    private String token;

    /**
     * Stays visible until loadGame runs; initView picks its image from the orientation resource.
     */
    private ImageView gameBgImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_activity_main);
        // SDK init runs before the view is built, but the login it schedules runs after onCreate
        // returns, so webView and gameBgImageView are already assigned when loadGame needs them.
        initSdk();
        initView();
    }

    private void initView() {
        gameBgImageView = findViewById(R.id.gameBg);
        // The orientation resource is an integer string: 0 selects v_bg and any other value
        // selects h_bg. A non-numeric value makes parseInt throw NumberFormatException, and
        // onCreate fails.
        int orientation = Integer.parseInt(getString(R.string.zy_app_orientation));
        if (orientation == 0) {
            gameBgImageView.setImageResource(R.mipmap.v_bg);
        } else {
            gameBgImageView.setImageResource(R.mipmap.h_bg);
        }
        webView = findViewById(R.id.root_web_view);

        WebSettings settings = webView.getSettings();
        // JavaScript must be on for the page to reach the "android" bridge added below.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);

        settings.setDisplayZoomControls(true);

        settings.setDefaultTextEncodingName("UTF-8");
        settings.setEnableSmoothTransition(true);
        settings.setGeolocationEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setLoadWithOverviewMode(true);
        settings.setNeedInitialFocus(true);
        settings.setSupportMultipleWindows(true);
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            settings.setMediaPlaybackRequiresUserGesture(false);
        }

        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // Exposes pay, upload and logout to page script as window.android. Bridge methods are
        // called on a WebView thread rather than the UI thread, so each one posts its SDK work
        // with runOnUiThread.
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void pay(final String project,final String money, final String order, String roleId, String roleName, String sId, String level){
                PlayUserInfo info = new PlayUserInfo();
                info.setDataType(4);
                info.setServerID(Integer.parseInt(sId));
                info.setServerName(sId);
                info.setMoneyNum(Integer.parseInt(money));
                info.setRoleGender(1);
                info.setRoleID(roleId);
                info.setRoleLevel(Integer.parseInt(level));
                info.setRoleName(roleName);
                info.setVip("1");

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // order is passed in two argument positions, and money is passed as the
                        // page's original string.
                        CCPaySdk.getInstance().pay4OLGame(activity, order, null, project,
                                money, order, info, new SdkPayListener() {
                                    @Override
                                    public void onPayResult(int payStatus, String orderId, String extra) {
                                        // the pay result is not handled here
                                    }
                                });
                    }
                });
            }

            @JavascriptInterface
            public void upload(String event,String lvl,String roleId,String roleName,String sId){
                Log.w(TAG, "upload-->"+ roleName + "-->" + lvl);

                final PlayUserInfo info = new PlayUserInfo();
                int dataType = Integer.parseInt(event);
                info.setDataType(dataType);
                info.setServerID(Integer.parseInt(sId));
                info.setServerName(sId);
                info.setMoneyNum(0);
                long now = System.currentTimeMillis();
                if(dataType == 2) {
                    info.setRoleCreateTime(now);
                } else if(dataType == 4) {
                    info.setRoleLevelUpTime(now);
                }
                info.setRoleGender(1);
                info.setRoleID(roleId);
                info.setRoleLevel(Integer.parseInt(lvl));
                info.setRoleName(roleName);
                info.setVip("0");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Assigned on the UI thread so onBackPressed, which also runs on the UI
                        // thread, later reports the most recent upload.
                        playUserInfo = info;
                        CCPaySdk.getInstance().submitExtraData(info);
                    }
                });
            }

            @JavascriptInterface
            public void logout() {
                Log.w(TAG, "logout--------------->");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        sdkLogout();
                    }
                });
            }

        }, "android");
    }

    private void initSdk() {
        // init runs first, before the lifecycle onCreate forward and the listener registration.
        CCPaySdk.getInstance().init(this);
        //生命周期
        CCPaySdk.getInstance().onCreate(this);

        // 初始化监听
        CCPaySdk.getInstance().setOnLoginOutListener(new SdkLogoutListener() {
            // After any SDK logout, shows a toast and begins a fresh login with isAutoLogin false.
            @Override
            public void onLoginOut() {
                ToastUtils.showLongToast(activity, "\u8D26\u53F7\u5DF2\u9000\u51FA~");
                login(false);
            }
        });

        // Login is deferred by 1500 ms on the main looper, so it runs only after onCreate and
        // initView have finished.
        new Handler(getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                sdkLogin();
            }
        }, 1500);
    }

    private void sdkLogin() {
        // Starts an automatic login only when the SDK reports no session; otherwise it shows a
        // toast.
        if(!CCPaySdk.getInstance().isLogin()) {
            login(true);
        } else {
            ToastUtils.showLongToast(activity, "\u5DF2\u767B\u5F55,\u8BF7\u4E0D\u8981\u91CD\u590D\u767B\u5F55~");
        }
    }

    private void sdkLogout() {
        CCPaySdk.getInstance().logout(activity);
    }

    private void sdkSwitchAccount() {
        CCPaySdk.getInstance().logout(activity);
    }

    /**
     * Requests storage and phone-state permissions with request code 2000 before logging in.
     * onSuccess, onCancel and onFail all call loginReal, so login goes ahead whether or not the
     * permissions are granted.
     */
    private void login(boolean isAutoLogin) {
        CCPaySdk.getInstance().requestPermission(
                new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE
                }, 2000,
                new OnPermissionsListener() {
                    @Override
                    public void onSuccess(int requestCode) {
                        loginReal(isAutoLogin);
                    }

                    @Override
                    public void onCancel() {
                        loginReal(isAutoLogin);
                    }

                    @Override
                    public String getPermissionTip() {
                        return null;
                    }

                    @Override
                    public void onFail(int requestCode) {
                        loginReal(isAutoLogin);
                    }

                    @Override
                    public boolean onShowTipDialog() {
                        return true;
                    }
                });
    }

    private void loginReal(boolean isAutoLogin) {
        // On success, keeps uid and token, loads the game on the UI thread, then shows the SDK
        // floating view and forwards onResume. Failure and cancel only show a toast and leave the
        // background image in place.
        CCPaySdk.getInstance().login(this, isAutoLogin, new SdkLoginListener() {
            @Override
            public void onLoginSuccess(SdkUser sdkUser) {
                uid = sdkUser.uid;
                token = sdkUser.token;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadGame();
                    }
                });
                CCPaySdk.getInstance().showFloating(MainActivity.this);
                CCPaySdk.getInstance().onResume(MainActivity.this);
            }

            @Override
            public void onLoginFail(String reason) {
                ToastUtils.showLongToast(activity, "\u767B\u5F55\u5931\u8D25~");
            }

            @Override
            public void onLoginCancel() {
                ToastUtils.showLongToast(activity, "\u767B\u5F55\u53D6\u6D88~");
            }
        });
    }

    /**
     * The background is hidden before the credential check, so it disappears even when the check
     * returns early without loading. With uid "42" and token "t1", the loaded URL is the
     * zy_app_url string followed by ?user_id=42&token=t1.
     */
    private void loadGame() {
        // 隐藏游戏背景
        gameBgImageView.setVisibility(View.GONE);
        // html开发的游戏时加载
        if(TextUtils.isEmpty(uid) || TextUtils.isEmpty(token)) return;
        String url = getString(R.string.zy_app_url) + "?user_id=" + uid + "&token=" + token;
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        playUserInfo.setDataType(5);
        CCPaySdk.getInstance().exitApp(MainActivity.this, true, new SdkExitAppListener() {
            @Override
            public void onExitApp() {
                CCPaySdk.getInstance().submitExtraData(playUserInfo);

                // 关闭游戏
                CCPaySdk.getInstance().killApp(MainActivity.this);
                finish();
                System.exit(0);
            }
        });
    }

    /**
     * This and each callback below call super first and then forward the same arguments to the
     * SDK.
     */
    @Override
    protected void onResume() {
        super.onResume();
        CCPaySdk.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        CCPaySdk.getInstance().onPause(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        CCPaySdk.getInstance().onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        CCPaySdk.getInstance().onStop(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        CCPaySdk.getInstance().onRestart(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CCPaySdk.getInstance().onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        CCPaySdk.getInstance().handleIntent(activity, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CCPaySdk.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        CCPaySdk.getInstance().onConfigurationChanged(newConfig);
    }

    /**
     * Passes system permission results, including those for the request made in login, on to the
     * SDK.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CCPaySdk.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
