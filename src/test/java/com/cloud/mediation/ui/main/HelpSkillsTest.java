/*
 * Robolectric tests of the skills screen opened from the personal centre. A test picks a skill,
 * describes it, adds a picture and submits; checks that the entry appears under its tab in the
 * experts list; then picks the same skill again, which switches the screen to update mode, changes
 * the description and sees the change on the detail page. A second test shows that an empty
 * description is refused. The picture, field reading, list reading and settling come from
 * HelpTest.
 */
package com.cloud.mediation.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cloud.mediation.AppHost;
import com.cloud.mediation.R;
import com.cloud.mediation.ui.help.ExpertDetailFragment;
import com.cloud.mediation.ui.help.ExpertFragment;
import com.cloud.mediation.ui.help.ExportDetailActivity;
import com.cloud.mediation.ui.help.HelpEachOtherAcivity;
import com.cloud.mediation.ui.help.HelpTest;
import com.cloud.mediation.ui.setting.MeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** 我的技能 (personal centre): a skill kept for review, shown in the experts list, then changed. */
@RunWith(RobolectricTestRunner.class)
public class HelpSkillsTest {

    @Before
    public void setUp() throws Exception {
        AppHost.server();
    }

    private static MySkillsAvtivity openSkills(MeActivity me) {
        // Waits until the screen's skillsList field is filled, so the picker has entries to show.
        AppHost.click(me, R.id.line_jl);
        MySkillsAvtivity skills = AppHost.startNext();
        AppHost.waitFor(() -> !((List<?>) HelpTest.field(skills, "skillsList")).isEmpty());
        return skills;
    }

    /** Picks the skill at {@code index} in the picker and waits for the add-or-update lookup. */
    private static void choose(MySkillsAvtivity skills, int index) {
        AppHost.click(skills, R.id.tv_choice_skills);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicks the list item with no view, passing the index as both position and id, then
        // confirms with the positive button.
        picker.getListView().performItemClick(null, index, index);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs only the main looper; callers that need the lookup's answer keep waiting on
        // a field, as with mIsUpdate below.
        AppHost.idle();
    }

    @Test
    public void skillWithPictureIsKeptShowsInTheListAndIsChanged() throws Exception {
        MainActivity main = AppHost.openMain("13800000001", "123456");
        AppHost.click(main, R.id.ib_me);
        MeActivity me = AppHost.startNext();
        MySkillsAvtivity skills = openSkills(me);
        choose(skills, 3);
        assertEquals("育儿嫂", ((TextView) skills.findViewById(R.id.tv_choice_skills)).getText().toString());
        ((EditText) skills.findViewById(R.id.edt_description)).setText("带过两个孩子，会做辅食。");
        AppHost.click(skills, R.id.tv_add_photo);
        HelpTest.pickPicture();
        // Submitting waits until exactly one picture path is stored.
        AppHost.waitFor(() -> ((List<?>) HelpTest.field(skills, "pramsImagePath")).size() == 1);
        AppHost.click(skills, R.id.tv_operation);
        AppHost.waitFor(skills::isFinishing);
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());

        HelpEachOtherAcivity help = HelpTest.openHelp(main);
        ExpertFragment experts = HelpTest.fragment(help, ExpertFragment.class);
        RadioGroup tabs = experts.requireView().findViewById(R.id.rgp_type);
        RecyclerView list = experts.requireView().findViewById(R.id.recycler_view);
        AppHost.waitFor(() -> tabs.getChildCount() == 7);
        // Settles before and after the tab tap, so an earlier answer cannot replace the list that
        // tab shows.
        HelpTest.settle();
        tabs.getChildAt(3).performClick();
        HelpTest.settle();
        assertEquals(List.of("李华"), HelpTest.rows(list, R.id.tv_name));

        // Opens the skills screen again from the same personal-centre screen.
        MySkillsAvtivity again = openSkills(me);
        choose(again, 3);
        // Choosing a skill the account already has turns on update mode, so the submit reports a
        // change, not a new skill.
        AppHost.waitFor(() -> (Boolean) HelpTest.field(again, "mIsUpdate"));
        ((EditText) again.findViewById(R.id.edt_description)).setText("带过三个孩子。");
        AppHost.click(again, R.id.tv_operation);
        AppHost.waitFor(again::isFinishing);
        assertEquals("修改成功，请等待审核", ShadowToast.getTextOfLatestToast());

        // The experts list still holds the row read before the change; its detail page loads the
        // updated description.
        list.getChildAt(0).performClick();
        ExportDetailActivity detail = AppHost.startNext();
        AppHost.waitFor(() -> "李华".contentEquals(((TextView) detail.findViewById(R.id.tv_name)).getText()));
        AppHost.idle();
        ExpertDetailFragment info = HelpTest.fragment(detail, ExpertDetailFragment.class);
        assertEquals("带过三个孩子。", ((TextView) info.requireView().findViewById(R.id.export_info)).getText().toString());
    }

    @Test
    public void emptyDescriptionIsRefused() {
        MainActivity main = AppHost.openMain("13800000005", "567890");
        AppHost.click(main, R.id.ib_me);
        MySkillsAvtivity skills = openSkills(AppHost.startNext());
        // A skill is chosen but no description is given, so the submit is refused with a toast and
        // the screen stays open.
        choose(skills, 0);
        AppHost.click(skills, R.id.tv_operation);
        assertEquals("请输入技能描述", ShadowToast.getTextOfLatestToast());
        assertFalse(skills.isFinishing());
    }
}
