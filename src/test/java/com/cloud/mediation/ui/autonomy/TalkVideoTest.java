/*
 * Drives the meeting, invite and talk flows under Robolectric and checks the intents each screen
 * starts, the user ids the Calls record keeps as invited, and the rows the server stores. Each
 * test logs in through AppHost, walks the UI to a contact chooser and taps its create or invite
 * button. It then inspects the next started intent before, or instead of, starting that screen.
 * The helper started waits for the next started activity and checks its class. The helper chooser
 * launches a chooser and waits until its contact rows are drawn.
 */
package com.cloud.mediation.ui.autonomy;

import static com.cloud.mediation.ui.NewMedModel.MediationListsTest.open;
import static com.cloud.mediation.ui.NewMedModel.MediationListsTest.openMediation;
import static com.cloud.mediation.ui.NewMedModel.MediationListsTest.waitForRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cloud.mediation.AppHost;
import com.cloud.mediation.R;
import com.cloud.mediation.ui.NewMedModel.MyMedActivity;
import com.google.gson.JsonObject;
import com.syrino.sdk.sdkabi._api.Calls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import stubserver.Store;

/** Talk and video with a case's parties (seed-talk.json case 9201 空调外机滴水: 赵强 20311 and 张明 20309, mediator 李华). */
@RunWith(RobolectricTestRunner.class)
public class TalkVideoTest {

    @Before
    public void setUp() throws Exception {
        // Every test logs in against this server, so it must be up before any screen opens.
        AppHost.server();
    }

    private static Intent started(Class<?> type) {
        Intent[] next = new Intent[1];
        // The lambda can capture only effectively final locals, so the polled intent goes into a
        // one-element array; the wait ends at the first non-null intent.
        AppHost.waitFor(() -> (next[0] = AppHost.nextStarted()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /**
     * Waits for an exact row count, so clicks act on a fully built list; a count of 0 waits for an
     * empty chooser.
     */
    private static ChooseConatctActivity chooser(Intent intent, int rows) {
        ChooseConatctActivity chooser = AppHost.start(intent);
        LinearLayout list = chooser.findViewById(R.id.linear);
        AppHost.waitFor(() -> list.getChildCount() == rows);
        return chooser;
    }

    /** 调解调和 → 我的调解 → case 9201 → 发起视频会议 → 创建视频: the meeting's VideoActivity intent. */
    private Intent startMeeting() {
        MyMedActivity mine = open(openMediation("13800000001", "123456"), R.id.tv_my_med);
        // The case row is found by its title in the list of the user's own mediations, and
        // clicking it starts the case detail screen.
        waitForRow(mine.findViewById(R.id.recycler_view), R.id.tv_title, "空调外机滴水").performClick();
        DetailsOfMediationActivity mediation = AppHost.startNext();
        Button start = mediation.findViewById(R.id.btn_med_ok);
        // The click waits until the button carries the start-video-meeting label.
        AppHost.waitFor(() -> "发起视频会议".contentEquals(start.getText()));
        start.performClick();
        // Case 9201 has two parties, so the meeting chooser must show two rows before the create
        // button is pressed.
        ChooseConatctActivity chooser = chooser(started(ChooseConatctActivity.class), 2);
        assertEquals("创建视频", ((TextView) chooser.findViewById(R.id.creat)).getText().toString());
        AppHost.click(chooser, R.id.creat);
        // Only the intent is returned, so callers can read its extras before or without starting
        // the video screen.
        return started(VideoActivity.class);
    }

    /** Opens 视频调解 from the main grid. */
    private static TalkOrVideoActivity openTalkOrVideo() {
        return AppHost.openEntry(AppHost.openMain("13800000001", "123456"), "视频调解");
    }

    @Test
    public void meetingForACaseInvitesItsPartiesAndKeepsTheVideoRecord() {
        // The list stays live, so the size taken first marks the index at which this meeting's
        // record must appear.
        List<JsonObject> videos = InfoReportTest.table("videos");
        int before = videos.size();
        Intent video = startMeeting();
        // A missing extra gives 0, which then fails the invite lookup and the id comparisons
        // below.
        int meetingId = video.getIntExtra("meetingId", 0);
        assertTrue(video.getBooleanExtra("isHost", false));
        // The two party ids come back in the order the chooser lists them.
        assertEquals(Arrays.asList("20311", "20309"), Calls.meeting(meetingId).invited());
        assertEquals("domain-20301", video.getStringExtra("domainCode"));
        // The record can arrive after the intent, so the test polls until exactly one row has been
        // added.
        AppHost.waitFor(() -> videos.size() == before + 1);
        JsonObject record = videos.get(before);
        // The meeting id is kept as a string and tied to case 9201.
        assertEquals(String.valueOf(meetingId), Store.str(record, "videoId"));
        assertEquals("9201", Store.str(record, "conId"));
        VideoActivity screen = AppHost.start(video);
        assertTrue(((TextView) screen.findViewById(R.id.tv_info)).getText().toString().contains("会议号：" + meetingId));
    }

    @Test
    public void inviteFromARunningMeetingInvitesTheListedPartiesAndCloses() {
        Intent video = startMeeting();
        int meetingId = video.getIntExtra("meetingId", 0);
        VideoActivity screen = AppHost.start(video);
        // In a running meeting this button opens the invite chooser, which must carry the same
        // meeting id.
        AppHost.click(screen, R.id.tv_operation);
        Intent invite = started(ChooseConatctActivity.class);
        assertEquals(meetingId, invite.getIntExtra("meetingId", 0));
        ChooseConatctActivity chooser = chooser(invite, 2);
        assertEquals("立即邀请", ((TextView) chooser.findViewById(R.id.creat)).getText().toString());
        AppHost.click(chooser, R.id.creat);
        // A successful invite shows a toast and finishes the chooser.
        assertEquals("邀请成功", ShadowToast.getTextOfLatestToast());
        assertTrue(chooser.isFinishing());
        // once each: at the start of the meeting and by this invite
        assertEquals(Arrays.asList("20311", "20309", "20311", "20309"), Calls.meeting(meetingId).invited());
    }

    @Test
    public void talkOpensItsVideoScreenWithTheTalkId() {
        TalkOrVideoActivity hub = openTalkOrVideo();
        started(ChooseConatctActivity.class); // the video chooser that its start-up login opens
        AppHost.click(hub, R.id.btn_talk);
        Intent talkChooser = started(ChooseConatctActivity.class);
        // Type 0 selects the talk chooser; the default of -1 makes a missing extra fail the check.
        assertEquals(0, talkChooser.getIntExtra("type", -1));
        ChooseConatctActivity chooser = chooser(talkChooser, 0);
        assertEquals("创建对讲", ((TextView) chooser.findViewById(R.id.creat)).getText().toString());
        AppHost.click(chooser, R.id.creat);
        Intent video = started(VideoActivity.class);
        int talkId = video.getIntExtra("talkId", 0);
        // A non-null talk in Calls shows that the create button really started a talk under this
        // id.
        assertTrue(Calls.talk(talkId) != null);
        assertTrue(video.getBooleanExtra("isSelf", false));
    }

    @Test
    public void withoutACaseOrARunningCallTheChooserSaysSo() {
        openTalkOrVideo();
        // With no case and no running call, the chooser lists nobody and shows the not-found
        // toast.
        ChooseConatctActivity chooser = chooser(started(ChooseConatctActivity.class), 0);
        assertEquals("未查到该事件", ShadowToast.getTextOfLatestToast());

        // an invite into a talk that the SDK never started fails and closes the screen
        ChooseConatctActivity invite = chooser(new Intent(chooser, ChooseConatctActivity.class)
                .putExtra("type", 2).putExtra("talkId", 99).putExtra("id", "9201"), 2);
        AppHost.click(invite, R.id.creat);
        assertEquals("邀请失败", ShadowToast.getTextOfLatestToast());
        assertTrue(invite.isFinishing());
    }
}
