/*
 * Tests the report screen opened from the contradiction tab's floating button and the notice
 * screen opened from the main screen's notice bar. It checks both the screens' validation toasts
 * and the records the stub server stored. Helpers shared with other tests do the setup. table
 * reads a stub table through reflection, and openTabs reaches the tab fragment. pickPhotos feeds
 * the album picker's result callback with generated PNGs and waits for the screen's compressed
 * paths. pickRange drives the department tree and hands its result back, and chooseInDialog picks
 * an item in the latest MaterialDialog. A location fix is simulated before the report screen
 * starts.
 */
package com.cloud.mediation.ui.autonomy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cloud.mediation.AppHost;
import com.cloud.mediation.R;
import com.cloud.mediation.application.AppApplication;
import com.cloud.mediation.ui.NewMedModel.MedListModelActivity;
import com.cloud.mediation.ui.NewMedModel.MediationListsTest;
import com.cloud.mediation.ui.main.MainActivity;
import com.cloud.mediation.ui.main.TreeCheckboxActivity;
import com.google.gson.JsonObject;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import stubserver.Store;
import stubserver.StubServer;

/** 信息上报 (from the 矛盾上报 tab's button) and 新增公告 (from the main screen's notice bar). */
@RunWith(RobolectricTestRunner.class)
public class InfoReportTest {

    @Before
    public void setUp() throws Exception {
        AppHost.server();
    }

    /** A table of the stand-in's state (the records the app's calls changed). */
    static List<JsonObject> table(String name) {
        try {
            // The Store is reached through StubServer's private field "store". Calling
            // AppHost.server() here also re-applies the server address, the permissions and the
            // click guard.
            java.lang.reflect.Field store = StubServer.class.getDeclaredField("store");
            store.setAccessible(true);
            return ((Store) store.get(AppHost.server())).table(name);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in and opens 调解调和 from the main grid: its contradiction tabs. */
    static ContradictionFragment openTabs(String phone, String password) {
        MedListModelActivity med = MediationListsTest.openMediation(phone, password);
        // The tab fragment is the one in the mediation screen's fl_content container.
        return (ContradictionFragment) med.getSupportFragmentManager().findFragmentById(R.id.fl_content);
    }

    /** Picks photos in the album screen that {@code button} opens, and waits for their compression. */
    static void pickPhotos(Activity screen, int button, int count) throws Exception {
        AppHost.click(screen, button);
        // The tap must have queued the album screen. That screen is never started; the picked
        // files go straight to the static sResult callback.
        assertEquals(AlbumActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        ArrayList<AlbumFile> files = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Each file is a real 40 by 30 PNG in the cache folder, so the screen's
                // compression step has an image to read.
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            AlbumFile albumFile = new AlbumFile();
            albumFile.setPath(file.getPath());
            files.add(albumFile);
        }
        AlbumActivity.sResult.onAction(files);
        // pramsImagePath is read by reflection from a field declared on the screen's own class,
        // not a superclass. The wait ends once it holds one entry per picked file.
        java.lang.reflect.Field compressed = screen.getClass().getDeclaredField("pramsImagePath");
        compressed.setAccessible(true);
        AppHost.waitFor(() -> {
            try {
                return ((List<?>) compressed.get(screen)).size() == count;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
    }

    /** Ticks the first community in the department tree that {@code screen} opened and returns it. */
    static void pickRange(Activity screen) {
        // The tap on the range field must have queued the tree screen. The same intent object is
        // used as the request when the result is handed back.
        Intent request = AppHost.nextStarted();
        TreeCheckboxActivity tree = AppHost.start(request);
        LinearLayout root = tree.findViewById(R.id.linear_root);
        // Waits for the tree's three top-level rows to arrive from the server before ticking the
        // first one.
        AppHost.waitFor(() -> root.getChildCount() == 3);
        ((CheckBox) root.getChildAt(0).findViewById(R.id.open)).setChecked(true);
        AppHost.click(tree, R.id.tv_operation);
        // Delivers the tree's result intent to the opening screen as RESULT_OK, as the system
        // would when the tree screen returns.
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, shadowOf(tree).getResultIntent());
    }

    static void chooseInDialog(int index) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Selects by index and presses the positive button; the idle lets the selection callback
        // run.
        dialog.setSelectedIndex(index);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        AppHost.idle();
    }

    private static InfoReportActivity openReport() {
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // GPS is enabled and a fix at latitude 30.25, longitude 120.16 is simulated before the
        // screen starts. The stored record's lat is later compared with 30.25.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.25);
        here.setLongitude(120.16);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(here);
        ContradictionFragment tabs = openTabs("13800000001", "123456");
        tabs.getView().findViewById(R.id.fab).performClick();
        Intent intent = AppHost.nextStarted();
        // The floating button's intent must carry fromtype 1 before the report screen is started
        // from it.
        assertEquals(1, intent.getIntExtra("fromtype", 0));
        InfoReportActivity report = AppHost.start(intent);
        AppHost.idle();
        return report;
    }

    @Test
    public void reportWithTypeDescriptionAndPhotosIsKept() throws Exception {
        InfoReportActivity report = openReport();
        AppHost.click(report, R.id.tv_choice);
        // Choosing index 1 in the type dialog shows up later as reportType "1" in the stored
        // record.
        chooseInDialog(1);
        ((EditText) report.findViewById(R.id.edt_content)).setText("3幢楼道堆放杂物，存在消防隐患");
        pickPhotos(report, R.id.img_add, 3);
        AppHost.click(report, R.id.tv_operation);
        AppHost.waitFor(() -> "上报成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(report.isFinishing());
        assertEquals("contradiction", AppApplication.refreshtype);
        List<JsonObject> reports = table("infoReports");
        // The newest record is taken to be the last one in the table.
        JsonObject kept = reports.get(reports.size() - 1);
        assertEquals("3幢楼道堆放杂物，存在消防隐患", Store.str(kept, "reportDesp"));
        assertEquals("1", Store.str(kept, "reportType"));
        assertEquals("1", Store.str(kept, "type"));
        assertEquals(30.25, Double.parseDouble(Store.str(kept, "lat")), 1e-6);
        // Three picked photos give three entries in fileBean.
        assertEquals(3, kept.getAsJsonArray("fileBean").size());
    }

    @Test
    public void reportNeedsATypeAndADescription() {
        InfoReportActivity report = openReport();
        ((EditText) report.findViewById(R.id.edt_content)).setText("描述");
        AppHost.click(report, R.id.tv_operation);
        // With a description but no type, the type toast shows. After a type is chosen and the
        // text is cleared, the description toast shows.
        assertEquals("请选择上报类型", ShadowToast.getTextOfLatestToast());
        AppHost.click(report, R.id.tv_choice);
        chooseInDialog(0);
        ((EditText) report.findViewById(R.id.edt_content)).setText("");
        AppHost.click(report, R.id.tv_operation);
        assertEquals("请填写具体描述内容！", ShadowToast.getTextOfLatestToast());
        assertTrue(!report.isFinishing());
    }

    private static NoticeAddActivity openNoticeAdd(MainActivity main) {
        AppHost.click(main, R.id.notice);
        NoticeAddActivity add = AppHost.startNext();
        ((EditText) add.findViewById(R.id.edt_title)).setText("示例一社区周末停电通知" + System.nanoTime());
        ((EditText) add.findViewById(R.id.edt_content)).setText("周六8:00-12:00线路检修停电。");
        return add;
    }

    @Test
    public void noticeWithRangeAndImagesShowsOnTheMainScreen() throws Exception {
        NoticeAddActivity add = openNoticeAdd(AppHost.openMain("13800000001", "123456"));
        String title = ((EditText) add.findViewById(R.id.edt_title)).getText().toString();
        AppHost.click(add, R.id.edt_depart);
        pickRange(add);
        // Ticking the first tree row fills the range field with that community's name.
        assertEquals("示例一社区", ((EditText) add.findViewById(R.id.edt_depart)).getText().toString());
        pickPhotos(add, R.id.img_add, 2);
        AppHost.click(add, R.id.tv_operation);
        AppHost.waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(add.isFinishing());
        JsonObject kept = Store.find(table("notices"), "title", title);
        // The stored notice's dept_id comes from the community chosen in the tree.
        assertEquals("106401", Store.str(kept, "dept_id"));
        assertEquals(2, kept.getAsJsonArray("files").size());

        // A second login opens a fresh main screen, and its marquee shows the new title once the
        // notices arrive.
        MainActivity main = AppHost.openMain("13800000002", "234567"); // same community
        TextView marquee = main.findViewById(R.id.marquee);
        AppHost.waitFor(() -> title.contentEquals(marquee.getText()));
    }

    @Test
    public void noticeNeedsARange() {
        NoticeAddActivity add = openNoticeAdd(AppHost.openMain("13800000001", "123456"));
        // Submitting without a range is refused, and the screen stays open.
        AppHost.click(add, R.id.tv_operation);
        assertEquals("请选择发布范围！", ShadowToast.getTextOfLatestToast());
        assertTrue(!add.isFinishing());
    }
}
