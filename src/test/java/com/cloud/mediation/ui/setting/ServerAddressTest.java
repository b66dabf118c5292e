/*
 * Tests the hidden server-address setting from the login screen: the address is reset to the
 * default, three taps on the icon open the setting screen, and a custom address pointing at the
 * local test server's port is typed and saved. It then checks that a login reaches the server at
 * that address, and that a freshly created Api singleton and a new setting screen both read the
 * saved address back.
 */
package com.cloud.mediation.ui.setting;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.cloud.mediation.AppHost;
import com.cloud.mediation.R;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.ui.main.LoginOrRegisterActivity;
import com.cloud.mediation.ui.main.MainActivity;
import com.cloud.mediation.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ServerAddressTest {

    @Test
    public void customAddressIsSavedUsedAndReadBack() throws Exception {
        int port = AppHost.server().port();
        // Puts both the live Api address and the saved preference back to the default, so the
        // saved value checked below can only come from this test.
        Api.getInstance().setServerUrl(Api.DEFAULT_SERVER_URL);
        SPUtils.put("serverUrl", Api.DEFAULT_SERVER_URL);

        LoginOrRegisterActivity login = AppHost.launch(LoginOrRegisterActivity.class).get();
        // Closes the dialog the login screen shows at start, so the taps reach the icon.
        ShadowDialog.getLatestDialog().dismiss();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        // Three taps on the icon open the address-setting screen.
        for (int i = 0; i < 3; i++) {
            login.findViewById(R.id.iv_icon).performClick();
        }
        Intent open = AppHost.nextStarted();
        assertEquals(UrlSettingActivity.class.getName(), open.getComponent().getClassName());

        UrlSettingActivity setting = Robolectric.buildActivity(UrlSettingActivity.class, open).setup().get();
        ((RadioGroup) setting.findViewById(R.id.rdogp_type)).check(R.id.rdoBtn_custom);
        String[] parts = {"127", "0", "0", "1"};
        int[] fields = {R.id.et_ip_1, R.id.et_ip_2, R.id.et_ip_3, R.id.et_ip_4};
        for (int i = 0; i < 4; i++) {
            ((EditText) setting.findViewById(fields[i])).setText(parts[i]);
        }
        ((EditText) setting.findViewById(R.id.et_port)).setText(String.valueOf(port));
        setting.findViewById(R.id.btn_ok).performClick();
        // Saved without a trailing slash, as https, the dotted IP and the port.
        assertEquals("https://127.0.0.1:" + port, SPUtils.get("serverUrl", ""));

        // The next request reaches the stand-in at the new address.
        Intent main = AppHost.login("13800000001", "123456");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        // A new start reads the saved address back, and the screen opens on it again.
        Field instance = Api.class.getDeclaredField("instance");
        // Clearing the static instance field makes the next getInstance call create a new Api,
        // which reads the address from preferences as a fresh start would.
        instance.setAccessible(true);
        instance.set(null, null);
        // Read back, the address carries a trailing slash.
        assertEquals("https://127.0.0.1:" + port + "/", Api.getInstance().getServerUrl());
        UrlSettingActivity again = Robolectric.buildActivity(UrlSettingActivity.class).setup().get();
        assertEquals(String.valueOf(port), ((EditText) again.findViewById(R.id.et_port)).getText().toString());
        assertEquals("127", ((EditText) again.findViewById(R.id.et_ip_1)).getText().toString());
    }
}
