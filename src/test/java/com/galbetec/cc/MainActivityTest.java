/*
 * Drives MainActivity under Robolectric the way a user and the game page would. Tests answer the
 * start-up permission request, type into the sign-in dialog and call the page bridge by
 * reflection. They then check the web view, dialogs, toasts and the log lines under the CCPaySdk
 * tag. Posted work runs only when a test idles the main looper, so helpers idle after each action,
 * except invoke. Sign-in state lives in the SDK singleton and carries from one activity to the
 * next within a test.
 */
package com.galbetec.cc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import com.garnorio.ccpay.sdk.CCPaySdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Arrays;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void signedOut() {
        // The SDK is one instance for the whole process: start each test signed out.
        CCPaySdk.getInstance().setOnLoginOutListener(() -> { });
        // The no-op listener set just above is the one registered when this logout runs, so no
        // listener from an earlier test's activity remains.
        CCPaySdk.getInstance().logout(null);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Runs every main-looper task already due, but no delayed task.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private WebView webView() {
        return activity.findViewById(R.id.root_web_view);
    }

    /** Calls a bridge method as the page does, without running the UI thread's queue. */
    private Object invoke(String method, String... args) throws Exception {
        // Every argument is a String, so a call with five values looks up the five-String
        // overload, such as upload.
        Object bridge = shadowOf(webView()).getJavascriptInterface("android");
        Class<?>[] types = new Class<?>[args.length];
        Arrays.fill(types, String.class);
        Method m = bridge.getClass().getMethod(method, types);
        // Lets invoke succeed even when the bridge's class itself is not public.
        m.setAccessible(true);
        return m.invoke(bridge, (Object[]) args);
    }

    private Object call(String method, String... args) throws Exception {
        Object result = invoke(method, args);
        // Runs what the bridge posted, so the resulting dialogs, toasts and log lines are present
        // when the test checks.
        idle();
        return result;
    }

    /** Runs past the start delay and answers the permission request, if one was made. */
    private void answerPermissions(boolean allow) {
        // Advances the clock 1500 ms and runs every task delayed by up to that much. With a longer
        // start delay no request would exist yet, and nothing would be answered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // No request is made when the user is already signed in, as the second start in
        // signInLoadsGame shows.
        if (request == null) {
            return;
        }
        if (allow) {
            // Granting in the application as well keeps later permission checks in step with the
            // results delivered below.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    private void answerLogin(String account, int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(account);
        dialog.getButton(button).performClick();
        idle();
    }

    private String submitted() {
        // Joins every message under the CCPaySdk tag with newlines, so checks can find fields such
        // as dataType=2 anywhere in the text.
        return ShadowLog.getLogsForTag("CCPaySdk").stream().map(l -> l.msg).collect(Collectors.joining("\n"));
    }

    @Test
    public void startShowsBackgroundAndBridge() {
        ImageView background = activity.findViewById(R.id.gameBg);
        assertEquals(R.mipmap.v_bg, shadowOf(background.getDrawable()).getCreatedFromResId());
        assertTrue(webView().getSettings().getJavaScriptEnabled());
        assertNotNull(shadowOf(webView()).getJavascriptInterface("android"));
    }

    @Test
    public void signInLoadsGame() {
        answerPermissions(true);
        answerLogin("bob", AlertDialog.BUTTON_POSITIVE);
        String url = shadowOf(webView()).getLastLoadedUrl();
        // The token must be 36 lowercase hex digits and dashes, the length of a UUID string, and
        // the account appears as typed.
        assertTrue(url, url.matches("http://localhost:8080/\\?user_id=bob&token=[0-9a-f-]{36}"));
        assertEquals(View.GONE, activity.findViewById(R.id.gameBg).getVisibility());

        // A second start while signed in only tells so.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The sign-in above is still held by the SDK, so start-up makes no request and shows only
        // a toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals("\u5DF2\u767B\u5F55,\u8BF7\u4E0D\u8981\u91CD\u590D\u767B\u5F55~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signInFailures() {
        answerPermissions(true);
        // An empty account confirmed with OK counts as failure: a failure toast appears and no URL
        // is loaded.
        answerLogin("", AlertDialog.BUTTON_POSITIVE);
        assertEquals("\u767B\u5F55\u5931\u8D25~", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(webView()).getLastLoadedUrl());

        // A fresh activity is needed because the failed attempt left the SDK signed out, so
        // start-up asks for sign-in again.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        answerPermissions(true);
        answerLogin("bob", AlertDialog.BUTTON_NEGATIVE);
        assertEquals("\u767B\u5F55\u53D6\u6D88~", ShadowToast.getTextOfLatestToast());
        assertFalse(CCPaySdk.getInstance().isLogin());
    }

    @Test
    public void deniedPermissionsStillAskSignIn() {
        // Denying permissions must still lead to sign-in, and the next check proves a request was
        // made and answered.
        answerPermissions(false);
        assertNotNull(shadowOf(activity).getLastRequestedPermission());
        answerLogin("bob", AlertDialog.BUTTON_POSITIVE);
        assertTrue(shadowOf(webView()).getLastLoadedUrl().contains("user_id=bob"));
    }

    @Test
    public void payOpensUnpaidDialog() throws Exception {
        // The unpaid dialog needs no sign-in, and its message must contain gems, 6 and order-1.
        call("pay", "gems", "6", "order-1", "r1", "hero", "3", "10");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(dialog).getMessage().toString();
        assertTrue(message, message.contains("gems") && message.contains("6") && message.contains("order-1"));
    }

    @Test
    public void uploadSubmitsRoleData() throws Exception {
        // The arguments are type, level, role id, role name and server. The last one fills both
        // serverID and serverName.
        call("upload", "2", "5", "r1", "hero", "3");
        String created = submitted();
        assertTrue(created, created.contains("dataType=2, serverID=3, serverName=3"));
        assertTrue(created, created.contains("roleID=r1, roleLevel=5, roleName=hero"));
        // For type 2 the create time is non-zero while the level-up time stays 0. The trailing
        // comma and brace pin which field matched.
        assertFalse(created, created.contains("roleCreateTime=0,"));
        assertTrue(created, created.contains("roleLevelUpTime=0}"));

        ShadowLog.clear();
        call("upload", "4", "6", "r1", "hero", "3");
        String levelUp = submitted();
        // Type 4 reverses this: create time 0, level-up time set.
        assertTrue(levelUp, levelUp.contains("roleCreateTime=0,"));
        assertFalse(levelUp, levelUp.contains("roleLevelUpTime=0}"));

        // Two uploads from the page's thread before the UI thread runs: each submits its own data.
        ShadowLog.clear();
        // A second thread stands in for the page's thread. Both uploads wait in the queue
        // together, so each must keep its own values until idle runs them.
        Thread page = new Thread(() -> {
            try {
                invoke("upload", "2", "1", "r2", "mage", "3");
                invoke("upload", "4", "2", "r2", "mage", "3");
            } catch (Exception e) {
                // An error here ends only this thread, and the check on both types below then
                // fails.
                throw new AssertionError(e);
            }
        });
        page.start();
        page.join();
        idle();
        String both = submitted();
        assertTrue(both, both.contains("dataType=2,") && both.contains("dataType=4,"));
    }

    @Test
    public void logoutSignsOutAndAsksAgain() throws Exception {
        answerPermissions(true);
        answerLogin("bob", AlertDialog.BUTTON_POSITIVE);
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();

        // Logging out through the bridge must sign the SDK out, show a toast and open a new,
        // showing sign-in dialog.
        call("logout");
        assertFalse(CCPaySdk.getInstance().isLogin());
        assertEquals("\u8D26\u53F7\u5DF2\u9000\u51FA~", ShadowToast.getTextOfLatestToast());
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(again != first && again.isShowing());
    }

    @Test
    public void backAsksThenExits() throws Exception {
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        SecurityManager previous = System.getSecurityManager();
        // System.exit is turned into a SecurityException so the test JVM keeps running.
        // checkPermission allows everything else, including restoring the previous manager.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // The click alone must not exit: the exit runs in work posted to the main looper, so
            // the exception surfaces from idle.
            assertThrows(SecurityException.class, this::idle);
        } finally {
            System.setSecurityManager(previous);
        }
        assertTrue(activity.isFinishing());
        // Before exiting, the activity was finished and type 5 data was submitted.
        assertTrue(submitted(), submitted().contains("dataType=5"));
    }
}
