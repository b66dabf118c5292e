/*
 * Robolectric tests of registration, started from the 注册 buttons on the login screen. For each of
 * the three kinds, a test fills in the phone, the SMS code read back from the test server, the
 * passwords, a real name and a community from the picker, then registers and logs in to check the
 * stored role and community. Another test covers mismatched passwords, a wrong code and a phone
 * number that is too short.
 */
package com.cloud.mediation.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cloud.mediation.AppHost;
import com.cloud.mediation.R;
import com.cloud.mediation.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccountRegisterTest {

    @Before
    public void setUp() throws Exception {
        AppHost.server();
    }

    /** The 注册 tab of the login screen opens RegisterActivity for the kind whose button is tapped. */
    private static RegisterActivity openRegister(int button) {
        // Turns off auto-login so the login screen stays up, then dismisses any dialog it shows at
        // launch before the register button is tapped.
        SPUtils.put("isAutoLogin", false);
        LoginOrRegisterActivity login = AppHost.launch(LoginOrRegisterActivity.class).get();
        if (ShadowDialog.getLatestDialog() != null) {
            ShadowDialog.getLatestDialog().dismiss();
        }
        AppHost.click(login, button);
        return AppHost.startNext();
    }

    private static void type(RegisterActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void tap(RegisterActivity a, int id) {
        // Moves the clock a second before each tap, as PatrolHost.tap does, so taps in a row are
        // never close together.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        AppHost.click(a, id);
    }

    /** Opens the community picker (once the list has come from the server) and returns its entries. */
    private static List<String> communities(RegisterActivity a) {
        AlertDialog[] picker = new AlertDialog[1];
        // Taps the community field again and again until a showing AlertDialog appears, since the
        // picker opens only once the list has arrived. The array carries the dialog out of the
        // lambda.
        AppHost.waitFor(() -> {
            tap(a, R.id.tv_register_choice_communication);
            return ShadowDialog.getLatestDialog() instanceof AlertDialog
                    && (picker[0] = (AlertDialog) ShadowDialog.getLatestDialog()).isShowing();
        });
        ListView list = picker[0].getListView();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            names.add(String.valueOf(list.getItemAtPosition(i)));
        }
        // Chooses position 1 and confirms; the registration tests later expect 示例二社区 as the stored
        // community.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        picker[0].getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        return names;
    }

    private static void fill(RegisterActivity a, String phone, String password, String repeat) throws Exception {
        type(a, R.id.et_register_phone, phone);
        tap(a, R.id.btn_sendSms);
        AppHost.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Uses the code that the test server recorded for this phone.
        type(a, R.id.et_register_sms_code, AppHost.server().lastSmsCode(phone));
        type(a, R.id.et_register_password, password);
        type(a, R.id.et_register_repeat_password, repeat);
        type(a, R.id.et_register_real_name, "新用户");
        // Only the first three communities are checked; more may follow.
        assertEquals(List.of("示例一社区", "示例二社区", "示例三社区"), communities(a).subList(0, 3));
    }

    @Test
    public void eachKindRegistersAnAccountThatThenLogsIn() throws Exception {
        // The three arrays are read by the same index: button, expected title and expected role
        // name.
        int[] buttons = {R.id.btn_register_masses, R.id.btn_register_staff, R.id.btn_register_police};
        String[] titles = {"群众注册", "工作人员注册", "警务人员注册"};
        String[] roles = {"群众", "工作人员", "警务人员"};
        for (int i = 0; i < 3; i++) {
            RegisterActivity register = openRegister(buttons[i]);
            assertEquals(titles[i], ((TextView) register.findViewById(R.id.tv_title)).getText().toString());
            // The address line is shown only for the first kind.
            assertEquals(i == 0 ? View.VISIBLE : View.GONE, register.findViewById(R.id.line_details_address).getVisibility());
            // For i = 1 this registers 13800061101 with password 610101.
            String phone = "1380006110" + i;
            fill(register, phone, "61010" + i, "61010" + i);
            tap(register, R.id.btn_register);
            Intent[] started = new Intent[1];
            // Success starts the login screen; the test polls because the start follows the
            // server's answer.
            AppHost.waitFor(() -> (started[0] = AppHost.nextStarted()) != null);
            assertEquals(LoginOrRegisterActivity.class.getName(), started[0].getComponent().getClassName());
            assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

            // Logging in with the new account stores the role and the community picked above.
            AppHost.login(phone, "61010" + i);
            assertEquals(roles[i], SPUtils.get("roleName", ""));
            assertEquals("示例二社区", SPUtils.get("bmmcc", ""));
        }
    }

    @Test
    public void differentPasswordsAndAWrongCodeAreRefused() throws Exception {
        RegisterActivity register = openRegister(R.id.btn_register_masses);
        fill(register, "13800061200", "612000", "612001");
        tap(register, R.id.btn_register);
        // The mismatch toast is checked right after the tap with no wait, because the password
        // check runs before any request.
        assertEquals("密码输入不一致！", ShadowToast.getTextOfLatestToast());

        type(register, R.id.et_register_repeat_password, "612000");
        // Types whichever of 000000 and 111111 differs from the real code, so the code is always
        // wrong.
        type(register, R.id.et_register_sms_code, "000000".equals(AppHost.server().lastSmsCode("13800061200")) ? "111111" : "000000");
        tap(register, R.id.btn_register);
        AppHost.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code starts no screen.
        assertNull(AppHost.nextStarted());

        // A 7-digit phone number is refused right away when a code is requested.
        type(register, R.id.et_register_phone, "1380006");
        tap(register, R.id.btn_sendSms);
        assertEquals("手机号格式有误！", ShadowToast.getTextOfLatestToast());
    }
}
