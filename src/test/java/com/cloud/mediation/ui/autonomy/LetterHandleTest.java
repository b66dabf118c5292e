/*
 * Covers the three ways the handling account closes a letter sent down to it: passing it, sending
 * a correction with a note and media, and declaring it cannot be handled. Every tap goes through
 * `click`, which moves the clock forward first. Every outcome is checked by reopening the
 * to-verify list and reading the row's status, not by trusting the acting screen.
 */
package com.cloud.mediation.ui.autonomy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cloud.mediation.AppHost;
import com.cloud.mediation.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;


/** 张明 handles the letters sent down to him, from 自览指派 → 信息核实. */
@RunWith(RobolectricTestRunner.class)
public class LetterHandleTest {

    @Before
    public void setUp() throws Exception {
        AppHost.server();
    }

    private static LetterInfoModifyActivity handle(String text) {
        LetterInfoModifyActivity screen = LetterSteps.open(LetterSteps.list("13800000002", "234567", R.id.ll_1_2), text);
        // The helper waits for the `ll_add_btn0k` bar to become visible, so no test taps a button
        // before that bar is shown.
        AppHost.waitFor(() -> screen.findViewById(R.id.ll_add_btn0k).getVisibility() == View.VISIBLE);
        return screen;
    }

    private static String status(String text) {
        LetterListActivity list = LetterSteps.list("13800000002", "234567", R.id.ll_1_2);
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        return LetterSteps.rowText(rv, LetterSteps.row(list, text), R.id.tv_status);
    }

    private static void click(Activity screen, int id) {
        // `LetterSteps.later` moves the clock one second ahead, so two taps in a row are not taken
        // as one repeated tap.
        LetterSteps.later();
        AppHost.click(screen, id);
    }

    @Test
    public void pass() {
        LetterInfoModifyActivity screen = handle("路灯损坏夜间无照明");
        click(screen, R.id.btn_ok);
        LetterSteps.waitForToast("提交成功");
        assertEquals("已完成", status("路灯损坏夜间无照明"));
    }

    @Test
    public void correctionNeedsANoteAndKeepsItsFiles() throws Exception {
        LetterInfoModifyActivity screen = handle("小区门口垃圾未清运");
        click(screen, R.id.btn_modify);
        // Submitting the correction with empty remarks must stop at the note prompt and send
        // nothing.
        click(screen, R.id.btn_submit);
        LetterSteps.waitForToast("请输入备注！");

        click(screen, R.id.iv_photo_modify);
        // The photo dialog is answered with ok before the camera writes its picture. The video
        // dialog is answered with cancel before `recordVideo` supplies the clip, the same order
        // the report form uses.
        LetterSteps.dialogButton(R.id.dialog_confirm_ok);
        LetterSteps.takePhoto(screen);
        click(screen, R.id.iv_video_modify);
        LetterSteps.dialogButton(R.id.dialog_confirm_cancel);
        LetterSteps.recordVideo(screen);
        // After one photo and one video, each list holds exactly one child view.
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.gl_photo_list_modify)).getChildCount());
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.ll_video_modify)).getChildCount());

        ((EditText) screen.findViewById(R.id.et_remarks)).setText("已清运，附现场照片和视频");
        click(screen, R.id.btn_submit);
        LetterSteps.waitForToast("提交成功");
        // A correction moves the letter to "核实中", not to a finished state.
        assertEquals("核实中", status("小区门口垃圾未清运"));

        LetterInfoModifyActivity again = handle("小区门口垃圾未清运");
        click(again, R.id.rl_record);
        AppHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog records = ShadowAlertDialog.getLatestAlertDialog();
        // Clicks the last entry of the record list; its note, one photo and one video must come
        // back in the show panels of the reopened screen.
        shadowOf(records).clickOnItem(records.getListView().getAdapter().getCount() - 1);
        assertEquals("已清运，附现场照片和视频", ((EditText) again.findViewById(R.id.et_remarks_show)).getText().toString());
        assertEquals(1, ((ViewGroup) again.findViewById(R.id.gl_photo_list_show)).getChildCount());
        assertEquals(1, ((ViewGroup) again.findViewById(R.id.ll_video_show)).getChildCount());
    }

    @Test
    public void cannotHandleWithAReason() {
        LetterInfoModifyActivity screen = handle("消防栓被遮挡");
        click(screen, R.id.tv_operation);
        // The cannot-handle reason is typed into the MaterialDialog's own input field and sent
        // with its positive action button.
        MaterialDialog reason = (MaterialDialog) ShadowDialog.getLatestDialog();
        reason.getInputEditText().setText("需消防部门处理");
        reason.getActionButton(DialogAction.POSITIVE).performClick();
        LetterSteps.waitForToast("提交成功");
        assertEquals("无法处理", status("消防栓被遮挡"));
    }
}
