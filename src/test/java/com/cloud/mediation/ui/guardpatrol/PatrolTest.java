/*
 * Robolectric tests of the patrol screen: clocking on and off, reporting positions while on
 * patrol, drawing the day's track, listing reports, and the refusals for a missing fix, a patrol
 * the server has no record of, and an expired session. Positions come from fixes pushed into the
 * shadow LocationManager. A drawn track is detected by counting the map's overlays through
 * reflection. The test server that AppHost provides answers the requests and can expire sessions.
 */
package com.cloud.mediation.ui.guardpatrol;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.cloud.mediation.AppHost;
import com.cloud.mediation.R;
import com.cloud.mediation.ui.main.LoginOrRegisterActivity;
import com.cloud.mediation.ui.main.MainActivity;
import com.cloud.mediation.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PatrolTest {

    @Before
    public void setUp() throws Exception {
        // Each test first asks AppHost for its server; later calls use the same server to expire
        // sessions.
        AppHost.server();
    }

    /** The device's position fix moves here. */
    private static void moveTo(double latitude, double longitude) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Enables the GPS provider and then delivers a fix with 5 m accuracy, stamped with the
        // current time, to the listeners registered for that provider.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
    }

    /**
     * Reads the private overlay list of the map shown in mapView; more than zero overlays means a
     * track was drawn. A reflection failure becomes an AssertionError.
     */
    private static int overlays(PatrolActivity patrol) {
        try {
            Field f = BaiduMap.class.getDeclaredField("overlays");
            f.setAccessible(true);
            return ((List<?>) f.get(((MapView) patrol.findViewById(R.id.mapView)).getMap())).size();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Asks for the day's track until the positions sent so far have arrived and it is drawn. */
    private static void showTrack(PatrolActivity patrol) {
        // Each round clears the toasts, taps query and waits for either a toast or an overlay. A
        // toast, such as the answer that there is no track yet, ends the round unsuccessfully, so
        // the outer wait queries again until the track appears.
        AppHost.waitFor(() -> {
            ShadowToast.reset();
            PatrolHost.tap(patrol, R.id.tv_query, false);
            AppHost.waitFor(() -> ShadowToast.shownToastCount() > 0 || overlays(patrol) > 0);
            return overlays(patrol) > 0;
        });
    }

    private static ActivityController<PatrolActivity> openPatrol(MainActivity main) {
        // Starts PatrolActivity from the intent the grid entry asks for, through create, start and
        // resume. The controller is returned so the test can later pause, stop and destroy the
        // screen.
        return Robolectric.buildActivity(PatrolActivity.class, PatrolHost.entry(main, "巡防巡查")).setup();
    }

    @Test
    public void patrolReportsItsTrackAndOutlivesItsScreen() {
        // The fix is set before the screen opens, so clocking on has a position to use.
        moveTo(30.2741, 120.1551);
        MainActivity main = AppHost.openMain("13800000003", "345678");
        ActivityController<PatrolActivity> first = openPatrol(main);
        TextView clock = first.get().findViewById(R.id.tv_clocked);
        assertEquals("开始打卡", clock.getText().toString());
        PatrolHost.tap(first.get(), R.id.tv_clocked, false);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        AppHost.waitFor(() -> "结束打卡".contentEquals(clock.getText()));
        for (int i = 1; i <= 3; i++) {
            // Each step moves 0.001 north and 0.0015 east, so i = 2 gives 30.2761, 120.1581. The
            // main looper is then run for five seconds so that timed reporting can send the new
            // position.
            moveTo(30.2741 + i * 0.001, 120.1551 + i * 0.0015);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        }
        showTrack(first.get());
        // The first screen is fully destroyed; the next screen still reads 结束打卡, which shows the
        // open patrol was kept outside the screen.
        first.pause().stop().destroy();

        PatrolActivity again = openPatrol(main).get();
        TextView clockAgain = again.findViewById(R.id.tv_clocked);
        assertEquals("结束打卡", clockAgain.getText().toString());
        PatrolHost.tap(again, R.id.tv_clocked, false);
        AppHost.waitFor(() -> "开始打卡".contentEquals(clockAgain.getText()));
        assertEquals("结束打卡成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reportRecordsListThePatrolReports() {
        MainActivity main = AppHost.openMain("13800000003", "345678");
        // The tv_operation tap on the patrol screen starts the report-record list.
        InfoReportRecordActivity records = PatrolHost.tap(openPatrol(main).get(), R.id.tv_operation, true);
        RecyclerView rows = PatrolHost.rows(records);
        // the six seeded reports, after any that a test sent from the patrol screen (newest first)
        int newest = rows.getAdapter().getItemCount() - 6;
        // With 8 rows, for example, newest is 2, so the first seeded report is checked, whatever
        // the other tests sent before it.
        assertEquals("新华路", PatrolHost.text(rows, newest, R.id.tv_common_title));
        assertEquals("巡防中发现噪音扰民，已现场劝解", PatrolHost.text(rows, newest, R.id.tv_context));
    }

    @Test
    public void clockingNeedsAFixAnOpenPatrolToEndAndASessionAndAnEmptyDayHasNoTrack() throws Exception {
        // Stored before the screen opens, so the screen reads false for this key.
        SPUtils.put("isFirstPatrolActivity", false);
        MainActivity main = AppHost.openMain("13800000001", "123456");
        PatrolActivity patrol = openPatrol(main).get();
        // This test has not set a fix yet, so the query answers with the no-track toast, and
        // clocking on is refused with the label unchanged.
        PatrolHost.tap(patrol, R.id.tv_query, false);
        AppHost.waitFor(() -> "暂无行动轨迹！".equals(ShadowToast.getTextOfLatestToast()));
        PatrolHost.tap(patrol, R.id.tv_clocked, false);
        AppHost.waitFor(() -> "未获取到位置信息，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("开始打卡", ((TextView) patrol.findViewById(R.id.tv_clocked)).getText().toString());

        SPUtils.put("isWorking", true); // left from a patrol that the server no longer has open
        // With isWorking stored and a fix present, the new screen opens as if on patrol. The
        // server then refuses to end the patrol, and the label stays 结束打卡.
        moveTo(30.25, 120.16);
        PatrolActivity stale = openPatrol(main).get();
        PatrolHost.tap(stale, R.id.tv_clocked, false);
        AppHost.waitFor(() -> "您还未开始打卡".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("结束打卡", ((TextView) stale.findViewById(R.id.tv_clocked)).getText().toString());

        // After the sessions expire, the same tap leads to the login screen. The wait keeps
        // reading start requests until one names LoginOrRegisterActivity.
        AppHost.server().expireSessions();
        PatrolHost.tap(stale, R.id.tv_clocked, false);
        AppHost.waitFor(() -> {
            Intent next = AppHost.nextStarted();
            return next != null && LoginOrRegisterActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }
}
