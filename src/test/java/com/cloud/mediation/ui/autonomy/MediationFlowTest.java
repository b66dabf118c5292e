/*
 * Robolectric tests for reporting, reviewing, mediating and signing, reusing MediationListsTest's
 * helpers to log in and open screens. Local helpers pick dialog items by text, confirm
 * dialog_confirm dialogs, and answer for-result requests with files written to the cache
 * directory. A camera is imitated by writing a JPEG where the capture intent's output Uri points.
 * Other helpers find fragments and views by type. Tests cross accounts: 13800000001 mediates and
 * 13800000002 applies or signs as a party, so one account's action is checked on the other's
 * screens.
 */
package com.cloud.mediation.ui.autonomy;

import static com.cloud.mediation.ui.NewMedModel.MediationListsTest.open;
import static com.cloud.mediation.ui.NewMedModel.MediationListsTest.openMediation;
import static com.cloud.mediation.ui.NewMedModel.MediationListsTest.waitForRow;
import static com.cloud.mediation.ui.NewMedModel.MediationListsTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cloud.mediation.AppHost;
import com.cloud.mediation.R;
import com.cloud.mediation.ui.NewMedModel.MedListModelActivity;
import com.cloud.mediation.ui.NewMedModel.MediationListsTest;
import com.cloud.mediation.ui.NewMedModel.MyAplayActivity;
import com.cloud.mediation.ui.NewMedModel.MyMedActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Calendar;

/** Jobs 1, 3, 4 and 5 of the mediation area: report, review, mediate and sign, with their rules. */
@RunWith(RobolectricTestRunner.class)
public class MediationFlowTest {

    @Before
    public void setUp() throws Exception {
        AppHost.server();
    }

    private static void pickItem(Activity form, int id, String item) {
        // Remembers the current latest dialog, so the wait ends only once the click has shown a
        // new one.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        AppHost.click(form, id);
        AppHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        // Items are matched by exact text and every match is clicked. If none matches, nothing is
        // clicked and no error is raised here.
        CharSequence[] items = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems();
        for (int i = 0; i < items.length; i++) {
            if (items[i].toString().equals(item)) {
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(i);
            }
        }
    }

    /** Answers the latest two-button choice (dialog_confirm) with its ok button. */
    private static void chooseOk() {
        // The latest dialog must use the dialog_confirm layout; otherwise findViewById gives null
        // and the click throws.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_ok).performClick();
        AppHost.idle();
    }

    /** The activity that {@code from} started for a result answers with {@code data}. */
    private static void answer(Activity from, Intent data) {
        // receiveResult finds the request code by this exact intent, so the intent the screen
        // asked with is used. AppHost.nextStarted() is also taken for the same start before the
        // result is delivered.
        Intent asked = shadowOf(from).getNextStartedActivityForResult().intent;
        AppHost.nextStarted();
        shadowOf(from).receiveResult(asked, Activity.RESULT_OK, data);
        AppHost.idle();
    }

    private static File file(String name, boolean image) throws Exception {
        // Files are written to the app's cache directory and overwrite any earlier file with the
        // same name.
        File f = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            if (image) {
                // With image true this writes a real 40x40 JPEG at quality 80. With false it
                // writes four bytes that are not a picture, used for audio, video and the
                // undecodable photo.
                Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
            } else {
                out.write(new byte[]{1, 2, 3, 4});
            }
        }
        return f;
    }

    /** Takes a photo as the camera would: writes the picture where the screen asked for it. */
    private static void takePhoto(Activity from) throws Exception {
        // Peeks rather than takes, because answer below still needs the same for-result record.
        Intent camera = shadowOf(from).peekNextStartedActivityForResult().intent;
        // The capture intent carries its target as a Uri extra named output. Parent directories
        // are created first because renameTo does not create them.
        File photo = new File(((Uri) camera.getParcelableExtra("output")).getPath());
        photo.getParentFile().mkdirs();
        file("photo.jpg", true).renameTo(photo);
        // A camera result carries no data, so an empty intent is returned with RESULT_OK.
        answer(from, new Intent());
    }

    private static <T> T fragment(FragmentActivity host, Class<T> type) {
        // Searches top-level fragments and one level of their child fragments and returns the
        // first instance of the type. Deeper fragments are not searched, and no match fails the
        // test.
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child)) {
                    return type.cast(child);
                }
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        // Searches from the window's decor view, so views anywhere in the activity's window are
        // found.
        return text(screen.getWindow().getDecorView(), id);
    }

    private static DetailsOfMediationActivity openCase(MedListModelActivity med, boolean mine, String row) {
        // mine picks the 我的调解 list, otherwise the applications list; in both cases the matched row
        // is expected to open DetailsOfMediationActivity.
        Activity list = open(med, mine ? R.id.tv_my_med : R.id.tv_my_apply);
        waitForRow(list.findViewById(R.id.recycler_view), R.id.tv_title, row).performClick();
        DetailsOfMediationActivity details = AppHost.startNext();
        // Waits for modify_content to contain the row text, so the case details have arrived
        // before the test reads the screen.
        AppHost.waitFor(() -> text(details, R.id.modify_content).contains(row));
        return details;
    }

    // ---- report ----

    @Test
    public void aReportWithTypeMediatorSoundPhotoAndVideoShowsInTheReportListAndItsDetail() throws Exception {
        MedListModelActivity med = openMediation("13800000001", "123456");
        ContradictionEventDetailsActivity form = open(med, R.id.tv_apply);
        pickItem(form, R.id.tv_contradictions_type, "隐患");
        pickItem(form, R.id.tv_mediators_method, "线下调解");
        pickItem(form, R.id.tv_mediators, "张明");
        ((EditText) form.findViewById(R.id.et_apply_content)).setText("消防通道堵塞");
        ((EditText) form.findViewById(R.id.et_content)).setText("商户长期占用消防通道");
        ((EditText) form.findViewById(R.id.et_address)).setText("示例一社区商业街");

        AppHost.click(form, R.id.iv_photo_add);
        // Adding a photo or a video first shows a two-button choice whose ok button leads to the
        // for-result request answered next; adding sound goes straight to its request.
        chooseOk();
        takePhoto(form);
        waitForToast("上传图片成功");
        AppHost.click(form, R.id.iv_video_add);
        chooseOk();
        // The video screen's result carries the file path under path.
        answer(form, new Intent().putExtra("path", file("clip.mp4", false).getPath()));
        waitForToast("上传视频成功");
        AppHost.click(form, R.id.iv_sound_add);
        answer(form, new Intent().putExtra("soundPath", file("talk.mp3", false).getPath()).putExtra("soundName", "talk.mp3"));
        ((ViewGroup) form.findViewById(R.id.ll_sound)).getChildAt(0).findViewById(R.id.iv_upload).performClick();
        waitForToast("上传音频成功");
        AppHost.click(form, R.id.btn_submit);

        ContradictionReportFragment reports = fragment(med, ContradictionReportFragment.class);
        RecyclerView list = reports.getView().findViewById(R.id.recycler_view);
        // A poll counter makes the list refresh on the first poll and on every 50th after it
        // (polls 0, 50, 100 and so on). A report that lands late still shows up without a refresh
        // on every poll.
        int[] tries = {0};
        AppHost.waitFor(() -> {
            if (tries[0]++ % 50 == 0) {
                MediationListsTest.pull(reports.getView().findViewById(R.id.refreshLayout), true);
            }
            return MediationListsTest.row(list, R.id.tv_context, "商户长期占用消防通道") != null;
        });
        View row = MediationListsTest.row(list, R.id.tv_context, "商户长期占用消防通道");
        // A new report starts with status 待处理.
        assertEquals("待处理", text(row, R.id.tv_status));
        row.performClick();
        ContradictionReportDetailsActivity detail = AppHost.startNext();
        AppHost.waitFor(() -> text(detail, R.id.tv_content).equals("商户长期占用消防通道"));
        assertEquals("示例一社区商业街", text(detail, R.id.tv_details_title));
        // Only the one photo taken above appears among the detail's images.
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.recycler_image_view)).getAdapter().getItemCount());
    }

    @Test
    public void aReportWithoutTypeIsNotSent() {
        MedListModelActivity med = openMediation("13800000001", "123456");
        ContradictionEventDetailsActivity form = open(med, R.id.tv_apply);
        ((EditText) form.findViewById(R.id.et_content)).setText("未选类型");
        AppHost.click(form, R.id.btn_submit);
        // The type check happens before anything is sent, so the toast is asserted at once without
        // waiting.
        assertEquals("请选择矛盾类型", ShadowToast.getTextOfLatestToast());
    }

    // ---- review ----

    @Test
    public void aMediatorApprovesAnApplicationWhichBecomesHisMediation() {
        MedListModelActivity med = openMediation("13800000001", "123456");
        MyAplayActivity apply = open(med, R.id.tv_my_apply);
        waitForRow(apply.findViewById(R.id.recycler_view), R.id.tv_title, "楼上漏水").performClick();
        DetailsOfMediationApplicationActivity review = AppHost.startNext();
        // The applicant name appearing marks the review screen as loaded.
        AppHost.waitFor(() -> text(review, R.id.tv_applicant_name).equals("张明"));
        assertEquals("邻里漏水纠纷调解申请", text(review, R.id.et_apply_content));
        AppHost.click(review, R.id.btn_ok);
        waitForToast("操作成功");
        // Approving closes the review screen; the application then shows in the mediator's own
        // mediation list.
        assertTrue(review.isFinishing());

        MyMedActivity mine = open(med, R.id.tv_my_med);
        waitForRow(mine.findViewById(R.id.recycler_view), R.id.tv_title, "楼上漏水");
    }

    @Test
    public void aRefusedApplicationOnlySaysItEndedToItsApplicant() {
        MedListModelActivity med = openMediation("13800000001", "123456");
        MyAplayActivity apply = open(med, R.id.tv_my_apply);
        waitForRow(apply.findViewById(R.id.recycler_view), R.id.tv_title, "车位长期被占用").performClick();
        DetailsOfMediationApplicationActivity review = AppHost.startNext();
        AppHost.waitFor(() -> text(review, R.id.tv_applicant_name).equals("张明"));
        AppHost.click(review, R.id.btn_off);
        waitForToast("操作成功");

        // A new mediation area is opened for the applicant's account. The refused application only
        // shows the 调解终止 toast and starts no screen.
        MyAplayActivity applicant = open(openMediation("13800000002", "234567"), R.id.tv_my_apply);
        waitForRow(applicant.findViewById(R.id.recycler_view), R.id.tv_title, "车位长期被占用").performClick();
        assertEquals("调解终止", ShadowToast.getTextOfLatestToast());
        assertEquals(null, AppHost.nextStarted());
    }

    // ---- mediate ----

    @Test
    public void theMediatorSeesTheTabsAddsAPartyAndEvidenceAndProposesTheResult() throws Exception {
        MedListModelActivity med = openMediation("13800000001", "123456");
        DetailsOfMediationActivity details = openCase(med, true, "夜间装修噪音扰民");
        assertEquals("线下", text(details, R.id.mediation_method));
        // On a mediation this account runs, tv_add reads 终止调解; a later test uses it to end a
        // mediation.
        assertEquals("终止调解", text(details, R.id.tv_add));
        ParticipantsFragment parties = fragment(details, ParticipantsFragment.class);
        LinearLayout partyB = parties.getView().findViewById(R.id.ll_people_B);
        // Party B starts with one member, 王芳.
        AppHost.waitFor(() -> partyB.getChildCount() == 1 && text(partyB.getChildAt(0), R.id.tv_name).equals("王芳"));
        assertEquals("张明", text(((ViewGroup) parties.getView().findViewById(R.id.ll_people_A)).getChildAt(0), R.id.tv_name));
        parties.getView().findViewById(R.id.add_B_part).performClick();
        AppHost.idle();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_message)).setText("13800000005");
        chooseOk();
        AppHost.waitFor(() -> partyB.getChildCount() == 2 && text(partyB.getChildAt(1), R.id.tv_name).equals("陈静"));

        EvidenceMaterialFragment evidence = fragment(details, EvidenceMaterialFragment.class);
        LinearLayout photos = evidence.getView().findViewById(R.id.ll_photo_em);
        // The evidence tab already holds one photo before anything is added.
        AppHost.waitFor(() -> photos.getChildCount() == 1);
        evidence.getView().findViewById(R.id.iv_photo_add_em).performClick();
        AppHost.idle();
        chooseOk();
        takePhoto(details);
        // The taken photo is first added on screen (上传成功), then sent with its iv_upload button
        // (上传图片成功). Deleting its row takes the screen back to one photo.
        waitForToast("上传成功");
        photos.getChildAt(1).findViewById(R.id.iv_upload).performClick();
        waitForToast("上传图片成功");
        photos.getChildAt(1).findViewById(R.id.iv_delete).performClick();
        assertEquals(1, photos.getChildCount());

        // Proposing the result closes the screen. When the case is reopened, the same button reads
        // 查看调解结果.
        details.findViewById(R.id.btn_apply_close_case).performClick();
        waitForToast("申请成功");
        assertTrue(details.isFinishing());
        DetailsOfMediationActivity again = openCase(med, true, "夜间装修噪音扰民");
        AppHost.waitFor(() -> text(again, R.id.btn_apply_close_case).equals("查看调解结果"));
        LinearLayout kept = fragment(again, EvidenceMaterialFragment.class).getView().findViewById(R.id.ll_photo_em);
        // The uploaded photo is still there after reopening, even though its row was removed from
        // the earlier screen, so the count is 2.
        AppHost.waitFor(() -> kept.getChildCount() == 2);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes as a device does: a file that is no picture gives no bitmap
    public void aPhotoThatCannotBeDecodedIsAddedWithoutAThumbnail() throws Exception {
        DetailsOfMediationActivity details = openCase(openMediation("13800000001", "123456"), true, "邻居犬只夜间吠叫");
        EvidenceMaterialFragment evidence = fragment(details, EvidenceMaterialFragment.class);
        LinearLayout photos = evidence.getView().findViewById(R.id.ll_photo_em);
        evidence.getView().findViewById(R.id.iv_photo_add_em).performClick();
        AppHost.idle();
        chooseOk();
        File photo = new File(((Uri) shadowOf(details).peekNextStartedActivityForResult().intent.getParcelableExtra("output")).getPath());
        photo.getParentFile().mkdirs();
        // A non-image file is moved to the camera's output path, so decoding it gives no bitmap.
        file("broken.jpg", false).renameTo(photo);
        answer(details, new Intent());
        // The new row is the last child, and it shows the file name even without a thumbnail.
        View row = photos.getChildAt(photos.getChildCount() - 1);
        assertEquals(photo.getName(), text(row, R.id.tv_name));
    }

    @Test
    public void anAppointmentMustBeLaterThanNow() {
        DetailsOfMediationActivity details = openCase(openMediation("13800000001", "123456"), true, "邻居犬只夜间吠叫");
        ParticipantsFragment parties = fragment(details, ParticipantsFragment.class);
        Button time = parties.getView().findViewById(R.id.btn_med_time);
        // A case with no appointment yet shows 待约时间 on the button.
        AppHost.waitFor(() -> time.getText().toString().equals("待约时间"));
        time.performClick();
        AppHost.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForToast("选择时间不得小于当前时间！");

        // One second of app time passes before the picker is opened again.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        time.performClick();
        AppHost.idle();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Calendar.add rolls the month and year over, so adding a day to the 31st gives the 1st of
        // the next month.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // updateDate takes a zero-based month, as Calendar.MONTH is, so the values pass through
        // unchanged.
        find(picker.getWindow().getDecorView(), DatePicker.class).updateDate(tomorrow.get(Calendar.YEAR),
                tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForToast("预约时间成功");
        // A valid appointment closes the details screen.
        assertTrue(details.isFinishing());
    }

    @Test
    public void theMediationEndsOnlyWhenEveryPartyAgreed() {
        MedListModelActivity med = openMediation("13800000001", "123456");
        DetailsOfMediationActivity notYet = openCase(med, true, "楼道灯维修费用");
        // Waits until the completion bar is visible before tapping its button.
        AppHost.waitFor(() -> notYet.findViewById(R.id.rl_ok).getVisibility() == View.VISIBLE);
        notYet.findViewById(R.id.btn_ok).performClick();
        // 楼道灯维修费用 still has a party that has not agreed, so completion is refused and the screen
        // stays open.
        waitForToast("只有所有人同意调解结果才能完成调解！");

        DetailsOfMediationActivity agreed = openCase(med, true, "退租后押金未退还");
        AppHost.waitFor(() -> agreed.findViewById(R.id.rl_ok).getVisibility() == View.VISIBLE);
        // Every party of 退租后押金未退还 has agreed, so completion succeeds and closes the screen.
        agreed.findViewById(R.id.btn_ok).performClick();
        waitForToast("申请成功");
        assertTrue(agreed.isFinishing());
        // a mediated case joins the case library
        CasesActivity cases = open(med, R.id.tv_cases);
        // The case library lists the case under its case name, which differs from the mediation
        // title.
        waitForRow(cases.findViewById(R.id.recycler_view), R.id.tv_discussion_name, "房屋租赁押金纠纷");
    }

    @Test
    public void theMediatorEndsAMediationWithAReasonAndItsRowThenOnlySaysSo() {
        MedListModelActivity med = openMediation("13800000001", "123456");
        DetailsOfMediationActivity details = openCase(med, true, "共用水表水费");
        // Waits until tv_add is visible before tapping it.
        AppHost.waitFor(() -> details.findViewById(R.id.tv_add).getVisibility() == View.VISIBLE);
        details.findViewById(R.id.tv_add).performClick();
        // The end-mediation dialog is a MaterialDialog whose input field takes the reason.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText("双方已自行和解");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        waitForToast("终止调解成功！");
        assertTrue(details.isFinishing());

        MyMedActivity mine = open(med, R.id.tv_my_med);
        waitForRow(mine.findViewById(R.id.recycler_view), R.id.tv_title, "共用水表水费").performClick();
        assertEquals("调解终止", ShadowToast.getTextOfLatestToast());
    }

    // ---- sign ----

    @Test
    public void aPartySignsTheProposedResultAndTheMediatorSeesIt() {
        // Before the party signs, completion is refused; this screen stays open and is reused at
        // the end of the test.
        DetailsOfMediationActivity early = openCase(openMediation("13800000001", "123456"), true, "走道堆放杂物");
        AppHost.waitFor(() -> early.findViewById(R.id.rl_ok).getVisibility() == View.VISIBLE);
        early.findViewById(R.id.btn_ok).performClick();
        waitForToast("只有所有人同意调解结果才能完成调解！");

        MedListModelActivity med = openMediation("13800000002", "234567");
        // The second account opens the same case from its applications list and signs it;
        // afterwards the app starts MyAplayActivity.
        sign(openCase(med, false, "走道堆放杂物"));
        assertEquals(MyAplayActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());

        DetailsOfMediationActivity mediator = openCase(openMediation("13800000001", "123456"), true, "走道堆放杂物");
        AppHost.waitFor(() -> text(mediator, R.id.btn_apply_close_case).equals("查看调解结果"));
        mediator.findViewById(R.id.btn_apply_close_case).performClick();
        // The result dialog is ready once its list has exactly one entry, the agreement that was
        // just sent.
        AppHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().getListView() != null
                && ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter().getCount() == 1);
        Object answer = ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter().getItem(0);
        // Entries are ContradictionResultListBean objects, and the single entry's state is 已同意.
        assertEquals("已同意", ((com.cloud.mediation.bean.response.ContradictionResultListBean) answer).getState());
        // the screen that was refused before the signature now ends the mediation
        AppHost.idle();
        early.findViewById(R.id.btn_ok).performClick();
        AppHost.waitFor(early::isFinishing);
    }

    /** A party agrees to the proposed result: signs, scores and sends it. */
    private static void sign(DetailsOfMediationActivity details) {
        Button agree = details.findViewById(R.id.btn_apply_close_case);
        // The party's button reads 同意调解方案 once the proposal has loaded.
        AppHost.waitFor(() -> agree.getText().toString().equals("同意调解方案"));
        agree.performClick();
        SignBoardActivity board = AppHost.startNext();
        View pad = board.findViewById(R.id.sign_board);
        // Down, move and up events share one downTime and draw a single stroke from (10,10)
        // through (60,40) to (90,80) over 100 ms, giving the board a signature to save.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 90, 80, 0));
        AppHost.click(board, R.id.btn_ok);
        waitForToast("上传签名成功");
        // The scoring dialog is taken as the board's first fragment, and its 确定 button is found by
        // its text.
        DialogFragment score = (DialogFragment) board.getSupportFragmentManager().getFragments().get(0);
        find(score.getDialog().getWindow().getDecorView(), Button.class, "确定").performClick();
        waitForToast("调解结果上传成功");
    }

    private static <T extends View> T find(View root, Class<T> type) {
        // With no text filter, this returns the first view of the type.
        return find(root, type, null);
    }

    private static <T extends View> T find(View root, Class<T> type, String text) {
        // A text filter casts the view to TextView, so it only works for TextView types such as
        // Button; a null text matches any view of the type.
        if (type.isInstance(root) && (text == null || ((TextView) root).getText().toString().equals(text))) {
            return type.cast(root);
        }
        // Depth-first and parents before children: the first match is returned, or null when
        // nothing under root matches.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
