/*
 * Timer callback that reposts each tick onto the countdown's Handler as a TaskTickRunnable.
 */
package com.zalbevia.util;

import java.util.TimerTask;

class CountdownTask extends TimerTask{
	final CountdownTimer countdown;
	
	CountdownTask(CountdownTimer countdown){
		this.countdown = countdown;
	}
	
	public void run() {
		countdown.handler.post(new TaskTickRunnable(this));
	}
}
