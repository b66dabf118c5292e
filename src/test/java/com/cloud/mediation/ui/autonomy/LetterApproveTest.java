/*
 * Robolectric tests of the letter approval screen, using LetterSteps to log in and open list rows.
 * One test sends a letter down with an urgency and a report type. It then checks that the second
 * account sees the letter as 待核实 and with urgency 严重. The other test shows that rejecting needs a
 * reason and marks the letter 已驳回. It also shows that a screen opened before the rejection then
 * gets 错误提交 instead of closing.
 */
package com.cloud.mediation.ui.autonomy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cloud.mediation.AppHost;
import com.cloud.mediation.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LetterApproveTest {

    @Before
    public void setUp() throws Exception {
        AppHost.server();
    }

    /** The approval screen of a row of 李华's list, once its details are in. */
    private static LetterInfoApprovalActivity approval(LetterListActivity list, String text) {
        LetterInfoApprovalActivity screen = LetterSteps.open(list, text);
        // et_content showing exactly the row text marks the letter's details as loaded.
        AppHost.waitFor(() -> text.equals(((TextView) screen.findViewById(R.id.et_content)).getText().toString()));
        return screen;
    }

    private static String status(String phone, String password, String text) {
        // Opens a new list for the given account on each call, so the status is read after a
        // reload and not from an earlier screen.
        LetterListActivity list = LetterSteps.list(phone, password, R.id.ll_1_2);
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        return LetterSteps.rowText(rv, LetterSteps.row(list, text), R.id.tv_status);
    }

    private static void ok() {
        // Confirms the most recent dialog. If no dialog has been shown, getLatestDialog gives null
        // and this throws.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_ok).performClick();
        AppHost.idle();
    }

    @Test
    public void sendDownGoesToTheHandlersList() {
        LetterListActivity list = LetterSteps.list("13800000001", "123456", R.id.ll_1_2);
        LetterInfoApprovalActivity screen = approval(list, "楼道堆放杂物堵住消防通道");
        ((Spinner) screen.findViewById(R.id.sp_apply_urgency)).setSelection(2);
        AppHost.click(screen, R.id.tv_report_type);
        // Item 1 of the report-type list is 安全隐患, as asserted next.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("安全隐患", ((TextView) screen.findViewById(R.id.tv_report_type)).getText().toString());
        AppHost.click(screen, R.id.btn_allocation);
        ok();
        LetterSteps.waitForToast("提交成功");
        assertTrue(screen.isFinishing());

        // The second account handles the sent-down letter and sees it as 待核实.
        assertEquals("待核实", status("13800000002", "234567", "楼道堆放杂物堵住消防通道"));
        LetterInfoModifyActivity modify = LetterSteps.open(
                LetterSteps.list("13800000002", "234567", R.id.ll_1_2), "楼道堆放杂物堵住消防通道");
        AppHost.waitFor(() -> "严重".equals(((TextView) modify.findViewById(R.id.et_apply_urgency)).getText().toString()));
    }

    @Test
    public void rejectNeedsAReasonAndEndsTheApproval() {
        LetterListActivity list = LetterSteps.list("13800000001", "123456", R.id.ll_1_2);
        // Two screens for the same letter are opened; stale stays open while the other one
        // rejects.
        LetterInfoApprovalActivity stale = approval(list, "邻居装修噪音扰民");
        LetterInfoApprovalActivity screen = approval(list, "邻居装修噪音扰民");
        AppHost.click(screen, R.id.btn_reject);
        Dialog reason = ShadowDialog.getLatestDialog();
        ok();
        // Confirming with an empty reason leaves the dialog showing, so nothing is sent yet.
        assertTrue(reason.isShowing());
        ((EditText) reason.findViewById(R.id.dialog_confirm_message)).setText("不属于信访范围");
        ok();
        LetterSteps.waitForToast("提交成功");
        assertEquals("已驳回", status("13800000001", "123456", "邻居装修噪音扰民"));

        // a screen opened before the rejection can no longer send the letter down
        AppHost.click(stale, R.id.btn_allocation);
        ok();
        LetterSteps.waitForToast("错误提交");
        // The refused send leaves the stale screen open.
        assertTrue(!stale.isFinishing());
    }
}
