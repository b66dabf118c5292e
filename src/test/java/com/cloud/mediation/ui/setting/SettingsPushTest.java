/*
 * Tests hand MyReceiver broadcasts built from JPush action and extra names and check what it
 * logged under the tag JIGUANG-Example. receive clears ShadowLog, calls onReceive directly with
 * the application context and returns that call's lines, marking warnings with "W ". extra builds
 * a one-key bundle whose type follows the value. One test checks the log text for each action the
 * receiver compares, the other that a broadcast without extras or with unparsable JSON produces no
 * exception.
 */
package com.cloud.mediation.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.cloud.mediation.jiguanPush.MyReceiver;
import com.cloud.mediation.jiguanPush.PushService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** The push receiver, declared in the manifest beside PushService, only logs what JPush sends it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsPushTest {

    /**
     * Used as the prefix for both the action names (for example
     * cn.jpush.android.intent.REGISTRATION) and the extra keys.
     */
    private static final String JPUSH = "cn.jpush.android.";

    /** Delivers one broadcast and returns the lines the receiver logged for it. */
    private static List<String> receive(String action, Bundle extras) {
        ShadowLog.clear();
        Intent intent = new Intent(JPUSH + "intent." + action);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // onReceive is called directly, so no broadcast dispatch or manifest filter is involved in
        // delivery.
        new MyReceiver().onReceive(RuntimeEnvironment.getApplication(), intent);
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JIGUANG-Example")) {
            // Only WARN entries are marked, which lets the connection test tell the state-change
            // warning from ordinary lines.
            lines.add((item.type == Log.WARN ? "W " : "") + item.msg);
        }
        return lines;
    }

    /**
     * Integer and Boolean use typed putters; any other value is cast to String, so another type
     * would throw ClassCastException.
     */
    private static Bundle extra(String key, Object value) {
        Bundle b = new Bundle();
        if (value instanceof Integer) {
            b.putInt(JPUSH + key, (Integer) value);
        } else if (value instanceof Boolean) {
            b.putBoolean(JPUSH + key, (Boolean) value);
        } else {
            b.putString(JPUSH + key, (String) value);
        }
        return b;
    }

    @Test
    public void eachActionTheReceiverComparesIsLoggedAsItsCodeSays() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Both lookups throw NameNotFoundException when the manifest lacks the component, failing
        // the test before any broadcast is sent.
        app.getPackageManager().getReceiverInfo(new ComponentName(app, MyReceiver.class), 0);
        app.getPackageManager().getServiceInfo(new ComponentName(app, PushService.class), 0);

        assertTrue(receive("REGISTRATION", extra("REGISTRATION_ID", "reg-1"))
                .contains("[MyReceiver] 接收Registration Id : reg-1"));
        List<String> received = receive("NOTIFICATION_RECEIVED", extra("NOTIFICATION_ID", 7));
        // The first logged line dumps the extras, so it ends with the notification id's key and
        // value.
        assertTrue(received.get(0).endsWith("key:cn.jpush.android.NOTIFICATION_ID, value:7"));
        assertTrue(received.contains("[MyReceiver] 接收到推送下来的通知的ID: 7"));
        assertTrue(receive("NOTIFICATION_OPENED", new Bundle()).contains("[MyReceiver] 用户点击打开了通知"));
        List<String> rich = receive("ACTION_RICHPUSH_CALLBACK", extra("EXTRA", "{\"a\":1,\"b\":\"x\"}"));
        // A JSON extra is dumped one key per line as "[key - value]", here a then b.
        assertTrue(rich.get(0).endsWith("value: [a - 1]\nkey:cn.jpush.android.EXTRA, value: [b - x]"));
        assertTrue(rich.contains("[MyReceiver] 用户收到到RICH PUSH CALLBACK: {\"a\":1,\"b\":\"x\"}"));
        assertTrue(receive("CONNECTION", extra("CONNECTION_CHANGE", true))
                .contains("W [MyReceiver]" + JPUSH + "intent.CONNECTION connected state change to true"));
        // A custom message yields just one logged line.
        assertEquals(1, receive("MESSAGE_RECEIVED", extra("MESSAGE", "hi")).size());
        assertTrue(receive("OTHER", new Bundle()).contains("[MyReceiver] Unhandled intent - " + JPUSH + "intent.OTHER"));
    }

    @Test
    public void aBroadcastWithoutExtrasOrWithABadExtraIsSwallowed() {
        // Without extras nothing at all is logged.
        assertEquals(0, receive("REGISTRATION", null).size());
        // Unparsable JSON logs the error line, yet the callback line is still written with the raw
        // text.
        List<String> bad = receive("ACTION_RICHPUSH_CALLBACK", extra("EXTRA", "not json"));
        assertTrue(bad.contains("Get message extra JSON error!"));
        assertTrue(bad.contains("[MyReceiver] 用户收到到RICH PUSH CALLBACK: not json"));
    }
}
