/*
 * Robolectric tests that drive the help screens as a user would: expert lists by skill tab, an
 * expert's detail with its comments, joining as an expert with a credential picture, and posting,
 * marking and commenting on gifts. Each test logs in through openHelp, finds page fragments by
 * type, then polls AppHost.waitFor until row texts, labels or toasts match. The public static
 * helpers (fragment, rows, pickPicture, settle, field) are also called from other test classes, so
 * their behaviour is shared. rows forces a layout pass, because a RecyclerView has no child rows
 * to read until it has been laid out.
 */
package com.cloud.mediation.ui.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.cloud.mediation.AppHost;
import com.cloud.mediation.R;
import com.cloud.mediation.ui.main.CommentFragment;
import com.cloud.mediation.ui.main.MainActivity;
import com.cloud.mediation.ui.main.PhotoAcivity;
import com.cloud.mediation.ui.neighbour.CommentAddActivity;
import com.lzy.okgo.OkGo;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** 互帮互助 (main grid): experts by skill and gifts. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test method, ahead of any login done through openHelp.
        AppHost.server();
    }

    /**
     * The phone and password pick the account that acts; the main screen it returns is handed to
     * the overload below.
     */
    private static HelpEachOtherAcivity openHelp(String phone, String password) {
        return openHelp(AppHost.openMain(phone, password));
    }

    /** Opens 互帮互助 from the main grid. */
    public static HelpEachOtherAcivity openHelp(MainActivity main) {
        // The grid entry is chosen by the label string passed to AppHost.openEntry.
        return AppHost.openEntry(main, "互帮互助");
    }

    /**
     * Searches only the activity's own support fragment manager, not child managers, and returns
     * the first fragment of the given type. If none is attached, it fails the test with an
     * AssertionError naming the type.
     */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Lays the list out at full height and returns the text of {@code textId} in each row. */
    public static List<String> rows(RecyclerView list, int textId) {
        // A RecyclerView creates row views only during layout, so an exact 480x8000 measure and
        // layout makes every row of a short list a child. Rows that would fall below 8000 pixels
        // are not returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        List<String> texts = new ArrayList<>();
        // Texts come back in child order, top to bottom. A row without a TextView under textId
        // throws here.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    private static RecyclerView list(Fragment fragment) {
        // All list screens used here share the recycler_view id. requireView throws if the
        // fragment has no view yet.
        return fragment.requireView().findViewById(R.id.recycler_view);
    }

    /** Chooses a picture in the album screen the app opened. */
    public static void pickPicture() throws Exception {
        // Fails unless the album screen was the next started intent, so the caller must click its
        // picture button right before this.
        assertEquals(AlbumActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
        // Writes a real 40x30 PNG into the cache directory, so code that reads or compresses the
        // picked path finds a decodable image.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AlbumFile picked = new AlbumFile();
        picked.setPath(file.getPath());
        picked.setThumbPath(file.getPath());
        ArrayList<AlbumFile> result = new ArrayList<>();
        result.add(picked);
        // Hands the selection to the album's static result callback, as a confirmed pick would,
        // without running the album activity.
        AlbumActivity.sResult.onAction(result);
    }

    /** Waits until no request of the app is under way and its answer is applied (late answers replace lists). */
    public static void settle() {
        // Uses OkGo's shared OkHttp dispatcher. Both counts must be zero, because a queued call
        // has not started running yet.
        okhttp3.Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        AppHost.waitFor(() -> calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0);
        // Draining afterwards lets the callbacks of finished calls reach the views before the
        // caller asserts.
        AppHost.idle();
    }

    /** Opens the gift that the app asked to show, kept resumable (its comments reload on resume). */
    private static ActivityController<PresentDetailActivity> openGift() {
        // Built through a controller instead of started by AppHost, so tests can later call pause
        // and resume on it.
        return Robolectric.buildActivity(PresentDetailActivity.class, AppHost.nextStarted()).setup();
    }

    /** A private field of the screen (what it keeps between the user's steps). */
    public static Object field(Object screen, String name) {
        try {
            // getDeclaredField sees only the screen's own class, not superclasses. A missing name
            // or an access failure becomes an AssertionError.
            java.lang.reflect.Field f = screen.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void skillTabsListTheirExpertsAndOneOpensWithDetailAndComments() {
        // rows is called inside the poll, so each check lays the list out again. The first tab is
        // expected to show two experts among seven tabs.
        HelpEachOtherAcivity help = openHelp("13800000004", "456789");
        ExpertFragment experts = fragment(help, ExpertFragment.class);
        RadioGroup tabs = experts.requireView().findViewById(R.id.rgp_type);
        AppHost.waitFor(() -> tabs.getChildCount() == 7 && rows(list(experts), R.id.tv_name).equals(List.of("张明", "陈静")));
        // Lets the first tab's load finish before switching, so its answer cannot replace the
        // sixth tab's list.
        settle();
        tabs.getChildAt(5).performClick();
        AppHost.waitFor(() -> rows(list(experts), R.id.tv_name).equals(List.of("赵强")));

        // Back on the first tab after settling, the same two experts must show.
        tabs.getChildAt(0).performClick();
        settle();
        assertEquals(List.of("张明", "陈静"), rows(list(experts), R.id.tv_name));
        // pulling up asks for the next page, which adds no one twice
        com.cloud.mediation.ui.NewMedModel.MediationListsTest.pull(experts.requireView().findViewById(R.id.refreshLayout), false);
        settle();
        assertEquals(List.of("张明", "陈静"), rows(list(experts), R.id.tv_name));
        // The first row opens the expert detail, which AppHost.startNext returns.
        list(experts).getChildAt(0).performClick();
        ExportDetailActivity detail = AppHost.startNext();
        AppHost.waitFor(() -> "张明".equals(((TextView) detail.findViewById(R.id.tv_name)).getText().toString()));
        // Idles after the name appears so the detail's fragments finish loading before they are
        // looked up.
        AppHost.idle();
        ExpertDetailFragment info = fragment(detail, ExpertDetailFragment.class);
        assertEquals("从事保洁工作五年，擅长家庭深度清洁。",
                ((TextView) info.requireView().findViewById(R.id.export_info)).getText().toString());
        CommentFragment comments = fragment(detail, CommentFragment.class);
        AppHost.waitFor(() -> rows(list(comments), R.id.tv_context).equals(List.of("打扫得很干净，准时守约。")));
        comments.requireView().findViewById(R.id.btn_comment).performClick();
        // For an account other than the expert's own, the comment button starts the comment-add
        // screen.
        assertEquals(CommentAddActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());

        // 张明 on his own entry may not comment
        ExpertFragment own = fragment(openHelp("13800000002", "234567"), ExpertFragment.class);
        AppHost.waitFor(() -> rows(list(own), R.id.tv_name).equals(List.of("张明", "陈静")));
        list(own).getChildAt(0).performClick();
        // Built with a controller so the test can call recreate on it.
        ActivityController<ExportDetailActivity> shown = Robolectric.buildActivity(ExportDetailActivity.class, AppHost.nextStarted()).setup();
        AppHost.idle();
        shown.recreate(); // a configuration change brings the screen back with its pages
        ExportDetailActivity mine = shown.get();
        AppHost.waitFor(() -> "张明".equals(((TextView) mine.findViewById(R.id.tv_name)).getText().toString()));
        AppHost.idle();
        fragment(mine, CommentFragment.class).requireView().findViewById(R.id.btn_comment).performClick();
        // Commenting on one's own entry only shows a toast; no screen is started.
        assertEquals("不能给自己留言", ShadowToast.getTextOfLatestToast());
        assertNull(AppHost.nextStarted());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the credential preview decodes its file through ImageDecoder
    public void joiningNeedsASkillAndGoesOnWithTheCredentialPicture() throws Exception {
        HelpEachOtherAcivity help = openHelp("13800000004", "456789");
        fragment(help, ExpertFragment.class).requireView().findViewById(R.id.addExport).performClick();
        ExpertAddActivity add = AppHost.startNext();
        ((EditText) add.findViewById(R.id.edt_person_desc)).setText("会做饭");
        // Submitting without a skill gives a toast and leaves the screen open.
        AppHost.click(add, R.id.tv_operation);
        assertEquals("请选择技能！", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());

        AppHost.click(add, R.id.tv_person_skill);
        // The skill picker is the latest dialog. Index 3 must read 育儿嫂 once the positive button
        // confirms it.
        MaterialDialog skills = (MaterialDialog) ShadowDialog.getLatestDialog();
        skills.setSelectedIndex(3);
        skills.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("育儿嫂", ((TextView) add.findViewById(R.id.tv_person_skill)).getText().toString());
        AppHost.click(add, R.id.tv_skill_credentials);
        pickPicture();
        assertTrue(((ImageButton) add.findViewById(R.id.tv_skill_credentials_image)).getDrawable() != null);
        // The picture is compressed asynchronously, and this private field is set when that is
        // done. The test waits for it before submitting.
        AppHost.waitFor(() -> field(add, "compressSkillCredentialsImagePath") != null);
        AppHost.click(add, R.id.tv_operation);
        // Success both finishes the screen and shows the pending-review toast.
        AppHost.waitFor(add::isFinishing);
        assertEquals("加入成功，请等待审核。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newGiftShowsWithItsPictureAndIsMarkedGiven() throws Exception {
        HelpEachOtherAcivity help = openHelp("13800000001", "123456");
        PresentsFragment gifts = fragment(help, PresentsFragment.class);
        // Waits for an existing gift so the first load is in before a new gift is added.
        AppHost.waitFor(() -> rows(list(gifts), R.id.tv_matter_title).contains("儿童自行车"));
        gifts.requireView().findViewById(R.id.fab).performClick();
        PresentAddActivity add = AppHost.startNext();
        ((EditText) add.findViewById(R.id.et_title)).setText("旧台灯");
        ((EditText) add.findViewById(R.id.et_content)).setText("护眼台灯一盏，可正常使用。");
        AppHost.click(add, R.id.iv_image);
        pickPicture();
        // Submits only after the add screen's private image field holds the picked picture.
        AppHost.waitFor(() -> field(add, "image") != null);
        AppHost.click(add, R.id.tv_operation);
        AppHost.waitFor(add::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        AppHost.click(help, R.id.tv_operation); // 只看自己
        // With the own-only filter on, the new gift is listed first, ahead of the account's older
        // one.
        AppHost.waitFor(() -> rows(list(gifts), R.id.tv_matter_title).equals(List.of("旧台灯", "闲置婴儿车")));
        // A gift that was just posted has not been given yet.
        assertEquals("未赠送", rows(list(gifts), R.id.tv_type).get(0));
        list(gifts).getChildAt(0).performClick();
        PresentDetailActivity detail = AppHost.startNext();
        TextView give = detail.findViewById(R.id.updateExhi);
        // the button reads 赠送 before the gift has arrived: wait for the gift itself
        AppHost.waitFor(() -> "旧台灯".contentEquals(((TextView) detail.findViewById(R.id.tv_matter_title)).getText()));
        // Only after the title has loaded does the button read 赠送 and show as visible.
        assertEquals("赠送", give.getText().toString());
        assertEquals(View.VISIBLE, give.getVisibility());
        AppHost.click(detail, R.id.tv_matter_image);
        Intent photo = AppHost.nextStarted();
        assertEquals(PhotoAcivity.class.getName(), photo.getComponent().getClassName());
        // The viewer's image list holds server-relative upload paths, not local files.
        assertTrue(photo.getStringArrayListExtra("infoList").get(0).startsWith("upload/matter/"));

        AppHost.click(detail, R.id.updateExhi);
        // Marking the gift changes the label to 已赠送 and disables the button.
        AppHost.waitFor(() -> "已赠送".contentEquals(give.getText()) && !give.isEnabled());
        // Moves Robolectric's clock forward one second before the filter is toggled back to all
        // gifts.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        AppHost.click(help, R.id.tv_operation); // 全部
        // Under the all filter, the first row now shows the given state.
        AppHost.waitFor(() -> rows(list(gifts), R.id.tv_type).get(0).equals("已赠送"));
    }

    @Test
    public void giftDetailShowsCommentsWithRepliesAndOthersCannotMarkIt() {
        HelpEachOtherAcivity help = openHelp("13800000004", "456789");
        PresentsFragment gifts = fragment(help, PresentsFragment.class);
        AppHost.waitFor(() -> rows(list(gifts), R.id.tv_matter_title).contains("闲置婴儿车"));
        // Clicks by index among laid-out rows, so the gift must lie within the 8000-pixel layout
        // that rows uses.
        list(gifts).getChildAt(rows(list(gifts), R.id.tv_matter_title).indexOf("闲置婴儿车")).performClick();
        ActivityController<PresentDetailActivity> gift = openGift();
        PresentDetailActivity detail = gift.get();
        AppHost.waitFor(() -> "李华".contentEquals(((TextView) detail.findViewById(R.id.tv_matter_author)).getText()));
        // On another account's gift the mark button stays invisible.
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.updateExhi).getVisibility());
        AppHost.idle();
        CommentFragment comments = fragment(detail, CommentFragment.class);
        AppHost.waitFor(() -> rows(list(comments), R.id.tv_context).equals(List.of("请问婴儿车还在吗？", "还在，欢迎来取。")));
        list(comments).getChildAt(0).performClick(); // reply: URL_PAN_DUAN lets another account answer
        // A one-element array lets the lambda keep the intent it polled, since a lambda can
        // capture only effectively final locals.
        Intent[] reply = new Intent[1];
        // Polls until some intent has been started, instead of reading it once.
        AppHost.waitFor(() -> (reply[0] = AppHost.nextStarted()) != null);
        assertEquals(CommentAddActivity.class.getName(), reply[0].getComponent().getClassName());
        assertEquals(20309, reply[0].getIntExtra("rpId", 0)); // the comment's author, 张明
        // Launches exactly the intent that was captured, with its extras.
        CommentAddActivity add = AppHost.start(reply[0]);
        ((EditText) add.findViewById(R.id.edt_matter_content)).setText("我想要，明天来取。");
        AppHost.click(add, R.id.tv_operation);
        AppHost.waitFor(add::isFinishing);
        // Pausing and resuming the gift screen reloads its comments, so the reply shows third.
        gift.pause().resume();
        AppHost.waitFor(() -> rows(list(comments), R.id.tv_context)
                .equals(List.of("请问婴儿车还在吗？", "还在，欢迎来取。", "我想要，明天来取。")));
    }

    @Test
    public void commentOnAGiftShowsInItsList() {
        HelpEachOtherAcivity help = openHelp("13800000004", "456789");
        PresentsFragment gifts = fragment(help, PresentsFragment.class);
        AppHost.waitFor(() -> rows(list(gifts), R.id.tv_matter_title).contains("儿童自行车"));
        list(gifts).getChildAt(rows(list(gifts), R.id.tv_matter_title).indexOf("儿童自行车")).performClick();
        ActivityController<PresentDetailActivity> gift = openGift();
        // The comment fragment is looked up only after the gift's author has loaded.
        AppHost.waitFor(() -> "张明".contentEquals(((TextView) gift.get().findViewById(R.id.tv_matter_author)).getText()));
        AppHost.idle();
        CommentFragment comments = fragment(gift.get(), CommentFragment.class);
        comments.requireView().findViewById(R.id.btn_comment).performClick();
        CommentAddActivity add = AppHost.startNext();
        ((EditText) add.findViewById(R.id.edt_matter_content)).setText("自行车还在吗？");
        AppHost.click(add, R.id.tv_operation);
        AppHost.waitFor(add::isFinishing);
        // Same pause-and-resume reload as in the reply test; the new comment must then be in the
        // list.
        gift.pause().resume();
        AppHost.waitFor(() -> rows(list(comments), R.id.tv_context).contains("自行车还在吗？"));
    }
}
