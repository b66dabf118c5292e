/*
 * Robolectric tests for the mediation module's list screens, plus static helpers that the autonomy
 * tests import. openMediation logs in, clears earlier activity starts and clicks the grid cell
 * titled 调解调和. open, row, waitForRow, pull and waitForToast then drive screens. They click views,
 * lay out RecyclerViews so their rows exist, call SmartRefreshLayout listeners by reflection, and
 * poll through AppHost.waitFor. The two tests walk applications (paging, search, a terminated row)
 * and mediations, then online mediation, the case library and laws, checking the intent each row
 * click starts.
 */
package com.cloud.mediation.ui.NewMedModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cloud.mediation.AppHost;
import com.cloud.mediation.R;
import com.cloud.mediation.ui.autonomy.DetailsOfMedListActivity;
import com.cloud.mediation.ui.autonomy.DetailsOfMediationActivity;
import com.cloud.mediation.ui.autonomy.CasesActivity;
import com.cloud.mediation.ui.filelook.DocumentWebViewActivity;
import com.cloud.mediation.ui.main.MainActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

/** Jobs 2 and 6 of the mediation area: my applications and mediations, online mediation, cases and laws. */
@RunWith(RobolectricTestRunner.class)
public class MediationListsTest {

    @Before
    public void setUp() throws Exception {
        AppHost.server();
    }

    /** Logs in and opens 调解调和 from the main grid. */
    public static MedListModelActivity openMediation(String phone, String password) {
        MainActivity main = AppHost.openMain(phone, password);
        // Takes queued starts until none remain, so the startNext below picks up only the screen
        // the grid click opens.
        while (AppHost.nextStarted() != null) {
            // the starts of earlier screens
        }
        GridView grid = main.findViewById(R.id.gridview);
        // Each cell view is built afresh with a null convertView, so titles can be read without
        // the grid being laid out. There is no break: every cell titled 调解调和 gets clicked.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View item = grid.getAdapter().getView(i, null, grid);
            if ("调解调和".equals(((TextView) item.findViewById(R.id.txt_title)).getText().toString())) {
                // Passing position i and id i fires the grid's OnItemClickListener as a tap would.
                grid.performItemClick(item, i, i);
            }
        }
        MedListModelActivity med = AppHost.startNext();
        AppHost.idle();
        return med;
    }

    /** Opens an entry of a screen and starts the screen it asks for. */
    public static <T extends Activity> T open(Activity from, int id) {
        // Moves Robolectric's clock forward one second before each click, so consecutive open
        // calls are at least a second apart in app time.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        AppHost.click(from, id);
        return AppHost.startNext();
    }

    /** The row whose text view {@code textId} contains {@code text}, laid out so that it can be tapped. */
    public static View row(RecyclerView list, int textId, String text) {
        // A 480 by 20000 pixel layout makes the RecyclerView bind enough children for long lists.
        // Only laid-out children are searched, so a row below that height would not be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        // Scans children in layout order and returns the first whose text contains the phrase.
        // This is a substring match, so 物业收费 also finds a longer title.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tv = list.getChildAt(i).findViewById(textId);
            if (tv != null && tv.getText().toString().contains(text)) {
                return list.getChildAt(i);
            }
        }
        // Returned while no matching row is bound yet; waitForRow polls on this.
        return null;
    }

    public static View waitForRow(RecyclerView list, int textId, String text) {
        // The one-element array lets the lambda hand back the row it found, since a lambda may
        // only capture effectively final locals.
        View[] found = new View[1];
        // Short-circuits so row runs only once the screen has set an adapter, then runs again on
        // each poll until it finds a match.
        AppHost.waitFor(() -> list.getAdapter() != null && (found[0] = row(list, textId, text)) != null);
        return found[0];
    }

    /** Pulls the list down (refresh) or up (load more) as the user's gesture would end. */
    public static void pull(SmartRefreshLayout layout, boolean down) {
        try {
            // Reads a private library field by its name, so if refreshListener or loadMoreListener
            // is renamed, this fails as an AssertionError.
            Field f = SmartRefreshLayout.class.getDeclaredField(down ? "refreshListener" : "loadMoreListener");
            f.setAccessible(true);
            // The listener is called directly, with no gesture or animation. A listener that was
            // never set leaves the field null, and the call then throws NullPointerException.
            Object listener = f.get(layout);
            if (down) {
                ((com.scwang.smartrefresh.layout.listener.OnRefreshListener) listener).onRefresh((RefreshLayout) layout);
            } else {
                ((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) listener).onLoadMore((RefreshLayout) layout);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        AppHost.idle();
    }

    public static void waitForToast(String text) {
        // Compares only the latest toast, so a matching toast followed by any other toast does not
        // count.
        AppHost.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String first(MyAplayActivity a) {
        // Order id of the first loaded row, used to tell whether the head of the list survived a
        // refresh or load-more. An empty list gives an empty string instead of throwing.
        return a.mDate.isEmpty() ? "" : a.mDate.get(0).getOrderId();
    }

    @Test
    public void myApplicationsSearchRefreshLoadMoreAndMyMediationsOpenTheMediation() {
        MedListModelActivity med = openMediation("13800000001", "123456");
        MyAplayActivity apply = open(med, R.id.tv_my_apply);
        assertEquals("申请列表", ((TextView) apply.findViewById(R.id.tv_title)).getText().toString());
        // The first page holds exactly 10 rows.
        AppHost.waitFor(() -> apply.mDate.size() == 10);
        String page1 = first(apply);

        pull(apply.findViewById(R.id.refreshLayout), false);
        // the next page comes after the rows already shown
        AppHost.waitFor(() -> apply.mDate.size() > 10 && first(apply).equals(page1));
        pull(apply.findViewById(R.id.refreshLayout), true);
        // A refresh replaces rather than appends: after loading more than 10, the list drops back
        // to 10 rows with the same first order id.
        AppHost.waitFor(() -> apply.mDate.size() == 10 && first(apply).equals(page1));

        AppHost.click(apply, R.id.tv_operation);
        // The search dialog is found by its fragment tag. Its view's child 0 is used as the query
        // field and child 1 as the search button.
        DialogFragment search = (DialogFragment) apply.getSupportFragmentManager().findFragmentByTag("SearchFragment");
        ViewGroup box = (ViewGroup) search.getView();
        ((EditText) box.getChildAt(0)).setText("物业费");
        box.getChildAt(1).performClick();
        // Exactly one application matches 物业费.
        AppHost.waitFor(() -> apply.mDate.size() == 1);
        // 调解终止 rows (state 5) only say so
        waitForRow(apply.findViewById(R.id.recycler_view), R.id.tv_title, "物业收费").performClick();
        assertEquals("调解终止", ShadowToast.getTextOfLatestToast());
        assertEquals(null, AppHost.nextStarted());

        MyMedActivity mine = open(med, R.id.tv_my_med);
        waitForRow(mine.findViewById(R.id.recycler_view), R.id.tv_title, "加建阳台");
        // The count is taken just before load-more, and the assert below runs without any wait.
        int shown = mine.mDate.size();
        pull(mine.findViewById(R.id.refreshLayout), false);
        // a further page keeps the rows already shown
        assertEquals(shown, mine.mDate.size());
        waitForRow(mine.findViewById(R.id.recycler_view), R.id.tv_title, "加建阳台").performClick();
        // The details intent carries id and state as String extras, so they are read with
        // getStringExtra.
        Intent intent = AppHost.nextStarted();
        assertEquals(DetailsOfMediationActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("9007", intent.getStringExtra("id"));
        assertEquals("9", intent.getStringExtra("state"));
    }

    @Test
    public void onlineMediationCasesAndLawsOpenTheirDetails() {
        MedListModelActivity med = openMediation("13800000001", "123456");
        ViewPager tabs = med.findViewById(R.id.viewPager);
        assertEquals("矛盾上报", tabs.getAdapter().getPageTitle(0));
        assertEquals(4, tabs.getAdapter().getCount());

        DetailsOfMedListActivity online = open(med, R.id.tv_online);
        AppHost.idle();
        ViewPager pager = online.findViewById(R.id.viewPager);
        assertEquals("我的调解", pager.getAdapter().getPageTitle(1));
        // Fragment index 1 is used as the 我的调解 page, matching the page title checked above; this
        // relies on the order of fragments in the manager.
        RecyclerView medRows = online.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.recycler_view);
        waitForRow(medRows, R.id.tv_title, "夜间装修噪音");
        // On the online-mediation screen, tv_operation opens the case library.
        CasesActivity cases = open(online, R.id.tv_operation);

        waitForRow(cases.findViewById(R.id.recycler_view), R.id.tv_discussion_name, "相邻采光纠纷").performClick();
        Intent caseIntent = AppHost.nextStarted();
        // Unlike the mediation details, a case row passes its id as an int extra under key.
        assertEquals(9007, caseIntent.getIntExtra("key", 0));
        // The case screen is launched from the reported intent itself.
        CaseDetialActivity detail = AppHost.start(caseIntent);
        AppHost.waitFor(() -> ((TextView) detail.findViewById(R.id.title_case)).getText().toString().equals("相邻采光纠纷"));
        assertEquals(1, ((LinearLayout) detail.findViewById(R.id.ll_photo)).getChildCount());

        FailvActivity laws = open(med, R.id.tv_laws);
        waitForRow(laws.findViewById(R.id.recycler_view), R.id.tv_discussion_name, "人民调解法").performClick();
        Intent law = AppHost.nextStarted();
        assertEquals(DocumentWebViewActivity.class.getName(), law.getComponent().getClassName());
        // A law row opens the document viewer with a key extra whose text contains the law's full
        // name.
        assertTrue(law.getStringExtra("key").contains("中华人民共和国人民调解法"));
    }
}
