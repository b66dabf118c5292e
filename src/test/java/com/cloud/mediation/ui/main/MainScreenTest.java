/*
 * MainActivity after a real login. The feature grid shows only the entries an account's
 * permissions allow, and the unread mark follows the account's count. Each grid entry, the
 * scrolling notice and the Me button must start its own screen. openMain logs in through AppHost
 * and returns the built main screen, and labels reads each grid title from adapter views.
 */
package com.cloud.mediation.ui.main;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.cloud.mediation.AppHost;
import com.cloud.mediation.R;
import com.cloud.mediation.ui.LfLkModel.JointListActivity;
import com.cloud.mediation.ui.NewMedModel.MedListModelActivity;
import com.cloud.mediation.ui.autonomy.LetterMessengerActivity;
import com.cloud.mediation.ui.autonomy.LetterReportActivity;
import com.cloud.mediation.ui.filelook.DocumentWebViewActivity;
import com.cloud.mediation.ui.guardpatrol.PatrolActivity;
import com.cloud.mediation.ui.help.HelpEachOtherAcivity;
import com.cloud.mediation.ui.points.IntegralActivity;
import com.cloud.mediation.ui.setting.MeActivity;
import com.cloud.mediation.ui.web.BusinessActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void setUp() throws Exception {
        AppHost.server();
    }

    private MainActivity open(String phone, String password) {
        return AppHost.openMain(phone, password);
    }

    /**
     * Asks the adapter for each item view with no recycled view, so titles are read in adapter
     * order whether or not the grid has been laid out.
     */
    private static List<String> labels(GridView grid) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View item = grid.getAdapter().getView(i, null, grid);
            labels.add(((TextView) item.findViewById(R.id.txt_title)).getText().toString());
        }
        return labels;
    }

    @Test
    public void gridFollowsThePermissionsAndTheUnreadMarkTheCount() {
        MainActivity all = open("13800000001", "123456");
        GridView grid = all.findViewById(R.id.gridview);
        // Account 01 sees all eleven entries in this exact order; the screen list in the next test
        // is aligned to these positions.
        assertEquals(List.of("巡防巡查", "信访信使", "联防联控", "自览指派", "调解调和", "业务看板", "积分绩效", "邻里邻居", "互帮互助", "文件列表", "视频调解"), labels(grid));
        // The unread mark is set after the screen opens, so it is polled: shown for account 01
        // here, GONE for account 03 below.
        AppHost.waitFor(() -> all.findViewById(R.id.iv_unread).getVisibility() == View.VISIBLE);

        MainActivity few = open("13800000003", "345678");
        // Account 03 lacks 信访信使, 自览指派 and 调解调和, and the remaining entries keep their relative
        // order.
        assertEquals(List.of("巡防巡查", "联防联控", "业务看板", "积分绩效", "邻里邻居", "互帮互助", "文件列表", "视频调解"), labels(few.findViewById(R.id.gridview)));
        AppHost.waitFor(() -> few.findViewById(R.id.iv_unread).getVisibility() == View.GONE);
    }

    @Test
    public void entriesMarqueeAndMeOpenTheirScreens() {
        MainActivity main = open("13800000001", "123456");
        GridView grid = main.findViewById(R.id.gridview);
        // Index-aligned with the full grid of account 01: entry i must start screens.get(i), so
        // reordering either list breaks the loop.
        List<Class<?>> screens = List.of(PatrolActivity.class, LetterReportActivity.class, JointListActivity.class,
                LetterMessengerActivity.class, MedListModelActivity.class, BusinessActivity.class, IntegralActivity.class,
                com.cloud.mediation.ui.neighbour.NeighborOtherAcivity.class, HelpEachOtherAcivity.class,
                com.cloud.mediation.ui.filelook.documentDisplayActivity.class, com.cloud.mediation.ui.autonomy.TalkOrVideoActivity.class);
        for (int i = 0; i < screens.size(); i++) {
            // Position i serves as both position and id; nextStarted takes each intent off the
            // queue, so every pass sees only its own start.
            grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
            assertEquals(screens.get(i).getName(), AppHost.nextStarted().getComponent().getClassName());
        }

        AppHost.click(main, R.id.marquee);
        Intent notice = AppHost.nextStarted();
        assertEquals(DocumentWebViewActivity.class.getName(), notice.getComponent().getClassName());
        // Building the notice screen from the intent also checks that it can be created from what
        // the marquee put into it.
        Robolectric.buildActivity(DocumentWebViewActivity.class, notice).setup();

        // The Me button is checked last, after the grid and marquee intents have been consumed.
        AppHost.click(main, R.id.ib_me);
        assertEquals(MeActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
    }
}
