/*
 * Robolectric tests of MessageActivity, reached from the personal centre's message row. Helpers
 * select a tab, poll until the RecyclerView holds an expected number of rows, bring one row on
 * screen, and drag the list's parent refresh layout to refresh or load more. The tests check
 * paging in the read, unread and all tabs, that opening the unread message clears both the list
 * entry and the main screen's unread badge, and that each message type opens its detail screen
 * with the message id. settle() waits out OkGo calls so a late "log in again" reply from the
 * expired-session test does not reach the next test.
 */
package com.cloud.mediation.ui.setting;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cloud.mediation.AppHost;
import com.cloud.mediation.R;
import com.cloud.mediation.ui.autonomy.ContradictionReportDetailsActivity;
import com.cloud.mediation.ui.help.ExportDetailActivity;
import com.cloud.mediation.ui.help.PresentDetailActivity;
import com.cloud.mediation.ui.main.LoginOrRegisterActivity;
import com.cloud.mediation.ui.main.MainActivity;
import com.cloud.mediation.ui.neighbour.InterestDetailsActivity;
import com.cloud.mediation.ui.neighbour.RentingDetailsActivity;
import com.cloud.mediation.ui.neighbour.RentingReportActivity;
import com.google.android.material.tabs.TabLayout;
import com.lzy.okgo.OkGo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** The message centre (personal centre → 消息), on an account with one unread and eleven read messages. */
@RunWith(RobolectricTestRunner.class)
public class SettingsMessageTest {

    /**
     * Every row count, id and title asserted below depends on this account's messages; another
     * account changes them all.
     */
    private static final String PHONE = "13800006005";
    private static final String PASSWORD = "600005";

    @Before
    public void setUp() throws Exception {
        AppHost.server();
    }

    private static MessageActivity openMessages() {
        MeActivity me = SettingsMeTest.openMe(PHONE, PASSWORD);
        AppHost.click(me, R.id.line_message);
        return AppHost.startNext();
    }

    /** Selects a tab and waits until its list has {@code rows} rows. */
    private static RecyclerView tab(MessageActivity messages, int position, int rows) {
        ((TabLayout) messages.findViewById(R.id.tablayout)).getTabAt(position).select();
        // The count is awaited after selecting because the tab's rows load asynchronously.
        return rows(messages, rows);
    }

    /**
     * The list is looked up inside the poll because the view may not exist yet; the one-element
     * array carries it out of the lambda, which cannot assign a local variable.
     */
    private static RecyclerView rows(MessageActivity messages, int rows) {
        RecyclerView[] list = new RecyclerView[1];
        AppHost.waitFor(() -> (list[0] = messages.findViewById(R.id.recycler_view)) != null
                && list[0].getAdapter().getItemCount() == rows);
        return list[0];
    }

    /**
     * Scrolling and idling first makes the RecyclerView bind a holder for the position; without it
     * an off-screen row has no holder and itemView throws NullPointerException.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        AppHost.idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Drags the refresh layout around the list by {@code dy} (down: refresh, up at the end: load more). */
    private static void pull(RecyclerView list, float dy) {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // the indicator of the last pull closes
        // Downward pulls start from the first row and upward ones from the last, because the
        // layout refreshes only at the top and loads more only at the bottom.
        list.scrollToPosition(dy > 0 ? 0 : list.getAdapter().getItemCount() - 1);
        AppHost.idle();
        // The list's parent is taken to be the refresh layout that receives the gesture.
        View layout = (View) list.getParent();
        long t = SystemClock.uptimeMillis();
        // All events share one timestamp; ten moves of dy/10 follow the press, so dy = -300 moves
        // y through 370, 340 and so on down to 100, where ACTION_UP lands.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 400 + dy * i / 10, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 400 + dy, 0));
        AppHost.idle();
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.tv_content_title)).getText().toString();
    }

    @Test
    public void tabsListByStatusAndOpeningAnUnreadOneMarksItRead() {
        // The badge is awaited before the messages are opened so that the GONE check at the end
        // shows a change caused by reading.
        MainActivity main = AppHost.openMain(PHONE, PASSWORD);
        AppHost.waitFor(() -> main.findViewById(R.id.iv_unread).getVisibility() == View.VISIBLE);
        MessageActivity messages = openMessages();

        // The read tab loads a first page of 10, one load-more brings it to 11, a second reports
        // no more data, and pulling down reloads it to 10; tab 2 then also shows 10.
        RecyclerView read = tab(messages, 1, 10);
        pull(read, -300);
        rows(messages, 11);
        pull(read, -300);
        AppHost.waitFor(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
        pull(read, 300);
        rows(messages, 10);
        tab(messages, 2, 10);

        // The unread tab holds exactly one message with its unread marker visible; tapping it
        // opens RentingDetailsActivity with id "612", after which the tab is empty and toasts that
        // there is no data.
        RecyclerView unread = tab(messages, 0, 1);
        View only = row(unread, 0);
        assertEquals("消息12", title(only));
        assertEquals(View.VISIBLE, only.findViewById(R.id.iv_is_read).getVisibility());
        only.performClick();
        Intent target = AppHost.nextStarted();
        assertEquals(RentingDetailsActivity.class.getName(), target.getComponent().getClassName());
        assertEquals("612", target.getStringExtra("id"));
        rows(messages, 0);
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());

        // A fresh login must show the unread badge hidden, so the read state was kept rather than
        // only hidden in the list.
        MainActivity again = AppHost.openMain(PHONE, PASSWORD);
        AppHost.waitFor(() -> again.findViewById(R.id.iv_unread).getVisibility() == View.GONE);
    }

    @Test
    public void eachTypeOpensItsScreenWithTheMessagesOid() {
        // Rows 0 to 7 of tab 2 open the screens listed in order; ids fall by one per row from 612
        // (row 3 gives "609"), and flag is 1 only on row 6, RentingReportActivity.
        RecyclerView all = tab(openMessages(), 2, 10);
        List<Class<?>> screens = List.of(RentingDetailsActivity.class, InterestDetailsActivity.class,
                PresentDetailActivity.class, ContradictionReportDetailsActivity.class, ExportDetailActivity.class,
                ContradictionReportDetailsActivity.class, RentingReportActivity.class, RentingDetailsActivity.class);
        for (int i = 0; i < screens.size(); i++) {
            row(all, i).performClick();
            Intent target = AppHost.nextStarted();
            assertEquals(screens.get(i).getName(), target.getComponent().getClassName());
            assertEquals(String.valueOf(612 - i), target.getStringExtra("id"));
            assertEquals(i == 6 ? 1 : 0, target.getIntExtra("flag", 0));
        }
    }

    /** Waits until no call is in flight and its reply has been handled (a late "log in again" would reach the next test). */
    private static void settle() {
        // A running-call count of zero means OkHttp has no request in flight; the idle afterwards
        // runs the reply callbacks already posted to the main thread.
        AppHost.waitFor(() -> OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        AppHost.idle();
    }

    @Test
    public void anExpiredSessionSendsTheListBackToLogin() throws Exception {
        MeActivity me = SettingsMeTest.openMe(PHONE, PASSWORD);
        // Calls from opening the centre are settled before sessions expire, so only the message
        // list's request meets the expired session.
        settle();
        AppHost.server().expireSessions();
        AppHost.click(me, R.id.line_message);
        AppHost.startNext();
        Intent[] started = new Intent[1];
        // The login screen starts only once the reply is handled, so it is polled; the array
        // captures the intent from inside the lambda.
        AppHost.waitFor(() -> (started[0] = AppHost.nextStarted()) != null);
        assertEquals(LoginOrRegisterActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        // Other replies still arriving with "log in again" are consumed here instead of in the
        // next test.
        settle();
    }
}
