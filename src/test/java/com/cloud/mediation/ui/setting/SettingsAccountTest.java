/*
 * Robolectric tests of profile, password and phone-number changes reached from the personal
 * centre's profile row. Helpers open each screen, ask the test server for an SMS code and type the
 * code it recorded, and check whether logins are refused or accepted afterwards. Each
 * account-changing test uses its own account, so a changed password or number does not affect
 * other tests. Toasts are reset before waits that could otherwise match a toast left from an
 * earlier step.
 */
package com.cloud.mediation.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.cloud.mediation.AppHost;
import com.cloud.mediation.R;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.ui.main.LoginOrRegisterActivity;
import com.cloud.mediation.ui.main.MainActivity;
import com.cloud.mediation.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Profile, password and phone number, reached from the personal centre's 资料 row (BasicInfoActivity). */
@RunWith(RobolectricTestRunner.class)
public class SettingsAccountTest {

    @Before
    public void setUp() throws Exception {
        AppHost.server();
    }

    private static BasicInfoActivity openProfile(String phone, String password) {
        // Uses SettingsMeTest.openMe to log in and reach the personal centre first.
        MeActivity me = SettingsMeTest.openMe(phone, password);
        AppHost.click(me, R.id.line_zl);
        return AppHost.startNext();
    }

    /** Opens the screen that the profile row {@code id} starts. */
    private static <T extends Activity> T fromProfile(String phone, String password, int id) {
        AppHost.click(openProfile(phone, password), id);
        return AppHost.startNext();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
    }

    /** Asks for a code for the number in et_phone_number and types the one the stand-in sent. */
    private static void typeCode(Activity a) throws Exception {
        // Clears older toasts so the wait below only matches the toast for this request.
        ShadowToast.reset();
        AppHost.click(a, R.id.btn_get_auth_code);
        AppHost.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The code button is disabled once a code has been sent.
        assertFalse(a.findViewById(R.id.btn_get_auth_code).isEnabled());
        // Types the code the server last recorded for the number shown in et_phone_number, so that
        // field must hold the number before this runs.
        type(a, R.id.et_auth_code, AppHost.server().lastSmsCode(text(a, R.id.et_phone_number)));
    }

    private static void changePassword(Activity a, String password) throws Exception {
        // The code is requested and typed before both password fields, then submitted.
        typeCode(a);
        type(a, R.id.et_new_passwrod, password);
        type(a, R.id.et_confirm_password, password);
        AppHost.click(a, R.id.btn_confirm);
    }

    private static void loginIsRefused(String phone, String password) {
        // Turns auto-login off, so the login screen stays open instead of signing in with saved
        // details.
        SPUtils.put("isAutoLogin", false);
        LoginOrRegisterActivity login = AppHost.launch(LoginOrRegisterActivity.class).get();
        // Closes the start-up dialog only if one is showing.
        if (ShadowDialog.getLatestDialog() != null) {
            ShadowDialog.getLatestDialog().dismiss();
        }
        type(login, R.id.et_user_phone, phone);
        type(login, R.id.et_password, password);
        ShadowToast.reset();
        AppHost.click(login, R.id.btn_login);
        AppHost.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login starts no screen.
        assertNull(AppHost.nextStarted());
    }

    private static void backToLogin() {
        Intent[] started = new Intent[1];
        // One-element array so the lambda can keep the intent it took while polling.
        AppHost.waitFor(() -> (started[0] = AppHost.nextStarted()) != null);
        assertEquals(LoginOrRegisterActivity.class.getName(), started[0].getComponent().getClassName());
        // After a password change the app clears auto-login, so the old details are not used
        // again.
        assertEquals(false, SPUtils.get("isAutoLogin", true));
    }

    @Test
    public void aChangedAddressIsSavedAndShownWhenTheProfileReopens() {
        BasicInfoActivity profile = openProfile("13800006001", "600001");
        assertEquals("周晓", text(profile, R.id.tv_user_name));
        assertEquals("13800006001", text(profile, R.id.tv_phone_number));
        assertEquals("示例一社区", text(profile, R.id.tv_address_2));
        type(profile, R.id.tv_address, "示例一社区9幢909室");
        AppHost.click(profile, R.id.tv_operation);
        AppHost.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

        // Reopening the profile logs in again, and the address comes back from the server with the
        // change.
        assertEquals("示例一社区9幢909室", text(openProfile("13800006001", "600001"), R.id.tv_address));
    }

    @Test
    public void anUnreachableServerKeepsTheOldAddress() throws Exception {
        BasicInfoActivity profile = openProfile("13800000002", "234567");
        // Binds a free local port and closes it at once, so the Api points at a port where nothing
        // listens.
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            Api.getInstance().setServerUrl("https://127.0.0.1:" + socket.getLocalPort());
        }
        type(profile, R.id.tv_address, "别处");
        AppHost.click(profile, R.id.tv_operation);
        AppHost.waitFor(() -> "网络连接出错，请稍后".equals(ShadowToast.getTextOfLatestToast()));
        // The failed save leaves the saved address preference unchanged.
        assertEquals("示例一社区3幢202室", SPUtils.get("address", ""));
    }

    @Test
    public void changingThePasswordLeavesOnlyTheNewOneWorking() throws Exception {
        UpdatePasswordActivity change = fromProfile("13800006002", "600002", R.id.tv_passwrod);
        assertEquals("修改密码", text(change, R.id.tv_title));
        assertEquals("13800006002", text(change, R.id.et_phone_number));
        changePassword(change, "620002");
        // A successful change sends the user back to login; the old password is then refused and
        // the new one works.
        backToLogin();

        loginIsRefused("13800006002", "600002");
        assertEquals(MainActivity.class.getName(), AppHost.login("13800006002", "620002").getComponent().getClassName());
    }

    @Test
    public void aForgottenPasswordIsResetFromTheLoginScreen() throws Exception {
        SPUtils.put("isAutoLogin", false);
        LoginOrRegisterActivity login = AppHost.launch(LoginOrRegisterActivity.class).get();
        // Closes the dialog the login screen shows at start, so the forgot-password link can be
        // tapped.
        ShadowDialog.getLatestDialog().dismiss();
        AppHost.click(login, R.id.tv_forget_passwrod);
        UpdatePasswordActivity forgot = AppHost.startNext();
        assertEquals("忘记密码", text(forgot, R.id.tv_title));
        // With no login, the number is typed by hand, and typeCode requests the code for that
        // number.
        type(forgot, R.id.et_phone_number, "13800006003");
        changePassword(forgot, "630003");
        backToLogin();

        loginIsRefused("13800006003", "600003");
        assertEquals(MainActivity.class.getName(), AppHost.login("13800006003", "630003").getComponent().getClassName());
    }

    @Test
    public void passwordRulesAndAWrongCodeChangeNothing() throws Exception {
        UpdatePasswordActivity change = fromProfile("13800000004", "456789", R.id.tv_passwrod);
        // A password with a letter is refused before any request; a mismatched confirmation is
        // refused next.
        type(change, R.id.et_new_passwrod, "12345a");
        AppHost.click(change, R.id.btn_confirm);
        assertEquals("密码必须为六位纯数字!", ShadowToast.getTextOfLatestToast());
        type(change, R.id.et_new_passwrod, "654321");
        type(change, R.id.et_confirm_password, "654320");
        AppHost.click(change, R.id.btn_confirm);
        assertEquals("确认密码为空或俩次输入不一致", ShadowToast.getTextOfLatestToast());

        type(change, R.id.et_confirm_password, "654321");
        // With a wrong code the request is sent: its progress dialog is taken here and waited on
        // until it closes.
        type(change, R.id.et_auth_code, "abc");
        AppHost.click(change, R.id.btn_confirm);
        Dialog progress = ShadowDialog.getLatestDialog();
        AppHost.waitFor(() -> !progress.isShowing());
        // After the wrong code the screen stays open, and the old password still logs in.
        assertFalse(change.isFinishing());
        assertEquals(MainActivity.class.getName(), AppHost.login("13800000004", "456789").getComponent().getClassName());
    }

    @Test
    public void theNewPhoneNumberIsWhatLoggingInTakes() throws Exception {
        UpdatePhoneNumberActivity phone = fromProfile("13800006004", "600004", R.id.tv_phone_number);
        assertEquals("修改绑定手机号码", text(phone, R.id.tv_title));
        type(phone, R.id.et_phone_number, "13800061400");
        typeCode(phone);
        AppHost.click(phone, R.id.btn_confirm);
        AppHost.waitFor(() -> "手机号修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(phone.isFinishing());

        // Auto-login is still on, so launching the login screen goes straight to the main screen
        // with the saved details.
        AppHost.launch(LoginOrRegisterActivity.class);
        Intent[] started = new Intent[1];
        AppHost.waitFor(() -> (started[0] = AppHost.nextStarted()) != null);
        assertEquals(MainActivity.class.getName(), started[0].getComponent().getClassName());
        // The saved phone number is the new one, and the old number with the old password is
        // refused.
        assertEquals("13800061400", SPUtils.get("phoneNumber", ""));
        loginIsRefused("13800006004", "600004");
    }

    @Test
    public void aNumberInUseOrAWrongCodeIsRefused() throws Exception {
        UpdatePhoneNumberActivity phone = fromProfile("13800000005", "567890", R.id.tv_phone_number);
        // A seven-digit number is refused before a code is requested.
        type(phone, R.id.et_phone_number, "1380000");
        AppHost.click(phone, R.id.btn_get_auth_code);
        assertEquals("手机号为空或格式错误", ShadowToast.getTextOfLatestToast());

        type(phone, R.id.et_phone_number, "13800000001");
        // A number already used by another account gets a code, but confirming is refused.
        typeCode(phone);
        AppHost.click(phone, R.id.btn_confirm);
        AppHost.waitFor(() -> "该手机号已被使用".equals(ShadowToast.getTextOfLatestToast()));

        type(phone, R.id.et_phone_number, "13800061500");
        // A free number with a wrong code is refused, and the screen stays open.
        type(phone, R.id.et_auth_code, "abc");
        AppHost.click(phone, R.id.btn_confirm);
        AppHost.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(phone.isFinishing());
    }
}
