/*
 * Exercises the vote tab under Robolectric: publishing a vote, casting a multiple-choice ballot,
 * the single-choice rule and an ended vote. openVotes reaches the tab by logging in, switching the
 * pager to index 3 and searching the attached child fragments. details then opens a seeded vote by
 * its row title and waits for its option checkboxes. The tests assert on toasts, checkbox states
 * and whether the vote button is enabled.
 */
package com.cloud.mediation.ui.autonomy;

import static com.cloud.mediation.ui.NewMedModel.MediationListsTest.waitForRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cloud.mediation.AppHost;
import com.cloud.mediation.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** 事项投票 (the fourth tab of the contradiction tabs); seed-info.json votes 1 (single), 2 (multiple), 3 (ended). */
@RunWith(RobolectricTestRunner.class)
public class VoteTest {

    @Before
    public void setUp() throws Exception {
        // The tabs, the vote list and the vote details all load from this server, so it must be up
        // first.
        AppHost.server();
    }

    private static VotesFragment openVotes(String phone, String password) {
        ContradictionFragment tabs = InfoReportTest.openTabs(phone, password);
        ((ViewPager) tabs.getView().findViewById(R.id.viewPager)).setCurrentItem(3);
        // Lets the pager attach the fourth page's fragment before the search below.
        AppHost.idle();
        VotesFragment votes = null;
        // The last VotesFragment found is kept; if none is attached, null is returned and the
        // caller fails on its first use.
        for (androidx.fragment.app.Fragment f : tabs.getChildFragmentManager().getFragments()) {
            if (f instanceof VotesFragment) {
                votes = (VotesFragment) f;
            }
        }
        return votes;
    }

    /** The detail of the vote {@code title}, opened from its row in the list. */
    private static VoteDetailsActivity details(String phone, String password, String title) {
        RecyclerView list = openVotes(phone, password).getView().findViewById(R.id.recycler_view);
        waitForRow(list, R.id.tv_matter_title, title).performClick();
        VoteDetailsActivity details = AppHost.startNext();
        LinearLayout options = details.findViewById(R.id.ll_checkbox);
        // Checkboxes are added only once the vote has loaded, so callers click options only after
        // at least one exists.
        AppHost.waitFor(() -> options.getChildCount() > 0);
        return details;
    }

    /**
     * Sets the text of one option row; that row must already be laid out as a child of the list,
     * which is why the publishing test asks for a tall screen.
     */
    private static void option(VoteAddActivity add, int row, String text) {
        RecyclerView options = add.findViewById(R.id.rv_options);
        ((EditText) options.getChildAt(row).findViewById(R.id.et_option)).setText(text);
    }

    @Test
    @Config(qualifiers = "h1400dp") // a screen tall enough for every option row
    public void publishedVoteShowsInTheList() {
        VotesFragment votes = openVotes("13800000001", "123456");
        votes.getView().findViewById(R.id.fab).performClick();
        VoteAddActivity add = AppHost.startNext();
        // The nanoTime suffix makes the title unique, so the later row lookup cannot match a vote
        // left by an earlier run.
        String title = "示例一社区垃圾亭改造方案" + System.nanoTime();
        ((EditText) add.findViewById(R.id.edt_matter_title)).setText(title);
        AppHost.click(add, R.id.tv_matter_time);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 5 shows as 06 in the expected text.
        date.updateDate(2099, 5, 30);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The time picker appears only after the looper runs following the date confirmation.
        AppHost.idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(18, 0);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        assertEquals("2099-06-30 18:00:00", ((TextView) add.findViewById(R.id.tv_matter_time)).getText().toString());
        AppHost.click(add, R.id.tv_matter_type);
        // Picks the entry at index 1 of the type dialog.
        InfoReportTest.chooseInDialog(1);
        AppHost.click(add, R.id.tv_matter_scope);
        InfoReportTest.pickRange(add);
        ((EditText) add.findViewById(R.id.edt_matter_content)).setText("请选择改造方案。");
        option(add, 0, "原址翻新");
        AppHost.click(add, R.id.tv_operation);
        // With one option filled the publish is refused, so a vote needs at least the two options
        // set here.
        assertEquals("请填写选项！", ShadowToast.getTextOfLatestToast());
        option(add, 1, "迁至北门");
        AppHost.click(add, R.id.tv_operation);
        // Publishing waits on the server, so the test polls for the success toast before checking
        // that the screen finishes.
        AppHost.waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(add.isFinishing());

        // back on the list: 调解调和 comes to the front again
        ((ActivityController<?>) ReflectionHelpers.getField(shadowOf(votes.getActivity()), "controller")).pause().resume();
        // After the pause and resume above, reached through the shadow's private controller field,
        // the refreshed list must show the new title.
        waitForRow(votes.getView().findViewById(R.id.recycler_view), R.id.tv_matter_title, title);
    }

    @Test
    public void votingDisablesTheButtonAndTheVotersListShowsTheBallot() {
        // Votes are cast as a second user, the one whose name the voters list later shows.
        VoteDetailsActivity details = details("13800000002", "234567", "街道文化节活动项目征集");
        LinearLayout options = details.findViewById(R.id.ll_checkbox);
        // an option ticked and unticked again is not voted for
        options.getChildAt(1).performClick();
        options.getChildAt(1).performClick();
        // Options 0 and 2 stay ticked; their labels make up the ballot text checked on the voters
        // screen.
        options.getChildAt(0).performClick();
        options.getChildAt(2).performClick();
        AppHost.click(details, R.id.btn_set_matter);
        AppHost.waitFor(() -> "投票成功".equals(ShadowToast.getTextOfLatestToast()));
        // Once the vote is accepted the button is disabled, so the same user cannot vote twice
        // from this screen.
        AppHost.waitFor(() -> !details.findViewById(R.id.btn_set_matter).isEnabled());

        AppHost.click(details, R.id.tv_vote_detail);
        VotersDetailActivity voters = AppHost.startNext();
        RecyclerView list = voters.findViewById(R.id.recycler_view);
        // Only this user's ballot is expected, so the list must hold one row.
        AppHost.waitFor(() -> list.getChildCount() == 1);
        assertEquals("张明", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // The ballot joins the chosen option labels in option order with the enumeration comma.
        assertEquals("书法展、亲子运动会", ((TextView) list.getChildAt(0).findViewById(R.id.tv_type)).getText().toString());
    }

    @Test
    public void singleChoiceKeepsOneOptionAndNoChoiceIsRefused() {
        VoteDetailsActivity single = details("13800000002", "234567", "示例一社区健身器材安装位置");
        LinearLayout options = single.findViewById(R.id.ll_checkbox);
        AppHost.click(single, R.id.btn_set_matter);
        // With nothing ticked the vote is refused with a toast and nothing is sent.
        assertEquals("清选择选项", ShadowToast.getTextOfLatestToast());
        options.getChildAt(0).performClick();
        // Ticking a second option clears the first, so a single-choice vote keeps one option.
        options.getChildAt(1).performClick();
        assertFalse(((CheckBox) options.getChildAt(0)).isChecked());
        assertTrue(((CheckBox) options.getChildAt(1)).isChecked());
        // tapping the chosen option again keeps it chosen
        options.getChildAt(1).performClick();
        assertTrue(((CheckBox) options.getChildAt(1)).isChecked());
    }

    @Test
    public void endedVoteSaysSoAndCannotBeVoted() {
        VoteDetailsActivity ended = details("13800000002", "234567", "示例一社区停车收费标准意见");
        assertEquals("已结束", ((TextView) ended.findViewById(R.id.tv_matter_status)).getText().toString());
        // An ended vote keeps its vote button disabled.
        assertFalse(ended.findViewById(R.id.btn_set_matter).isEnabled());
    }
}
