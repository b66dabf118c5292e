/*
 * The refusals the neighbourhood screens make. These are validation toasts before anything is
 * sent, renting reports and call-for-love sign-ups limited by who the account is, the only-mine
 * filter on interest posts, an approver passing a group rental report, and an expired session on a
 * detail screen returning to login. Steps come from NeighbourSteps, and outcomes are read from the
 * latest toast and the next started intent.
 */
package com.cloud.mediation.ui.neighbour;

import static com.cloud.mediation.ui.neighbour.NeighbourSteps.click;
import static com.cloud.mediation.ui.neighbour.NeighbourSteps.open;
import static com.cloud.mediation.ui.neighbour.NeighbourSteps.page;
import static com.cloud.mediation.ui.neighbour.NeighbourSteps.tapRow;
import static com.cloud.mediation.ui.neighbour.NeighbourSteps.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cloud.mediation.AppHost;
import com.cloud.mediation.R;
import com.cloud.mediation.ui.main.CallInLoveDetailsActivity;
import com.cloud.mediation.ui.main.LoginOrRegisterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The rules and error paths the neighbourhood jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class NeighbourRulesTest {

    @Before
    public void setUp() throws Exception {
        AppHost.server();
    }

    private static void toast(String s) {
        AppHost.waitFor(() -> s.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Looks only inside the fragment's own view for its list.
     */
    private static ViewGroup rows(androidx.fragment.app.Fragment f) {
        return f.getView().findViewById(R.id.recycler_view);
    }

    @Test
    public void rentingRefusesNoDateAShortPhoneAndAReportByAnyoneButThePoster() {
        RentingFragment rentings = page(open("13800000001", "123456", 2).get(), RentingFragment.class);
        click(rentings.getView().findViewById(R.id.fab));
        RentingAddActivity add = AppHost.startNext();
        ((EditText) add.findViewById(R.id.et_title)).setText("车位出租");
        // With only a title filled, the date check answers first and synchronously, before content
        // and phone are looked at.
        click(add, R.id.tv_operation);
        assertEquals("请选择日期！", ShadowToast.getTextOfLatestToast());
        ((TextView) add.findViewById(R.id.tv_date_detail)).setText("2031-02-01 10:00:00");
        ((EditText) add.findViewById(R.id.et_content)).setText("地下车位");
        ((EditText) add.findViewById(R.id.et_phone)).setText("1380000");
        click(add, R.id.tv_operation);
        assertEquals("请输入正确电话号码！", ShadowToast.getTextOfLatestToast());
        // The form stays open after both refusals.
        assertFalse(add.isFinishing());

        // The seeded post belongs to 张明, not to account 01, so the report below must be refused.
        RentingDetailsActivity detail = AppHost.start(tapRow(rows(rentings), "两室一厅出租"));
        AppHost.waitFor(() -> "张明".contentEquals(((TextView) detail.findViewById(R.id.tv_pname)).getText()));
        click(detail, R.id.tv_renting_report);
        assertEquals("您不是发布人，不能上报", ShadowToast.getTextOfLatestToast());
        // The refusal starts no report screen.
        assertNull(AppHost.nextStarted());
    }

    @Test
    public void formsRefuseMissingFieldsBeforeSending() {
        RentingTipOffFragment reports = page(open("13800000005", "567890", 3).get(), RentingTipOffFragment.class);
        click(reports.getView().findViewById(R.id.fab));
        RentingTipOffAddActivity tipOff = AppHost.startNext();
        // An empty tip-off is refused for missing content description.
        click(tipOff, R.id.tv_operation);
        assertEquals("请输入内容描述", ShadowToast.getTextOfLatestToast());

        // A second host is opened on the volunteer page, logged in again as account 05.
        VolunteerFragment vols = page(open("13800000005", "567890", 0).get(), VolunteerFragment.class);
        Button addUpdate = vols.getView().findViewById(R.id.add_update);
        waitForText(rows(vols), "芳芳");
        click(addUpdate);
        VolunteerAddActivity vol = AppHost.startNext();
        // With all fields empty, the nickname is the first one checked.
        click(vol, R.id.tv_operation);
        assertEquals("请输入昵称！", ShadowToast.getTextOfLatestToast());
        ((EditText) vol.findViewById(R.id.edt_nick_name)).setText("静静");
        ((EditText) vol.findViewById(R.id.edt_age)).setText("30");
        ((EditText) vol.findViewById(R.id.edt_phone)).setText("138");
        ((EditText) vol.findViewById(R.id.edt_volun)).setText("助人");
        ((android.widget.RadioButton) vol.findViewById(R.id.radio_women)).setChecked(true);
        ((android.widget.RadioButton) vol.findViewById(R.id.radio_yes)).setChecked(true);
        // Every field is filled except the phone, which has only three digits, so the phone rule
        // alone causes this refusal.
        click(vol, R.id.tv_operation);
        assertEquals("请输入正确电话号码！", ShadowToast.getTextOfLatestToast());

        // Started directly with id 1003, a seeded interest that has ended: its button reads 已结束
        // and stays disabled, though commenting is still offered.
        InterestDetailsActivity interest = AppHost.start(new Intent(vol, InterestDetailsActivity.class).putExtra("id", "1003"));
        AppHost.waitFor(() -> "已结束".contentEquals(((Button) interest.findViewById(R.id.addButon)).getText()));
        assertFalse(interest.findViewById(R.id.addButon).isEnabled());
        click(interest, R.id.img_add_comment);
        CommentAddActivity comment = AppHost.startNext();
        // An empty comment is refused before sending.
        click(comment, R.id.tv_operation);
        assertEquals("请输入评论内容！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlyMineShowsTheAccountsOwnInterestPosts() {
        NeighborOtherAcivity host = open("13800000003", "345678", 1).get();
        androidx.fragment.app.Fragment all = page(host, InterestFragment.class).getChildFragmentManager().getFragments().get(0);
        waitForText(rows(all), "周末水库钓鱼");
        // The operation button toggles the only-mine filter; while it is on, its label offers 全部
        // (all) to switch back.
        click(host, R.id.tv_operation);
        assertEquals("全部", ((TextView) host.findViewById(R.id.tv_operation)).getText().toString());
        // Once filtered, the other account's fishing post disappears and this account's own
        // running post remains.
        AppHost.waitFor(() -> !NeighbourSteps.shown(rows(all)).contains("周末水库钓鱼"));
        waitForText(rows(all), "晨跑五公里");
    }

    @Test
    public void onlyAVolunteerMaySignUpForACallInLove() {
        CallForLoveFragment calls = page(open("13800000005", "567890", 0).get(), CallForLoveFragment.class);
        // Account 05 opens an unmatched call for love; its sign-up is refused with the
        // add-volunteer-first toast.
        CallInLoveDetailsActivity detail = AppHost.start(tapRow(rows(calls), "独居老人需要陪伴"));
        AppHost.waitFor(() -> "未匹配".contentEquals(((TextView) detail.findViewById(R.id.tv_status)).getText()));
        click(detail, R.id.lover_sign);
        assertEquals("请先添加志愿者信息！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anApproverPassesAGroupRentalReport() {
        RentingTipOffFragment reports = page(open("13800000001", "123456", 3).get(), RentingTipOffFragment.class);
        RentingTipOffAddActivity report = AppHost.start(tapRow(rows(reports), "幸福路12号3单元"));
        EditText reply = report.findViewById(R.id.et_reply);
        // The reply field is polled until enabled, once the report has loaded for this approving
        // account.
        AppHost.waitFor(reply::isEnabled);
        reply.setText("已核实，转社区处理");
        click(report, R.id.btn_pass);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        AppHost.waitFor(report::isFinishing);
        // The list then shows the report's status as 已通过 (passed).
        waitForText(rows(reports), "已通过");
    }

    @Test
    public void anExpiredSessionOnADetailGoesBackToLogin() throws Exception {
        AppHost.login("13800000005", "567890");
        // The session is expired after the login, so the detail's first request meets an invalid
        // session.
        AppHost.server().expireSessions();
        // Started from the application context because no activity is open in this test.
        AppHost.start(new Intent(RuntimeEnvironment.getApplication(), RentingDetailsActivity.class).putExtra("id", "1004"));
        Intent[] started = new Intent[1];
        AppHost.waitFor(() -> (started[0] = AppHost.nextStarted()) != null);
        assertEquals(LoginOrRegisterActivity.class.getName(), started[0].getComponent().getClassName());
    }
}
