/*
 * Robolectric tests that each walk one neighbourhood job from login to result: a call for help
 * posted, joined and matched; a volunteer added and edited; interest posts with sign-up and
 * comment; a renting post with tenant reports; a group-rental tip-off with its place and photo;
 * paging of love-in-hand items; and hot-discussion questions. Each test opens one page of the
 * neighbourhood screen through NeighbourSteps.open with a page index, finds that page's fragment,
 * and drives it with clicks, typed text and picked pictures. Outcomes are checked by polling
 * AppHost.waitFor on labels, adapter counts or row texts, often after a pause-and-resume cycle of
 * the activity controller. Posted titles carry a nanoTime suffix so each run looks up the row it
 * just made.
 */
package com.cloud.mediation.ui.neighbour;

import static com.cloud.mediation.ui.neighbour.NeighbourSteps.click;
import static com.cloud.mediation.ui.neighbour.NeighbourSteps.open;
import static com.cloud.mediation.ui.neighbour.NeighbourSteps.page;
import static com.cloud.mediation.ui.neighbour.NeighbourSteps.pickPicture;
import static com.cloud.mediation.ui.neighbour.NeighbourSteps.tapRow;
import static com.cloud.mediation.ui.neighbour.NeighbourSteps.text;
import static com.cloud.mediation.ui.neighbour.NeighbourSteps.waitForCompressed;
import static com.cloud.mediation.ui.neighbour.NeighbourSteps.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cloud.mediation.AppHost;
import com.cloud.mediation.R;
import com.cloud.mediation.ui.help.HelpTest;
import com.cloud.mediation.ui.main.AddCallInLoveActivity;
import com.cloud.mediation.ui.main.CallInLoveDetailsActivity;
import com.cloud.mediation.ui.main.HotDiscussionFragment;
import com.cloud.mediation.ui.main.JoinListActivity;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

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
import java.util.List;

/** One test per job of the neighbourhood screens, each from the login through the main grid's 邻里邻居. */
@RunWith(RobolectricTestRunner.class)
public class NeighbourJobsTest {

    @Before
    public void setUp() throws Exception {
        AppHost.server();
    }

    /**
     * Sets the text directly; no key events are sent.
     */
    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /**
     * Returns whatever view group has this id in the fragment's view. getView is null before the
     * view exists, and then this throws.
     */
    private static ViewGroup list(Fragment f, int id) {
        return f.getView().findViewById(id);
    }

    /**
     * Counts adapter items rather than laid-out children, so no layout pass is needed. It throws
     * if the list has no adapter.
     */
    private static int count(Activity a, int id) {
        return ((RecyclerView) a.findViewById(id)).getAdapter().getItemCount();
    }

    private static String label(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Logs in on page 0, then starts the detail of the call whose row shows title and returns it.
     */
    private static CallInLoveDetailsActivity callDetail(String phone, String password, String title) {
        CallForLoveFragment calls = page(open(phone, password, 0).get(), CallForLoveFragment.class);
        return AppHost.start(tapRow(list(calls, R.id.recycler_view), title));
    }

    @Test
    public void callInLoveIsPostedJoinedByAVolunteerAndTheJoinersShowToThePoster() throws Exception {
        // nanoTime modulo 100000 adds a suffix from 0 to 99999, so tapRow and waitForText find
        // this run's post and not an earlier one.
        String title = "陪老人下棋" + System.nanoTime() % 100000;
        ActivityController<NeighborOtherAcivity> poster = open("13800000002", "234567", 0);
        CallForLoveFragment calls = page(poster.get(), CallForLoveFragment.class);
        click(calls.getView().findViewById(R.id.fab));
        AddCallInLoveActivity add = AppHost.startNext();
        type(add, R.id.edt_title, title);
        type(add, R.id.edt_date, "2031-05-01 09:00:00");
        type(add, R.id.edt_content, "每周三下午");
        type(add, R.id.edt_phone, "13800000002");
        click(add, R.id.img_add);
        pickPicture();
        // Waits for the picture's compression before submitting. The joiner later expects exactly
        // one image.
        waitForCompressed(add);
        click(add, R.id.tv_operation);
        AppHost.waitFor(add::isFinishing);
        // Pauses and resumes the poster's screen before looking for the new title.
        poster.pause().resume();
        waitForText(list(calls, R.id.recycler_view), title);

        // A second account sees the call as unmatched, with one image and a sign-up button.
        CallInLoveDetailsActivity joiner = callDetail("13800000003", "345678", title);
        AppHost.waitFor(() -> "未匹配".equals(label(joiner, R.id.tv_status)) && count(joiner, R.id.recycler_image_view) == 1);
        assertEquals("报名", label(joiner, R.id.lover_sign));
        click(joiner, R.id.lover_sign);
        // Signing up turns the button into 已报名 and adds one joiner row.
        AppHost.waitFor(() -> "已报名".equals(label(joiner, R.id.lover_sign)) && count(joiner, R.id.recycler_view) == 1);

        CallInLoveDetailsActivity mine = callDetail("13800000002", "234567", title);
        // For the poster, the same button reads 匹配 and lists the one joiner.
        AppHost.waitFor(() -> "匹配".equals(label(mine, R.id.lover_sign)) && count(mine, R.id.recycler_view) == 1);
        click(mine, R.id.join_lay);
        JoinListActivity joiners = AppHost.startNext();
        waitForText(joiners.getWindow().getDecorView(), "芳芳");

        click(mine, R.id.lover_sign);
        // Chooses position 0 in the latest dialog's list and confirms. A successful match finishes
        // the detail and shows a toast.
        AlertDialog pick = (AlertDialog) ShadowDialog.getLatestDialog();
        pick.getListView().performItemClick(null, 0, 0);
        pick.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.waitFor(() -> mine.isFinishing() && "匹配成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void volunteerJoinsThenEditsAndTheDetailShowsIt() {
        ActivityController<NeighborOtherAcivity> c = open("13800000004", "456789", 0);
        VolunteerFragment vols = page(c.get(), VolunteerFragment.class);
        // The same button reads 新增 while the account has no volunteer entry and 修改 once it has
        // one.
        Button addUpdate = vols.getView().findViewById(R.id.add_update);
        waitForText(list(vols, R.id.recycler_view), "芳芳");
        assertEquals("新增", addUpdate.getText().toString());
        click(addUpdate);
        VolunteerAddActivity add = AppHost.startNext();
        type(add, R.id.edt_nick_name, "强哥");
        ((RadioButton) add.findViewById(R.id.radio_man)).setChecked(true);
        type(add, R.id.edt_age, "41");
        type(add, R.id.edt_phone, "13800000004");
        type(add, R.id.edt_volun, "邻里互助");
        ((RadioButton) add.findViewById(R.id.radio_no)).setChecked(true);
        click(add, R.id.tv_operation);
        AppHost.waitFor(add::isFinishing);
        c.pause().resume();
        AppHost.waitFor(() -> "修改".contentEquals(addUpdate.getText()));
        waitForText(list(vols, R.id.recycler_view), "强哥");

        click(addUpdate);
        VolunteerAddActivity edit = AppHost.startNext();
        // The edit screen fills in the saved entry asynchronously, so the test waits for the
        // nickname.
        AppHost.waitFor(() -> "强哥".equals(label(edit, R.id.edt_nick_name)));
        assertEquals("修改志愿者", label(edit, R.id.tv_title));
        type(edit, R.id.edt_volun, "乐于助人");
        click(edit, R.id.tv_operation);
        AppHost.waitFor(edit::isFinishing);
        c.pause().resume();
        waitForText(list(vols, R.id.recycler_view), "乐于助人");

        // Opens the row by its nickname and checks that the detail shows the edited text and the
        // chosen gender.
        VolunteerDetailsActivity detail = AppHost.start(tapRow(list(vols, R.id.recycler_view), "强哥"));
        AppHost.waitFor(() -> "乐于助人".equals(label(detail, R.id.edt_volun)));
        assertEquals("男", label(detail, R.id.edt_sex));
    }

    @Test
    public void interestTabsListByTypeAndADetailTakesASignUpAndAComment() {
        ActivityController<NeighborOtherAcivity> c = open("13800000003", "345678", 1);
        // Page 1's fragment keeps its type tabs as child fragments, taken in the child manager's
        // order.
        List<Fragment> tabs = page(c.get(), InterestFragment.class).getChildFragmentManager().getFragments();
        waitForText(list(tabs.get(1), R.id.recycler_view), "周末水库钓鱼");
        // The second tab lists only its own type, so a post of another type must not appear there.
        assertFalse(text(list(tabs.get(1), R.id.recycler_view)).contains("晨跑五公里"));
        click(tabs.get(0).getView().findViewById(R.id.fab));
        InterestAddActivity add = AppHost.startNext();
        String title = "羽毛球约起" + System.nanoTime() % 100000;
        type(add, R.id.et_title, title);
        ((TextView) add.findViewById(R.id.tv_date)).setText("2031-01-01 08:00:00");
        type(add, R.id.et_content, "周六上午");
        type(add, R.id.et_phone, "13800000003");
        click(add, R.id.tv_operation);
        AppHost.waitFor(add::isFinishing);
        // The new post is expected in the first tab without a pause-and-resume cycle.
        waitForText(list(tabs.get(0), R.id.recycler_view), title);

        Intent open = tapRow(list(tabs.get(0), R.id.recycler_view), "周末水库钓鱼");
        // The detail is built through a controller so it can be paused and resumed after
        // commenting.
        ActivityController<InterestDetailsActivity> d = Robolectric.buildActivity(InterestDetailsActivity.class, open).setup();
        Button join = d.get().findViewById(R.id.addButon);
        // The join button reads 报名参加 and is enabled only once the detail has loaded.
        AppHost.waitFor(() -> "报名参加".contentEquals(join.getText()) && join.isEnabled());
        click(join);
        AppHost.waitFor(() -> "已经报名".contentEquals(join.getText()) && !join.isEnabled());
        click(d.get(), R.id.img_add_comment);
        CommentAddActivity comment = AppHost.startNext();
        type(comment, R.id.edt_matter_content, "算我一个");
        click(comment, R.id.tv_operation);
        AppHost.waitFor(comment::isFinishing);
        // Pause and resume, then the new comment must appear in the second list.
        d.pause().resume();
        waitForText(d.get().findViewById(R.id.recycler_view1), "算我一个");
    }

    @Test
    public void rentingPostShowsAndItsPosterReportsTheTenants() throws Exception {
        String title = "单间转租" + System.nanoTime() % 100000;
        ActivityController<NeighborOtherAcivity> c = open("13800000002", "234567", 2);
        RentingFragment rentings = page(c.get(), RentingFragment.class);
        click(rentings.getView().findViewById(R.id.fab));
        RentingAddActivity add = AppHost.startNext();
        type(add, R.id.et_title, title);
        ((TextView) add.findViewById(R.id.tv_date_detail)).setText("2031-02-01 10:00:00");
        type(add, R.id.et_content, "押一付三");
        type(add, R.id.et_phone, "13800000002");
        click(add, R.id.iv_add);
        pickPicture();
        // The picture state belongs to RentingAddFragment inside the add screen, so compression is
        // awaited on that fragment.
        waitForCompressed(HelpTest.fragment(add, RentingAddFragment.class));
        click(add, R.id.tv_operation);
        AppHost.waitFor(add::isFinishing);
        waitForText(list(rentings, R.id.recycler_view), title);

        RentingDetailsActivity detail = AppHost.start(tapRow(list(rentings, R.id.recycler_view), title));
        AppHost.waitFor(() -> title.equals(label(detail, R.id.tv_details_title)) && count(detail, R.id.recycler_image_view) == 1);
        assertEquals("租客上报", label(detail, R.id.tv_renting_report));
        click(detail, R.id.tv_renting_report);
        RentingReportActivity report = AppHost.startNext();
        ViewGroup row = report.findViewById(R.id.recycler_view);
        // Waits until the report form's fields exist before typing into them.
        AppHost.waitFor(() -> report.findViewById(R.id.tv_id_no) != null);
        type(report, R.id.tv_name, "刘洋");
        type(report, R.id.tv_id_no, "110101199001011234");
        type(report, R.id.tv_phone, "13900000000");
        click(report, R.id.btn_submit);
        AppHost.waitFor(report::isFinishing);
        click(detail, R.id.tv_renting_person);
        RentingReportActivity tenants = AppHost.startNext();
        // The poster's tenants screen shows the tenant just reported.
        AppHost.waitFor(() -> tenants.findViewById(R.id.tv_name) != null && "刘洋".equals(label(tenants, R.id.tv_name)));
        // reporting again starts from the tenants already reported
        click(detail, R.id.tv_renting_report);
        RentingReportActivity again = AppHost.startNext();
        AppHost.waitFor(() -> again.findViewById(R.id.tv_name) != null && "刘洋".equals(label(again, R.id.tv_name)));
    }

    /**
     * Builds a GPS-provider fix at the given point, stamped with the current time.
     */
    private static Location at(double latitude, double longitude) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(latitude);
        l.setLongitude(longitude);
        l.setTime(System.currentTimeMillis());
        return l;
    }

    @Test
    public void groupRentalReportIsKeptWithItsPlaceAndPhoto() throws Exception {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Enables GPS and feeds a first fix at (31.2, 121.5) before the report screen opens.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).simulateLocation(at(31.2, 121.5));
        String describe = "一套房住了二十人" + System.nanoTime() % 100000;
        ActivityController<NeighborOtherAcivity> c = open("13800000003", "345678", 3);
        RentingTipOffFragment reports = page(c.get(), RentingTipOffFragment.class);
        click(reports.getView().findViewById(R.id.fab));
        RentingTipOffAddActivity add = AppHost.startNext();
        type(add, R.id.et_content, describe);
        click(add, R.id.tv_image);
        pickPicture();
        waitForCompressed(add);
        click(add, R.id.tv_operation);
        AppHost.waitFor(add::isFinishing);

        // Moves the simulated position before reopening. A marker still at (31.2, 121.5) therefore
        // comes from the saved report, not from the current location.
        shadowOf(lm).simulateLocation(at(30.0, 120.0));
        RentingTipOffAddActivity again = AppHost.start(tapRow(list(reports, R.id.recycler_view), describe));
        AppHost.waitFor(() -> describe.equals(label(again, R.id.et_content)) && count(again, R.id.recycler_image_view) == 1);
        // Opened from the list, the report has no submit button.
        assertEquals(View.GONE, again.findViewById(R.id.tv_operation).getVisibility());
        // BaiduMap keeps its overlays in a private field. The first overlay must be a Marker
        // within 1e-6 degrees of the first fix.
        Field overlays = BaiduMap.class.getDeclaredField("overlays");
        overlays.setAccessible(true);
        LatLng marker = ((Marker) ((List<?>) overlays.get(((TextureMapView) again.findViewById(R.id.mapView)).getMap())).get(0)).getPosition();
        assertEquals(31.2, marker.latitude, 1e-6);
        assertEquals(121.5, marker.longitude, 1e-6);
    }

    @Test
    public void loveInHandPagesThroughTheItemsAndOpensOneWithItsImages() throws Exception {
        ActivityController<NeighborOtherAcivity> c = open("13800000005", "567890", 0);
        ((ViewPager) page(c.get(), LoveInHandFragment.class).getView().findViewById(R.id.viewPager)).setCurrentItem(2);
        // Idles so the fragment for pager item 2 is attached before it is looked up.
        AppHost.idle();
        LoveInHandS2Fragment loves = page(c.get(), LoveInHandS2Fragment.class);
        // The second lookup finds the nested recycler_view inside the view group found first.
        RecyclerView rows = list(loves, R.id.recycler_view).findViewById(R.id.recycler_view);
        // The first page holds ten items.
        AppHost.waitFor(() -> rows.getAdapter().getItemCount() == 10);
        SmartRefreshLayout refresh = loves.getView().findViewById(R.id.refreshLayout);
        // SmartRefreshLayout keeps its load-more listener private, so it is called through
        // reflection instead of a drag. The next page must bring in item 12.
        Field f = SmartRefreshLayout.class.getDeclaredField("loadMoreListener");
        f.setAccessible(true);
        ((OnLoadMoreListener) f.get(refresh)).onLoadMore(refresh);
        waitForText(rows, "爱心助学第12期");

        // The newline follows the title in the text given to tapRow; 第1期 alone is also the start
        // of 第10期 to 第12期.
        LoveInHandDetailActivity detail = AppHost.start(tapRow(rows, "爱心助学第1期\n"));
        assertEquals("为困难学生募集文具，第1期。", label(detail, R.id.tv_content));
        assertEquals("第2社区", label(detail, R.id.tv_community));
        // The banner's first child is its ViewPager, and a count of one means one image.
        ViewPager banner = (ViewPager) ((ViewGroup) detail.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(1, banner.getAdapter().getCount());
    }

    @Test
    public void hotDiscussionListsTheQuestionsAndSubmitsToTheServer() {
        ActivityController<NeighborOtherAcivity> c = open("13800000005", "567890", 4);
        HotDiscussionFragment hot = page(c.get(), HotDiscussionFragment.class);
        waitForText(list(hot, R.id.recycler_view), "您最希望社区增加哪类活动？");
        // a question with three answers shows three choices
        View parking = list(hot, R.id.recycler_view).getChildAt(1);
        assertEquals("C.不满意", ((TextView) parking.findViewById(R.id.rbn_choice3)).getText().toString());
        assertEquals(View.GONE, parking.findViewById(R.id.rbn_choice4).getVisibility());
        Button submit = hot.getView().findViewById(R.id.btn_submit);
        click(submit);
        AppHost.waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the submit toast, the button stays disabled and the answer labels are still
        // listed.
        assertFalse(submit.isEnabled());
        assertTrue(text(list(hot, R.id.recycler_view)).contains("A.文体活动"));
    }
}
