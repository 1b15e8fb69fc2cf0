/*
 * Runs on the countdown's looper after the start delay: it reports onStart, then schedules a tick
 * every second, the first one at once.
 */
package com.zalbevia.util;

class StartRunnable implements Runnable{
	
	final CountdownTimer countdown;
	
	StartRunnable(CountdownTimer countdown){
		this.countdown = countdown;
	}

	public void run() {
		if (countdown.timer != null) {
			countdown.listener.onStart();
			countdown.timer.schedule(countdown.task, 0, 1000);
		}
	}
}
