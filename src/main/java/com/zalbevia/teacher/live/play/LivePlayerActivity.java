/*
 * Plays either a live FLV stream or a recorded video for the Liveroom that `start` passes as JSON,
 * and `initData` picks the mode from the room status. `onCreate` builds the live or record
 * controls. It then starts playback unless the device is off Wi-Fi and the stored setting is off,
 * in which case a choice dialog comes first. TXLivePlayer callbacks drive the loading indicator,
 * the record seek bar and time labels, and end-of-play and disconnect handling, and a phone-state
 * listener mutes the player during calls. In live mode the activity also gets chatroom login info,
 * receives chat through LiveChatManager callbacks and queues each message on `handler`. `onPause`
 * stops live playback and `onResume` restarts it.
 */
package com.zalbevia.teacher.live.play;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.blankj.utilcode.util.NetworkUtils;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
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
import java.util.Locale;

import org.apache.commons.lang.StringUtils;

public class LivePlayerActivity extends LiveBaseActivity implements View.OnClickListener, ITXLivePlayListener, InputDialog.InputDialogListener, LiveChatManager.ChatListener {

    /**
     * Intent extra key shared by `start`, which writes the room as JSON, and `initData`, which
     * parses it back.
     */
    private static final String EXTRA_LIVEROOM = "LIVEROOM";
    /**
     * Minimum gap in milliseconds between two member fetches in `refreshChatMessages`.
     */
    private final int throttleInterval = 100;
    static final String TAG = LivePlayerActivity.class.getSimpleName();
    Liveroom liveRoom;
    /**
     * True only for status 1; it selects FLV live playback, chat and members, versus recorded
     * playback with seek controls.
     */
    boolean isLive;
    View rootView;
    View hintView;
    View replayButton;
    TXCloudVideoView videoView;
    RelativeLayout controlLayer;
    SlideDismissHelper controlPanel;
    TextView liveTitle;
    TextView teacherName;
    ImageView teacherPortrait;
    RecyclerView memberList;
    TextView memberCountView;
    ListView messageListView;
    View.OnClickListener clickListener;
    ImageView playPauseButton;
    TextView curTimeView;
    TextView totalTimeView;
    SeekBar seekBar;
    /**
     * Record-mode pause state: `onResume` skips `player.resume()` while it is true, and every
     * counted progress event resets it to false.
     */
    boolean paused;
    /**
     * Set only after `startPlay` returns 0, and cleared by `stopPlayback` whenever a player
     * exists.
     */
    boolean playStarted;
    /**
     * Carries across `onPause`/`onResume` the fact that live playback was running and must be
     * restarted.
     */
    boolean resumePending;
    /**
     * Limits the mobile-network choice dialog to one showing, whether it comes from `onCreate` or
     * `onNetworkStateChanged`.
     */
    boolean networkPromptShown;
    TXLivePlayer player;
    TXLivePlayConfig playConfig = new TXLivePlayConfig();
    InputDialog inputDialog;
    /**
     * Bottom margin of the message list before the input dialog opens; `onDismissed` puts it back.
     */
    int savedMessageMargin;
    LiveMemberAdapter memberAdapter;
    MessageAdapter messageAdapter;
    ArrayList<LiveMessage> messages = new ArrayList<>();
    /**
     * Local echo of the chat line just sent; it is shown only when the send callback reports code
     * 0.
     */
    LiveMessage pendingMessage;
    LiveChatManager chatManager;
    long lastChatRefreshTime;
    long lastProgressTime;
    /**
     * While true, progress events leave the seek bar and time labels untouched.
     */
    boolean progressLocked;
    /**
     * Created with no Looper argument, so it posts to the thread that built the activity.
     */
    protected Handler handler = new Handler();

    /**
     * Opens the player only from the main process and only when the TIC SDK can initialise with
     * the secondary app id. A recorded room (status 3) whose record URL is empty gets a toast
     * instead of the activity.
     */
    public static void start(Context ctx, Liveroom liveRoom) {

        if (ProcessChecker.isMainProcess(ctx)) {
            if (TicSdkManager.getInstance().canInit(AppIds.secondaryAppId)) {

                // Initialisation runs before the record-URL check, so it happens even when the
                // activity is not opened.
                TicSdkManager.getInstance().init(ctx, AppIds.secondaryAppId);

                // status 3: recorded
                if(liveRoom.status==3
                        && StringUtils.isEmpty(liveRoom.recordVideoUrl)){
                    ToastUtil.showShort("录播还未生成");
                }else {
                    Intent i = new Intent(ctx, LivePlayerActivity.class);
                    i.putExtra(EXTRA_LIVEROOM, StorageUtils.toJson(liveRoom));
                    ctx.startActivity(i);
                }
            } else {
                ToastUtil.showShort("设备内存不足，请清理关闭全部运行程序后，再重新打开应用尝试。");
            }
        } else {
            ToastUtil.showShort("当前不在主进程");
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // `requestWindowFeature` must come before `setContentView`; Android rejects it once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_live_player);

        // `initData` must run first, because `initViews` reads `liveRoom`, `isLive` and
        // `clickListener`.
        initData();
        initViews();

        // Off Wi-Fi with the stored flag false, playback waits: the hint view shows, and the
        // dialog's two listeners handle the user's choice.
        final boolean prohibitNet = StorageUtils.getBoolean(LivePlayerActivity.this, "com_tiantian_teacher_setting", "SETTING_WIFI_LIVE", false);

        //non-wifi
        if (!NetworkUtils.isWifiConnected() && !prohibitNet) {
            showNoNetwork();
            // Marking the prompt as shown here keeps `onNetworkStateChanged` from raising a second
            // dialog.
            networkPromptShown = true;
            showChoiceDialog(false, new ReloadDismissListener(this), new FinishAndDismissListener(this));
        } else {
            startPlayback();
        }

        if (isLive) {
            loadMembers();
        }
    }

    /**
     * Record mode resumes the paused player unless the user paused it. Otherwise playback restarts
     * only if `onPause` recorded that it was running.
     */
    @Override
    protected void onResume() {
        super.onResume();
        videoView.onResume();
        if (!isLive && !paused) {
            if (player != null)
                player.resume();
        } else {
            if (resumePending) {
                resumePending = false;
                startPlayback();
            }
        }
    }

    /**
     * Recorded video is paused in place. A live stream is stopped instead, keeping its last frame
     * on screen.
     */
    @Override
    protected void onPause() {
        super.onPause();
        videoView.onPause();
        if (!isLive) {
            if (player != null)
                player.pause();
        } else {
            // This must be read before `stopPlayback`, which clears `playStarted`.
            resumePending = playStarted;
            stopPlayback(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            videoView.onDestroy();
            videoView = null;
        }
        // `true` clears the last rendered frame, since the view is being torn down.
        stopPlayback(true);
        player = null;
        if (isLive) {
            leaveChatRoom();
        }

        TelephonyManager tel = (TelephonyManager) getApplicationContext()
                .getSystemService(Context.TELEPHONY_SERVICE);

        // the listener only exists once playback has started
        if (phoneStateListener != null) {
            // `LISTEN_NONE` unregisters the call-state listener that `startPlayback` registered.
            tel.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        phoneStateListener = null;
    }

    private void initData() {
        String liveRoomStr = getIntent().getStringExtra(EXTRA_LIVEROOM);
        liveRoom = StorageUtils.fromJson(liveRoomStr, Liveroom.class);
        // status 1: live
        isLive = liveRoom.status == 1;
        chatManager = LiveChatManager.getInstance();
        // Only live rooms receive chat callbacks; record mode never registers as a listener.
        if (isLive)
            chatManager.setListener(this);
        clickListener=new ReloadClickListener(this);
    }

    private void initViews() {
        rootView = findViewById(R.id.root);
        videoView = (TXCloudVideoView) findViewById(R.id.player_video_view);

        controlLayer = (RelativeLayout) findViewById(R.id.player_controllLayer);
        controlPanel = new SlideDismissHelper(this);
        controlPanel.setTargetView(controlLayer);

        teacherPortrait = (ImageView) findViewById(R.id.pusher_portrait_img);
        if (StringUtils.isNotEmpty(liveRoom.teacher.portraitUrl)) {
            ImageManager.getInstance(this).displayAvatar(liveRoom.teacher.portraitUrl, teacherPortrait);
        } else {
            teacherPortrait.setImageResource(R.drawable.img_teacher);
        }
        teacherName = (TextView) findViewById(R.id.pusher_name);
        teacherName.setText(liveRoom.teacher.name);
        liveTitle = (TextView) findViewById(R.id.pusher_live_title);
        liveTitle.setText(liveRoom.title);

        memberList = (RecyclerView) findViewById(R.id.player_member_portraitList);
        memberCountView = (TextView) findViewById(R.id.player_member_count);
        messageListView = (ListView) findViewById(R.id.player_message_listView);
        playPauseButton = (ImageView) findViewById(R.id.player_playpause_btn);
        curTimeView = (TextView) findViewById(R.id.player_record_curTime);
        seekBar = (SeekBar) findViewById(R.id.player_record_seekbar);
        totalTimeView = (TextView) findViewById(R.id.player_record_totalTime);
        hintView = findViewById(R.id.hintview);
        replayButton = findViewById(R.id.player_rePlay_btn);
        // `clickListener` comes from `initData`, so it is set up before this line runs.
        replayButton.setOnClickListener(clickListener);

        if (isLive) {
            setupLiveMode();
        } else {
            setupRecordMode();
        }
    }

    /**
     * Builds the live-only UI: a horizontal member strip, a chat list backed by the `messages`
     * field, the send, share and close buttons, and the input dialog wired back to this activity.
     */
    private void setupLiveMode() {
        rootView.setOnTouchListener(new PlayerTouchListener(this));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        memberList.setLayoutManager(linearLayoutManager);
        memberAdapter = new LiveMemberAdapter(this);
        memberList.setAdapter(memberAdapter);
        memberList.setVisibility(View.VISIBLE);
        findViewById(R.id.player_member_count_container).setVisibility(View.VISIBLE);
        findViewById(R.id.player_member_count_container).setOnClickListener(this);

        messageAdapter = new MessageAdapter(this, messageListView, messages);
        messageListView.setAdapter(messageAdapter);
        messageListView.setVisibility(View.VISIBLE);
        findViewById(R.id.player_live_toolLayout).setVisibility(View.VISIBLE);
        findViewById(R.id.player_messageSend_btn).setOnClickListener(this);
        findViewById(R.id.player_share_btn).setOnClickListener(this);
        findViewById(R.id.player_close).setOnClickListener(this);
        findViewById(R.id.player_close).setVisibility(View.VISIBLE);

        inputDialog = new InputDialog(this, R.style.InputDialog);
        inputDialog.setListener(this);

    }

    /**
     * Shows the record-only back, share and play/pause controls. Seek-bar changes go to
     * `SeekBarListener`.
     */
    private void setupRecordMode() {
        findViewById(R.id.player_record_backBtn).setVisibility(View.VISIBLE);
        findViewById(R.id.player_record_backBtn).setOnClickListener(this);
        findViewById(R.id.player_record_shareBtn).setVisibility(View.VISIBLE);
        findViewById(R.id.player_record_shareBtn).setOnClickListener(this);
        findViewById(R.id.player_record_toolLayout).setVisibility(View.VISIBLE);
        playPauseButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));

    }

    private void loadMembers() {
        // `ImLoginInfoCallback` receives the chatroom login info that this request returns.
        networkManager.loadChatroomLoginInfo(new ImLoginInfoCallback(this));
    }

    /**
     * Signs in to the TIM service with the response's identifier, converted to a string, and its
     * user signature; `ImLoginListener` gets the outcome.
     */
    void loginIm(IMLoginInfoResponse imLoginInfoResponse) {
        //login im
        TIMManager.getInstance().login(
                String.valueOf(imLoginInfoResponse.identifier),//用户帐号
                imLoginInfoResponse.userSig,//用户签名
                new ImLoginListener(this));
    }

    /**
     * Throttles member fetches. With the last fetch at t=1000, a call at t=1050 (gap 50 < 100)
     * returns at once, while a call at t=1100 fetches and stores 1100.
     */
    private void refreshChatMessages() {

        if (System.currentTimeMillis() - lastChatRefreshTime < throttleInterval) {
            return;
        } else {
            lastChatRefreshTime = System.currentTimeMillis();
        }
        // `OnlineCountListener` handles the fetched members.
        chatManager.fetchMembers(new OnlineCountListener(this));

    }

    private void showInputDialog() {
        // The current margin is saved before `onKeyAction` changes it, so `onDismissed` can
        // restore it.
        savedMessageMargin = ((android.widget.RelativeLayout.LayoutParams) messageListView.getLayoutParams()).bottomMargin;

        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = inputDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        // The dialog spans the full display width and the full height, and asks for the soft
        // keyboard to be visible.
        p.width = display.getWidth(); //宽度设置为屏幕
        p.height = WindowManager.LayoutParams.MATCH_PARENT; //高度设置为屏幕
        inputDialog.getWindow().setAttributes(p);     //设置生效

        inputDialog.setCancelable(true);
        inputDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        inputDialog.show();
    }

    private void postMessage(LiveMessage message) {
        // Appending is deferred to the handler's thread through `AddMessageTask` rather than done
        // inside the chat callback.
        handler.post(new AddMessageTask(this, message));
    }

    /**
     * Reuses one player across calls, rebinding the view, listener and config each time.
     */
    final void startPlayback() {
        showLoading("正在加载", STYLE_TRANSPARENT);

        hideHint();


        if (player == null)
            player = new TXLivePlayer(this);

        player.setPlayerView(videoView);
        player.setRenderRotation(0);
        player.setRenderMode(0);
        player.setPlayListener(this);
        player.setConfig(playConfig);

        int type;
        String url;

        // Live rooms always use the FLV live URL.
        if (isLive) {
            type = TXLivePlayer.PLAY_TYPE_LIVE_FLV;
            url = liveRoom.liveFlvUrl;
        } else {

            url = liveRoom.recordVideoUrl;

            // Checks are substring matches, in order. ".../a.m3u8" gives VOD_HLS, and ".../A.MP4"
            // matches only through the lowercase test. Anything else still plays as MP4 after a
            // warning.
            if (url.contains(".flv")) {
                type = TXLivePlayer.PLAY_TYPE_VOD_FLV;
            } else if (url.contains(".m3u8")) {
                type = TXLivePlayer.PLAY_TYPE_VOD_HLS;
            } else if (url.toLowerCase().contains(".mp4")) {
                type = TXLivePlayer.PLAY_TYPE_VOD_MP4;
            } else {
                type = TXLivePlayer.PLAY_TYPE_VOD_MP4;
                showText("播放地址不合法，点播目前仅支持flv,hls,mp4播放方式!");
            }
        }
        int result = player.startPlay(url, type);
        // On a non-zero result, -1 shows the non-cloud-link text and any other code shows a
        // generic failure. Both then end in `showNoNetwork`, which hides loading and stops the
        // player.
        if (result != 0) {
            Intent rstData = new Intent();
            if (-1 == result) {
                Log.d(TAG, "非腾讯云链接，若要放开限制请联系腾讯云商务团队");
                showText("非腾讯云链接，若要放开限制请联系腾讯云商务团队");
                rstData.putExtra("activity_result", "非腾讯云链接，若要放开限制请联系腾讯云商务团队");
            } else {
                Log.d(TAG, "视频流播放失败，Error:");
                showText("视频流播放失败，Error:");
                rstData.putExtra("activity_result", "非腾讯云链接，若要放开限制请联系腾讯云商务团队");
            }

            showNoNetwork();


        } else {
            hideHintView();
            TelephonyManager tel = (TelephonyManager) getApplicationContext()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // The previous call listener is unregistered before a new one is bound to the current
            // player, so at most one is registered at a time.
            if (phoneStateListener != null) {
                tel.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            }
            phoneStateListener = new CallMuteListener(player);

            tel.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            // `playStarted` is set only on this success path; a failed `startPlay` leaves it
            // false.
            playStarted = true;
        }

    }

    /**
     * Mutes the player while the phone rings or a call is off-hook, and unmutes it when the call
     * state returns to idle. It is static and holds the player weakly, so the telephony
     * registration keeps neither the activity nor the player alive.
     */
    static class CallMuteListener extends PhoneStateListener {
        WeakReference<TXLivePlayer> playerRef;

        public CallMuteListener(TXLivePlayer player) {
            this.playerRef = new WeakReference<TXLivePlayer>(player);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            TXLivePlayer player = playerRef.get();
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE: {
                    if (player != null)
                        player.setMute(false);
                    break;
                }
                case TelephonyManager.CALL_STATE_RINGING:
                    if (player != null)
                        player.setMute(true);
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    if (player != null)
                        player.setMute(true);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Null until the first successful `startPlayback`; `onDestroy` checks it before unregistering.
     */
    PhoneStateListener phoneStateListener = null;


    /**
     * Detaches this activity as play listener first, so no later events arrive. `clearLastFrame`
     * is true on destroy and no-network, and false on live pause and play end.
     */
    private void stopPlayback(boolean clearLastFrame) {

        if (player != null) {
            player.setPlayListener(null);
            player.stopPlay(clearLastFrame);
            playStarted = false;
        }
    }

    /**
     * Shows the retry hint and pauses the video view. It fully stops playback with the frame
     * cleared, leaving `playStarted` false for the next attempt.
     */
    private void showNoNetwork() {
        Log.d(TAG, "play noNet,hide loading");
        hideLoading();
        hintView.setVisibility(View.VISIBLE);
        videoView.onPause();
        stopPlayback(true);
    }

    private void hideHint() {
        hintView.setVisibility(View.GONE);
    }

    /**
     * Stops chat callbacks, then asks for this user's info in the room's group;
     * `GroupSelfInfoCallback` handles the reply.
     */
    private void leaveChatRoom() {
        if (isLive) {
            chatManager.detachListener();
            TIMGroupManagerExt.getInstance().getSelfInfo(liveRoom.chatroomId, new GroupSelfInfoCallback(this));
        }
    }

    /**
     * Formats seconds. Below 6000 it gives zero-padded mm:ss, so 125 becomes "02:05". From 6000 up
     * the minutes are unpadded, so 6005 becomes "100:05".
     */
    String formatTime(int time) {


        return time >= 100 * 60 ? time / 60 + ":" + String.format(Locale.CHINA, "%02d", time % 60) : String.format(Locale.CHINA, "%02d:%02d", time / 60, time % 60);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.player_messageSend_btn:
                // An empty self id means the chat connection is not ready, so no input dialog
                // opens.
                if (StringUtils.isNotEmpty(chatManager.getSelfId())) {
                    showInputDialog();
                } else {
                    showText("未连接弹幕服务器");
                }
                break;
            case R.id.player_playpause_btn:

                // When started, this toggles pause; the button's selected state means "playing".
                // When not started, after an end or a failure, it restarts playback.
                if (!ViewUtils.isFastClick()) {
                    if (playStarted) {
                        paused = !paused;

                        if (paused) {
                            player.pause();
                            playPauseButton.setSelected(false);
                        } else {
                            player.resume();
                            playPauseButton.setSelected(true);
                        }
                    } else {
                        playPauseButton.setSelected(false);
                        startPlayback();
                    }

                }
                break;
            case R.id.player_close:
                finish();
                break;
            case R.id.player_record_backBtn:
                finish();
                break;
            case R.id.player_record_shareBtn:
                showShareDialog3(liveRoom, isLive);
                break;
            case R.id.player_share_btn:
                showShareDialog3(liveRoom, isLive);
                break;
            default:
                break;
        }
    }


    /**
     * The loading view is shown again on a loading event only if none is visible. Disconnect and
     * end are checked only when the event is not a progress event.
     */
    @Override
    public void onPlayEvent(int event, Bundle param) {


        if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
            Log.d(TAG, "play begin,hide loading");
            hideLoading();
        }

        if (event == TXLiveConstants.PLAY_EVT_PLAY_LOADING) {
            Log.d(TAG, "play loading...");
            if (loadingView == null)
                showLoading("正在加载", STYLE_TRANSPARENT);
        }

        if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {

            if (!progressLocked) {

                if (Math.abs(System.currentTimeMillis() - lastProgressTime) < 1000)
                    return;

                // Position and total come from the progress bundle and feed both the seek bar and
                // `formatTime`, which reads them as seconds.
                int playDuartion = param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS);
                int playableDuartion = param.getInt(TXLiveConstants.EVT_PLAY_DURATION);

                if (loadingView != null) {
                    Log.d(TAG, "play progress,hide loading");
                    hideLoading();
                }

                // Any counted progress event marks playback as running, whatever the button showed
                // before.
                paused = false;
                playPauseButton.setSelected(true);

                seekBar.setProgress(playDuartion);
                seekBar.setMax(playableDuartion);
                curTimeView.setText(formatTime(playDuartion));
                totalTimeView.setText(formatTime(playableDuartion));
            }
        } else if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT) {
            showNoNetwork();
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
            // Ending keeps the last frame and clears `playStarted`, so the next play/pause click
            // calls `startPlayback` again.
            stopPlayback(false);
            paused = true;
            curTimeView.setText("00:00");
            seekBar.setProgress(0);
            playPauseButton.setSelected(false);
        }
    }

    /**
     * Video wider than tall is rotated 270 degrees; for example, 1280x720 gets 270, while 720x1280
     * gets 0.
     */
    @Override
    public void onNetStatus(Bundle status) {
        int w = status.getInt(TXLiveConstants.NET_STATUS_VIDEO_WIDTH);
        int h = status.getInt(TXLiveConstants.NET_STATUS_VIDEO_HEIGHT);
        if (w > h) {
            if (player != null)
                player.setRenderRotation(270);
        } else {
            if (player != null)
                player.setRenderRotation(0);
        }
    }

    /**
     * Undoes `onKeyAction`: it restores the saved margin and drops the BELOW anchor. Before API 17
     * `removeRule` does not exist, so `addRule` with 0 clears the rule instead.
     */
    @Override
    public void onDismissed() {
        RelativeLayout.LayoutParams layoutParams = (android.widget.RelativeLayout.LayoutParams) messageListView.getLayoutParams();
        layoutParams.bottomMargin = savedMessageMargin;
        if (Build.VERSION.SDK_INT >= 17) {
            layoutParams.removeRule(RelativeLayout.BELOW);
        } else {
            layoutParams.addRule(RelativeLayout.BELOW, 0);
        }
        messageListView.setLayoutParams(layoutParams);

    }

    /**
     * When the keyboard is visible, the list is anchored below the top bar. Its bottom margin
     * becomes the content height minus the keyboard height plus 14 dp in pixels; for example, 1920
     * - 800 = 1120 before the dp term.
     */
    @Override
    public void onKeyAction(int keyBoardHeight) {
        if (keyBoardHeight > 0) {
            RelativeLayout.LayoutParams layoutParams = (android.widget.RelativeLayout.LayoutParams) messageListView.getLayoutParams();
            layoutParams.addRule(RelativeLayout.BELOW, R.id.player_top_container);
            layoutParams.bottomMargin = findViewById(android.R.id.content).getHeight()-keyBoardHeight + ViewUtils.dipToPx(this, 14);
            messageListView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onMessageSent(String message, boolean isFake) {
        // Empty input sends nothing.
        if (message.length() == 0)
            return;
        // The echo is held until the send callback confirms delivery.
        pendingMessage = new LiveMessage("我", message, 1, 1, chatManager.getSelfId());
        chatManager.sendChat(message, 1);
    }

    @Override
    public void onError(int code, String msg) {
        Log.d(TAG, code + "msg:" + msg);
        // Only code 0 triggers a member refresh, and that refresh is throttled; other codes are
        // just logged.
        if (code == 0) {
            refreshChatMessages();
        }
    }


    @Override
    public void onMessageSent(int code, TIMMessage msg) {
        // On failure the pending echo is not shown and stays until the next send replaces it.
        if (code == 0) {

            if (pendingMessage != null) {
                postMessage(pendingMessage);
                pendingMessage = null;
            }

            TIMElem elem = msg.getElement(0);
            TIMElemType elemType = elem.getType();
            if (elemType == TIMElemType.Text) {
                Log.d(TAG, "onSendTextMsgsuccess:" + code);
            } else if (elemType == TIMElemType.Custom) {
                Log.d(TAG, "onSendCustomMsgsuccess:" + code);
            }
        } else {
            Log.d(TAG, "onSendMsgfail:" + code);
        }

    }

    @Override
    public void onMessageReceived(LiveMessage msg) {

        // Actions 1 and 5 are appended as they are. Actions 2 and 3 also refresh members first,
        // and action 4 is a mute notice. Any other action is dropped.
        switch (msg.getUserAction()) {
            case 1:
            case 5: {
                postMessage(msg);
                break;

            }
            case 2:
            case 3: {
                refreshChatMessages();
                postMessage(msg);
                break;

            }
            case 4: {
                // the name carries the muted user's id after its first four characters
                String nameWithMuteInfo = msg.getName();
                // For example, a name "abcd12345" yields the id "12345", which is checked against
                // this user, and the displayed name "abcd". A name of four or fewer characters is
                // posted unchanged.
                if (nameWithMuteInfo.length() > 4) {
                    String id = nameWithMuteInfo.substring(4);
                    if (id.equals(chatManager.getSelfId())) {
                        showConfirmDialog("您被老师禁言了", null);

                    }
                    nameWithMuteInfo = nameWithMuteInfo.substring(0, 4);
                    msg.setName(nameWithMuteInfo);
                }

                postMessage(msg);
                break;

            }
            default:
                break;
        }
    }

    @Override
    public void onLiveEnded(String msg) {
        // `FinishClickListener` handles the confirmation.
        showConfirmDialog("直播已结束", new FinishClickListener(this));
    }

    @Override
    protected void onNetworkStateChanged(boolean isAvailable) {
        super.onNetworkStateChanged(isAvailable);
        final boolean prohibitNet = StorageUtils.getBoolean(LivePlayerActivity.this, "com_tiantian_teacher_setting", "SETTING_WIFI_LIVE", false);

        // The prompt shows only when the network returns while playing, the stored flag is off and
        // no prompt has been shown yet.
        if (isAvailable && playStarted && !prohibitNet && !networkPromptShown) {
            networkPromptShown = true;
            showChoiceDialog(false, new DismissClickListener(this), new DismissAndFinishListener(this));
        }
    }
}
