package com.cloud.mediation.ui.autonomy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 事项投票 (the fourth tab of the contradiction tabs); seed-info.json votes 1 (single), 2 (multiple), 3 (ended). */
@RunWith(RobolectricTestRunner.class)
public class VoteTest {

    @Before
    public void setUp() throws Exception {
        AppHost.server();
    }

    private static VotesFragment openVotes(String phone, String password) {
        ContradictionFragment tabs = InfoReportTest.openTabs(phone, password);
        ((ViewPager) tabs.getView().findViewById(R.id.viewPager)).setCurrentItem(3);
        AppHost.idle();
        VotesFragment votes = null;
        for (androidx.fragment.app.Fragment f : tabs.getChildFragmentManager().getFragments()) {
            if (f instanceof VotesFragment) {
                votes = (VotesFragment) f;
            }
        }
        return votes;
    }

    /** The row of the list that shows {@code title} (after the list has loaded it). */
    private static View row(VotesFragment votes, String title) {
        RecyclerView list = votes.getView().findViewById(R.id.recycler_view);
        View[] found = new View[1];
        AppHost.waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (title.contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.tv_matter_title)).getText())) {
                    found[0] = list.getChildAt(i);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static VoteDetailsActivity details(Intent intent) {
        VoteDetailsActivity details = AppHost.start(intent);
        LinearLayout options = details.findViewById(R.id.ll_checkbox);
        AppHost.waitFor(() -> options.getChildCount() > 0);
        return details;
    }

    private static VoteDetailsActivity details(String phone, String password, String id) {
        return details(new Intent(AppHost.openMain(phone, password), VoteDetailsActivity.class).putExtra("id", id));
    }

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
        String title = "示例一社区垃圾亭改造方案" + System.nanoTime();
        ((EditText) add.findViewById(R.id.edt_matter_title)).setText(title);
        AppHost.click(add, R.id.tv_matter_time);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2099, 5, 30);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(18, 0);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        assertEquals("2099-06-30 18:00:00", ((TextView) add.findViewById(R.id.tv_matter_time)).getText().toString());
        AppHost.click(add, R.id.tv_matter_type);
        InfoReportTest.chooseInDialog(1);
        AppHost.click(add, R.id.tv_matter_scope);
        InfoReportTest.pickRange(add);
        ((EditText) add.findViewById(R.id.edt_matter_content)).setText("请选择改造方案。");
        option(add, 0, "原址翻新");
        AppHost.click(add, R.id.tv_operation);
        assertEquals("请填写选项！", ShadowToast.getTextOfLatestToast());
        option(add, 1, "迁至北门");
        AppHost.click(add, R.id.tv_operation);
        AppHost.waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(add.isFinishing());

        InfoReportTest.host.pause().resume(); // back on the list
        row(votes, title);
    }

    @Test
    public void votingDisablesTheButtonAndTheVotersListShowsTheBallot() {
        VotesFragment votes = openVotes("13800000002", "234567");
        row(votes, "街道文化节活动项目征集").performClick();
        VoteDetailsActivity details = details(AppHost.nextStarted());
        LinearLayout options = details.findViewById(R.id.ll_checkbox);
        options.getChildAt(0).performClick();
        options.getChildAt(2).performClick();
        AppHost.click(details, R.id.btn_set_matter);
        AppHost.waitFor(() -> "投票成功".equals(ShadowToast.getTextOfLatestToast()));
        AppHost.waitFor(() -> !details.findViewById(R.id.btn_set_matter).isEnabled());

        AppHost.click(details, R.id.tv_vote_detail);
        VotersDetailActivity voters = AppHost.startNext();
        RecyclerView list = voters.findViewById(R.id.recycler_view);
        AppHost.waitFor(() -> list.getChildCount() == 1);
        assertEquals("张明", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("书法展、亲子运动会", ((TextView) list.getChildAt(0).findViewById(R.id.tv_type)).getText().toString());
    }

    @Test
    public void singleChoiceKeepsOneOptionAndNoChoiceIsRefused() {
        VoteDetailsActivity single = details("13800000004", "456789", "1");
        LinearLayout options = single.findViewById(R.id.ll_checkbox);
        AppHost.click(single, R.id.btn_set_matter);
        assertEquals("清选择选项", ShadowToast.getTextOfLatestToast());
        options.getChildAt(0).performClick();
        options.getChildAt(1).performClick();
        assertFalse(((CheckBox) options.getChildAt(0)).isChecked());
        assertTrue(((CheckBox) options.getChildAt(1)).isChecked());
    }

    @Test
    public void endedVoteSaysSoAndCannotBeVoted() {
        VoteDetailsActivity ended = details("13800000004", "456789", "3");
        assertEquals("已结束", ((TextView) ended.findViewById(R.id.tv_matter_status)).getText().toString());
        assertFalse(ended.findViewById(R.id.btn_set_matter).isEnabled());
    }
}
