/*
 * Test helpers that act on the app's screens the way a user would, then hand back the intent or
 * screen that each action asks to start. Callers tap a main-grid entry by its label, tap views,
 * wait for a list's first page, trigger the next page, and lay out RecyclerView rows so they can
 * read or tap them. Intents and the screens started from them come from AppHost, so each helper
 * reads only the start request that its own action produced.
 */
package com.cloud.mediation.ui.guardpatrol;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cloud.mediation.AppHost;
import com.cloud.mediation.R;
import com.cloud.mediation.ui.main.MainActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;

/** Test helpers of the patrol, joint-control, document and board tests: the ways a user moves between their screens. */
public final class PatrolHost {

    private PatrolHost() {
    }

    /** Taps the main grid's entry with this label and returns what it asks to start. */
    public static Intent entry(MainActivity main, String label) {
        GridView grid = main.findViewById(R.id.gridview);
        // Builds a fresh item view for each position and compares its txt_title text with the
        // label, so an entry is found even if the grid has not been laid out.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View item = grid.getAdapter().getView(i, null, grid);
            if (label.contentEquals(((TextView) item.findViewById(R.id.txt_title)).getText())) {
                // The position is passed as both the position and the id of the click.
                grid.performItemClick(item, i, i);
                return AppHost.nextStarted();
            }
        }
        // Reached only when no item's title matches the label exactly.
        throw new AssertionError("no entry " + label);
    }

    /** Taps the main grid's entry with this label and starts the screen it asks for. */
    public static <T extends Activity> T openEntry(MainActivity main, String label) {
        return AppHost.start(entry(main, label));
    }

    /** Taps a view after the screen's double-tap guard has run out, and starts what it asks for, if anything. */
    public static <T extends Activity> T tap(Activity activity, int id, boolean startsScreen) {
        // The shadow clock moves forward one second before every tap, so two taps in a row are
        // always at least a second apart for any time check in the screen.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        AppHost.click(activity, id);
        // Returns null when no screen is expected; callers then ignore the result.
        return startsScreen ? AppHost.startNext() : null;
    }

    /** The rows the list shows, once the first page has arrived. */
    public static RecyclerView rows(Activity list) {
        RecyclerView view = list.findViewById(R.id.recycler_view);
        // Blocks until the adapter holds at least one item, so an empty first answer makes this
        // wait run out.
        AppHost.waitFor(() -> view.getAdapter().getItemCount() > 0);
        return view;
    }

    /** Pulls the list up for the next page, as the refresh layout reports it. */
    public static void loadMore(Activity list) throws ReflectiveOperationException {
        SmartRefreshLayout layout = list.findViewById(R.id.refreshLayout);
        // Reads the layout's private load-more listener and calls it directly, which requests the
        // next page without a drag gesture. If the field name changes, this throws
        // NoSuchFieldException.
        Field f = SmartRefreshLayout.class.getDeclaredField("loadMoreListener");
        f.setAccessible(true);
        ((OnLoadMoreListener) f.get(layout)).onLoadMore(layout);
    }

    /** The row at {@code position} as the list lays it out. */
    public static View row(RecyclerView rows, int position) {
        // Measures and lays out at exactly 480 by 4000 pixels, which gives the RecyclerView room
        // to create the rows it needs.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 4000);
        // The scroll only takes effect on the next layout pass, so the layout is run again before
        // the view holder is looked up. Without that pass, findViewHolderForAdapterPosition can
        // return null and the helper fails with a NullPointerException.
        rows.scrollToPosition(position);
        rows.layout(0, 0, 480, 4000);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The text of the view with this id inside the laid-out row at this position.
     */
    public static String text(RecyclerView rows, int position, int id) {
        return ((TextView) row(rows, position).findViewById(id)).getText().toString();
    }

    /** Taps the row at {@code position} and starts the screen it asks for. */
    public static <T extends Activity> T openRow(RecyclerView rows, int position) {
        row(rows, position).performClick();
        // Runs the work the click posted to the main looper, so the start request exists before it
        // is read.
        AppHost.idle();
        return AppHost.startNext();
    }
}
