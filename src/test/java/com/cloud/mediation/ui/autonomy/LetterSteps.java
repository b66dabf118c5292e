/*
 * Shared steps for the letter tests. They log in, open a main-grid tile or the 自览指派 lists, find
 * and open list rows by their content text, read a row's views without it being on screen, and
 * play the camera, video recorder and toast parts of a flow. Intents started by earlier screens
 * are drained before each new start, so `AppHost.startNext` returns the screen the latest tap
 * opened.
 */
package com.cloud.mediation.ui.autonomy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cloud.mediation.AppHost;
import com.cloud.mediation.R;
import com.cloud.mediation.ui.main.MainActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/** Steps the letter tests share: from the main grid to the letter screens, and the list's rows. */
final class LetterSteps {

    /**
     * Only static steps live here; the class is never instantiated.
     */
    private LetterSteps() {
    }

    /** Logs in, taps the main grid tile {@code label} and returns the screen it opens. */
    static <T extends Activity> T fromMain(String phone, String password, String label) {
        // Earlier screens may have started the camera or the recorder; those intents are dropped
        // here so the tile's screen is the next one started.
        while (AppHost.nextStarted() != null) {
            // drop what earlier screens started (camera, recorder)
        }
        MainActivity main = AppHost.openMain(phone, password);
        GridView grid = main.findViewById(R.id.gridview);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Each tile's view is built from the adapter to read its `txt_title`. The tap passes
            // the position as both position and id.
            View item = grid.getAdapter().getView(i, null, grid);
            if (label.equals(((TextView) item.findViewById(R.id.txt_title)).getText().toString())) {
                grid.performItemClick(item, i, i);
                return AppHost.startNext();
            }
        }
        // No tile with that title means the logged-in account's grid lacks it, and the step fails
        // right there.
        throw new AssertionError("no tile " + label);
    }

    /** 自览指派 → "我的上报" (ll_1_1) or "信息核实" (ll_1_2). */
    static LetterListActivity list(String phone, String password, int button) {
        LetterMessengerActivity messenger = fromMain(phone, password, "自览指派");
        AppHost.click(messenger, button);
        return AppHost.startNext();
    }

    /** Waits for the row showing {@code text} and returns its position. */
    static int row(Activity list, String text) {
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        // A one-element array carries the position found out of the lambda, which can only capture
        // effectively final locals.
        int[] found = {-1};
        AppHost.waitFor(() -> (found[0] = find(rv, text)) >= 0);
        return found[0];
    }

    /**
     * Scans every loaded row by its `tv_context` and returns the first whose text matches exactly,
     * or -1 when no row matches or the list is empty.
     */
    static int find(RecyclerView rv, String text) {
        RecyclerView.Adapter<?> adapter = rv.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (text.equals(rowText(rv, i, R.id.tv_context))) {
                return i;
            }
        }
        return -1;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static String rowText(RecyclerView rv, int position, int id) {
        RecyclerView.Adapter adapter = rv.getAdapter();
        // A new holder is created and bound for the position, so the text can be read for rows
        // that are not laid out. The list's own views are left untouched.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    /** Taps the row showing {@code text} and starts the screen it opens. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static <T extends Activity> T open(Activity list, String text) {
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        int position = row(list, text);
        // Scrolling and idling lay the row out, so the adapter-position lookup finds a holder to
        // click.
        rv.scrollToPosition(position);
        AppHost.idle();
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        holder.itemView.performClick();
        return AppHost.startNext();
    }

    static void waitForToast(String text) {
        // Only the most recent toast is compared, so an earlier toast with the same text cannot
        // satisfy a later wait.
        AppHost.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps a button of the dialog the screen shows (dialog_confirm: cancel / ok). */
    static void dialogButton(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        AppHost.idle();
    }

    /** The camera the screen started writes a picture where it was told to, and returns. */
    static void takePhoto(Activity screen) throws IOException {
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        // The screen must have asked for an image capture. The step writes a 40x30 JPEG at the
        // `EXTRA_OUTPUT` path and answers RESULT_OK with no data intent.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream o = new FileOutputStream(out.getPath())) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, o);
        }
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
    }

    /** The VideoRecorderActivity the screen started records through the system camera app; its result goes back. */
    static void recordVideo(Activity screen) throws IOException {
        ResolveInfo cameraApp = new ResolveInfo();
        cameraApp.activityInfo = new ActivityInfo();
        cameraApp.activityInfo.packageName = "com.example.camera";
        cameraApp.activityInfo.name = "Camera";
        // Registering a camera app for `ACTION_VIDEO_CAPTURE` lets the recorder screen find one to
        // start. A small temp file then stands as the clip.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), cameraApp);
        File video = File.createTempFile("clip", ".mp4", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream o = new FileOutputStream(video)) {
            o.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        // The screen's recorder is started, its own capture request is answered with the clip's
        // file URI, and the recorder's result code and intent are handed back to the screen.
        Activity recorder = AppHost.start(asked.intent);
        shadowOf(recorder).receiveResult(shadowOf(recorder).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        shadowOf(screen).receiveResult(asked.intent, shadowOf(recorder).getResultCode(), shadowOf(recorder).getResultIntent());
    }

    /** Lets BaseActivity's fast-click guard pass the next click. */
    static void later() {
        // Moves the clock one second ahead, so the next click is not taken as a repeat of the
        // last.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
    }
}
