/*
 * Finds the video's display size and hands it to the VideoView. It first runs the manager's
 * command on the url and reads the aspect ratio from the output. If that yields nothing, it falls
 * back to AudioPlayerManager.getVideoSize. The result is stored in lastX and lastY before
 * refreshLayoutOnMain is called.
 */
package com.zalbevia.view;

import android.support.v4.util.Pair;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

import com.zalbevia.teacher.manager.AudioPlayerManager;

class VideoAspectLoader implements Runnable {
    final VideoView video;
    final String url;

    VideoAspectLoader(VideoView video, String url) {
        this.video = video;
        this.url = url;
    }

    @Override
    public void run() {
        AudioPlayerManager mManager = AudioPlayerManager.getInstance(video.context);
        String weidth = null;
        String height = null;
        try {
            StringBuilder commandResult = mManager.runCommandWithOutput(url);
            // Reads the display aspect ratio "DAR w:h]" from the command output
            Pattern pattern2 = Pattern.compile("DAR \\d{1,10}:\\d{1,10}]");
            Matcher matcher2 = pattern2.matcher(commandResult.toString());
            if (matcher2.find()) {
                String res = matcher2.group();
                // Example: the match "DAR 16:9]" loses the leading "DAR " and the trailing
                // bracket, leaving "16:9", so the width is 16 and the height is 9.
                String[] spitDatas = res.substring(4, res.length() - 1).split(":");
                weidth = spitDatas[0];
                height = spitDatas[1];
            }
        } catch (Exception e) {
        }
        // A failed command, a parse error or no match leaves width or height null, which selects
        // the fallback below.
        float x = 0;
        float y = 0;
        if (StringUtils.isNotEmpty(weidth) && StringUtils.isNotEmpty(height)) {
            x = Float.valueOf(weidth);
            y = Float.valueOf(height);
        } else {
            Pair<Float, Float> videoSize = AudioPlayerManager.getVideoSize(url);
            x = videoSize.first;
            y = videoSize.second;
        }
        video.lastY = y;
        video.lastX = x;
        video.refreshLayoutOnMain();
    }
}
