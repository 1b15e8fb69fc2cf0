/*
 * Opens the vertical video screen on a small file in the cache dir. Robolectric's media player
 * shadow is set to report a 5000 ms clip sized 360 by 640. The test then creates the video view's
 * surface by hand and waits for playback. The absence of a 视频文件损坏 toast and a screen that is not
 * finishing show the file was accepted.
 */
package com.zalbevia.teacher.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.zalbevia.teacher.AppTestCase;
import com.zalbevia.teacher.R;
import com.zalbevia.view.VideoView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class VerticalVideoActivityTest extends AppTestCase {

    /** A downloaded portrait video opens full screen and plays (its size is read from the file first). */
    @Test
    public void videoFilePlays() throws Exception {
        File video = new File(app.getCacheDir(), "work.mp4");
        // A few bytes are written so the file exists with content; the clip's length comes from
        // the media info provider below, which ignores its source.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // the device's decoder: a 5 s clip of 360x640
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        // The shadow of each player created gets the portrait size written into its fields by
        // reflection.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            ReflectionHelpers.setField(shadow, "videoWidth", 360);
            ReflectionHelpers.setField(shadow, "videoHeight", 640);
        });
        // A plain activity acts as the caller, so the intent from VerticalVideoActivity.start can
        // be taken from the caller's started-activity queue and used to build the screen.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        VerticalVideoActivity.start(caller, video.getPath(), "李雷的作品");
        VerticalVideoActivity screen = Robolectric.buildActivity(VerticalVideoActivity.class,
                Shadows.shadowOf(caller).getNextStartedActivity()).setup().get();
        assertFalse(ShadowToast.showedToast("视频文件损坏"));
        assertFalse(screen.isFinishing());

        VideoView videoView = (VideoView) screen.findViewById(R.id.vertical_video_view);
        SurfaceView surface = (SurfaceView) videoView.findViewById(R.id.videoview_surfaceview);
        // The fake surface holder does not create its surface by itself, so each registered
        // callback is told the surface exists; only after this does the test wait for playback.
        for (SurfaceHolder.Callback callback : Shadows.shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        await(videoView::isPlaying);
        assertTrue(videoView.isPlaying());
        shot(screen(screen), "video_vertical");
    }
}
