/*
 * Bridges one CountdownTimer to the listener registered under its index in CountdownTimers. Each
 * event looks the listener up at call time, so a listener set or removed mid-countdown takes
 * effect, and a null entry is skipped.
 */
package com.zalbevia.teacher.activity.account;

import com.zalbevia.util.CountdownTimer;

class PageCallback implements CountdownTimer.TickListener {
  final CountdownTimers owner;
  final int index;

  PageCallback(CountdownTimers owner, int index) {
    this.owner = owner;
    this.index = index;
  }

  @Override
  public void onStart() {
    CountdownTimers.CountdownListener countdownListener = owner.listeners.get(index);
    if (countdownListener != null) {
      countdownListener.onStart();
    }
  }

  @Override
  public void onTick(int second) {
    CountdownTimers.CountdownListener countdownListener = owner.listeners.get(index);
    if (countdownListener != null) {
      countdownListener.onTick(second);
    }
  }

  @Override
  public void onFinish() {
    // The timer slot is cleared before the listener runs, so code in onFinish sees no running
    // timer for this index.
    owner.timers.put(index, null);
    CountdownTimers.CountdownListener countdownListener = owner.listeners.get(index);
    if (countdownListener != null) {
      countdownListener.onFinish();
    }
  }
}
