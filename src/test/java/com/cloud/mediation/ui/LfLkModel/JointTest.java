/*
 * Exercises the area reached from the main grid entry passed in setUp: its unresolved-items list
 * and its key-persons list, with paging, search, detail screens and the edits those details send
 * to the stub server. Before each test, setUp starts or reuses the stub, logs in with one fixed
 * account and opens the area through PatrolHost. The list screens are then reached by tapping
 * buttons on that screen. The row counts and texts checked are those the stub's data serves, with
 * pages of 10 rows.
 */
package com.cloud.mediation.ui.LfLkModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cloud.mediation.AppHost;
import com.cloud.mediation.R;
import com.cloud.mediation.ui.guardpatrol.PatrolHost;
import com.cloud.mediation.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JointTest {

    /**
     * Set anew before each test; both list screens are opened from it.
     */
    private JointListActivity joint;

    @Before
    public void setUp() throws Exception {
        AppHost.server();
        MainActivity main = AppHost.openMain("13800000003", "345678");
        joint = PatrolHost.openEntry(main, "联防联控");
    }

    /** Opens the list's search box, types the keyword and searches. */
    private static void search(FragmentActivity list, String keyword) {
        // Opens the search dialog through the title bar's operation button and finds the fragment
        // by its tag. The first child of its view is taken as the text field and the second as the
        // search button, so reordering that layout breaks this helper.
        AppHost.click(list, R.id.tv_operation);
        ViewGroup box = (ViewGroup) list.getSupportFragmentManager().findFragmentByTag("SearchFragment").getView();
        ((EditText) box.getChildAt(0)).setText(keyword);
        box.getChildAt(1).performClick();
        AppHost.idle();
    }

    /**
     * Counts adapter items, not laid-out children, so rows that were never drawn are included.
     */
    private static int count(RecyclerView rows) {
        return rows.getAdapter().getItemCount();
    }

    @Test
    public void unresolvedItemsPageSearchOpenAndAreTakenUpAgain() throws Exception {
        NoInfoListActivity list = PatrolHost.tap(joint, R.id.button_weihuajie, true);
        RecyclerView rows = PatrolHost.rows(list);
        assertEquals(10, count(rows));
        PatrolHost.loadMore(list);
        // The second page is only required to add rows; its exact size is not checked here.
        AppHost.waitFor(() -> count(rows) > 10);

        search(list, "北山村");
        // A search replaces the list's contents, so exactly one matching row must remain.
        AppHost.waitFor(() -> count(rows) == 1);
        assertEquals("北山村劳动争议调解未果", PatrolHost.text(rows, 0, R.id.tv_discussion_name));
        assertEquals("未通过", PatrolHost.text(rows, 0, R.id.tv_status));
        NoInfoDetailActivity detail = PatrolHost.openRow(rows, 0);
        TextView parties = detail.findViewById(R.id.title_participants);
        AppHost.waitFor(() -> parties.length() > 0);
        assertEquals("张四-13900001003 李四-13700002003 ", parties.getText().toString());
        assertEquals("北山村", ((TextView) detail.findViewById(R.id.title_address)).getText().toString());

        // Confirming the dialog sends the request. The detail screen finishes once the reply
        // arrives and leaves the success toast checked below.
        AppHost.click(detail, R.id.tv_operation);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_ok).performClick();
        AppHost.waitFor(detail::isFinishing);
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());

        // A fresh list screen is opened, so it fetches from the server again. After the second
        // page loads, 11 rows must be shown and none may carry the searched place, which shows the
        // item has left this list.
        NoInfoListActivity again = PatrolHost.tap(joint, R.id.button_weihuajie, true);
        RecyclerView left = PatrolHost.rows(again);
        PatrolHost.loadMore(again);
        AppHost.waitFor(() -> count(left) == 11);
        for (int i = 0; i < count(left); i++) {
            assertTrue(!PatrolHost.text(left, i, R.id.tv_happeningPlace).equals("北山村"));
        }
    }

    @Test
    public void keyPersonsPageSearchAndAreEditedInTheirDetail() throws Exception {
        ImportPersonInfoListActivity list = PatrolHost.tap(joint, R.id.button_zhongdian, true);
        RecyclerView rows = PatrolHost.rows(list);
        assertEquals(10, count(rows));
        PatrolHost.loadMore(list);
        // Two pages give 12 rows in total: 10 and then 2.
        AppHost.waitFor(() -> count(rows) == 12);

        search(list, "孙静");
        AppHost.waitFor(() -> count(rows) == 1);
        PersonDetialActivity detail = PatrolHost.openRow(rows, 0);
        assertEquals("孙静", ((TextView) detail.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("13600003009", ((TextView) detail.findViewById(R.id.tv_phone_number)).getText().toString());
        ((EditText) detail.findViewById(R.id.tv_address)).setText("滨江花园12号2单元");
        // Only the address was edited. Saving finishes the detail screen on success.
        AppHost.click(detail, R.id.tv_operation);
        AppHost.waitFor(detail::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        search(list, "孙静");
        // Searching again re-fetches the rows. The row's place text must end with the tail of the
        // new address, which shows the server stored the edit.
        AppHost.waitFor(() -> count(rows) == 1 && PatrolHost.text(rows, 0, R.id.tv_happeningPlace).endsWith("2单元"));
    }

    @Test
    public void aKeyPersonIsSavedOnlyWithEveryFieldAndAPhoneNumber() throws Exception {
        ImportPersonInfoListActivity list = PatrolHost.tap(joint, R.id.button_zhongdian, true);
        PersonDetialActivity detail = PatrolHost.openRow(PatrolHost.rows(list), 0);
        EditText phone = detail.findViewById(R.id.tv_phone_number);
        // Each case pairs a phone text with the toast expected for it: an empty field and a
        // seven-digit number are both refused.
        String[][] cases = {{"", "手机号为空!"}, {"1360000", "手机号格式有误！"}};
        for (String[] c : cases) {
            phone.setText(c[0]);
            AppHost.click(detail, R.id.tv_operation);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        ((EditText) detail.findViewById(R.id.tv_code)).setText("");
        phone.setText("13600003000");
        AppHost.click(detail, R.id.tv_operation);
        assertEquals("身份证号为空!", ShadowToast.getTextOfLatestToast());
        assertTrue(!detail.isFinishing());
    }
}
