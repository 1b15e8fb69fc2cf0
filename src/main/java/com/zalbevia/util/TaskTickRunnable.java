/*
 * Runs each tick on the Handler's looper. It reports remaining and then decrements it, and at zero
 * it cancels the Timer and calls onFinish.
 */
package com.zalbevia.util;

class TaskTickRunnable implements Runnable{
	
	final CountdownTask task;
	
	TaskTickRunnable(CountdownTask task){
		this.task = task;
	}
	
	public void run() {
		if(task.countdown.remaining == 0){
			if (task.countdown.timer != null) {
				task.countdown.timer.cancel();
				task.countdown.listener.onFinish();
			}
			return;
		}
		task.countdown.listener.onTick(task.countdown.remaining);
		task.countdown.remaining -= 1;
	}
}
