/*
 * Shows a homework (or, for type 2, a book) as swipeable click-read pages in ClickReadFragment,
 * keeping HomeworkManager's current topic in step with the pager and playing audio through
 * AudioPlayerManager. onCreate unpacks the intent, hands the homework to the manager, wires the
 * page listener and buttons, then seeks to a start question if one is given. While playing is
 * true, a SignalEvent followed by a TaskEvent calls autoAdvance. The page change that follows lets
 * the idle-scroll callback start the next page's audio, so playback runs page by page until the
 * last topic. With status 1, question taps toggle selection as well as playing.
 */
package com.zalbevia.teacher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.fragment.ClickReadFragment;
import com.zalbevia.teacher.manager.AudioPlayerManager;
import com.zalbevia.teacher.manager.HomeworkManager;
import com.zalbevia.teacher.response.vo.Book;
import com.zalbevia.teacher.response.vo.Homework;
import com.zalbevia.teacher.response.vo.Question;
import com.zalbevia.teacher.response.vo.StudentHomework;
import com.zalbevia.util.StorageUtils;
import com.zalbevia.util.CommonUtils;

import org.greenrobot.eventbus.Subscribe;

public class ClickReadActivity extends BaseActivity {

	ClickReadFragment readFragment;
	/**
	 * Every launch helper here sets 1; 2 means a book read from INTENT_BOOK, in which case
	 * studentHomework stays null and book supplies the title.
	 */
	Integer type;
	private Book book;
	public StudentHomework studentHomework;
	private int startQuestionIndex;
	Homework homework;
	/**
	 * Defaults to 2 when absent; 1 switches the title to a selected-count display and makes
	 * question taps toggle selection.
	 */
	public int status;

	HomeworkManager homeworkManager;

	AudioPlayerManager audioPlayer;

	ImageView playButton;
	private TextView prevButton;
	private TextView nextButton;
	private View bottomBar;
	/**
	 * True while continuous playback is on; cleared by the play button, by onStop, or by
	 * autoAdvance on the last topic.
	 */
	boolean playing;
	boolean loading;
	/**
	 * Set when a SignalEvent arrives during playback, and consumed by the next TaskEvent to decide
	 * whether to advance.
	 */
	private boolean resumeOnStop;

	public static void launch(Context context, StudentHomework studentHomework, Homework homework, int status) {
		Intent intent = new Intent(context, ClickReadActivity.class);
		intent.putExtra("INTENT_TYPE", 1);
		intent.putExtra("INTENT_STUDENT_HOMEWORK", StorageUtils.toJson(studentHomework));
		intent.putExtra("INTENT_HOMEWORK", StorageUtils.toJson(homework));
		intent.putExtra("INTENT_STATUS", status);
		context.startActivity(intent);

	}

	/**
	 * Same extras as launch plus INTENT_QUESTION_INDEX; onCreate treats index 0 as no seek.
	 */
	public static void launchAtQuestion(Context context, StudentHomework studentHomework, Homework homework,
			int topicIndex, int status) {
		Intent intent = new Intent(context, ClickReadActivity.class);
		intent.putExtra("INTENT_TYPE", 1);
		intent.putExtra("INTENT_STUDENT_HOMEWORK", StorageUtils.toJson(studentHomework));
		intent.putExtra("INTENT_HOMEWORK", StorageUtils.toJson(homework));
		intent.putExtra("INTENT_QUESTION_INDEX", topicIndex);
		intent.putExtra("INTENT_STATUS", status);
		context.startActivity(intent);
	}

	/**
	 * Carries no student homework, so onCreate builds an empty one with status 1, which hides the
	 * play bar.
	 */
	public static void launchHomework(Context context, Homework homework, int status) {
		Intent intent = new Intent(context, ClickReadActivity.class);
		intent.putExtra("INTENT_TYPE", 1);
		intent.putExtra("INTENT_STATUS", status);
		intent.putExtra("INTENT_HOMEWORK", StorageUtils.toJson(homework));
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_clickread);
		homeworkManager = HomeworkManager.getInstance(this);
		audioPlayer = AudioPlayerManager.getInstance(this);

		type = getIntent().getIntExtra("INTENT_TYPE", 1);
		startQuestionIndex = getIntent().getIntExtra("INTENT_QUESTION_INDEX", 0);
		homework = StorageUtils.fromJson(getIntent().getStringExtra("INTENT_HOMEWORK"), Homework.class);
		status = getIntent().getIntExtra("INTENT_STATUS", 2);

		// Only type 2 reads a book; the else path makes studentHomework non-null for type 1, which
		// setupBottomAction and playCurrent rely on.
		if (type == 2) {
			book = StorageUtils.fromJson(getIntent().getStringExtra("INTENT_BOOK"), Book.class);
		} else {
			studentHomework = StorageUtils.fromJson(getIntent().getStringExtra("INTENT_STUDENT_HOMEWORK"), StudentHomework.class);
			if (studentHomework == null) {
				studentHomework = new StudentHomework();
				studentHomework.status = 1;
			}
			homeworkManager.setStudentHomework(studentHomework);
		}

		homeworkManager.setHomework(homework);

		playing = false;
		readFragment = (ClickReadFragment) getSupportFragmentManager().findFragmentById(R.id.clickread_frag_click);
		// The fragment attaches this listener to its host's pager.
		readFragment.setPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {
				if(homeworkManager == null){
					return;
				}
				// SETTLING means a page change is committed, so the current audio and highlights
				// are cleared; once the pager rests at IDLE, playback restarts on the new page if
				// continuous mode is still on, which is how play continues after autoAdvance's
				// goNext.
				if (state == ViewPager.SCROLL_STATE_SETTLING) {
					audioPlayer.stopPlayback();
					readFragment.updateHighlights(false);
				} else if (state == ViewPager.SCROLL_STATE_IDLE) {
					if (playing) {
						playCurrent();
					}
				}
			}

			@Override
			public void onPageSelected(int pos) {
				// Keeps the manager's current topic equal to the pager position before the title
				// and nav buttons read it.
				homeworkManager.setCurrentTopic(pos, true);
				updateTitle();
				updateNavButtons();
			}

		});

		setupBottomAction();

		bindViews();

		// The manager seeks first, so getCurrentTopicIndex reflects the start question when the
		// fragment later scrolls.
		if (startQuestionIndex != 0) {
			homeworkManager.seekToQuestion(startQuestionIndex);
			readFragment.scrollToPageLater(startQuestionIndex, homeworkManager.getCurrentTopicIndex());
		}
	}

	int currentIndex;
	boolean stopped;

	@Override
	protected void onResume() {
		super.onResume();
		stopped = false;
		updateNavButtons();
	}

	@Override
	protected void onPause() {
		super.onPause();
		audioPlayer.stopPlayback();
	}

	@Override
	protected void onStop() {
		super.onStop();
		stopped = true;
		// Resets play state so a later TaskEvent or idle-scroll callback does not restart audio
		// after the activity returns.
		playButton.setSelected(false);
		playing = false;
	}

	private void setupBottomAction() {
		updateTitle();
		addBackBtn();
		// The right button appears only for type 1: with student status 1 and status 1 it shows
		// 发布, which clears canReview and closes; otherwise it opens the auto-evaluation screen
		// when the homework enables it.
		if (type == 1) {
			if (studentHomework.status == 1) {
				if(status == 1){
					getRightButton().setText("发布");
					getRightButton().setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							studentHomework.homework.canReview = false;
							finish();
						}
					});
				}
			} else {
				if (homework.enableAutoEvaluation) {
					getRightButton().setText("查看评测");
					getRightButton().setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							AutoEvaluateActivity.launch(ClickReadActivity.this, homeworkManager.getStudentHomework(), true);
						}
					});
				}
			}
		}
	}

	final void updateTitle() {
		if (type == 2) {
			setHeaderTitle(book.info);
		} else {
			// Java evaluates left to right, so the index and 1 are added before string
			// concatenation: global index 0 of 10 questions shows 1/10, and in status 1 with 3
			// selected it shows 3/10.
			if (status == 1) {
				setHeaderTitle(homeworkManager.getSelectedQuestionIds().size() + "/" + homeworkManager.getQuestionCount());
			} else {
				setHeaderTitle(homeworkManager.getGlobalQuestionIndex() + 1 + "/" + homeworkManager.getQuestionCount());
			}
		}
	}

	private void bindViews() {
		bottomBar = findViewById(R.id.clickread_bottom);
		playButton = (ImageView) findViewById(R.id.clickread_playbtn);
		// Status-1 student homework hides the bar, so the play button never gets a listener.
		if (studentHomework != null && studentHomework.status == 1) {
			bottomBar.setVisibility(View.GONE);
		} else {
			playButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					playing = !playing;
					playButton.setSelected(playing);

					// Starting playback takes the fragment out of its ready state while audio
					// drives the pages; stopping clears the highlights and restores it.
					if (playing) {
						readFragment.setReady(false);
						playCurrent();
					} else {
						audioPlayer.stopPlayback();
						readFragment.updateHighlights(false);
						readFragment.setReady(true);
					}
					updateNavButtons();
				}
			});
		}

		prevButton = (TextView) findViewById(R.id.clickread_prevbtn);
		prevButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				readFragment.goPrevious();
			}
		});
		nextButton = (TextView) findViewById(R.id.clickread_nextbtn);
		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				readFragment.goNext();
			}
		});
	}

	/**
	 * Reads prevButton and nextButton, so it must not run before bindViews; onResume also
	 * reapplies it after setOnClickListener has made both views clickable.
	 */
	final void updateNavButtons() {
		if (homeworkManager.isFirstTopic()) {
			prevButton.setTextColor(getResources().getColor(R.color.gray_a));
			prevButton.setClickable(false);
		} else {
			prevButton.setClickable(true);
			prevButton.setTextColor(getResources().getColor(R.color.blue_c));
		}

		if (homeworkManager.isLastTopic()) {
			nextButton.setClickable(false);
			nextButton.setTextColor(getResources().getColor(R.color.gray_a));
		} else {
			nextButton.setClickable(true);
			nextButton.setTextColor(getResources().getColor(R.color.blue_c));
		}
	}

	private void playQuestionAudio() {
		Question question = homeworkManager.getCurrentQuestion();
		if (question == null || question.audioUrl == null) {
			audioPlayer.stopPlayback();
		} else if (!audioPlayer.playSegment(homeworkManager.toLocalPath(question.audioUrl), question.timeline)) {
			showToast("音频播放失败");
		}
	}

	final void playCurrent() {
		readFragment.refreshSelection();

		// type 2 is checked first because studentHomework is null for books. Books and status-1
		// homework play question-level audio; otherwise the whole topic's audio file plays.
		if (type == 2) {
			playQuestionAudio();
		} else if (studentHomework.status == 1) {
			playQuestionAudio();
		} else {
			// 只播放这一页的大题
			playTopicAudio();
		}
	}

	private void playTopicAudio() {
		if (homeworkManager.getCurrentTopic() != null) {
			audioPlayer.playFile(homeworkManager.toLocalPath(homeworkManager.getCurrentTopic().audioUrl));
		} else {
			audioPlayer.stopPlayback();
		}
	}

	/**
	 * Runs after a TaskEvent ends a page's audio. Before the last topic it waits 1000 ms, then
	 * calls goNext, and the resulting settle and idle callbacks restart playback. On the last
	 * topic it leaves continuous mode and re-enables the fragment.
	 */
	final void autoAdvance() {
		if (!homeworkManager.isLastTopic()) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					readFragment.goNext();
				}
			}, 1000);
		} else {
			playing = false;
			playButton.setSelected(false);
			readFragment.setReady(true);
			updateNavButtons();
		}
	}

	@Subscribe
	public void onEventMainThread(EventMessages.QuestionEvent event) {
		// The cast is unchecked, so the event data must be a Question.
		Question question = (Question) event.getData();
		homeworkManager.locateQuestion(question);
		updateTitle();

		if (status == 1) {
			question.isUnSelected = !question.isUnSelected;
			// If the toggle leaves no selected question, it is undone and a toast asks to keep at
			// least one. Otherwise a newly deselected question silences audio and a reselected one
			// plays.
			if (homeworkManager.getSelectedQuestionIds().size() == 0) {
				showToast("请至少保留一道题");
				question.isUnSelected = false;
			} else {
				updateTitle();
				if (question.isUnSelected) {
					readFragment.updateHighlights(false);
					audioPlayer.stopPlayback();
				} else {
					playCurrent();
				}
			}
		} else {
			playCurrent();
		}
	}

	@Subscribe
	public void onEventMainThread(EventMessages.SignalEvent event) {
		// Marks the start of audio: recording whether playback was on lets the matching TaskEvent
		// tell if it was active when the audio began.
		Log.d("cccccccccc", CommonUtils.formatDateWithPattern(System.currentTimeMillis(), "HH:mm") + "StartEvent");
		if (playing) {
			resumeOnStop = true;
		}
		readFragment.updateHighlights(true);
		updateNavButtons();
	}

	@Subscribe
	public void onEventMainThread(EventMessages.TaskEvent event) {
		Log.d("cccccccccc", CommonUtils.formatDateWithPattern(System.currentTimeMillis(), "HH:mm") + "StopEvent");
		// Advances only when playback was on at the start signal and is still on now; the flag is
		// cleared either way, so a stray stop event does nothing.
		if (resumeOnStop && playing) {
			autoAdvance();
		}
		resumeOnStop = false;
	}

}
