/*
 * Counts down once per second from a given number and delivers onStart, onTick and onFinish on the
 * thread of the given Looper. startWithDelay posts StartRunnable, which schedules a CountdownTask
 * every 1000 ms. Each run of that task posts a TaskTickRunnable, which reports remaining and then
 * decrements it. Starting from 3, the listener sees 3, 2 and 1, then finish.
 */
package com.zalbevia.util;

import android.os.Handler;
import android.os.Looper;

import java.util.Timer;
import java.util.TimerTask;

public class CountdownTimer {
	
	Timer timer;
	TimerTask task;
	int remaining;
	TickListener listener;
	Handler handler;
	
	public CountdownTimer(int countdown, Looper looper){
		this.handler = new Handler(looper);
		this.remaining = countdown;
	}

	public void start(TickListener listener){
		startWithDelay(0, listener);
	}
	
	public void startWithDelay(long delay, TickListener listener){
		// With a null listener the timer is never started.
		if(listener == null){
			return;
		}
		this.listener =listener;
		timer = new Timer();
		task = new CountdownTask(this);
		handler.postDelayed(new StartRunnable(this), delay);
	}
	
	public int getRemaining(){
		return this.remaining;
	}
	
	public interface TickListener{
		public void onStart();
		public void onTick(int remaining);
		public void onFinish();
	}
}
