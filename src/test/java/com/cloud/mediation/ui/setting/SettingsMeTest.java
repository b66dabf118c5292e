/*
 * Robolectric tests drive the personal centre (MeActivity) through AppHost: log in, open the main
 * screen, tap ib_me and take the activity started next. They check the name, role and score shown
 * for each account, and that the review rows show or hide according to the role. They also cover
 * an avatar picked through the album screen, stored as txurl and kept across a new login, and
 * logout clearing isAutoLogin so the next start does not log in. The last test opens the privacy
 * screen from both the login screen and the centre. Replies arrive asynchronously, so late values
 * are polled with AppHost.waitFor rather than asserted at once.
 */
package com.cloud.mediation.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cloud.mediation.AppHost;
import com.cloud.mediation.R;
import com.cloud.mediation.ui.PrivacyActivity;
import com.cloud.mediation.ui.main.LoginOrRegisterActivity;
import com.cloud.mediation.ui.main.MainActivity;
import com.cloud.mediation.ui.main.PersonReviewActivity;
import com.cloud.mediation.utils.SPUtils;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SettingsMeTest {

    /**
     * Runs AppHost.server() before every test; the accounts and replies asserted below come from
     * what it serves.
     */
    @Before
    public void setUp() throws Exception {
        AppHost.server();
    }

    /** Logs in and opens the personal centre from the main screen's ib_me. */
    static MeActivity openMe(String phone, String password) {
        // Static and package-visible so SettingsMessageTest and other tests can reach their
        // screens through the same login path.
        MainActivity main = AppHost.openMain(phone, password);
        AppHost.click(main, R.id.ib_me);
        return AppHost.startNext();
    }

    /**
     * The cast to TextView means only ids of TextViews (or subclasses such as EditText) may be
     * passed, otherwise a ClassCastException is thrown.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * If nothing was started, nextStarted gives null and getComponent throws, so a missing
     * navigation fails the test as an error rather than a mismatch.
     */
    private static String started() {
        return AppHost.nextStarted().getComponent().getClassName();
    }

    @Test
    public void centreShowsNameRoleAndScoreAndTheReviewRowsFollowTheRole() {
        MeActivity reviewer = openMe("13800000001", "123456");
        assertEquals("李华", text(reviewer, R.id.tv_name));
        assertEquals("管理员", text(reviewer, R.id.tv_role_name));
        // Name and role are checked at once, but the score is polled because it is filled in later
        // than they are.
        AppHost.waitFor(() -> "320".equals(text(reviewer, R.id.tv_score)));
        // A reviewer account sees the resident-review row, the patrol icon and the dy row, and the
        // review row must start PersonReviewActivity.
        assertEquals(View.VISIBLE, reviewer.findViewById(R.id.line_rysh).getVisibility());
        assertEquals(View.VISIBLE, reviewer.findViewById(R.id.iv_patrol).getVisibility());
        assertEquals(View.VISIBLE, reviewer.findViewById(R.id.line_dy).getVisibility());
        AppHost.click(reviewer, R.id.line_rysh);
        assertEquals(PersonReviewActivity.class.getName(), started());

        // A second login within the same test; this role must hide every review row and the
        // authentication icon.
        MeActivity worker = openMe("13800000003", "345678");
        assertEquals("工作人员", text(worker, R.id.tv_role_name));
        for (int row : new int[]{R.id.line_rysh, R.id.line_dysh, R.id.line_jzsh, R.id.line_dy, R.id.iv_authentication_status}) {
            assertEquals(View.GONE, worker.findViewById(row).getVisibility());
        }
        // This account's score is polled too, since it is filled in after the screen appears.
        AppHost.waitFor(() -> "40".equals(text(worker, R.id.tv_score)));
    }

    @Test
    public void aNewAvatarIsUploadedAndKeptForTheNextLogin() throws Exception {
        MeActivity me = openMe("13800006001", "600001");
        // Tapping the head portrait must open the album picker before a pick is delivered.
        AppHost.click(me, R.id.civ_head_portrait);
        assertEquals(AlbumActivity.class.getName(), started());
        // A real 8×8 PNG is written to the cache directory so the upload reads an actual image
        // file.
        File picture = new File(me.getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        AlbumFile chosen = new AlbumFile();
        chosen.setPath(picture.getPath());
        ArrayList<AlbumFile> result = new ArrayList<>();
        result.add(chosen);
        // Calling AlbumActivity.sResult.onAction with a one-item list hands the chosen file to the
        // centre the way the album screen's result would.
        AlbumActivity.sResult.onAction(result);
        AppHost.waitFor(() -> "头像上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // Success is shown by toast, after which the stored txurl must hold a path under
        // upload/head/.
        String txurl = SPUtils.get("txurl", "").toString();
        assertTrue(txurl.startsWith("upload/head/"));

        // After a fresh login txurl must be unchanged, so the uploaded avatar is what the login
        // returns and not just the earlier local value.
        AppHost.login("13800006001", "600001");
        assertEquals(txurl, SPUtils.get("txurl", ""));
    }

    @Test
    public void logoutReturnsToLoginAndTheNextStartDoesNotLogIn() {
        MeActivity me = openMe("13800000005", "567890");
        // The tcdl row logs out: the login screen starts, the centre finishes, and isAutoLogin
        // reads false even though the default passed here is true.
        AppHost.click(me, R.id.line_tcdl);
        Intent login = AppHost.nextStarted();
        assertEquals(LoginOrRegisterActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(me.isFinishing());
        assertEquals(false, SPUtils.get("isAutoLogin", true));

        // A cold launch of the login screen then prefills only the phone, leaves the password
        // empty and starts no further screen, so no automatic login happens.
        LoginOrRegisterActivity next = AppHost.launch(LoginOrRegisterActivity.class).get();
        AppHost.idle();
        assertEquals("13800000005", ((EditText) next.findViewById(R.id.et_user_phone)).getText().toString());
        assertEquals("", ((EditText) next.findViewById(R.id.et_password)).getText().toString());
        assertEquals(null, AppHost.nextStarted());
    }

    @Test
    public void privacyOpensFromTheLoginScreenAndFromTheCentre() {
        // Auto-login is turned off so the login screen stays put; any dialog it shows on start is
        // dismissed so the tap reaches tv_permission.
        SPUtils.put("isAutoLogin", false);
        LoginOrRegisterActivity login = AppHost.launch(LoginOrRegisterActivity.class).get();
        if (ShadowDialog.getLatestDialog() != null) {
            ShadowDialog.getLatestDialog().dismiss();
        }
        AppHost.click(login, R.id.tv_permission);
        PrivacyActivity fromLogin = AppHost.startNext();
        assertEquals("隐私政策", text(fromLogin, R.id.tv_title));
        assertTrue(text(fromLogin, R.id.tv_content).contains("个人隐私"));

        // From the centre the zc row opens the same privacy screen, and ib_back finishes only that
        // screen while the centre stays alive.
        MeActivity me = openMe("13800000002", "234567");
        AppHost.click(me, R.id.line_zc);
        PrivacyActivity fromMe = AppHost.startNext();
        assertNotEquals("", text(fromMe, R.id.tv_content));
        AppHost.click(fromMe, R.id.ib_back);
        assertTrue(fromMe.isFinishing());
        assertFalse(me.isFinishing());
    }
}
