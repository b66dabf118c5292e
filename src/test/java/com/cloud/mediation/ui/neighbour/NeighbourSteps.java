/*
 * Helpers that drive the neighbourhood screens in Robolectric tests: log in, reach the pager
 * screen through the main grid, find a shown fragment, read and tap list rows, and hand back a
 * picked picture. Most steps end by idling the app through AppHost, so later lookups see the
 * result of the step before. Started intents come from AppHost.nextStarted, so callers must take
 * each one in the order the taps started them. Clicks move the shadow clock on one second first,
 * so quick repeated taps are not dropped.
 */
package com.cloud.mediation.ui.neighbour;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.cloud.mediation.AppHost;
import com.cloud.mediation.R;
import com.cloud.mediation.ui.help.HelpTest;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Test steps of the neighbourhood screens: the way in from the main grid, pages, rows and pictures. */
final class NeighbourSteps {

    private NeighbourSteps() {
    }

    /** Logs in, taps 邻里邻居 on the main grid and opens the page given. */
    static ActivityController<NeighborOtherAcivity> open(String phone, String password, int page) {
        AppHost.idle();
        while (AppHost.nextStarted() != null) {
            // screens asked for by answers of an earlier test that came in late
        }
        AppHost.tapEntry(AppHost.openMain(phone, password), "邻里邻居");
        // Builds and sets up the pager screen from the intent the grid tap started, then switches
        // to the requested page before idling so that page's fragment gets created.
        ActivityController<NeighborOtherAcivity> c = Robolectric.buildActivity(NeighborOtherAcivity.class, AppHost.nextStarted()).setup();
        ((ViewPager) c.get().findViewById(R.id.viewPager)).setCurrentItem(page);
        AppHost.idle();
        return c;
    }

    /** The fragment of that class among the pages (and their child pages), once it is shown. */
    static <T extends Fragment> T page(Activity host, Class<T> type) {
        // One-element array so the lambda can hand out the fragment it found, since a lambda
        // cannot assign a local.
        Object[] found = new Object[1];
        AppHost.waitFor(() -> (found[0] = find(((NeighborOtherAcivity) host).getSupportFragmentManager(), type)) != null);
        return type.cast(found[0]);
    }

    /**
     * Depth-first search through the pages and their child fragment managers; returns the first
     * fragment of the type that already has a view, or null so that page keeps waiting.
     */
    private static Fragment find(FragmentManager fm, Class<?> type) {
        for (Fragment f : fm.getFragments()) {
            // A matching fragment without a view is skipped, so callers never get a page that is
            // not yet shown.
            if (type.isInstance(f) && f.getView() != null) {
                return f;
            }
            // Only attached fragments are searched, because a child fragment manager can only be
            // read while its fragment is attached.
            Fragment child = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** All text shown under the view. */
    static String text(View v) {
        // Collects texts depth-first, one per line, so a caller can check with contains whether a
        // string appears anywhere under the view.
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView) {
            b.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                b.append(text(((ViewGroup) v).getChildAt(i)));
            }
        }
        return b.toString();
    }

    /** The text of a list after laying it out as a tall screen would. */
    static String shown(View v) {
        // Width is exactly 480 and height at most 4000, so the list lays out and binds rows for
        // its items before the text is read.
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 480, v.getMeasuredHeight());
        return text(v);
    }

    /**
     * Polls until the laid-out list shows the string; it is re-measured on every poll, so rows
     * that load late are picked up.
     */
    static void waitForText(View v, String s) {
        AppHost.waitFor(() -> shown(v).contains(s));
    }

    /** Taps the row of the list that shows {@code s} and returns the intent it started. */
    static Intent tapRow(ViewGroup list, String s) {
        waitForText(list, s);
        // Only direct children are tested, and the first row whose text contains the string is
        // clicked; if none matches after the wait, an AssertionError names the string.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i)).contains(s)) {
                list.getChildAt(i).performClick();
                AppHost.idle();
                return AppHost.nextStarted();
            }
        }
        throw new AssertionError("no row shows " + s);
    }

    static void click(Activity a, int id) {
        // A one-second jump keeps this click from counting as a rapid repeat of the previous one.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        AppHost.click(a, id);
    }

    static void click(View v) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        v.performClick();
        AppHost.idle();
        AppHost.rearmClicks();
    }

    /** The picker opened by the last tap hands back one picture the user took. */
    static void pickPicture() throws Exception {
        // Takes away the intent that opened the picker, so the next nextStarted call returns what
        // the picture later starts.
        AppHost.nextStarted();
        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a real 8 by 8 PNG, so whatever decodes or compresses the path gets a readable
            // image.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AlbumFile picked = new AlbumFile();
        picked.setPath(file.getPath());
        ArrayList<AlbumFile> list = new ArrayList<>();
        list.add(picked);
        // Gives the one-file list to the result callback the album picker holds, as if the user
        // had chosen that picture.
        AlbumActivity.sResult.onAction(list);
        AppHost.idle();
    }

    /** Waits until the screen has the picture back from Luban, which compresses it on another thread. */
    static void waitForCompressed(Object screen) {
        // Reads the screen's pramsImagePath list through HelpTest.field and waits until at least
        // one path has been added.
        AppHost.waitFor(() -> !((List<?>) HelpTest.field(screen, "pramsImagePath")).isEmpty());
    }
}
