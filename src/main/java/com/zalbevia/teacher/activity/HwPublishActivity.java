/*
 * Publishing takes two presses of the right button. The first, while homework.id is 0, creates the
 * homework on the server from the title, description and voice note, uploading a recorded video
 * behind a progress dialog first; on success the id is stored and the date dialog opens, whose
 * confirmation sets publishTime. The next press reaches publishAll, which sends one request per
 * loaded class, waits for every reply on a worker thread, and finishes only when all classes
 * succeeded. Successful classes leave the shared classes list, so a retry resends only to the
 * rest.
 */
package com.zalbevia.teacher.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.apache.commons.lang.StringUtils;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.zalbevia.network.BaseException;
import com.zalbevia.network.ResponseListener;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.adapter.ClassAdapter;
import com.zalbevia.teacher.event.Events.AnimationStartEvent;
import com.zalbevia.teacher.event.Events.AnimationStopEvent;
import com.zalbevia.teacher.manager.AliyunManager;
import com.zalbevia.teacher.manager.AudioPlayerManager;
import com.zalbevia.teacher.manager.HomeworkManager;
import com.zalbevia.teacher.response.GradeClassListResponse;
import com.zalbevia.teacher.response.IdResponse;
import com.zalbevia.teacher.response.vo.BookHomework;
import com.zalbevia.teacher.response.vo.Clazz;
import com.zalbevia.teacher.response.vo.CustomHomework;
import com.zalbevia.teacher.response.vo.Homework;
import com.zalbevia.teacher.response.vo.Topic;
import com.zalbevia.util.StorageUtils;
import com.zalbevia.util.DatePickerUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Semaphore;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The last step. The user edits the title, description and voice note; a new homework is created
 * on the server; a time is chosen; then the homework is published to every class in the
 * publish class list.
 */
public class HwPublishActivity extends BaseActivity {

	/**
	 * onCreate rebuilds the homework from this JSON and gives it to HomeworkManager before any of
	 * its path getters are used.
	 */
	public static void start(Activity activity, Homework hw) {
		Intent intent = new Intent(activity, HwPublishActivity.class);
		intent.putExtra("INTENT_HOMEWORK", StorageUtils.toJson(hw));
		activity.startActivity(intent);
	}

	private TextView recordTimeText;
	TextView dateText;
	NumberPicker yearPicker;
	NumberPicker monthPicker;
	NumberPicker dayPicker;
	NumberPicker hourPicker;
	AudioPlayerManager audioManager;
	/**
	 * Shared HomeworkManager, used here for the local paths of the voice note, cover image and
	 * video and for the video upload.
	 */
	HomeworkManager mediaPaths;
	private AliyunManager uploadManager;
	Homework homework;
	/**
	 * Classes still to publish to: filled by loadClasses, shrunk by publishAll on each success,
	 * and null until the list has loaded once.
	 */
	List<Clazz> classes;
	Calendar calendar;
	/**
	 * Cleared on the main thread only after every publish request of the round has answered.
	 */
	boolean publishing;
	/**
	 * Epoch milliseconds of the chosen hour; null until the date dialog has been confirmed once.
	 */
	Long publishTime;
	private DonutProgress progressView;

	ListView classListView;
	ClassAdapter classAdapter;
	private View coverView;
	private EditText titleEdit;
	private EditText descEdit;
	TextView recHintText;
	ImageView playingImage;
	private TextView audioButton;
	private TextView resetButton;
	/**
	 * True only between a successful startRecording on touch down and the finish in
	 * toggleRecording.
	 */
	boolean recording = false;

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(AnimationStartEvent event) {
		AnimationDrawable animation = (AnimationDrawable) playingImage.getDrawable();
		if (animation != null) {
			animation.start();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(AnimationStopEvent event) {
		if (playingImage != null) {
			AnimationDrawable animation = (AnimationDrawable) playingImage.getDrawable();
			// Rewinding to the first frame leaves the icon at rest after playback stops.
			animation.stop();
			animation.selectDrawable(0);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hwpublish);
		audioManager = AudioPlayerManager.getInstance(getApplicationContext());
		mediaPaths = HomeworkManager.getInstance(this);
		uploadManager = new AliyunManager(this, networkManager);
		calendar = Calendar.getInstance();
		homework = (Homework) StorageUtils.fromJson(getIntent().getStringExtra("INTENT_HOMEWORK"), Homework.class);
		mediaPaths.setHomework(homework);
		coverView = findViewById(R.id.hwpublish_cover);
		classListView = (ListView) findViewById(R.id.hwpublish_classlistview);
		classAdapter = new ClassAdapter(this, 0, new ArrayList<Clazz>());
		View header = LayoutInflater.from(this).inflate(R.layout.header_hwpublish, null);
		showBackButton();
		if (homework.type == Homework.TYPE_DUB_MERGE || homework.type == Homework.TYPE_DUB) {
			setHeaderTitle("视频配音");
		} else if (homework.type == Homework.TYPE_LISTENANDREAD) {
			setHeaderTitle("听读练习");
		} else {
			setHeaderTitle("录制短片");
		}
		getRightButton().setText("发布");
		getRightButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submitHomework();
			}
		});
		titleEdit = (EditText) header.findViewById(R.id.header_hwpublish_titledit);
		titleEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				return true;
			}
		});
		titleEdit.setText(homework.info);
		// 删除已经存在的音频
		File audioFile = new File(mediaPaths.getPublishAudioPath());
		if (audioFile.exists()) audioFile.delete();
		descEdit = (EditText) header.findViewById(R.id.header_hwpublish_descedit);
		descEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				return true;
			}
		});
		playingImage = (ImageView) header.findViewById(R.id.header_hwpublish_playing_img);
		recHintText = (TextView) header.findViewById(R.id.header_hwpublish_desc_rec_textview);
		audioButton = (TextView) header.findViewById(R.id.header_hwpublish_desc_audio_btn);
		resetButton = (TextView) header.findViewById(R.id.header_hwpublish_desc_reset_btn);
		recordTimeText = (TextView) header.findViewById(R.id.header_hwpublish_desc_rec_time);
		audioButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				// Touch down starts recording and stores whether it began; touch up finishes it
				// through toggleRecording. Returning true on the down event keeps the rest of the
				// gesture coming to this listener.
				if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
					recording = hasRecording();
				} else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
					toggleRecording();
				}
				return true;
			}
		});
		resetButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showConfirmDialog("是否要重新录制配音？", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Deleting the file is the whole reset: refreshRecordState shows the
						// record button again once the file is gone.
						File audioFile = new File(mediaPaths.getPublishAudioPath());
						if (audioFile.exists()) {
							audioFile.delete();
						}
						refreshRecordState();
					}
				}, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				});
			}
		});
		recHintText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Beyond hiding the mic view this does nothing unless a recording is in progress.
				toggleRecording();
			}
		});
		dateText = (TextView) header.findViewById(R.id.header_hwpublish_date);
		dateText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDatePicker();
			}
		});
		// The header holds the whole form and is added before setAdapter, as older Android
		// versions require for list headers.
		classListView.addHeaderView(header);
		classListView.setAdapter(classAdapter);
		loadClasses();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops any video upload this screen started.
		uploadManager.cancelUpload();
	}

	final void loadClasses() {
		hideLoading();
		showLoading(null);
		networkManager.loadGradeClassList(new ResponseListener<GradeClassListResponse>() {
			@Override
			public void onSuccess(GradeClassListResponse response) {
				// The server list replaces classes entirely, undoing removals from an earlier
				// publish round.
				classes = response.classes;
				classAdapter.clear();
				classAdapter.addAll(classes);
				hideLoading();
			}

			@Override
			public void onFailure(BaseException error, Throwable throwable) {
				hideLoading();
				showToast("查询班级失败，请稍后重试");
			}
		});
	}

	final void refreshRecordState() {
		File audioFile = new File(mediaPaths.getPublishAudioPath());
		// The file's existence is the only recording state. With a file, its length is shown in
		// seconds with one decimal, e.g. 12000 ms gives 12.0 and a quote mark, and the reset
		// button replaces the record button.
		if (audioFile.exists()) {
			playingImage.setVisibility(View.VISIBLE);
			recHintText.setText("");
			recordTimeText.setVisibility(View.VISIBLE);
			DecimalFormat format = new DecimalFormat("0.0");
			int length = AudioPlayerManager.getAudioLength(mediaPaths.getPublishAudioPath());
			recordTimeText.setText(format.format(length/1000.0)+" \"");
			audioButton.setVisibility(View.GONE);
			resetButton.setVisibility(View.VISIBLE);
		} else {
			playingImage.setVisibility(View.GONE);
			recordTimeText.setVisibility(View.GONE);
			recHintText.setText("您还没有录音");
			audioButton.setVisibility(View.VISIBLE);
			resetButton.setVisibility(View.GONE);
		}
	}

	final void updateDateText() {
		Calendar c = Calendar.getInstance();
		// Pickers hold months 1 to 12 while Calendar counts from 0, hence the -1: picker value 3
		// sets March. Minutes become 0, but seconds and milliseconds keep the values of the moment
		// this runs.
		c.set(yearPicker.getValue(), monthPicker.getValue() - 1, dayPicker.getValue(), hourPicker.getValue(), 0);
		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH时");
		// The label shows the chosen hour, and publishAll sends it as publishTime.
		dateText.setText(format.format(c.getTime()));
		publishTime = c.getTimeInMillis();
	}

	final void toggleRecording() {
		View container = findViewById(R.id.mic_container);
		// The mic view is hidden on every call, whether or not anything was recording.
		hideMicView(container);
		if (recording) {
			// A listener makes finishRecording move the recording to the path given to startRecording.
			audioManager.finishRecording(new AudioPlayerManager.RecordFinishListener() {
				@Override
				public void onRecordFinishResult(int result) {
				}
			});
			recording = false;
			File audioFile = new File(mediaPaths.getPublishAudioPath());
			// The refresh is posted back to the main thread after finishRecording has returned.
			final Handler handler = new Handler();
			new Thread(new Runnable() {
				@Override
				public void run() {
					handler.post(new Runnable() {
						@Override
						public void run() {
							refreshRecordState();
						}
					});
				}
			}).start();
		}
	}

	final boolean hasRecording() {
		// Returns startRecording's result, which the touch listener stores in recording.
		return audioManager.startRecording(mediaPaths.getPublishAudioPath(), null);
	}

	final void showDatePicker() {
		// Opened both from the date label and after a homework is created; back presses cannot
		// dismiss it, only its two buttons.
		final Dialog dialog = new Dialog(this, R.style.dialog);
		View dialogView = getLayoutInflater().inflate(R.layout.dialog_datepicker, null);
		initDatePicker(dialogView);
		dialogView.findViewById(R.id.dialog_confirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Confirming only records the date; publishing still needs another press of the
				// right button.
				dialog.cancel();
				updateDateText();
			}
		});
		dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		dialog.setCancelable(false);
		dialog.setContentView(dialogView);
		dialog.show();
	}

	private void initDatePicker(View dialogView) {
		// Pickers start at the time stored when the activity was created, not at the last chosen
		// date.
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		yearPicker = (NumberPicker) dialogView.findViewById(R.id.dialog_yearpicker);
		monthPicker = (NumberPicker) dialogView.findViewById(R.id.dialog_monthpicker);
		dayPicker = (NumberPicker) dialogView.findViewById(R.id.dialog_daypicker);
		hourPicker = (NumberPicker) dialogView.findViewById(R.id.dialog_hourpicker);
		DatePickerUtils.bindDatePickers(yearPicker, 1800, 2200, year, 4, yearPicker, monthPicker, dayPicker);
		DatePickerUtils.bindDatePickers(monthPicker, 1, 12, month, 3, yearPicker, monthPicker, dayPicker);
		// The day range is read from the year and month pickers after they are bound, so those two
		// are bound first.
		DatePickerUtils.bindDatePickers(dayPicker, 1, DatePickerUtils.getMaxDayOfMonth(yearPicker.getValue(), monthPicker.getValue()), day, 2, yearPicker, monthPicker, dayPicker);
		DatePickerUtils.bindDatePickers(hourPicker, 0, 23, hour, 1, yearPicker, monthPicker, dayPicker);
	}

	final void submitHomework() {
		audioManager.stopPlayback();
		// 配音 & 听读需要先选课本
		if ((homework.type == Homework.TYPE_DUB_MERGE || homework.type == Homework.TYPE_LISTENANDREAD) && (homework.bookId == null || homework.gradeId == null)) {
			return;
		}
		String title = titleEdit.getText().toString();
		if (StringUtils.isEmpty(title)) {
			showToast("标题不能为空");
			return;
		}
		String desc = descEdit.getText().toString();
		// id 0 means the homework does not exist on the server yet; any other id skips creation
		// and goes straight to publishing.
		if (homework.id == 0) {
			// A plain dub homework is created as TYPE_DUB_MERGE, and the changed type stays on the
			// homework object.
			if (homework.type == Homework.TYPE_DUB) homework.type = Homework.TYPE_DUB_MERGE;
			if (homework.type == Homework.TYPE_LISTENANDREAD || homework.type == Homework.TYPE_DUB_MERGE) {
				showLoading("正在创建作业");

				BookHomework hw = new BookHomework();
				hw.audioFilePath = mediaPaths.getPublishAudioPath();
				hw.bookId = homework.bookId;
				hw.gradeId = homework.gradeId;
				hw.hwDesc = desc;
				// Same length value that refreshRecordState divides by 1000 to show seconds.
				hw.length = AudioPlayerManager.getAudioLength(mediaPaths.getPublishAudioPath());
				hw.topicIds = collectTopicIds();
				hw.title = title;
				hw.hwType = homework.type;
				networkManager.createBookHomework(hw, new ResponseListener<IdResponse>() {
					@Override
					public void onSuccess(IdResponse response) {
						homework.id = (int) response.id;
						hideLoading();
						showDatePicker();
					}

					@Override
					public void onFailure(BaseException error, Throwable throwable) {
						hideLoading();
						showToast("作业创建失败,请稍后重试");
					}
				});
			} else if (homework.type == Homework.TYPE_IMAGE_RECORD_VIDEO || homework.type == Homework.TYPE_VIDEO_RECORD_VIDEO) {
				final CustomHomework hw = new CustomHomework();
				hw.answerType = (byte) 2;
				hw.audioFilePath = mediaPaths.getPublishAudioPath();
				hw.bookId = 0;
				hw.gradeId = 0;
				hw.hwDesc = desc;
				hw.hwType = homework.type;
				hw.length = AudioPlayerManager.getAudioLength(mediaPaths.getPublishAudioPath());
				hw.title = title;
				hw.answerType = (byte) 2;
				// The cover is the topic image path, where HwCustomActivity saved the cropped
				// picture or the video frame.
				hw.coverImg = mediaPaths.getTopicImagePath();
				// 大文件的上传，显示进度
				if (homework.type == Homework.TYPE_VIDEO_RECORD_VIDEO) {
					prepareProgress();
					updateRecordProgress(0.0F);
					// Progress arrives as a fraction and is posted to the main thread through
					// recordTimeText before it reaches the dialog; only a successful upload goes
					// on to create the homework.
					mediaPaths.uploadVideo(uploadManager, hw, mediaPaths.getTopicVideoPath(), new HomeworkManager.ProgressListener() {
						@Override
						public void onProgress(final float progress) {
							recordTimeText.post(new Runnable() {
								@Override
								public void run() {
									updateRecordProgress(progress);
								}
							});
						}

						@Override
						public void onComplete(boolean success, List<BaseException> errors) {
							if (success) {
								publishCustom(hw);
							} else {
								recordTimeText.post(new Runnable() {
									@Override
									public void run() {
										clearProgress();
										showToast("作业创建失败,请稍后重试");
									}
								});
							}
						}
					});
				} else {
					// An image homework has no large file to upload, so it is created directly
					// behind the loading indicator.
					showLoading("正在创建作业");
					publishCustom(hw);
				}
			}
		} else {
			publishAll();
		}
	}

	private void publishCustom(CustomHomework hw) {
		// The cover view blocks the form while the request runs; success and failure both hide it
		// and close the progress dialog and loading indicator, and only success stores the id and
		// opens the date dialog.
		showCover();
		networkManager.createCustomHomework(hw, new ResponseListener<IdResponse>() {
			@Override
			public void onSuccess(IdResponse response) {
				hideCover();
				homework.id = (int) response.id;
				clearProgress();
				hideLoading();
				showDatePicker();
			}

			@Override
			public void onFailure(BaseException error, Throwable throwable) {
				hideCover();
				clearProgress();
				hideLoading();
				showToast("作业创建失败,请稍后重试");
			}
		});
	}

	public void publishAll() {
		// 防止点击两次
		if (publishing) return;
		// Without a class list there is nothing to send, so this press only starts loading it and
		// must be repeated.
		if (classes == null) {
			loadClasses();
			return;
		}
		publishing = true;
		showLoading("正在发布作业");

		// Each reply, success or failure, releases one permit, and the worker waits for as many
		// permits as requests were sent; with no classes it waits for zero and the screen finishes
		// at once.
		final Semaphore semaphore = new Semaphore(0);
		final List<Clazz> successClasses = Collections.synchronizedList(new ArrayList<Clazz>());
		// Requests are issued from a copy because success callbacks remove entries from classes.
		List<Clazz> sourceClasses = new ArrayList<>();
		sourceClasses.addAll(classes);
		int accountNum = 0;
		for (final Clazz clazz : sourceClasses) {
			networkManager.publishHomework(clazz.id, homework.id, titleEdit.getText().toString(), publishTime, new ResponseListener<IdResponse>() {
				@Override
				public void onSuccess(IdResponse response) {
					successClasses.add(clazz);
					classes.remove(clazz);
					semaphore.release();
				}

				@Override
				public void onFailure(BaseException error, Throwable throwable) {
					semaphore.release();
				}
			});
			accountNum++;
		}
		final int finalAccountNum = accountNum;
		// Created on the main thread, so the outcome is handled there once the worker stops
		// blocking; the waiting itself stays off the main thread.
		final Handler handler = new Handler();
		new Thread(new Runnable() {
			@Override
			public void run() {
				// 等待所有班级的发布请求返回
				try {
					semaphore.acquire(finalAccountNum);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				handler.post(new Runnable() {
					@Override
					public void run() {
						hideLoading();
						publishing = false;
						// Every successful class was removed, so an empty list means all were
						// published; otherwise the remaining ones are offered for retry.
						if (classes.isEmpty()) {
							finish();
						} else {
							showSendError();
						}
					}
				});
			}
		}).start();
	}

	final void showSendError() {
		// Each remaining class contributes its grade text, its class text and a comma before the
		// fixed message; classes A and B give "A,B," and then the message.
		String ceTitles = "";
		for (Clazz clazz : classes) {
			String temp = clazz.grade.info + clazz.info;
			ceTitles += temp + ",";
		}
		ceTitles += "的作业发送失败，点击确定重新发送";
		showConfirmDialog(ceTitles, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The retry goes through publishAll again, which sends only to classes still in
				// the list.
				publishAll();
			}
		}, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
	}

	private void showCover() {
		coverView.setVisibility(View.VISIBLE);
		coverView.bringToFront();
	}

	final void hideCover() {
		coverView.setVisibility(View.GONE);
	}

	/**
	 * Topic ids in topic order for the book homework; null only when there is no homework.
	 */
	private ArrayList<Integer> collectTopicIds() {
		ArrayList<Integer> topicIds = null;
		if (homework != null) {
			topicIds = new ArrayList<>();
			for (Topic t : homework.topics) {
				topicIds.add(t.id);
			}
		}
		return topicIds;
	}

	private void prepareProgress() {
		clearProgress();
		// Closes any earlier dialog first so only one progress view is tracked.
		progressView = showProgressDialog();
	}

	private void updateRecordProgress(float progress) {
		// A fraction of 0.5 shows as 50; the int cast truncates.
		if (progressView != null) progressView.setProgress((int) (progress * 100));
	}

	/**
	 * Fills the donut before dismissing and drops the reference, so later calls and progress
	 * updates do nothing.
	 */
	final void clearProgress() {
		if (progressView != null) {
			progressView.setProgress(100);
			dismissProgressDialog();
			progressView = null;
		}
	}
}
