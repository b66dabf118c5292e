/*
 * Robolectric tests of the login screen, driven through AppHost helpers. They cover a seeded
 * account reaching MainActivity and saving its id and permissions, refused logins that leave the
 * screen in place with a toast, and an unreachable server. They also cover an expired session
 * sending the main screen back to login, and a saved login that starts the main screen without
 * typing. Results are read from SPUtils, the latest toast and the next started intent.
 */
package com.cloud.mediation.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.cloud.mediation.AppHost;
import com.cloud.mediation.R;
import com.cloud.mediation.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test so each case begins with the server handle that the later AppHost
        // calls and expireSessions work with.
        AppHost.server();
    }

    @Test
    public void seededAccountLogsInThroughTheEncryptedPassword() {
        // AppHost.login hands back the Intent the login screen started, so the test checks its
        // target class instead of building the activity.
        Intent main = AppHost.login("13800000001", "123456");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The account's id must have been written to SPUtils by the login; the "" default makes a
        // missing key fail as a mismatch rather than throw.
        assertEquals("20301", SPUtils.get("id", ""));
        // A contains check, so the saved permission string only has to hold this one token among
        // any others.
        assertTrue(SPUtils.get("perm", "").toString().contains("$$,$$pxfxc$$,$$"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginOrRegisterActivity login = AppHost.launch(LoginOrRegisterActivity.class).get();
        // The first-run agreement dialog opens on launch (see StartTest) and is dismissed before
        // the fields are filled.
        ShadowDialog.getLatestDialog().dismiss();
        ((EditText) login.findViewById(R.id.et_user_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_password)).setText("654321");
        AppHost.click(login, R.id.btn_login);
        // The reply arrives asynchronously, so waitFor polls until the toast carries the server's
        // wrong-account-or-password message.
        AppHost.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A null from nextStarted shows that no activity was started and the user stays on the
        // login screen.
        assertEquals(null, AppHost.nextStarted());
    }

    @Test
    public void emptyFieldIsRefusedBeforeAnyRequest() {
        LoginOrRegisterActivity login = AppHost.launch(LoginOrRegisterActivity.class).get();
        ShadowDialog.getLatestDialog().dismiss();
        ((EditText) login.findViewById(R.id.et_user_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_password)).setText("");
        AppHost.click(login, R.id.btn_login);
        // The empty password is refused locally before any request, so the toast is checked at
        // once without waitFor.
        assertEquals("账户或密码为空！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreachableServerShowsTheNetworkError() throws Exception {
        int closedPort;
        // Port 0 lets the system pick a free port, and closing the socket at the end of the try
        // leaves a port nobody listens on, so the connection attempt fails.
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Points the shared Api instance at the closed port, so the login request below cannot
        // connect.
        com.cloud.mediation.config.Api.getInstance().setServerUrl("https://127.0.0.1:" + closedPort);
        LoginOrRegisterActivity login = AppHost.launch(LoginOrRegisterActivity.class).get();
        ShadowDialog.getLatestDialog().dismiss();
        ((EditText) login.findViewById(R.id.et_user_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        AppHost.click(login, R.id.btn_login);
        // Waits for the network-failure toast that the failed request produces.
        AppHost.waitFor(() -> "网络连接失败,请重试！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void expiredSessionSendsTheMainScreenBackToLogin() throws Exception {
        Intent intent = AppHost.login("13800000001", "123456");
        // The session is expired after the login has been saved, so the main screen's first
        // request meets an invalid session.
        AppHost.server().expireSessions();
        // setup() takes the activity through create, start and resume using the intent the login
        // produced.
        org.robolectric.Robolectric.buildActivity(MainActivity.class, intent).setup();
        Intent[] started = new Intent[1];
        // A one-element array lets the lambda keep the intent it polled, since a lambda can only
        // capture effectively final locals.
        AppHost.waitFor(() -> (started[0] = AppHost.nextStarted()) != null);
        assertEquals(LoginOrRegisterActivity.class.getName(), started[0].getComponent().getClassName());
        // The auto-login flag must be false afterwards; the default of true makes a missing key
        // fail too.
        assertEquals(false, SPUtils.get("isAutoLogin", true));
    }

    @Test
    public void savedLoginLogsInByItselfOnTheNextStart() {
        // This login is what saves the credentials; the second launch below is then expected to
        // start MainActivity with nothing typed.
        AppHost.login("13800000003", "345678");
        AppHost.launch(LoginOrRegisterActivity.class);
        Intent[] started = new Intent[1];
        AppHost.waitFor(() -> (started[0] = AppHost.nextStarted()) != null);
        assertEquals(MainActivity.class.getName(), started[0].getComponent().getClassName());
    }
}
