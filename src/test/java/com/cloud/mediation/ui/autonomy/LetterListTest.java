/*
 * Checks the letter lists reached from 自览指派. In "我的上报", paging loads more rows and a refresh
 * brings back the first page. In "信息核实", each row opens the screen its status calls for. Paging is
 * driven by synthetic drags on the refresh layout, with the main looper run forward after each
 * drag so the header or footer animation and the layout can finish.
 */
package com.cloud.mediation.ui.autonomy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cloud.mediation.AppHost;
import com.cloud.mediation.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LetterListTest {

    @Before
    public void setUp() throws Exception {
        AppHost.server();
    }

    private static int count(LetterListActivity list) {
        // The adapter's item count is the number of rows loaded so far, whether or not they are
        // laid out on screen.
        return ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter().getItemCount();
    }

    /** Scrolls the list to {@code position} and drags a finger over it from y1 to y2. */
    private static void drag(LetterListActivity list, int position, float y1, float y2) {
        ((RecyclerView) list.findViewById(R.id.recycler_view)).scrollToPosition(position);
        // Running the looper before touching lets the scroll settle, so the drag starts from the
        // row asked for.
        frames();
        View layout = list.findViewById(R.id.refreshLayout);
        // Every event shares the same down time `t`, and each later event's time is offset from
        // it, as a real gesture would have.
        long t = android.os.SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y1, 0));
        // The drag uses ten moves 10 ms apart, walking evenly from y1 to y2. For example, with
        // y1=600 and y2=100, i=5 gives 600 + (-500)*5/10 = 350.
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, y1 + (y2 - y1) * i / 10, 0));
        }
        // The up event comes at t+120, after the last move at t+100, and at the final y.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, y2, 0));
        frames();
    }

    /** Lets the main looper run past the header/footer close (1 s) and lay the list out. */
    private static void frames() {
        // Runs the looper 1100 ms forward, which is 100 ms past the one-second close, in a single
        // step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    @Test
    public void myReportsPageWithRefreshAndLoadMore() {
        LetterListActivity list = LetterSteps.list("13800000002", "234567", R.id.ll_1_1);
        assertEquals("我的上报", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        // The first page holds 20 rows. Dragging upward from row 19 loads two more (22), and
        // pulling down from row 0 reloads the first page back to 20.
        AppHost.waitFor(() -> count(list) == 20);

        drag(list, 19, 600, 100);
        AppHost.waitFor(() -> count(list) == 22);

        drag(list, 0, 100, 600);
        AppHost.waitFor(() -> count(list) == 20);
        // After the refresh, row 0's status is read from a freshly bound holder, not from the
        // laid-out view.
        assertEquals("已完成", LetterSteps.rowText(list.findViewById(R.id.recycler_view), 0, R.id.tv_status));
    }

    @Test
    public void rowsToHandleOpenTheScreenTheirStatusCallsFor() {
        LetterListActivity list = LetterSteps.list("13800000001", "123456", R.id.ll_1_2);
        assertEquals("信息核实", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        // In the to-verify list, one row opens the approval screen and another opens the read-only
        // info screen, each checked by a field its details fill in.
        LetterInfoApprovalActivity approval = LetterSteps.open(list, "广场夜间跳舞音响过响");
        AppHost.waitFor(() -> "示例一社区广场".equals(((TextView) approval.findViewById(R.id.et_address)).getText().toString()));

        LetterInfoActivity info = LetterSteps.open(list, "公共绿地被占用种菜");
        AppHost.waitFor(() -> "环境卫生".equals(((TextView) info.findViewById(R.id.tv_report_type)).getText().toString()));

        LetterListActivity mine = LetterSteps.list("13800000001", "123456", R.id.ll_1_1);
        LetterInfoModifyActivity modify = LetterSteps.open(mine, "健身器材螺丝松动");
        // The same account's "我的上报" row opens the modify screen with no "state" extra, and that
        // screen keeps its action bar `ll_add_btn0k` gone.
        assertEquals(false, modify.getIntent().hasExtra("state"));
        AppHost.waitFor(() -> "示例一社区健身角".equals(((TextView) modify.findViewById(R.id.et_address)).getText().toString()));
        assertEquals(View.GONE, modify.findViewById(R.id.ll_add_btn0k).getVisibility());
    }
}
