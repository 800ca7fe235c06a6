/*
 * Walks through one start of the app without assertions. It reports which background image
 * start-up chose, and after the start delay it grants any permission request. It then confirms the
 * sign-in dialog with the account from the account system property, alice if unset. It finishes by
 * reporting whether the background is still shown, which URL the web view loaded and how many
 * toasts appeared.
 */
package com.galbetec.cc;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Starts the app in Robolectric, its host here, signs in with -Daccount=NAME and prints what the
 * screen shows. Run it with: mvn -q test -Dtest=StartApp -Daccount=alice
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ImageView background = activity.findViewById(R.id.gameBg);
        int backgroundId = shadowOf(background.getDrawable()).getCreatedFromResId();
        // Any other resource, or 0 when the drawable did not come from a resource, is reported as
        // h_bg.
        System.out.println("background: " + (backgroundId == R.mipmap.v_bg ? "v_bg" : "h_bg"));

        // The same 1500 ms start delay as MainActivityTest; no request is printed when none was
        // made.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null) {
            System.out.println("permissions asked, allowed");
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            int[] granted = new int[request.requestedPermissions.length];
            java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        }

        AlertDialog login = ShadowAlertDialog.getLatestAlertDialog();
        String account = System.getProperty("account", "alice");
        System.out.println("sign-in dialog: " + shadowOf(login).getTitle() + ", account " + account);
        ((EditText) shadowOf(login).getView()).setText(account);
        login.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs what confirming the dialog posted, such as loading the game URL.
        shadowOf(Looper.getMainLooper()).idle();

        WebView webView = activity.findViewById(R.id.root_web_view);
        System.out.println("background: " + (background.getVisibility() == View.VISIBLE ? "shown" : "hidden"));
        // Prints null when nothing was loaded, as happens with an empty account.
        System.out.println("WebView loaded: " + shadowOf(webView).getLastLoadedUrl());
        // The count covers the whole run, and the last toast's text is added only when at least
        // one toast was shown.
        System.out.println("toasts: " + ShadowToast.shownToastCount()
                + (ShadowToast.shownToastCount() > 0 ? ", last: " + ShadowToast.getTextOfLatestToast() : ""));
    }
}
