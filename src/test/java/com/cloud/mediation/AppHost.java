/*
 * Shared Robolectric helpers that drive the app the way a user would. One StubServer answers every
 * network call, the login form is filled in and tapped, and the activities the app asks for are
 * built from the intents it queued. Each test first calls server(), which points both the saved
 * setting and the Api singleton at the stub's port, grants runtime permissions and re-arms click
 * handling. Work the app posts from its HTTP threads lands on the main looper, so waitFor and idle
 * drain that looper between steps. click always idles and then re-arms, so the next click in a
 * test is not swallowed.
 */
package com.cloud.mediation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;


import com.cloud.mediation.config.Api;
import com.cloud.mediation.utils.SPUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Test helper: the backend stand-in, the app's server-address setting and the main looper. */
public final class AppHost {

    /**
     * Null until the first server() call; every later call reuses this instance instead of
     * starting another.
     */
    private static StubServer server;

    private AppHost() {
    }

    /** Starts the stand-in once per sandbox and points the app's server-address setting at it. */
    public static StubServer server() throws Exception {
        if (server == null) {
            // Passes 0 and then reads the port back through port(), so the URL is always built
            // from the port the server reports.
            server = StubServer.start(0);
        }
        String url = "https://127.0.0.1:" + server.port();
        // Done on every call, not only on first start, so each test begins with the saved setting
        // and the Api singleton both naming the stub's port.
        SPUtils.put("serverUrl", url);
        Api.getInstance().setServerUrl(url);
        // Permissions and the click guard are reset here as well, so a test's setup needs only
        // this one call.
        grantPermissions();
        rearmClicks();
        return server;
    }

    /** The user allows what the app asks for at its start. */
    public static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Builds the activity from an explicit intent for its own class and runs it through create,
     * start and resume with setup(). The controller is returned so the caller can reach the
     * activity or drive later lifecycle steps.
     */
    public static <T extends Activity> ActivityController<T> launch(Class<T> type) {
        Context context = RuntimeEnvironment.getApplication();
        return Robolectric.buildActivity(type, new Intent(context, type)).setup();
    }

    /** Runs the main looper until the condition holds (work posted from OkHttp threads lands there). */
    public static void waitFor(BooleanSupplier condition) {
        // Uses a real-time deadline of 30 000 ms, because the condition may depend on HTTP threads
        // that Robolectric's clock does not control. The loop sleeps 10 ms between polls.
        long deadline = System.currentTimeMillis() + 30000;
        while (true) {
            // The looper is drained before each check, so callbacks posted since the last poll
            // have run. A condition that already holds returns after a single idle.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    /** The next activity that the app started, from any of its screens. */
    public static Intent nextStarted() {
        // Each call pops one intent from the application's queue of started activities, so a
        // second call returns the next one, or null when the queue is empty.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Logs in through the login screen and returns the intent that opens the main screen. */
    public static Intent login(String phone, String password) {
        SPUtils.put("isAutoLogin", false); // as after logging out
        Activity login = launch(com.cloud.mediation.ui.main.LoginOrRegisterActivity.class).get();
        // A dialog left open when the screen starts is closed before typing, so the fields and the
        // button get the input.
        if (org.robolectric.shadows.ShadowDialog.getLatestDialog() != null) {
            org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        }
        ((android.widget.EditText) login.findViewById(R.id.et_user_phone)).setText(phone);
        ((android.widget.EditText) login.findViewById(R.id.et_password)).setText(password);
        click(login, R.id.btn_login);
        // a "log in again" answer to an earlier test's call may still land here: only the main screen counts
        Intent[] started = new Intent[1];
        // The one-element array lets the lambda hand the matched intent back out. Intents for
        // other screens are popped and dropped until one names MainActivity.
        waitFor(() -> (started[0] = nextStarted()) != null
                && started[0].getComponent().getClassName().equals(com.cloud.mediation.ui.main.MainActivity.class.getName()));
        return started[0];
    }

    /** Logs in and opens the main screen that the login starts. */
    public static com.cloud.mediation.ui.main.MainActivity openMain(String phone, String password) {
        // The intent from login is started directly, and the login activity is left as it is.
        com.cloud.mediation.ui.main.MainActivity main = start(login(phone, password));
        // Drains the work MainActivity posted while starting, before the caller looks at it.
        idle();
        return main;
    }

    /** Taps the main grid's entry with that label. */
    public static void tapEntry(com.cloud.mediation.ui.main.MainActivity main, String label) {
        GridView grid = main.findViewById(R.id.gridview);
        // Each cell is inflated fresh with getView(i, null, grid) instead of being read from the
        // grid's children, so entries are found even when the grid was never laid out. Only the
        // first cell whose title matches is tapped, with i passed as both position and id.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View item = grid.getAdapter().getView(i, null, grid);
            if (label.equals(((TextView) item.findViewById(R.id.txt_title)).getText().toString())) {
                grid.performItemClick(item, i, i);
                return;
            }
        }
        // Fails when no cell's title equals the label exactly.
        throw new AssertionError("no grid entry " + label);
    }

    /** Taps the main grid's entry with that label and starts the screen it asks for. */
    public static <T extends Activity> T openEntry(com.cloud.mediation.ui.main.MainActivity main, String label) {
        tapEntry(main, label);
        return startNext();
    }

    /** Creates, starts and resumes the activity that {@code intent} names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            // Precondition: the intent names a component. The activity class is loaded from that
            // class name.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the next activity that the app asked for (fails when it asked for none). */
    public static <T extends Activity> T startNext() {
        Intent intent = nextStarted();
        if (intent == null) {
            throw new AssertionError("no activity was started");
        }
        return start(intent);
    }

    /**
     * Runs only what is already queued on the main looper and never waits for other threads; use
     * waitFor when results come from background work.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** ButterKnife's click guard is re-armed by a post; a test that ends right after a click leaves it off. */
    public static void rearmClicks() {
        try {
            // The field is static, so null is passed as the target. If the library renames the
            // field, this surfaces as an AssertionError.
            Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Clicks, drains the main looper so the handler's immediate work finishes, then re-arms the
     * debounce. An id missing from the layout makes findViewById return null, and performClick
     * then throws NullPointerException.
     */
    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        idle();
        rearmClicks();
    }

    /** Saves what the activity shows as a PNG under target/screens/. */
    public static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A window that was never laid out reports 0 by 0, so 480 by 800 is used instead, because
        // createBitmap rejects a zero size.
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // The result of mkdirs is ignored, because it also returns false when the folder already
        // exists. The path is relative to the process's working directory.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
