/*
 * Reads a letter's detail screen: its fields, its photo, its sound and video links, and its
 * disposal records. Media taps are checked through the intent they start. Records are checked
 * through the alert dialog's list: entry count, an entry's status label, and the show panel that
 * opens for the chosen entry. A letter with no records must only raise a toast.
 */
package com.cloud.mediation.ui.autonomy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cloud.mediation.AppHost;
import com.cloud.mediation.R;
import com.cloud.mediation.config.Api;
import com.cloud.mediation.ui.main.RecordWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LetterReadTest {

    @Before
    public void setUp() throws Exception {
        AppHost.server();
    }

    private static int children(LetterInfoActivity info, int id) {
        return ((ViewGroup) info.findViewById(id)).getChildCount();
    }

    private static String text(LetterInfoActivity info, int id) {
        return ((TextView) info.findViewById(id)).getText().toString();
    }

    /** Taps a file link and returns the address the player screen is given. */
    private static String play(LetterInfoActivity info, int list) {
        ((ViewGroup) info.findViewById(list)).getChildAt(0).performClick();
        // The tap must start `RecordWebActivity`; the "key" extra it carries is the file address
        // the helper returns.
        Intent player = AppHost.nextStarted();
        assertEquals(RecordWebActivity.class.getName(), player.getComponent().getClassName());
        return player.getStringExtra("key");
    }

    @Test
    public void detailShowsTheLetterItsFilesAndItsDisposalRecords() {
        LetterInfoActivity info = LetterSteps.open(LetterSteps.list("13800000001", "123456", R.id.ll_1_2), "电动车楼道充电");
        // One child in `gl_photo_list` marks that the detail has loaded before the fields are
        // read.
        AppHost.waitFor(() -> children(info, R.id.gl_photo_list) == 1);
        assertEquals("治安隐患", text(info, R.id.tv_report_type));
        assertEquals("比较严重", text(info, R.id.et_apply_urgency));
        assertEquals("示例一社区4幢", text(info, R.id.et_address));

        ((ViewGroup) info.findViewById(R.id.gl_photo_list)).getChildAt(0).performClick();
        // Tapping the photo opens a dialog rather than starting another screen.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        String server = Api.getInstance().getServerUrl();
        // The link must be the configured server URL followed by `upload/letter/`, a name of word
        // characters, and the `.mp3` or `.mp4` extension.
        assertTrue(play(info, R.id.ll_sound).matches(server + "upload/letter/\\w+\\.mp3"));
        assertTrue(play(info, R.id.ll_video).matches(server + "upload/letter/\\w+\\.mp4"));

        AppHost.click(info, R.id.rl_record);
        AppHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog records = ShadowAlertDialog.getLatestAlertDialog();
        // This letter has three records. Entry 1's bound view carries the "核实记录" label, and
        // clicking it opens `ll_show_modify` with that entry's remarks and one photo.
        assertEquals(3, records.getListView().getAdapter().getCount());
        View second = records.getListView().getAdapter().getView(1, null, records.getListView());
        assertEquals("核实记录", ((TextView) second.findViewById(R.id.tv_status)).getText().toString());
        shadowOf(records).clickOnItem(1);
        assertEquals(View.VISIBLE, info.findViewById(R.id.ll_show_modify).getVisibility());
        assertEquals("已约谈住户并拍照", text(info, R.id.et_remarks_show));
        assertEquals(1, children(info, R.id.gl_photo_list_show));
    }

    @Test
    public void letterWithoutRecordsSaysSo() {
        LetterInfoActivity info = LetterSteps.open(LetterSteps.list("13800000002", "234567", R.id.ll_1_1), "张明巡查记录22");
        AppHost.waitFor(() -> "示例一社区巡查点22".equals(text(info, R.id.et_address)));
        AppHost.click(info, R.id.rl_record);
        // With no records, tapping `rl_record` raises the "目前无处置记录" toast, and the show panel
        // stays gone.
        LetterSteps.waitForToast("目前无处置记录");
        assertEquals(View.GONE, info.findViewById(R.id.ll_show_modify).getVisibility());
    }
}
