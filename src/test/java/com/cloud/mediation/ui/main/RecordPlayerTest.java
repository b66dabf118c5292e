/*
 * The recording player and the video web screen are each given a server URL under the "key" extra,
 * and each must load that URL. The sound URL is registered with ShadowMediaPlayer first, because
 * Robolectric's media player needs media info for a data source before it can prepare it. mPlayer
 * is read by reflection to check the player's state and source.
 */
package com.cloud.mediation.ui.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;

import com.cloud.mediation.AppHost;
import com.cloud.mediation.R;
import com.cloud.mediation.config.Api;
import com.tobey.webviewlibrary.WebViewLoading;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class RecordPlayerTest {

    @Before
    public void setUp() throws Exception {
        AppHost.server();
    }

    /** The letter screens (LetterInfoActivity:800/815) open a recording and a video with its URL under "key". */
    @Test
    public void aRecordedSoundAndAVideoOpenInTheirPlayers() throws Exception {
        MainActivity main = AppHost.openMain("13800000001", "123456");
        String sound = Api.getInstance().getServerUrl() + "upload/sound/record.mp3";
        // MediaInfo(3000, 0) gives a 3000 ms duration and no preparation delay, so preparation
        // finishes as soon as the looper runs.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(sound), new ShadowMediaPlayer.MediaInfo(3000, 0));
        RecordPlayActivity player = AppHost.start(new Intent(main, RecordPlayActivity.class).putExtra("key", sound));
        // Runs the queued looper work so the prepare callbacks, and the start that follows them,
        // have happened before the state is checked.
        AppHost.idle();
        Field f = RecordPlayActivity.class.getDeclaredField("mPlayer");
        f.setAccessible(true);
        // STARTED means the player was prepared and playback began, not just that a source was
        // set.
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf((MediaPlayer) f.get(player)).getState());
        assertEquals(DataSource.toDataSource(sound), shadowOf((MediaPlayer) f.get(player)).getDataSource());

        String video = Api.getInstance().getServerUrl() + "upload/video/clip.mp4";
        RecordWebActivity web = AppHost.start(new Intent(main, RecordWebActivity.class).putExtra("key", video));
        // The web screen must pass the URL straight to the WebView inside its WebViewLoading view.
        assertEquals(video, shadowOf(((WebViewLoading) web.findViewById(R.id.webLoading)).getWebView()).getLastLoadedUrl());
    }
}
