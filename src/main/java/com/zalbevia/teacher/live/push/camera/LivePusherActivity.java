/*
 * Runs a teacher's camera live broadcast. start checks the process and the TIC SDK, then passes
 * the room as JSON; onCreate parses it, builds the views, requests IM login info and calls
 * startPush. startPush configures the pusher, opens the camera preview and either runs the
 * countdown or first asks the user. Push events from the SDK drive error dialogs and a
 * lower-quality fallback, while IM callbacks feed the message list through the main-thread
 * handler. Lifecycle callbacks pause and resume the pusher, and onDestroy cancels the timers,
 * stops the pusher and unregisters the IM and phone listeners.
 */
package com.zalbevia.teacher.live.push.camera;

import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.NetworkUtils;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUser;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.zalbevia.teacher.AppIds;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.live.LiveBaseActivity;
import com.zalbevia.teacher.live.widget.InputDialog;
import com.zalbevia.teacher.live.widget.LiveMemberAdapter;
import com.zalbevia.teacher.live.widget.SlideDismissHelper;
import com.zalbevia.teacher.live.chat.LiveChatManager;
import com.zalbevia.teacher.live.chat.LiveMessage;
import com.zalbevia.teacher.live.chat.MessageAdapter;
import com.zalbevia.teacher.live.util.ClipboardUtils;
import com.zalbevia.teacher.live_class.ticsdk.core.TicSdkManager;
import com.zalbevia.teacher.live_class.ticsdk.support.util.ProcessChecker;
import com.zalbevia.teacher.manager.ImageManager;
import com.zalbevia.teacher.response.IMLoginInfoResponse;
import com.zalbevia.teacher.response.vo.Liveroom;
import com.zalbevia.util.StorageUtils;
import com.zalbevia.util.ToastUtil;
import com.zalbevia.util.ViewUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang.StringUtils;

public class LivePusherActivity extends LiveBaseActivity implements View.OnClickListener, ITXLivePushListener,
  InputDialog.InputDialogListener, LiveChatManager.ChatListener {
  static final String TAG = LivePusherActivity.class.getSimpleName();

  ImageView portraitImage;
  TextView nameView, titleView, memberCountView, inviteCodeView, inviteCopyButton;
  View inviteContainer;
  RecyclerView memberListView;
  ListView messageListView;
  View rootView;

  Liveroom room;
  TXCloudVideoView videoView;
  RelativeLayout controlLayer;
  SlideDismissHelper countdownHelper;
  ImageView countdownImage;
  InputDialog messageInputDialog;
  /**
   * Created while the activity is constructed on the main thread, so runnables that CountdownTask
   * posts from its Timer thread run on the UI thread.
   */
  protected Handler handler = new Handler();

  TXLivePusher pusher;
  LiveChatManager imManager;
  /**
   * Shared config: startPush fills it, and onPushEvent edits it and applies it again for the
   * hardware-acceleration fallback.
   */
  TXLivePushConfig pushConfig = new TXLivePushConfig();

  PhoneStateListener phoneStateListener = null;
  Dialog exitDialog;
  /**
   * Set in onStop and cleared in onResume, so resumePusher is only called after a real stop.
   */
  boolean paused;
  /**
   * Set when the push begins; onNetworkStateChanged only prompts after that.
   */
  boolean pushSucceeded;
  /**
   * Set before each Wi-Fi choice dialog is shown, so network changes do not open a second one.
   */
  boolean wifiPromptShown;

  LiveMemberAdapter memberAdapter;
  ArrayList<LiveMessage> messages = new ArrayList<>();
  MessageAdapter messageAdapter;
  /**
   * False until the first startPush. The first call runs the countdown or the Wi-Fi prompt; later
   * calls push straight to hostRtmpUrl.
   */
  boolean pusherStarted;
  /**
   * Minimum gap in milliseconds between member-list fetches in pollMessages.
   */
  private final int MESSAGE_INTERVAL = 100;
  /**
   * Bottom margin of the message list, saved by showMessageInput and restored by onDismissed.
   */
  int savedBottomMargin = 0;
  long lastMessageTime = 0;

  /**
   * Launches only from the main process and only if TicSdkManager can init with the secondary app
   * id; otherwise it shows a toast and starts nothing. The room travels as JSON under LIVEROOM,
   * which initData reads back.
   */
  public static void start(Context context, Liveroom room) {
    // 当前进程为main进程才启动
    if (ProcessChecker.isMainProcess(context)) {
      if (TicSdkManager.getInstance().canInit(AppIds.secondaryAppId.intValue())) {
        TicSdkManager.getInstance().init(context, AppIds.secondaryAppId.intValue());
        Intent intent = new Intent(context, LivePusherActivity.class);
        intent.putExtra("LIVEROOM", StorageUtils.toJson(room));
        context.startActivity(intent);
      } else {
        ToastUtil.showShort("设备内存不足，请清理关闭全部运行程序后，再重新打开应用尝试。");
      }
    } else {
      ToastUtil.showShort("当前不在主进程");
    }
  }

  /**
   * requestWindowFeature must come before setContentView. initData must run before initViews and
   * startPush, because both read room, and startPush also needs videoView.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.activity_live_pusher);

    initData();
    initViews();
    requestImLoginInfo();
    startPush();

  }

  /**
   * videoView resumes on every resume, but pusher.resumePusher only runs after onStop set paused;
   * BGM resumes whenever a pusher exists.
   */
  @Override
  protected void onResume() {
    super.onResume();
    videoView.onResume();
    if (paused) {
      paused = false;
      if (null != pusher)
        pusher.resumePusher();
    }

    if (pusher != null) {
      pusher.resumeBGM();
    }
  }

  /**
   * Pauses rather than stops, so the pause image and the pause flags set in startPush apply while
   * the app is in the background.
   */
  @Override
  protected void onStop() {
    super.onStop();
    paused = true;

    // 后台推流
    if (null != pusher) {
      pusher.pausePusher();
    }
  }

  /**
   * Cancels the timers before stopping the pusher, then unregisters the phone listener with
   * LISTEN_NONE.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (pollTask != null) {
      pollTask.cancel();
      pollTask = null;
    }

    if (pollTimer != null) {
      pollTimer.cancel();
      pollTimer = null;
    }
    videoView.onDestroy();
    stopPushPreview();
    // Detaches from the shared chat manager so it stops calling back into this destroyed activity.
    imManager.detachListener();
    ((TelephonyManager) getApplicationContext().getSystemService(Service.TELEPHONY_SERVICE))
      .listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
    // Does nothing if the countdown already finished, because cancelCountdown nulls its fields.
    cancelCountdown();
  }

  /**
   * The back key is consumed and routed to the same exit confirmation as the close button.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      confirmExit();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  /**
   * The IM listener is set here, so chat callbacks start arriving before the views are built.
   */
  private void initData() {
    room = StorageUtils.fromJson(getIntent().getStringExtra("LIVEROOM"), Liveroom.class);

    imManager = LiveChatManager.getInstance();
    imManager.setListener(this);

    pusherStarted = false;
  }

  private void initViews() {
    rootView = findViewById(R.id.root);

    rootView.setOnTouchListener(new PusherTouchListener(this));

    videoView = (TXCloudVideoView) findViewById(R.id.pusher_video_view);
    findViewById(R.id.pusher_close).setOnClickListener(this);
    controlLayer = (RelativeLayout) findViewById(R.id.pusher_controllLayer);
    countdownImage = (ImageView) findViewById(R.id.pusher_countDown_img);
    countdownHelper = new SlideDismissHelper(this);
    countdownHelper.setTargetView(controlLayer);

    portraitImage = (ImageView) findViewById(R.id.pusher_portrait_img);
    if (StringUtils.isNotEmpty(room.teacher.portraitUrl)) {
      ImageManager.getInstance(this).displayAvatar(room.teacher.portraitUrl, portraitImage);
    } else {
      portraitImage.setImageResource(R.drawable.img_teacher);
    }
    nameView = (TextView) findViewById(R.id.pusher_name);
    nameView.setText(room.teacher.name);

    titleView = (TextView) findViewById(R.id.pusher_live_title);
    titleView.setText(room.title);

    memberListView = (RecyclerView) findViewById(R.id.pusher_member_portraitList);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    memberListView.setLayoutManager(layoutManager);
    memberAdapter = new LiveMemberAdapter(this);
    memberListView.setAdapter(memberAdapter);
    findViewById(R.id.pusher_member_count_container).setOnClickListener(this);

    memberCountView = (TextView) findViewById(R.id.pusher_member_count);

    inviteContainer = findViewById(R.id.pusher_invite_container);
    // inviteCodeView and inviteCopyButton are only looked up in this branch, so they stay null
    // when the room has no invitation code.
    if (StringUtils.isNotEmpty(room.invitationCode)) {
      inviteContainer.setVisibility(View.VISIBLE);
      inviteCodeView = (TextView) findViewById(R.id.pusher_inviteCode);
      inviteCopyButton = (TextView) findViewById(R.id.pusher_inviteCode_copyBtn);

      inviteCodeView.setText("邀请码：" + room.invitationCode);
      inviteCopyButton = (TextView) findViewById(R.id.pusher_inviteCode_copyBtn);
      inviteCopyButton.setOnClickListener(this);
    } else {
      inviteContainer.setVisibility(View.GONE);
    }

    messageListView = (ListView) findViewById(R.id.pusher_message_listView);
    messageAdapter = new MessageAdapter(this, messageListView, messages, true);
    messageListView.setAdapter(messageAdapter);
    findViewById(R.id.pusher_messageSend_btn).setOnClickListener(this);
    findViewById(R.id.pusher_share_btn).setOnClickListener(this);
    findViewById(R.id.pusher_switchCamera_btn).setOnClickListener(this);
    messageInputDialog = new InputDialog(this, R.style.InputDialog);
    messageInputDialog.setListener(this);
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.pusher_close:
        confirmExit();
        break;
      case R.id.pusher_inviteCode_copyBtn:
        ClipboardUtils.copyToClipboard(room.invitationCode);
        showText("复制成功");
        break;
      case R.id.pusher_member_count_container:
        showAudienceDialog();
        break;
      case R.id.pusher_messageSend_btn:
        // The input only opens once IM login has produced a self id; otherwise a toast is shown.
        if (StringUtils.isNotEmpty(imManager.getSelfId())) {
          showMessageInput();
        } else {
          showText("未连接弹幕服务器");
        }

        break;
      case R.id.pusher_share_btn:
        showShareDialog3(room, true);
        break;

      case R.id.pusher_switchCamera_btn:
        pusher.switchCamera();
        break;
      default:
        break;
    }
  }

  /**
   * Every event is written to the video view's log. Negative events are errors: -1307 stops and
   * drops the pusher and shows an exit/continue dialog kept in exitDialog; -1301 and -1302 each
   * show a dialog whose action opens settings; any other negative code toasts EVT_MSG and finishes
   * the activity.
   */
  @Override
  public void onPushEvent(int event, Bundle param) {
    if (null != videoView) {
      videoView.setLogText(null, param, event);
    }
    if (event < 0) {
      if (event == -1307) {
        stopPushPreview();
        // With pusher null, the next startPush builds a fresh pusher and registers a new phone
        // listener.
        pusher = null;
        exitDialog = showNewConfirmCancelDialog(null, "网络连接已断开，请检查您的网络", null, "退出直播", "继续直播",
          new TabClickListener(this),
          new PrimaryActionClickListener(this));
      } else if (event == -1301) {
        showConfirmDialog("当前没有相机权限，请在设置页中打开！", new OpenSettingsClickListener(this));
      } else if (event == -1302) {
        showConfirmDialog("当前没有麦克风权限，请在设置页中打开！", new OpenSettingsOnClickListener(this));
      } else {
        showText(param.getString("EVT_MSG"));
        videoView.onPause();
        finish();
      }
    }
    // The fallback lowers quality to 360x640 at 700 kbps, with hardware acceleration and
    // high-resolution capture turned off, and applies it to the running pusher.
    if (event == TXLiveConstants.PUSH_WARNING_HW_ACCELERATION_FAIL) {

      pushConfig.setVideoResolution(TXLiveConstants.VIDEO_RESOLUTION_TYPE_360_640);
      pushConfig.setVideoBitrate(700);
      pushConfig.setHardwareAcceleration(0);
      pushConfig.setHardwareAcceleration(0);
      pushConfig.enableHighResolutionCaptureMode(false);
      pusher.setConfig(pushConfig);
    } else if (event == 1101) {
      showText("网络环境差，请尝试切换网络");
    }

    // exitDialog is only assigned in the -1307 branch, so a push that begins again closes that
    // dialog and hides the countdown image.
    if (event == TXLiveConstants.PUSH_EVT_PUSH_BEGIN) {
      Log.d(TAG, "push Success!");
      pushSucceeded = true;
      countdownImage.setVisibility(View.GONE);
      if (exitDialog != null) {
        exitDialog.dismiss();
      }
    }
  }

  @Override
  public void onNetStatus(Bundle param) {
  }

  @Override
  public void onMessageSent(String message, boolean success) {
    // Empty text is dropped. Otherwise the message is first echoed into the local list as the
    // sender's own message and then sent through the chat manager.
    if (message.length() != 0) {
      postMessage(new LiveMessage("我", message, 1, 2, imManager.getSelfId()));
      imManager.sendChat(message, 2);
    }
  }

  /**
   * Reverses onKeyAction. removeRule exists only from API 17, so older versions clear the BELOW
   * rule by setting its anchor to 0.
   */
  @Override
  public void onDismissed() {
    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) messageListView.getLayoutParams();
    layoutParams.bottomMargin = savedBottomMargin;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      layoutParams.removeRule(RelativeLayout.BELOW);
    } else {
      layoutParams.addRule(RelativeLayout.BELOW, 0);
    }
    messageListView.setLayoutParams(layoutParams);
  }

  @Override
  public void onKeyAction(int keyboardHeight) {
    // Heights of zero or less leave the layout unchanged. With a 1920 px content view,
    // keyboardHeight 800 and 14 dp = 42 px, the bottom margin becomes 1920 - 800 + 42 = 1162 px.
    if (keyboardHeight > 0) {
      RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) messageListView.getLayoutParams();
      layoutParams.addRule(RelativeLayout.BELOW, R.id.pusher_top_container);
      layoutParams.bottomMargin = findViewById(android.R.id.content).getHeight() - keyboardHeight + ViewUtils.dipToPx(this, 14);
      messageListView.setLayoutParams(layoutParams);
    }
  }

  @Override
  public void onError(int code, String desc) {
    // Only a zero code is logged; all other codes are ignored here.
    if (code == 0) {
      Log.d(TAG, "join IM Group success!");
    }
  }

  @Override
  public void onMessageSent(int code, TIMMessage timMessage) {
    if (code == 0) {
      TIMElemType msgType = timMessage.getElement(0).getType();
      if (msgType == TIMElemType.Text) {
        Log.d(TAG, "onSendTextMsgsuccess:" + code);
      } else if (msgType == TIMElemType.Custom) {
        Log.d(TAG, "onSendCustomMsgsuccess:" + code);
      }
    } else {
      Log.d(TAG, "onSendMsgfail:" + code);
    }
  }

  @Override
  public void onMessageReceived(LiveMessage liveMessage) {
    // Actions 1, 4 and 5 are only appended. Actions 2 and 3 also trigger a throttled member-list
    // fetch. Any other action is dropped.
    switch (liveMessage.getUserAction()) {
      case 1:
      case 4:
      case 5:
        postMessage(liveMessage);
        break;
      case 2:
      case 3:
        pollMessages();
        postMessage(liveMessage);
        break;
      default:
        break;
    }
  }

  @Override
  public void onLiveEnded(String reason) {
    // Only the reason "company" is handled: it shows a toast and a loading view, then reloads the
    // room details. Other reasons are ignored.
    if ("company".equals(reason)) {
      showText("您的直播被管理员关闭");
      showLoading(null);
      networkManager.loadLiveroomDetail(room.id, new LiveroomDetailCallback(this));
    }
  }

  @Override
  protected void onNetworkStateChanged(boolean isConnected) {
    super.onNetworkStateChanged(isConnected);
    boolean autoLive = StorageUtils.getBoolean(this, "com_tiantian_teacher_setting", "SETTING_WIFI_LIVE",
      false);
    // Prompts only when the connection returns after the push has begun and the SETTING_WIFI_LIVE
    // setting is off.
    if (isConnected && pushSucceeded && !autoLive) {
      if (!wifiPromptShown) {
        wifiPromptShown = true;
        showChoiceDialog(true, new ResetFlagClickListener(this), new ResetFlagAndRefreshClickListener(this));
      }
    }
  }

  /**
   * The pusher is built and configured only while it is null, i.e. on the first call and after
   * -1307 dropped it. Preview setup runs on every call.
   */
  final void startPush() {
    if (pusher == null) {
      pusher = new TXLivePusher(this);
      pusher.setPushListener(this);

      pushConfig.setAutoAdjustBitrate(false);
      pushConfig.setVideoResolution(TXLiveConstants.VIDEO_RESOLUTION_TYPE_540_960);
      pushConfig.setVideoBitrate(800);

      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inPreferredConfig = Bitmap.Config.ARGB_8888;
      Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_livenobady, options);
      pushConfig.setPauseImg(bitmap);
      pushConfig.setPauseFlag(TXLiveConstants.PAUSE_FLAG_PAUSE_VIDEO | TXLiveConstants.PAUSE_FLAG_PAUSE_AUDIO);

      pushConfig.enableHighResolutionCaptureMode(false);

      Bitmap watermark = BitmapFactory.decodeResource(getResources(), R.drawable.img_ttlx);
      pushConfig.setWatermark(watermark, 0.68f, 0.87f, 0.20f);

      pusher.setConfig(pushConfig);

      // Any earlier phone listener is unregistered before it is replaced, so two are never
      // registered at once.
      if (phoneStateListener != null) {
        ((TelephonyManager) getApplicationContext().getSystemService(Service.TELEPHONY_SERVICE))
          .listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
      }
      phoneStateListener = new PhoneCallStateListener(pusher);
      ((TelephonyManager) getApplicationContext().getSystemService(Service.TELEPHONY_SERVICE))
        .listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    if (videoView != null) {
      videoView.setVisibility(View.VISIBLE);
    }

    pusher.setVideoQuality(2, false, false);
    pusher.startCameraPreview(videoView);

    // Later calls push at once; the first call waits for the countdown or the Wi-Fi prompt.
    if (pusherStarted) {
      pusher.startPusher(room.hostRtmpUrl);
    } else {
      pusherStarted = true;
      boolean autoLive = StorageUtils.getBoolean(this, "com_tiantian_teacher_setting", "SETTING_WIFI_LIVE",
        false);
      // isWifiConnected reports whether Wi-Fi is connected, not merely switched on.
      if (NetworkUtils.isWifiConnected() || autoLive) {
        // The start time is taken just before scheduling with delay 0 and a 200 ms period, so the
        // first tick sees an interval near 0 and shows the first countdown image.
        countdownStartTime = System.currentTimeMillis();
        countdownTimer.schedule(countdownTask, 0, 200);
      } else {
        wifiPromptShown = true;
        showChoiceDialog(true, new StartTimerClickListener(this), new CloseClickListener(this));
      }
    }
  }

  private void confirmExit() {
    showConfirmCancelDialog("确定关闭直播间？", new RefreshClickListener(this), null);
  }

  /**
   * Shows loading and asks the server to close this room; the reply goes to LiveroomStartCallback.
   */
  final void endLive() {
    showLoading(null);
    networkManager.closeLiveroom(room.id, new LiveroomStartCallback(this));
  }

  /**
   * Clears the listener before stopping, so this pusher sends no further onPushEvent calls. The
   * pusher field itself is left set.
   */
  final void stopPushPreview() {
    if (null != pusher) {
      pusher.stopCameraPreview(false);
      pusher.setPushListener(null);
      pusher.stopPusher();
    }
  }

  long countdownStartTime = 0;
  Timer countdownTimer = new Timer();
  TimerTask countdownTask = new CountdownTask(this);

  /**
   * Called from CountdownTask on its own Timer thread and from onDestroy. Cancelling a Timer from
   * inside its task lets that run finish, and nulling the fields makes the second call do nothing.
   */
  final void cancelCountdown() {
    if (countdownTask != null) {
      countdownTask.cancel();
      countdownTask = null;
    }
    if (countdownTimer != null) {
      countdownTimer.cancel();
      countdownTimer = null;
    }
  }

  private void showMessageInput() {
    // Saves the margin before the dialog opens, so onDismissed can restore it after onKeyAction
    // changes it.
    savedBottomMargin = ((RelativeLayout.LayoutParams) messageListView.getLayoutParams()).bottomMargin;

    Display defaultDisplay = this.getWindowManager().getDefaultDisplay();
    Window dialogWindow = messageInputDialog.getWindow();
    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
    lp.width = defaultDisplay.getWidth();
    lp.height = WindowManager.LayoutParams.MATCH_PARENT;
    messageInputDialog.getWindow().setAttributes(lp);
    messageInputDialog.setCancelable(true);
    messageInputDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    messageInputDialog.show();
  }

  private void showAudienceDialog() {
    // Each call builds a new fragment and passes the room id as LIVE_ID.
    AudienceDialogFragment audienceDialog = new AudienceDialogFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("LIVE_ID", room.id);
    audienceDialog.setArguments(bundle);
    audienceDialog.setCancelable(true);
    if (audienceDialog.isAdded()) {
      audienceDialog.dismiss();
    } else {
      audienceDialog.show(this.getSupportFragmentManager(), "");
    }

  }

  private void postMessage(LiveMessage liveMessage) {
    // Posting to the main-thread handler means AddMessageRunnable runs on the UI thread, whatever
    // thread the callback came from.
    handler.post(new AddMessageRunnable(this, liveMessage));
  }

  private void requestImLoginInfo() {
    networkManager.loadChatroomLoginInfo(new IMLoginInfoCallback(this));
  }

  /**
   * Logs in with the identifier as a string plus userSig; the result goes to TIMLoginCallback.
   */
  void loginIm(IMLoginInfoResponse imLoginInfoResponse) {
    TIMUser timUser = new TIMUser();
    timUser.setIdentifier(imLoginInfoResponse.identifier);
    TIMManager.getInstance().login(String.valueOf(imLoginInfoResponse.identifier), imLoginInfoResponse.userSig,
      new TIMLoginCallback(this));
  }

  Timer pollTimer = new Timer();
  TimerTask pollTask = new PollTimerTask(this);


  /**
   * Finishes this activity after opening the result screen, so back does not return to the pusher.
   */
  final void openPushResult() {
    PushResultActivity.start(this, room);
    this.finish();
  }


  final void pollMessages() {
    // Throttles fetches: with calls at 1000, 1050 and 1100 ms, the 1050 call is skipped. Because
    // lastMessageTime starts at 0, the first call always fetches.
    if (System.currentTimeMillis() - lastMessageTime >= MESSAGE_INTERVAL) {
      lastMessageTime = System.currentTimeMillis();
      imManager.fetchMembers(new ChatMemberListCallback(this));
    }
  }

  /**
   * Static and holding the pusher through a WeakReference, so the registered listener does not
   * keep the pusher or the activity alive. Ringing and off-hook pause the push, idle resumes it,
   * and nothing happens once the pusher is collected.
   */
  static class PhoneCallStateListener extends PhoneStateListener {
    WeakReference<TXLivePusher> pusherRef;

    public PhoneCallStateListener(TXLivePusher pusher) {
      pusherRef = new WeakReference<TXLivePusher>(pusher);
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
      super.onCallStateChanged(state, incomingNumber);
      TXLivePusher pusher = pusherRef.get();
      switch (state) {
        case TelephonyManager.CALL_STATE_IDLE:
          if (pusher != null) {
            pusher.resumePusher();
          }
          break;
        case TelephonyManager.CALL_STATE_OFFHOOK:
          if (pusher != null) {
            pusher.pausePusher();
          }
          break;
        case TelephonyManager.CALL_STATE_RINGING:
          if (pusher != null) {
            pusher.pausePusher();
          }
          break;
        default:
          break;
      }
    }
  }
}
