/*
 * Exercises the points screens under Robolectric against whatever AppHost.server() serves:
 * balance, record and ranking tabs, rules, redeeming and the redeem history. Tests reach
 * IntegralActivity through the main grid, read the tabs' RecyclerViews through HelpTest helpers,
 * and load further pages with pullUp. The expected values depend on fixed phone and password
 * pairs, e.g. 13800000005 is expected to hold 60 points and 13800000003 to be unverified. Redeem
 * tests use openRedeem, which waits for the balance before anything is typed, and submit, which
 * fills the amount and presses the button.
 */
package com.cloud.mediation.ui.points;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cloud.mediation.AppHost;
import com.cloud.mediation.R;
import com.cloud.mediation.ui.help.HelpTest;
import com.cloud.mediation.ui.main.IntegralRulesActivity;
import com.cloud.mediation.ui.main.LoginOrRegisterActivity;
import com.cloud.mediation.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** 积分绩效 (main grid): points, records, ranking, rules and redeeming. */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {

    @Before
    public void setUp() throws Exception {
        AppHost.server();
    }

    private static IntegralActivity openPoints(String phone, String password) {
        MainActivity main = AppHost.openMain(phone, password);
        GridView grid = main.findViewById(R.id.gridview);
        // Asks the adapter for each cell, with no view to reuse, and matches its title, so the
        // cell's position in the grid does not matter; a grid with no 积分绩效 cell fails the test.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View item = grid.getAdapter().getView(i, null, grid);
            if ("积分绩效".contentEquals(((TextView) item.findViewById(R.id.txt_title)).getText())) {
                // The id passed is the position, not the adapter's item id; the click starts
                // IntegralActivity, which startNext() then builds.
                grid.performItemClick(item, i, i);
                return AppHost.startNext();
            }
        }
        throw new AssertionError("no 积分绩效");
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * requireView() throws when the tab's fragment has no view yet, so this is only called once
     * the points screen is built.
     */
    private static RecyclerView list(IntegralActivity points, Class<? extends androidx.fragment.app.Fragment> tab) {
        return HelpTest.fragment(points, tab).requireView().findViewById(R.id.recycler_view);
    }

    /** Scrolls the list to its end and drags the refresh layout around it up (a load-more). */
    private static void pullUp(RecyclerView list) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2)); // the last pull's indicator closes
        // The list is scrolled to its last row first so that the drag reads as a load-more at the
        // list's end rather than as a scroll.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppHost.idle();
        // The refresh layout is taken to be the list's direct parent, and the drag goes to it, not
        // to the list.
        View layout = (View) list.getParent();
        long t = SystemClock.uptimeMillis();
        // The drag starts at the horizontal middle, 10 px above the bottom, and moves up 150 px
        // every 10 ms to 600 px above the start; with a 1000 px height that is 990, 840, 690, 540,
        // 390 and a release at 390.
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() - 10;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 150, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y - 600, 0));
        AppHost.idle();
    }

    private static RedeemPointsActivity openRedeem(IntegralActivity points) {
        AppHost.click(points, R.id.tv_redeem_points);
        RedeemPointsActivity redeem = AppHost.startNext();
        // The wait ends once the shown balance is anything but "0", so an account with no points
        // would never pass it.
        AppHost.waitFor(() -> !"0".equals(text(redeem, R.id.tv_redeem_points)));
        return redeem;
    }

    private static void submit(RedeemPointsActivity redeem, String points) {
        ((EditText) redeem.findViewById(R.id.et_redeem_points)).setText(points);
        AppHost.click(redeem, R.id.btn_submit);
    }

    @Test
    public void pointsRecordsRankingAndRules() {
        IntegralActivity points = openPoints("13800000005", "567890");
        // This account is expected to hold 60 points, both left and in total.
        AppHost.waitFor(() -> "60".equals(text(points, R.id.tv_surplus_integral)));
        assertEquals("60", text(points, R.id.tv_total_integral));
        RecyclerView records = list(points, PointsAddRecordFragment.class);
        // The record rows' names in list order; the first of them, checked next, adds 20.
        AppHost.waitFor(() -> HelpTest.rows(records, R.id.tv_name).equals(List.of("参与志愿服务", "参与爱心帮扶", "参与志愿服务")));
        assertEquals("+20", HelpTest.rows(records, R.id.tv_score).get(0));
        RecyclerView ranking = list(points, PointsRankingFragment.class);
        // Waiting for only five rows lets the ranking hold more accounts than the test checks.
        AppHost.waitFor(() -> HelpTest.rows(ranking, R.id.tv_name).size() >= 5);
        assertEquals(List.of("李华", "张明", "赵强", "陈静", "王芳"), HelpTest.rows(ranking, R.id.tv_name).subList(0, 5));
        assertEquals(List.of("420积分", "150积分"), HelpTest.rows(ranking, R.id.tv_score).subList(0, 2));

        AppHost.click(points, R.id.tv_integral_rules);
        IntegralRulesActivity rules = AppHost.startNext();
        assertEquals("积分规则", text(rules, R.id.tv_title));
    }

    @Test
    public void recordsPageByTen() {
        IntegralActivity points = openPoints("13800000001", "123456");
        RecyclerView records = list(points, PointsAddRecordFragment.class);
        // The first page holds exactly ten records, and the second pull-up must find none, so this
        // account has more than ten, all loaded by the first pull-up.
        AppHost.waitFor(() -> records.getAdapter().getItemCount() == 10);
        pullUp(records);
        AppHost.waitFor(() -> records.getAdapter().getItemCount() > 10);
        pullUp(records);
        AppHost.waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void redeemingLowersThePointsAndAddsARecord() {
        IntegralActivity points = openPoints("13800000001", "123456");
        AppHost.waitFor(() -> !"0".equals(text(points, R.id.tv_surplus_integral)));
        // before must be at least 100 for the redeem of 100 below to succeed.
        int before = Integer.parseInt(text(points, R.id.tv_surplus_integral));
        RedeemPointsActivity redeem = openRedeem(points);
        assertEquals(String.valueOf(before), text(redeem, R.id.tv_redeem_points));
        submit(redeem, "100");
        // 100 points show as 10.00 before the confirm dialog is answered, so the amount is worked
        // out when the form is submitted.
        assertEquals("10.00", text(redeem, R.id.tv_redeem_amount));
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        // Waits for the redeem screen's own balance, and later the points screen's, so both must
        // reload after the exchange.
        AppHost.waitFor(() -> String.valueOf(before - 100).equals(text(redeem, R.id.tv_redeem_points)));
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());

        AppHost.waitFor(() -> String.valueOf(before - 100).equals(text(points, R.id.tv_surplus_integral)));
        RecyclerView records = list(points, PointsAddRecordFragment.class);
        // The newest record must be the redeem, with a negative score.
        AppHost.waitFor(() -> "积分兑换".equals(HelpTest.rows(records, R.id.tv_name).get(0))
                && "-100".equals(HelpTest.rows(records, R.id.tv_score).get(0)));

        AppHost.click(redeem, R.id.tv_redeem_points_record);
        RedeemPointsRecordsActivity history = AppHost.startNext();
        RecyclerView rows = history.findViewById(R.id.recycler_view);
        // This run's redeem is the newest row, and at least one earlier record must exist.
        AppHost.waitFor(() -> HelpTest.rows(rows, R.id.tv_reason).size() >= 2);
        assertEquals("使用100积分兑换10.00元苏宁电子礼品卡", HelpTest.rows(rows, R.id.tv_reason).get(0));
    }

    @Test
    public void redeemRefusesTooFewAndMoreThanTheAccountHas() {
        // With 60 points, 50 is below the minimum of 100 and 100 is above the balance, so both
        // refusals can be tested on one account.
        RedeemPointsActivity redeem = openRedeem(openPoints("13800000005", "567890"));
        assertEquals("60", text(redeem, R.id.tv_redeem_points));
        submit(redeem, "50");
        assertEquals("最低兑换100积分", ShadowToast.getTextOfLatestToast());
        submit(redeem, "100");
        assertEquals("积分额度不足", ShadowToast.getTextOfLatestToast());
        // No confirm dialog may be shown; a null latest dialog also passes, because instanceof is
        // false for null.
        assertFalse(ShadowDialog.getLatestDialog() instanceof MaterialDialog);
    }

    @Test
    public void leavingTheRedeemScreenAtOnceDestroysItsRulesPage() {
        AppHost.click(openPoints("13800000005", "567890"), R.id.tv_redeem_points);
        // Built with create() only, so the screen never starts or resumes before destroy().
        ActivityController<RedeemPointsActivity> redeem = Robolectric.buildActivity(RedeemPointsActivity.class, AppHost.nextStarted()).create();
        WebView page = redeem.get().findViewById(R.id.webView);
        redeem.destroy();
        HelpTest.settle(); // the points arrive after the screen is gone
        // Destroying the screen must destroy its WebView and detach it from its parent, even
        // though the points answer arrives later.
        assertTrue(shadowOf(page).wasDestroyCalled());
        assertNull(page.getParent());
    }

    @Test
    public void unverifiedAccountCannotRedeem() {
        IntegralActivity points = openPoints("13800000003", "345678");
        AppHost.click(points, R.id.tv_redeem_points);
        assertEquals("此账号未认证", ShadowToast.getTextOfLatestToast());
        // No activity was started, so the redeem screen never opened.
        assertNull(AppHost.nextStarted());
    }

    @Test
    public void expiredSessionSendsRedeemingBackToLogin() throws Exception {
        IntegralActivity points = openPoints("13800000005", "567890");
        // Sessions are dropped after login, so the next call that needs one is refused.
        AppHost.server().expireSessions();
        AppHost.click(points, R.id.tv_redeem_points);
        // The redeem screen starts, and its request meets the expired session, which sends the
        // user back to login.
        AppHost.startNext();
        AppHost.waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // nextStarted() here yields the intent that the expired session started, which must name
        // the login screen.
        assertEquals(LoginOrRegisterActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
    }
}
