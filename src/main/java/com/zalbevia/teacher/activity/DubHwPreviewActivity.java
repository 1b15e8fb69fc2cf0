/*
 * Shows a preview of a dubbing homework before it is published: the first topic's video plays in a
 * LocalVideoFragment while the list of its question lines scrolls to follow playback. The homework
 * arrives as JSON in the intent and is handed to the shared HomeworkManager, and the header's
 * right button passes it on to HwPublishActivity. onResume selects topic 0, loads its video and
 * starts a 200 ms timer; onStop pauses the video and cancels the timer, so each resume starts over
 * from topic 0.
 */
package com.zalbevia.teacher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.adapter.QuestionAdapter;
import com.zalbevia.teacher.fragment.LocalVideoFragment;
import com.zalbevia.teacher.manager.HomeworkManager;
import com.zalbevia.teacher.response.vo.Homework;
import com.zalbevia.teacher.response.vo.Topic;
import com.zalbevia.util.ViewUtils;
import com.zalbevia.util.StorageUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class DubHwPreviewActivity extends BaseActivity {

	/**
	 * The homework travels as a JSON string and is rebuilt in onCreate, so this screen works on
	 * its own deserialized object.
	 */
	public static void start(Context context, Homework hw) {
		Intent intent = new Intent(context, DubHwPreviewActivity.class);
		intent.putExtra("INTENT_HOMEWORK", StorageUtils.toJson(hw));
		context.startActivity(intent);
	}

	LocalVideoFragment videoFragment;
	ListView lrcListView;
	QuestionAdapter lrcAdapter;
	private View footerView;
	private View footerContent;
	Homework homework;
	private HomeworkManager player;
	private Timer progressTimer;
	private TimerTask progressTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dubhwpreview);
		player = HomeworkManager.getInstance(this);
		homework = (Homework) StorageUtils.fromJson(getIntent().getStringExtra("INTENT_HOMEWORK"), Homework.class);
		player.setHomework(homework);

		showBackButton();
		setHeaderTitle("预览");
		getRightButton().setText("发布");
		getRightButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HwPublishActivity.start(DubHwPreviewActivity.this, homework);
			}
		});

		footerView = LayoutInflater.from(this).inflate(R.layout.footer_hwdub, null);
		footerContent = footerView.findViewById(R.id.footer_hwdub_view);
		videoFragment = (LocalVideoFragment) getSupportFragmentManager().findFragmentById(R.id.dubhwpreview_videofrag);
		lrcListView = (ListView) findViewById(R.id.dubhwpreview_lrclistview);
		lrcAdapter = new QuestionAdapter(this, 0, new ArrayList<>());
		// The footer is added before setAdapter; adjustFooterHeight later stretches it so the list
		// has room to scroll its last rows up toward the middle.
		lrcListView.addFooterView(footerView);
		lrcListView.setAdapter(lrcAdapter);
		loadQuestions();
	}

	@Override
	protected void onResume() {
		super.onResume();
		player.setCurrentTopic(0, true);
		videoFragment.setVideoPath(player.toLocalPath(player.getCurrentTopic().mediaUrl), true);
		startProgressTimer();
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (videoFragment != null) {
			videoFragment.pause();
		}
		stopTimers();
	}

	/**
	 * Row the timer last scrolled to; each tick compares against it so the list moves only when
	 * the active line changes.
	 */
	int currentIndex = 0;

	private void loadQuestions() {
		lrcListView.setVisibility(View.VISIBLE);
		lrcAdapter.clear();
		List questions = new ArrayList<>();

		// Only the first topic's questions are listed; with no topics or no questions the list
		// stays empty.
		if (homework.topics != null) {
			Topic topic = homework.topics.get(0);
			if (topic.questions != null && topic.questions.size() > 0) {
				questions.addAll(topic.questions);
			}
		}
		lrcAdapter.addAll(questions);
		adjustFooterHeight();
	}

	/**
	 * Measures every row unconstrained and sums heights plus dividers, then uses that total as the
	 * footer's minimum height. Example: three rows of 60 px with 2 px dividers give 186 px.
	 */
	private void adjustFooterHeight() {
		int totalHeight = 0;
		for (int i = 0; i < lrcAdapter.getCount(); i++) {
			View view = lrcAdapter.getView(i, null, lrcListView);
			view.measure(0, 0);
			totalHeight += view.getMeasuredHeight() + lrcListView.getDividerHeight();
		}
		footerContent.setMinimumHeight(totalHeight);
	}

	private void startProgressTimer() {
		// Cancels any running timer first so repeated resumes never leave two timers ticking.
		stopTimers();
		// 实例化 能够通过mHandler来更改UI
		final Handler mHandler = new Handler();
		// 对应的Runnable
		progressTask = new TimerTask() {

			@Override
			public void run() {
				// 使用mHandler.post(r)方法，这个方法会把Runnable加入到主线程与UI交互
				mHandler.post(new Runnable() {
					public void run() {
						if (videoFragment != null && lrcListView != null) {
							int updateIndex = 0;
							// Picks the first line whose start has passed and whose successor has
							// not started, or the last line. Example: starts 0, 3000 and 6500 ms
							// at 4000 ms give index 1; before the first start the index stays 0.
							// Adapter rows and the current topic's questions share indexes because
							// both come from topic 0.
							for (int i = 0; i < lrcAdapter.getCount(); i++) {
								if (videoFragment.getCurrentMsec() >= player.getCurrentTopic().questions.get(i).timeline.start && (i == (player.getCurrentTopic().questions.size() - 1) || videoFragment.getCurrentMsec() < player.getCurrentTopic().questions.get(i + 1).timeline.start)) {
									updateIndex = i;
									break;
								}
							}
							if (updateIndex != currentIndex) {
								// Places the active row about half the list height from the top,
								// less 10 dp.
								lrcListView.setSelectionFromTop(updateIndex, lrcListView.getHeight() / 2 - ViewUtils.dipToPx(getApplicationContext(), 10));
							}
							currentIndex = updateIndex;
						}
					}
				});

			}
		};
		// Runs at once and then every 200 ms on the Timer's own thread; only the posted runnable
		// touches views.
		progressTimer = new Timer();
		progressTimer.scheduleAtFixedRate(progressTask, 0, 200);
	}

	/**
	 * Cancels and clears both timer and task; with nothing running it does nothing.
	 */
	public void stopTimers() {
		if (progressTimer != null) {
			progressTimer.cancel();
			progressTimer = null;
		}

		if (progressTask != null) {
			progressTask.cancel();
			progressTask = null;
		}
	}
}
