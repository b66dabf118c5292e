/*
 * Drives the party-affairs and chat screens end to end under Robolectric, after the
 * AppHost.server() call in setUp and with a GPS fix planted in the location manager. Each test
 * logs in through AppHost, reaches party affairs by clicking views and building the activity each
 * click started, and then checks list rows, toasts and dialogs. Clicks go through click(), which
 * moves the clock first. List rows are found with row(), which lays the RecyclerView out very tall
 * so that rows far down the list exist as children. Chat screens are built with their own
 * controllers, and the tests pause, stop and destroy them when they are done.
 */
package com.cloud.mediation.ui.partyaffairs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cloud.mediation.AppHost;
import com.cloud.mediation.R;
import com.cloud.mediation.weight.InfoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Party affairs and chat, from a party member's personal centre (党员报到 → 党建党务). */
@RunWith(RobolectricTestRunner.class)
public class PartyAffairsJobsTest {

    @Before
    public void setUp() throws Exception {
        AppHost.server();
        // Robolectric's location manager shadow starts with no fix; enabling GPS and giving it a
        // last known location lets the app's location lookups find one without a real receiver.
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(29.3112);
        here.setLongitude(119.1047);
        // Stamped with the current time so the fix carries a real time rather than zero, and a
        // check on its age sees a fresh one.
        here.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /** 党建党务 of a member: login → main → personal centre → 党员报到 → 党建党务. */
    private static PartyAffairsActivity affairs(String phone, String password) {
        // Each hop clicks a view and then builds the activity that click started, so the hops must
        // run in this order; this first click goes through AppHost directly, without the clock
        // step of click().
        AppHost.click(AppHost.openMain(phone, password), R.id.ib_me);
        Activity member = open(AppHost.startNext(), R.id.line_dy);
        return open(member, R.id.tv_party_affairs);
    }

    /**
     * T is taken from the caller's target type and is not checked here, so a wrong activity type
     * fails with a ClassCastException where the result is assigned.
     */
    private static <T extends Activity> T open(Activity from, int id) {
        click(from, id);
        return AppHost.startNext();
    }

    /** Clicks apart enough for BaseActivity.fastClick(). */
    private static void click(Activity activity, int id) {
        // The shadow clock does not move by itself during a test, so without this step two clicks
        // in a row would look simultaneous.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        AppHost.click(activity, id);
    }

    /** The chat screen of a member, kept with its controller so that its poll can be stopped. */
    private static ActivityController<TalkingActivity> chat(String phone, String password) {
        // The click only records an intent; building from AppHost.nextStarted() instead of
        // AppHost.startNext() keeps the controller, and setup() takes the screen through create,
        // start and resume.
        click(affairs(phone, password), R.id.ll_community);
        return Robolectric.buildActivity(TalkingActivity.class, AppHost.nextStarted()).setup();
    }

    /**
     * The list is given exactly 720 by 20000 px; RecyclerView only makes child views for rows
     * inside its bounds, so the large height brings rows far below a normal screen into
     * getChildAt.
     */
    private static RecyclerView laidOut(Activity activity) {
        RecyclerView rv = activity.findViewById(R.id.recycler_view);
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 20000);
        return rv;
    }

    /** The row of the list whose text view {@code id} reads {@code text}, once it is shown. */
    private static View row(Activity activity, int id, String text) {
        // A one-slot array because the lambda can only capture effectively final locals; once set,
        // it stays set across later checks.
        View[] found = new View[1];
        AppHost.waitFor(() -> {
            RecyclerView rv = laidOut(activity);
            // The loop stops at the first matching child, so if two rows share the text, the one
            // with the lowest child index is returned.
            for (int i = 0; i < rv.getChildCount() && found[0] == null; i++) {
                if (text.equals(text(rv.getChildAt(i), id))) {
                    found[0] = rv.getChildAt(i);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * The view under id must be a TextView; an id that is not found gives a NullPointerException
     * at getText().
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Pulls the list of the refresh layout down, as a finger would. */
    private static void pullDown(Activity activity) {
        View layout = activity.findViewById(R.id.refreshLayout);
        long t = SystemClock.uptimeMillis();
        // Touch-down is at y 100, followed by moves to 130, 400 and 1000 at 10 ms steps and a
        // release at 1000 after 50 ms, a 900 px drag; the short first step starts the drag before
        // the long ones carry it.
        float[] ys = {100, 130, 400, 1000};
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, ys[0], 0));
        for (int i = 1; i < ys.length; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, ys[i], 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, ys[ys.length - 1], 0));
    }

    @Test
    public void membersShowOnlineAndOfflineOnTheListAndMapAndARowOpensPromiseAndService() {
        PartyAffairsActivity affairs = affairs("13800000001", "123456");
        assertEquals("在线", text(row(affairs, R.id.tv_person_name, "钱进"), R.id.tv_online_status));
        assertEquals("离线", text(row(affairs, R.id.tv_person_name, "褚红"), R.id.tv_online_status));
        // The online count reads online/total with at least one online and no leading zero, e.g.
        // "3/12" passes while "0/12" and "03/12" do not.
        assertTrue(text(affairs.getWindow().getDecorView(), R.id.tv_online_num).matches("[1-9]\\d*/\\d+"));

        // The row's button shows the member on the map; the info window is expected as the map's
        // last child, with the name in its first child.
        row(affairs, R.id.tv_person_name, "钱进").findViewById(R.id.btn).performClick();
        ViewGroup map = affairs.findViewById(R.id.mapView);
        View window = map.getChildAt(map.getChildCount() - 1);
        assertTrue(window instanceof InfoView);
        assertEquals("钱进", ((TextView) ((ViewGroup) window).getChildAt(0)).getText().toString());

        // A click on the row itself, rather than on its button, opens the member's details screen.
        row(affairs, R.id.tv_person_name, "钱进").performClick();
        Activity details = AppHost.startNext();
        assertEquals("随叫随到", text(details.getWindow().getDecorView(), R.id.tv_promise));
        assertEquals("义务理发", text(details.getWindow().getDecorView(), R.id.tv_service));
    }

    @Test
    public void checkingInReportsTheLocationOnceConfirmed() {
        PartyAffairsActivity affairs = affairs("13800000001", "123456");
        // This only waits for the list to show 李华 before checking in; the row is looked up again
        // after the refresh.
        row(affairs, R.id.tv_person_name, "李华");
        click(affairs, R.id.ll_punch);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("当前操作会获取您的位置信息，您确认公开您的位置吗？", dialog.getContentView().getText().toString());
        // Confirming the dialog sends the check-in, and the success toast is awaited rather than
        // asserted at once because it comes with the answer.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        AppHost.waitFor(() -> "打卡成功".equals(ShadowToast.getTextOfLatestToast()));

        // A pull-to-refresh reloads the list so that 李华's new status can show; row() inside the
        // condition waits for the row again on each check.
        pullDown(affairs);
        AppHost.waitFor(() -> "在线".equals(text(row(affairs, R.id.tv_person_name, "李华"), R.id.tv_online_status)));
    }

    @Test
    public void aMemberUpdatesThroughTheRegisterScreenAndThenWaitsForReview() {
        PartyAffairsActivity affairs = affairs("13913000006", "130006");
        PartyRegisterOrUpdateActivity register = open(affairs, R.id.ib_operation);
        ((EditText) register.findViewById(R.id.et_promise)).setText("遵纪守法，服务群众");
        // With only the promise filled in, the submit is refused with a toast asking for the
        // service, and the screen stays open.
        click(register, R.id.tv_operation);
        assertEquals("请填写我的服务！", ShadowToast.getTextOfLatestToast());
        ((EditText) register.findViewById(R.id.et_service)).setText("上门维修家电");
        click(register, R.id.tv_operation);
        // The register screen finishes itself on success, so waiting for isFinishing marks the
        // answer's arrival before the toast is read.
        AppHost.waitFor(register::isFinishing);
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());

        // Once the update is submitted, the account is under review: entering the community is
        // refused, and ib_operation reports the pending review.
        click(affairs, R.id.ll_community);
        assertEquals("您不是党员，没有权限进入", ShadowToast.getTextOfLatestToast());
        click(affairs, R.id.ib_operation);
        assertEquals("申请正在审核中", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void messagesShowOnTheirSidesAndOlderOnesLoadOnPullingDown() {
        ActivityController<TalkingActivity> mine = chat("13913000005", "130005");
        TalkingActivity screen = mine.get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // The first page of the chat holds ten messages; the test waits for it so that the sent
        // message lands after them.
        AppHost.waitFor(() -> list.getAdapter().getItemCount() == 10);
        ((EditText) screen.findViewById(R.id.edt_words)).setText("今晚七点党员活动室集合");
        click(screen, R.id.btn_send);
        View sent = row(screen, R.id.tv_content, "今晚七点党员活动室集合");
        // View type 1 is a message from the screen's own user, and 0 one from someone else, as the
        // second half checks.
        assertEquals(1, list.getChildViewHolder(sent).getItemViewType());

        // A second member's chat screen, opened while the first still runs; its message reaches
        // the first screen only through that screen's poll.
        ActivityController<TalkingActivity> theirs = chat("13913000007", "130007");
        ((EditText) theirs.get().findViewById(R.id.edt_words)).setText("收到，准时参加");
        click(theirs.get(), R.id.btn_send);
        View received = row(screen, R.id.tv_content, "收到，准时参加");
        assertEquals(0, list.getChildViewHolder(received).getItemViewType());
        // Destroyed as soon as it has sent, which ends its poll before the older-page check.
        theirs.pause().stop().destroy();

        // Counted before the pull so that the wait needs strictly more items than were already
        // shown.
        int shown = list.getAdapter().getItemCount();
        // The pull is made with the list at its first item, where a refresh layout takes a
        // downward drag; laying out again applies the scroll first.
        list.scrollToPosition(0);
        laidOut(screen);
        pullDown(screen);
        AppHost.waitFor(() -> list.getAdapter().getItemCount() > shown);
        mine.pause().stop().destroy();
    }

    @Test
    public void theFirstMessageOfAnAreaShows() {
        // The case the test name states: the message this account sends must show in its own list,
        // even as the first one of its area.
        ActivityController<TalkingActivity> first = chat("13913000008", "130008");
        ((EditText) first.get().findViewById(R.id.edt_words)).setText("本社区第一条消息");
        click(first.get(), R.id.btn_send);
        row(first.get(), R.id.tv_content, "本社区第一条消息");
        first.pause().stop().destroy();
    }
}
