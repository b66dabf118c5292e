/*
 * Robolectric tests of the reviewer's flows: resident, party and housekeeping reviews opened from
 * the rysh, dysh and jzsh rows of the personal centre. Each review screen hosts a ViewPager with
 * the pending fragment on page 0 and the decided one on page 1; helpers locate a fragment's
 * RecyclerView by class, lay it out tall enough to bind every row, and poll until a named row
 * appears or is gone. Tests pass or reject an entry on its detail screen, then check it moved to
 * the decided list with its status and check the effect on the applicant's account or on the
 * expert list. The last test covers a failed connection and an expired session.
 */
package com.cloud.mediation.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cloud.mediation.AppHost;
import com.cloud.mediation.R;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.ui.help.ExpertFragment;
import com.cloud.mediation.ui.help.HelpTest;
import com.cloud.mediation.ui.main.HouseKeepDetailActivity;
import com.cloud.mediation.ui.main.LoginOrRegisterActivity;
import com.cloud.mediation.ui.main.MySkillsAvtivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Reviews of residents, party applications and housekeeping, from the reviewer's personal centre. */
@RunWith(RobolectricTestRunner.class)
public class ReviewJobsTest {

    @Before
    public void setUp() throws Exception {
        // The accounts, pending entries and replies used below come from what AppHost.server()
        // serves.
        AppHost.server();
    }

    /** The personal centre of an account, reached from the login through the main screen. */
    private static Activity me(String phone, String password) {
        // Each call logs in again, so calling it with another account switches the signed-in user
        // in the middle of a test.
        AppHost.click(AppHost.openMain(phone, password), R.id.ib_me);
        return AppHost.startNext();
    }

    /**
     * The generic return lets callers assign the started screen to its own type; a mismatch throws
     * ClassCastException at the assignment.
     */
    private static <T extends Activity> T open(Activity from, int id) {
        AppHost.click(from, id);
        return AppHost.startNext();
    }

    private static RecyclerView list(Activity host, Class<?> tab) {
        // Only fragments attached to the activity's manager are searched; if none is an instance
        // of the class the test fails with its simple name.
        for (Fragment f : ((FragmentActivity) host).getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return f.requireView().findViewById(R.id.recycler_view);
            }
        }
        throw new AssertionError(tab.getSimpleName() + " is not shown");
    }

    private static View find(RecyclerView rv, String name) {
        // Laying the list out at 720 by 20000 px gives it room to bind every row as a child;
        // getChildAt sees only attached views, so a shorter layout would miss lower rows.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 20000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (name.equals(text(rv.getChildAt(i), R.id.tv_review_name))) {
                return rv.getChildAt(i);
            }
        }
        // Null means the name is not shown yet, which row polls on and the removal checks wait
        // for.
        return null;
    }

    /** The row of {@code name}, once the list shows it. */
    private static View row(RecyclerView rv, String name) {
        View[] found = new View[1];
        AppHost.waitFor(() -> (found[0] = find(rv, name)) != null);
        return found[0];
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void decided(Activity host) {
        ((ViewPager) host.findViewById(R.id.viewPager)).setCurrentItem(1);
        AppHost.idle();
    }

    @Test
    public void passingAResidentMovesThemToDecidedAndVerifiesTheAccount() {
        Activity review = open(me("13800000001", "123456"), R.id.line_rysh);
        // The applicant's phone shown on the detail must match the account that later logs in;
        // btn_go passes the entry and the screen finishes with a toast.
        row(list(review, PersonNotReviewFragment.class), "周磊").performClick();
        ReviewPersonDetailsActivity detail = AppHost.startNext();
        assertEquals("13913000001", text(detail.getWindow().getDecorView(), R.id.edt_review_phone));
        AppHost.click(detail, R.id.btn_go);
        AppHost.waitFor(detail::isFinishing);
        assertEquals("审核通过", ShadowToast.getTextOfLatestToast());

        // After passing, the entry is listed as passed among the decided ones, and the applicant's
        // own centre shows the authentication icon.
        decided(review);
        assertEquals("通过", text(row(list(review, PersonHasReviewFragment.class), "周磊"), R.id.review_status));
        Activity his = me("13913000001", "130001");
        assertEquals(View.VISIBLE, his.findViewById(R.id.iv_authentication_status).getVisibility());
    }

    @Test
    public void rejectingTakesAReasonOfFiveToFiftyCharacters() {
        Activity review = open(me("13800000001", "123456"), R.id.line_rysh);
        row(list(review, PersonNotReviewFragment.class), "吴婷").performClick();
        ReviewPersonDetailsActivity detail = AppHost.startNext();
        AppHost.click(detail, R.id.btn_back);
        // The confirm button is enabled only for a reason of 5 to 50 characters: 2 characters and
        // 52 (26 repeats of two) stay disabled, 9 enable it.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        View confirm = dialog.getActionButton(DialogAction.POSITIVE);
        dialog.getInputEditText().setText("不符");
        assertFalse(confirm.isEnabled());
        dialog.getInputEditText().setText("不符".repeat(26));
        assertFalse(confirm.isEnabled());
        dialog.getInputEditText().setText("住址与登记信息不符");
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        AppHost.waitFor(detail::isFinishing);
        assertEquals("已驳回", ShadowToast.getTextOfLatestToast());

        decided(review);
        assertEquals("驳回", text(row(list(review, PersonHasReviewFragment.class), "吴婷"), R.id.review_status));
    }

    /** 驳回 with a reason that the dialog accepts. */
    private static void reject(Activity detail, String reason) {
        // The reason must be one the dialog accepts; otherwise the confirm button stays disabled
        // and the screen never finishes.
        AppHost.click(detail, R.id.btn_back);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText(reason);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        AppHost.waitFor(detail::isFinishing);
    }

    /** A look at 已审核 and back to 待审核. */
    private static void lookAtDecidedAndBack(Activity host) {
        // The decided tab is visited first, then page 0 is selected again, so the pending list is
        // seen after a tab round trip.
        decided(host);
        ((ViewPager) host.findViewById(R.id.viewPager)).setCurrentItem(0);
        AppHost.idle();
    }

    @Test
    public void rejectedPartyAndHousekeepingApplicationsLeaveThePendingListsAfterATabSwitch() {
        Activity me = me("13800000001", "123456");
        Activity party = open(me, R.id.line_dysh);
        RecyclerView pendingParty = list(party, PartyNotReviewFragment.class);
        // Waiting for the row before the tab switch makes sure the pending list loaded first; it
        // is then fetched again from the same RecyclerView.
        row(pendingParty, "郑洁");
        lookAtDecidedAndBack(party);
        row(pendingParty, "郑洁").performClick();
        reject(AppHost.startNext(), "服务内容不够具体");
        // The rejected entry must leave the pending list and show as rejected among the decided
        // ones.
        AppHost.waitFor(() -> find(pendingParty, "郑洁") == null);
        decided(party);
        assertEquals("驳回", text(row(list(party, PartyHasReviewFragment.class), "郑洁"), R.id.review_status));

        // Same sequence for housekeeping, opened from the same centre without logging in again.
        Activity house = open(me, R.id.line_jzsh);
        RecyclerView pendingHouse = list(house, HouseKeepNotReviewFragment.class);
        row(pendingHouse, "冯刚");
        lookAtDecidedAndBack(house);
        row(pendingHouse, "冯刚").performClick();
        reject(AppHost.startNext(), "缺少健康证明材料");
        AppHost.waitFor(() -> find(pendingHouse, "冯刚") == null);
        decided(house);
        assertEquals("驳回", text(row(list(house, HouseKeepHasReviewFragment.class), "冯刚"), R.id.review_status));
    }

    @Test
    public void passingAPartyApplicationReloadsThePendingListAndMakesAMember() {
        Activity review = open(me("13800000001", "123456"), R.id.line_dysh);
        RecyclerView pending = list(review, PartyNotReviewFragment.class);
        row(pending, "孙伟").performClick();
        ReviewPartyDetailsActivity detail = AppHost.startNext();
        // The detail's service and promise texts arrive asynchronously, so the first is polled
        // before the second is asserted.
        AppHost.waitFor(() -> "帮扶独居老人".equals(text(detail.getWindow().getDecorView(), R.id.tv_review_details_service)));
        assertEquals("按时参加组织生活", text(detail.getWindow().getDecorView(), R.id.tv_review_details_promiss));
        AppHost.click(detail, R.id.btn_go);
        // Both the finish and the entry's removal are awaited, since the pending list reloads only
        // after the pass is answered.
        AppHost.waitFor(() -> detail.isFinishing() && find(pending, "孙伟") == null);

        decided(review);
        row(list(review, PartyHasReviewFragment.class), "孙伟").performClick();
        ReviewPartyDetailsActivity record = AppHost.startNext();
        // Opening the decided record shows the same promise and a passed label, and the
        // applicant's centre then shows the dy row.
        AppHost.waitFor(() -> "按时参加组织生活".equals(text(record.getWindow().getDecorView(), R.id.tv_review_details_promiss)));
        assertEquals("已通过", text(record.getWindow().getDecorView(), R.id.btn_has_go));
        assertEquals(View.VISIBLE, me("13913000003", "130003").findViewById(R.id.line_dy).getVisibility());
    }

    @Test
    public void passingAHousekeepingRegistrationUpdatesBothLists() {
        Activity review = open(me("13800000001", "123456"), R.id.line_jzsh);
        RecyclerView pending = list(review, HouseKeepNotReviewFragment.class);
        row(pending, "钱进").performClick();
        HouseKeepDetailActivity detail = AppHost.startNext();
        View screen = detail.getWindow().getDecorView();
        // Skill and address are filled in asynchronously, so the skill is polled before the
        // address is checked.
        AppHost.waitFor(() -> "保姆".equals(text(screen, R.id.tv_review_details_skill)));
        assertEquals("示例街道示例一社区", text(screen, R.id.tv_review_address));
        AppHost.click(detail, R.id.btn_go);
        AppHost.waitFor(() -> detail.isFinishing() && find(pending, "钱进") == null);

        decided(review);
        RecyclerView done = list(review, HouseKeepHasReviewFragment.class);
        assertEquals("通过", text(row(done, "钱进"), R.id.review_status));
        // A record that was already decided opens with the passed label and its own skill.
        row(done, "褚红").performClick();
        HouseKeepDetailActivity record = AppHost.startNext();
        AppHost.waitFor(() -> "月嫂".equals(text(record.getWindow().getDecorView(), R.id.tv_review_details_skill)));
        assertEquals("已通过", text(record.getWindow().getDecorView(), R.id.btn_has_go));
    }

    @Test
    public void aSkillOfMySkillsIsReviewedAsHousekeepingAndOncePassedListedAmongTheExperts() {
        // The skill is submitted from a non-reviewer account before the reviewer logs in.
        Activity me = me("13800000002", "234567");
        MySkillsAvtivity skills = open(me, R.id.line_jl);
        // The picker needs entries, so the test waits until skillsList, read through
        // HelpTest.field, is filled.
        AppHost.waitFor(() -> !((List<?>) HelpTest.field(skills, "skillsList")).isEmpty());
        AppHost.click(skills, R.id.tv_choice_skills);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 6 is picked and confirmed; the review later shows this entry's skill under the
        // category asserted below.
        picker.getListView().performItemClick(null, 6, 6);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        ((EditText) skills.findViewById(R.id.edt_description)).setText("会修自行车和门锁。");
        AppHost.click(skills, R.id.tv_operation);
        AppHost.waitFor(skills::isFinishing);

        // The submitted skill appears in the pending housekeeping list under the applicant's name
        // and is passed there.
        Activity review = open(me("13800000001", "123456"), R.id.line_jzsh);
        row(list(review, HouseKeepNotReviewFragment.class), "张明").performClick();
        HouseKeepDetailActivity detail = AppHost.startNext();
        AppHost.waitFor(() -> "其他".equals(text(detail.getWindow().getDecorView(), R.id.tv_review_details_skill)));
        assertEquals("会修自行车和门锁。", text(detail.getWindow().getDecorView(), R.id.tv_review_details_desc));
        AppHost.click(detail, R.id.btn_go);
        AppHost.waitFor(detail::isFinishing);

        // The help screen's expert list must then include the applicant under the seventh type
        // tab, once seven tabs exist.
        ExpertFragment experts = HelpTest.fragment(HelpTest.openHelp(AppHost.openMain("13800000001", "123456")), ExpertFragment.class);
        RadioGroup tabs = experts.requireView().findViewById(R.id.rgp_type);
        AppHost.waitFor(() -> tabs.getChildCount() == 7);
        // settle around the tap lets the tab load finish before and after the seventh tab is
        // selected.
        HelpTest.settle();
        tabs.getChildAt(6).performClick();
        HelpTest.settle();
        assertTrue(HelpTest.rows(experts.requireView().findViewById(R.id.recycler_view), R.id.tv_name).contains("张明"));
    }

    @Test
    public void aLostConnectionIsToldAndAnExpiredSessionLeadsBackToTheLogin() throws Exception {
        Activity me = me("13800000001", "123456");
        // The server URL is kept and pointed at an unreachable port, so the next review screen's
        // request fails and shows the timeout toast.
        String url = Api.getInstance().getServerUrl();
        Api.getInstance().setServerUrl("https://127.0.0.1:1");
        open(me, R.id.line_rysh);
        AppHost.waitFor(() -> "网络连接超时，请重试！".equals(ShadowToast.getTextOfLatestToast()));

        // The URL is restored before sessions expire, so the housekeeping request reaches the
        // server and meets an expired session.
        Api.getInstance().setServerUrl(url);
        AppHost.server().expireSessions();
        open(me, R.id.line_jzsh);
        Intent[] next = new Intent[1];
        AppHost.waitFor(() -> (next[0] = AppHost.nextStarted()) != null);
        assertEquals(LoginOrRegisterActivity.class.getName(), next[0].getComponent().getClassName());
        // the other lists' answers (also "log in again") are taken here, not in the next test
        HelpTest.settle();
    }
}
