/*
 * Previews one video, lets the user choose a time segment on the edit panel, and runs a cut task
 * that writes to the current homework's temporary video path. If the output's bitrate is over the
 * limit, it is then transcoded. A background HandlerThread reads the file's video info and hands
 * it to the main handler. Panel callbacks replay the segment through the state machine in
 * switchState. Confirming checks the segment length and asks first. The result returns through
 * onCutResult or onGenerateComplete. Phone calls pause playback or cancel a cut, and a call ending
 * restarts play.
 */
package com.zalbevia.teacher.txvideosdk.videoeditor;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.v4.util.Pair;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ThreadUtils;
import com.tencent.rtmp.TXLog;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;
import com.tencent.ugc.TXVideoInfoReader;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.manager.AudioPlayerManager;
import com.zalbevia.teacher.manager.HomeworkManager;
import com.zalbevia.teacher.txvideosdk.common.MediaUtils;
import com.zalbevia.teacher.txvideosdk.common.VideoFileInfo;
import com.zalbevia.teacher.txvideosdk.widget.ProgressDialog;
import com.zalbevia.util.StorageUtils;
import com.zalbevia.view.VideoView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements the editor SDK's generate, preview and sampling callbacks and the panel's cut, filter
 * and speed callbacks, so they all act on this one activity's fields.
 */
public class TCVideoEditorActivity extends BaseActivity implements View.OnClickListener,
		TXVideoEditer.TXVideoGenerateListener, TXVideoEditer.TXVideoPreviewListener, TXVideoInfoReader.OnSampleProgrocess,
		EditorCallbacks.CutListener, EditorCallbacks.FilterListener,
		EditorCallbacks.SpeedListener {

	ProgressDialog progressDialog;
	EditPannel editPannel;
	TextView currentTimeView;
	TextView durationView;
	TextView doneButton;

	VideoFileInfo clipInfo;
	TXVideoEditer videoEditer;
	TXVideoInfoReader infoReader;
	TXVideoEditConstants.TXVideoInfo videoFileInfo;

	private VideoView videoView;
	private LinearLayout editLayout;

	Timer timer;
	TimerTask timerTask;
	private HandlerThread loadThread;
	private TCVideoEditorActivity.VideoInfoHandler loadHandler;
	private TXVideoEditConstants.TXGenerateResult generateResult;
	/**
	 * Length of the chosen segment in milliseconds, computed in confirmCut.
	 */
	private int segmentDuration;
	/**
	 * Speed multiplier for the shown preview time. It starts at 1 and is replaced by
	 * onSpeedChanged.
	 */
	private float playbackRate;
	/**
	 * While either flag is true, the back key and back button only show a wait message instead of
	 * leaving.
	 */
	boolean isGenerating;
	boolean isProcessing;

	Handler mainHandler;
	/**
	 * Output bitrate limit in bits per second, 1024 * 1000 = 1,024,000. A higher rate sends the
	 * cut to transcoding.
	 */
	private final int maxBitrate = 1024 * 1000;
	String outputPath;
	static final String TAG = TCVideoEditorActivity.class.getSimpleName();

	boolean isReady = true;
	// state: 0 idle, 1 playing, 3 paused, 4 cutting
	int state = 0;
	Handler handler;
	float startOffset = 0;

	/**
	 * mainHandler is bound explicitly to the main looper, so messages sent from the loader thread
	 * are handled on the UI thread.
	 */
	public TCVideoEditorActivity() {
		handler = new Handler();
		playbackRate = 1;
		mainHandler = new MainHandler(this, Looper.getMainLooper());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the display awake while the activity's window is shown.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// 绑定控件
		setContentView(R.layout.activity_video_editer);

		// 获取预览资源
		clipInfo = (VideoFileInfo) getIntent().getSerializableExtra(
				"single_video");

		// clipInfo must already be read from the intent, because both steps use its file path.
		initViews();
		initEditor();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		if (isGenerating || isProcessing) {
			showText("视频裁剪中，请耐心等待");
			return;
		}
		finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// During a cut (state 4), pausing cancels it through the stop action and closes the
		// progress dialog. Otherwise it issues pause, which only applies when playing. In both
		// cases the done button is re-enabled for another try.
		if (state == 4) {
			switchState(6, 0, 0);
			if (progressDialog != null && progressDialog.isAdded()) {
				progressDialog.dismiss();
			}
		} else {
			switchState(1, 0, 0);
		}
		doneButton.setClickable(true);
		doneButton.setEnabled(true);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// 取消来电状态监听
		((TelephonyManager) getApplicationContext().getSystemService(
				getApplicationContext().TELEPHONY_SERVICE)).listen(phoneListener,
				PhoneStateListener.LISTEN_NONE);

		// Stops the loader thread, stops play or cancels a cut, and clears the editor's listeners
		// before teardown, so later SDK callbacks no longer reach this activity.
		loadThread.quit();
		switchState(6, 0, 0);
		infoReader.cancel();
		videoEditer.setTXVideoPreviewListener(null);
		videoEditer.setVideoGenerateListener(null);

		super.onDestroy();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_done:
			confirmCut();
			break;
		case R.id.back_tv:
			// While busy, this reuses onBackPressed so the wait message shows. Otherwise it
			// cancels info reading, stops, detaches listeners and finishes at once.
			if (isProcessing || isGenerating) {
				onBackPressed();
			} else {
				infoReader.cancel();
				switchState(6, 0, 0);
				videoEditer.setTXVideoPreviewListener(null);
				videoEditer.setVideoGenerateListener(null);
				finish();
			}
			break;

		}

	}

	// 初始化控件
	private void initViews() {
		editPannel = (EditPannel) findViewById(R.id.edit_pannel);
		editPannel.setCutChangeListener(this);
		editPannel.setFilterChangeListener(this);
		editPannel.setSpeedChangeListener(this);
		currentTimeView = (TextView) findViewById(R.id.tv_current);
		durationView = (TextView) findViewById(R.id.tv_duration);

		videoView = (VideoView) findViewById(R.id.video_view);

		videoView.setData(clipInfo.getFilePath());
		videoView.setCircular(true);
		videoView.hideFullScreenButton();
		videoView.setControlsLocked(true);
		videoView.getSeekBar().setVisibility(View.INVISIBLE);

		doneButton = (TextView) findViewById(R.id.btn_done);
		doneButton.setOnClickListener(this);
		doneButton.setClickable(false);

		editLayout = (LinearLayout) findViewById(R.id.layout_editer);
		editLayout.setEnabled(true);

		findViewById(R.id.back_tv).setOnClickListener(this);
		videoView.post(new ViewReadyTask(this));

		// 初始化进度控件
		initProgressDialog();
	}

	/**
	 * The dialog and its cancel listener are created once. Every call resets the progress to 0.
	 */
	private void initProgressDialog() {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog();
			progressDialog.setCancelListener(new ProgressCancelListener(this));
		}
		progressDialog.setProgress(0);
	}

	// action: 0 start, 1 pause, 3 repeat, 4 prepare cut, 6 stop
	final synchronized boolean switchState(int action, int start, int end) {
		boolean success = false;
		switch (action) {
			// Pause applies only while playing, and the stopped view then counts as paused (3).
			case 1:
				if (state == 1) {
					videoView.stopPlayback();
					state = 3;
					success = true;
				}
				break;
			case 0:
				if ((state == 0 || state == 3)
						&& end > 0) {
					videoView.setPlayRange(start, end);
					videoView.seekTo(start);
					state = 1;
					success = true;
				}
				break;
			case 3:
				if (state != 4) {
					videoView.setPlayRange(start, end);
					videoView.seekTo(start);
					state = 1;
					success = true;
				}
				break;
			// Cutting starts from any state. Playback is stopped first only if it was playing or
			// paused.
			case 4:
				if (state == 1 || state == 3) {
					videoView.stopPlayback();
				}
				//生成视频
				startCutting();
				state = 4;
				success = true;
				break;
			case 6:
				if (state == 1 || state == 3) {
					videoView.stopPlayback();
				} else if (state == 4) {
					videoEditer.cancel();
				}
				state = 0;
				success = true;
				break;
		}
		return success;
	}

	private void initEditor() {
		// 初始化loading的线程
		loadThread = new HandlerThread("LoadData");
		loadThread.start();
		// The handler runs on the loader thread's looper, so reading the file's video info stays
		// off the UI thread.
		loadHandler = new VideoInfoHandler(loadThread.getLooper());

		/**
		 * 初始化视频编辑类.
		 */
		infoReader = TXVideoInfoReader.getInstance();
		videoEditer = new TXVideoEditer(TCVideoEditorActivity.this);
		videoEditer.setTXVideoPreviewListener(this);

		// Message 1000 starts the info read. Its result returns to the main handler as 1001, or as
		// an error dialog if no info is found.
		loadHandler.sendEmptyMessage(1000);

		// listen to phone call state
		phoneListener = new CallStateListener(this);
		((TelephonyManager) getApplicationContext().getSystemService(
				getApplicationContext().TELEPHONY_SERVICE)).listen(phoneListener,
				PhoneStateListener.LISTEN_CALL_STATE);

		ThreadUtils.getSinglePool().execute(new InitTask(this));
	}

	private void confirmCut() {

		// Example: a segment from 10000 to 14000 gives 4000 ms and passes. Exactly 3000 is
		// rejected because the lower check uses <=. 300000 (five minutes) is still allowed.
		segmentDuration = editPannel.getSegmentTo() - editPannel.getSegmentFrom();

		if (segmentDuration > 300 * 1000) {
			showText("截取片段最长5分钟");
			return;
		}
		if (segmentDuration <= 3 * 1000) {
			showText("截取片段最短3秒");
			return;
		}

		showConfirmCancelDialog("确认要裁剪吗？", new ConfirmCutListener(this), new CancelCutListener(this));

	}

	/**
	 * Disables the done button and edit layout and stops info reading before switching to the cut
	 * state. Both are re-enabled on pause, on a call, or when the cut result arrives.
	 */
	private void beginCut() {

		doneButton.setEnabled(false);
		doneButton.setClickable(false);
		infoReader.cancel();

		editLayout.setEnabled(false);

		switchState(4, 0, 0);

	}

	private void startCutting() {

		// Any earlier file at the temporary path is removed before the cut task writes its new
		// output there.
		deleteOutputFile();
		outputPath = HomeworkManager.getCurrent().getTopicTempVideoPath();
		StorageUtils.getBoolean(mActivity, "com_tiantian_teacher_setting", "CONFIG_VIDEOCUT_HANDWARE", false);

		showLoading("视频剪裁中", STYLE_TRANSPARENT);
		ThreadUtils.getCachedPool().execute(new CutTask(this));
	}

	/**
	 * Stops the editor's own preview, then goes through beginCut. beginCut applies the same
	 * disabling again.
	 */
	final void stopPreviewAndCut() {
		doneButton.setEnabled(false);
		doneButton.setClickable(false);
		infoReader.cancel();
		videoEditer.stopPlay();
		editLayout.setEnabled(false);
		// 开始剪切
		beginCut();
	}


	private PhoneStateListener phoneListener = null;

	/**
	 * The static class with a weak reference keeps the system's telephony registration from
	 * holding the activity. Callbacks stop once it is collected.
	 */
	static class CallStateListener extends PhoneStateListener {
		WeakReference<TCVideoEditorActivity> activityRef;

		public CallStateListener(TCVideoEditorActivity activity) {
			activityRef = new WeakReference<TCVideoEditorActivity>(activity);
		}

		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			super.onCallStateChanged(state, incomingNumber);
			TCVideoEditorActivity activity = activityRef.get();
			if (null == activity)
				return;
			switch (state) {
				// trigger on state = TelephonyManager.CALL_STATE_RINGING
				case TelephonyManager.CALL_STATE_RINGING:
				case TelephonyManager.CALL_STATE_OFFHOOK:

					if (activity.state == 4) {
						activity.switchState(
								6, 0, 0);
						if (activity.progressDialog != null
								&& activity.progressDialog.isAdded()) {
							activity.progressDialog.dismiss();
						}
					} else {
						activity.switchState(1, 0,
								0);
					}

					if (activity.doneButton != null) {
						activity.doneButton.setClickable(true);
						activity.doneButton.setEnabled(true);
					}

					break;
				// When the call ends, playback restarts from the panel's segment. This only
				// applies if switchState's start rules allow it, meaning idle or paused with a
				// positive end.
				case TelephonyManager.CALL_STATE_IDLE:

					if (activity.videoEditer != null
							&& activity.editPannel != null) {
						activity.switchState(0,
								activity.editPannel.getSegmentFrom(),
								activity.editPannel.getSegmentTo());
					}

					break;
			}
		}
	}

	@SuppressLint("HandlerLeak")
	class VideoInfoHandler extends Handler {

		public VideoInfoHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
				case 1000:
					final TXVideoEditConstants.TXVideoInfo videoInfo = infoReader
							.getVideoFileInfo(clipInfo.getFilePath());
					// No info means the error is posted to the main thread and no 1001 message is
					// sent.
					if (null == videoInfo) {
						mainHandler.post(new Runnable() {
							@Override
							public void run() {
								hideLoading();
								showErrorDialog("暂不支持Android 4.3以下的系统,请返回拍摄视频");
							}
						});
						return;
					}
					Message m = new Message();
					m.what = 1001;
					m.obj = videoInfo;
					mainHandler.sendMessage(m);
					break;
				default:
					break;
			}
		}
	}

	private void showErrorDialog(String msg) {
		// Shows a titled failure dialog with the given message. Its OK button is wired to a
		// listener that gets this activity and the dialog.
		Dialog dialog = new Dialog(this, R.style.ConfirmDialogStyle);
		dialog.setContentView(LayoutInflater.from(this).inflate(
				R.layout.dialog_ugc_tip, null));
		TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
		TextView tvMsg = (TextView) dialog.findViewById(R.id.tv_msg);
		Button btnOK = (Button) dialog.findViewById(R.id.btn_ok);
		tvTitle.setText("视频编辑失败");
		tvMsg.setText(msg);
		btnOK.setOnClickListener(new DismissListener(this, dialog));
		dialog.show();
	}

	@Override
	public void onGenerateProgress(float progress) {
		Log.d(TAG, "cut progress: " + progress);
		// The SDK progress runs from 0 to 1 and is turned into a percent. For example, 0.37
		// becomes 37.
		progressDialog.setProgress((int) (progress * 100));
	}

	@Override
	public void onGenerateComplete(TXVideoEditConstants.TXGenerateResult result) {
		isGenerating = false;
		// On success the result is kept only once video info has loaded. The output at the
		// homework's temporary path must report a positive width and height, or it is reported as
		// corrupted and the state goes back to idle.
		if (result.retCode == 0) {
			if (videoFileInfo != null) {
				this.generateResult = result;
			}

			if (progressDialog != null && progressDialog.isAdded()) {
				progressDialog.dismiss();
			}

			Pair<Float, Float> size = AudioPlayerManager.getVideoSize(HomeworkManager.getCurrent().getTopicTempVideoPath());
			if (size.first <= 0 || size.second <= 0) {
				showText("视频文件损坏");
				state = 0;
				return;
			}
			transcodeIfNeeded();

		} else {
			if (progressDialog != null && progressDialog.isAdded()) {
				progressDialog.dismiss();
			}
			showText(result.descMsg);
			doneButton.setEnabled(true);
			doneButton.setClickable(true);
		}

		state = 0;
	}

	public void onCutResult(int result) {
		// Clears the generating flag and re-enables the done button, whatever the outcome. A
		// result of 0 means success, which is then checked by reading the output's dimensions
		// before any transcoding.
		isGenerating = false;
		doneButton.setEnabled(true);
		doneButton.setClickable(true);
		if (result == 0) {
			hideLoading();
			Pair<Float, Float> size = AudioPlayerManager.getVideoSize(outputPath);
			if (size.first <= 0 || size.second <= 0) {
				showText("裁剪失败");
				state = 0;
				return;
			}
			transcodeIfNeeded();
		} else {
			showText("裁剪失败");
			hideLoading();
		}
		state = 0;
	}

	/**
	 * Estimates the output's bitrate as 8000 * bytes / milliseconds, which gives bits per second.
	 * Example: 5,000,000 bytes over 20,000 ms gives 2,000,000 bps, above 1,024,000, so it
	 * transcodes.
	 */
	private void transcodeIfNeeded() {
		File outputFile = new File(outputPath);
		long videoSize = outputFile.length();
		int duration = AudioPlayerManager.getMediaDuration(outputPath);
		float videoBps = 8000 * videoSize / (duration * 1.0f);

		// Written as a negated <= so that a NaN rate (zero bytes over zero duration) also goes to
		// transcoding. A zero duration with a non-empty file gives infinity, which transcodes as
		// well.
		if (!(videoBps <= maxBitrate)) {
			hideLoading();
			showProgressView("视频转码中，时间较长，请耐心等待");
			updateProgressView(0);
			//需要转码
			new Thread(new TranscodeRunnable(this)).start();
		} else {
			// Output within the limit is handed to a different task on the single-thread pool,
			// with no progress view.
			ThreadUtils.getSinglePool().execute(new TranscodeTask(this));
		}
	}

	@Override
	public void sampleProcess(final int number, final Bitmap bmp) {

		// Each sampled frame and its index are posted to the main looper for UI handling.
		mainHandler.post(new SampleRunnable(this, number, bmp));
		TXLog.d(TAG, "number = " + number + ",bmp = " + bmp);
	}


	@Override
	public void onPreviewProgress(int time) {
		if (currentTimeView != null)
			currentTimeView.setText(MediaUtils.formatMillis((long) (time / 1000 * playbackRate)));
	}

	@Override
	public void onPreviewFinished() {
		TXLog.d(TAG, "---------------onPreviewFinished-----------------");
		// When preview reaches the end, the repeat action replays the panel's segment unless a cut
		// is running.
		switchState(3,
				editPannel.getSegmentFrom(), editPannel.getSegmentTo());
	}
	@Override
	public void onCutReset() {
	}

	@Override
	public void onSegmentChanged(int segmentFrom, int segmentTo) {
		// The arguments are ignored. The current bounds are read back from the panel and replayed
		// with the repeat action.
		switchState(3,
				editPannel.getSegmentFrom(), editPannel.getSegmentTo());
	}

	@Override
	public void onSpeedChanged(float newSpeedLevel) {
		// Only stored here. It affects the preview time shown, not the editor.
		playbackRate = newSpeedLevel;
	}

	@Override
	public void onFilterChanged(Bitmap bm) {
		// The panel's filter bitmap goes straight to the editor.
		videoEditer.setFilter(bm);
	}

	final void deleteOutputFile() {
		// Clears the homework's temporary video path. startCutting calls it before each cut.
		File file = new File(HomeworkManager.getCurrent().getTopicTempVideoPath());
		if (file.exists()) {
			file.delete();
		}
	}
}
