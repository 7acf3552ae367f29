/*
 * Tests the guideline list in utilities. Tapping the entry lists the video titles in order, and
 * tapping one title starts the player with the server's video URL. The player built from that
 * intent must give the same link to its video view.
 */
package com.quaravio.canhbaochitieu.screen.v2.guidline;

import android.content.Intent;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.MainActivity;
import com.quaravio.canhbaochitieu.screen.v2.utility.UtilityTestBase;
import com.universalvideoview.UniversalVideoView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GuidlinePresenterTest extends UtilityTestBase {

    @Test
    public void playsTheGuidelineVideoTapped() {
        MainActivity main = utilities();
        tap(main, "Guidelines");
        // The joined text must hold both titles in this order, each followed by a newline.
        assertTrue(texts(main).contains("Getting started with dashboards\nHandling alerts and work orders\n"));

        tap(main, "Handling alerts and work orders");
        Intent play = waitForStart(main);
        // The link is the server's baseUrl() followed by the relative path of the tapped video.
        assertEquals(server.baseUrl() + "vbi/guideline/alerts.mp4", play.getStringExtra("link"));

        PlayVideoActivity player = Robolectric.buildActivity(PlayVideoActivity.class, play).setup().get();
        waitFor(() -> true);
        UniversalVideoView video = player.findViewById(R.id.videoView);
        // The shadow's video path shows the player passed the intent's link on unchanged.
        assertEquals(play.getStringExtra("link"), shadowOf(video).getVideoPath());
    }
}
