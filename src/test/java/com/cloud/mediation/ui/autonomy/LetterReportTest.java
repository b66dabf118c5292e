/*
 * Fills in and submits the report form opened from the main grid, both for letters and for
 * patrols. The form must first take the device's position and its list of types. `setUp` gives the
 * location manager a known fix, and `located` reads the form's private position field to see when
 * that fix has arrived. Each test then adds media or leaves fields empty, submits, and checks that
 * the report shows in the matching list or record screen.
 */
package com.cloud.mediation.ui.autonomy;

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
import android.widget.Spinner;
import android.widget.TextView;

import com.cloud.mediation.AppHost;
import com.cloud.mediation.R;
import com.cloud.mediation.ui.guardpatrol.PatrolHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class LetterReportTest {

    @Before
    public void setUp() throws Exception {
        AppHost.server();
        // The network provider is switched on and given a last known fix, so the form can obtain a
        // position with no real location hardware.
        Context app = RuntimeEnvironment.getApplication();
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(30.2741);
        here.setLongitude(120.1551);
        here.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
    }

    /** The report form, opened from the main grid once the location and the types are in. */
    private static LetterReportActivity openForm() {
        // The "信访信使" tile must open a form titled "信访上报".
        LetterReportActivity report = LetterSteps.fromMain("13800000001", "123456", "信访信使");
        assertEquals("信访上报", ((TextView) report.findViewById(R.id.tv_title)).getText().toString());
        // Waits for both the position and the three letter types before typing, since the form is
        // not ready until both are in.
        AppHost.waitFor(() -> located(report) && ((Spinner) report.findViewById(R.id.sp_type)).getCount() == 3);
        // no geocoder answers here: the fix places the marker, the user writes the address
        ((EditText) report.findViewById(R.id.et_address)).setText("示例街道人民路1号");
        return report;
    }

    /** The form took the device's fix as the report's position (sent as jd/wd). */
    private static boolean located(LetterReportActivity report) {
        // Reads the private `mLatLng` field through reflection. A null value means no fix yet, and
        // a match means its latitude is within 1e-6 of the fix set in `setUp`.
        try {
            java.lang.reflect.Field f = LetterReportActivity.class.getDeclaredField("mLatLng");
            f.setAccessible(true);
            com.baidu.mapapi.model.LatLng at = (com.baidu.mapapi.model.LatLng) f.get(report);
            return at != null && Math.abs(at.latitude - 30.2741) < 1e-6;
        } catch (ReflectiveOperationException e) {
            // A missing or renamed field becomes an AssertionError, so the test fails outright
            // instead of waiting forever.
            throw new AssertionError(e);
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void reportWithPhotoSoundAndVideoShowsInMyReports() throws Exception {
        LetterReportActivity report = openForm();
        ((Spinner) report.findViewById(R.id.sp_type)).setSelection(1);
        ((EditText) report.findViewById(R.id.et_content)).setText("井盖缺失有安全隐患");

        // A photo is added by answering the choice dialog with ok and letting the camera write its
        // picture.
        AppHost.click(report, R.id.iv_photo_add);
        LetterSteps.dialogButton(R.id.dialog_confirm_ok);
        LetterSteps.takePhoto(report);

        // sound: held longer than 3 s on the record button
        LetterSteps.later();
        AppHost.click(report, R.id.iv_sound_add);
        // The sound tap starts the recorder for a result. The test starts that recorder itself,
        // presses the record button past three seconds, and forwards the recorder's result code
        // and intent back to the form.
        ShadowActivity.IntentForResult asked = shadowOf(report).getNextStartedActivityForResult();
        SoundRecordActivity recorder = AppHost.start(asked.intent);
        View button = recorder.findViewById(R.id.btn_record);
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        Thread.sleep(3100); // the recorder measures the hold on the wall clock
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 3100, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(report).receiveResult(asked.intent, shadowOf(recorder).getResultCode(), shadowOf(recorder).getResultIntent());

        // The clock moves forward before each tap so taps in quick succession are all taken.
        LetterSteps.later();
        AppHost.click(report, R.id.iv_video_add);
        LetterSteps.dialogButton(R.id.dialog_confirm_cancel);
        LetterSteps.recordVideo(report);
        // Photo, sound and video each add exactly one child view to their lists.
        assertEquals(1, ((ViewGroup) report.findViewById(R.id.gl_photo)).getChildCount());
        assertEquals(1, ((ViewGroup) report.findViewById(R.id.ll_sound)).getChildCount());
        assertEquals(1, ((ViewGroup) report.findViewById(R.id.ll_video)).getChildCount());

        LetterSteps.later();
        AppHost.click(report, R.id.btn_submit);
        LetterSteps.waitForToast("上传成功");
        // A successful upload raises "上传成功" and finishes the form.
        assertTrue(report.isFinishing());

        LetterListActivity mine = LetterSteps.list("13800000001", "123456", R.id.ll_1_1);
        // The report is looked up by its content text in "我的上报". The approval screen it opens must
        // show spinner position 1 as "治安隐患" and one photo, one sound and one video.
        LetterInfoApprovalActivity approval = LetterSteps.open(mine, "井盖缺失有安全隐患");
        AppHost.waitFor(() -> "治安隐患".equals(text(approval, R.id.tv_report_type))
                && ((ViewGroup) approval.findViewById(R.id.ll_photo)).getChildCount() == 1
                && ((ViewGroup) approval.findViewById(R.id.ll_sound)).getChildCount() == 1
                && ((ViewGroup) approval.findViewById(R.id.ll_video)).getChildCount() == 1);
    }

    @Test
    public void addressAndDetailsAreRequired() {
        LetterReportActivity report = openForm();
        ((EditText) report.findViewById(R.id.et_address)).setText("");
        AppHost.click(report, R.id.btn_submit);
        // Address is checked first: with it empty, the form stops at the address prompt whatever
        // else is filled in.
        LetterSteps.waitForToast("请输入地址");

        ((EditText) report.findViewById(R.id.et_address)).setText("示例街道人民路1号");
        LetterSteps.later();
        // With the address back but no details, the next check stops at the details prompt.
        AppHost.click(report, R.id.btn_submit);
        LetterSteps.waitForToast("请输入事件详情");
    }

    @Test
    public void patrolReportUsesThePatrolTypesAndShowsInThePatrolRecords() {
        com.cloud.mediation.ui.guardpatrol.PatrolActivity patrol = LetterSteps.fromMain("13800000001", "123456", "巡防巡查");
        // Drains what the patrol screen started on opening, so `startNext` below returns the
        // screen opened by the report card.
        while (AppHost.nextStarted() != null) {
            // nothing else but the report should count
        }
        LetterSteps.later();
        AppHost.click(patrol, R.id.card_view_report);
        LetterReportActivity report = AppHost.startNext();
        assertEquals("巡防上报", text(report, R.id.tv_title));
        // The patrol form loads two types, with "消防隐患" first, instead of the three letter types.
        AppHost.waitFor(() -> ((Spinner) report.findViewById(R.id.sp_type)).getCount() == 2);
        assertEquals("消防隐患", ((Spinner) report.findViewById(R.id.sp_type)).getItemAtPosition(0));

        AppHost.waitFor(() -> located(report));
        ((EditText) report.findViewById(R.id.et_address)).setText("示例街道东河桥");
        ((EditText) report.findViewById(R.id.et_content)).setText("桥头护栏松动");
        LetterSteps.later();
        AppHost.click(report, R.id.btn_submit);
        LetterSteps.waitForToast("上传成功");
        LetterSteps.later();
        // `tv_operation` on the patrol screen opens the report records, whose row 0 must carry the
        // address and content just sent.
        AppHost.click(patrol, R.id.tv_operation);
        com.cloud.mediation.ui.guardpatrol.InfoReportRecordActivity records = AppHost.startNext();
        androidx.recyclerview.widget.RecyclerView rows = PatrolHost.rows(records);
        assertEquals("示例街道东河桥", PatrolHost.text(rows, 0, R.id.tv_common_title));
        assertEquals("桥头护栏松动", PatrolHost.text(rows, 0, R.id.tv_context));
    }
}
