/*
 * Drives one manual run of the app against a stub server that is already running, instead of
 * starting one. It sets the server address from a system property, opens the login screen, fills
 * in the credentials, waits for the main screen's intent and builds that screen. A screenshot is
 * saved at each stage after the main looper has been drained.
 */
package com.cloud.mediation;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.cloud.mediation.ui.main.LoginOrRegisterActivity;
import com.cloud.mediation.ui.main.MainActivity;
import com.cloud.mediation.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;


/**
 * Starts the app in its host: Robolectric opens the manifest's launcher against a running backend
 * stand-in (README: -Dstub.port), logs in with -Dstub.phone / -Dstub.password and saves a PNG of each
 * screen it reaches under target/screens/. Not a test: surefire runs it only when named with -Dtest.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void run() throws Exception {
        // The port defaults to 8443 when -Dstub.port is not given. Unlike AppHost.server(), only
        // the saved preference is set here, not the Api singleton.
        String url = "https://127.0.0.1:" + System.getProperty("stub.port", "8443");
        SPUtils.put("serverUrl", url);
        AppHost.grantPermissions();
        Activity login = Robolectric.buildActivity(LoginOrRegisterActivity.class).setup().get();
        AppHost.idle();
        AppHost.screenshot(login, "1-launcher");
        if (ShadowDialog.getLatestDialog() != null) {
            ShadowDialog.getLatestDialog().dismiss();
        }
        ((EditText) login.findViewById(R.id.et_user_phone)).setText(System.getProperty("stub.phone", "13800000001"));
        ((EditText) login.findViewById(R.id.et_password)).setText(System.getProperty("stub.password", "123456"));
        AppHost.screenshot(login, "2-login");
        AppHost.click(login, R.id.btn_login);
        Intent[] started = new Intent[1];
        // Unlike AppHost.login, the first started intent ends the wait and is then asserted to be
        // MainActivity, so any other screen started first fails the run.
        AppHost.waitFor(() -> (started[0] = AppHost.nextStarted()) != null);
        org.junit.Assert.assertEquals(MainActivity.class.getName(), started[0].getComponent().getClassName());
        Activity main = Robolectric.buildActivity(MainActivity.class, started[0]).setup().get();
        AppHost.idle();
        AppHost.screenshot(main, "3-main");
    }
}
