/*
 * Runs the start countdown on a Timer thread. Each tick measures the time since
 * activity.countdownStartTime and posts image changes through the activity's handler. Once more
 * than three seconds have passed, it hides the image, posts StartPusherRunnable and cancels the
 * countdown.
 */
package com.zalbevia.teacher.live.push.camera;

import android.widget.ImageView;

import com.zalbevia.teacher.R;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
  CountdownTask(LivePusherActivity activity) {
    this.activity = activity;
  }

  final LivePusherActivity activity;

  @Override
  public void run() {
    long interval = System.currentTimeMillis() - activity.countdownStartTime;
    // The strict > means a tick at exactly 3000 ms does nothing, and the next 200 ms tick ends the
    // countdown.
    if (interval > 3000) {
      showCountdownImage(activity.countdownImage, null, false);
      activity.handler.post(new StartPusherRunnable(this));
      activity.cancelCountdown();
    } else if (interval >= 2000 && interval - 2000 <= 200) {
      showCountdownImage(activity.countdownImage, R.drawable.img_countdown_1, null);
    } else if (interval >= 1000 && interval - 1000 <= 200) {
      showCountdownImage(activity.countdownImage, R.drawable.img_countdown_2, null);
    } else if (interval <= 200) {
      showCountdownImage(activity.countdownImage, R.drawable.img_countdown_3, true);
    }
  }

  void showCountdownImage(ImageView countdownImage, Integer id, Boolean visible) {
    activity.handler.post(new SetImageVisibilityRunnable(this, id, countdownImage, visible));
  }
}
