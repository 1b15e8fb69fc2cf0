/*
 * Runs a landscape live classroom for one teacher and several students. It reads the classroom
 * from the launch intent, builds a roster with the teacher first, and attaches the shared
 * whiteboard. It also drives real-time video and audio, and keeps all clients in step by
 * broadcasting JSON group messages. The local user's roleType (1 teacher, 2 student) decides which
 * controls appear and which commands are sent. Teacher actions change local views first and then
 * send a TICMsgEntity, which onGroupCustomMsg applies on every receiver. The roster lists,
 * upWallUserId and the scene state are shared across methods, and userIds must stay index-aligned
 * with users, because every tile lookup uses userIds.indexOf.
 */
package com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.rtmp.TXLog;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.teduboard.TEduBoardController;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.zalbevia.teacher.AppIds;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.VAPPSdk.VAPPIMModule;
import com.zalbevia.teacher.VAPPSdk.VAPPWebView;
import com.zalbevia.teacher.live_class.ticsdk.core.TicSdkManager;
import com.zalbevia.teacher.live_class.ticsdk.support.util.ProcessChecker;
import com.zalbevia.teacher.live_class.ticsdk.trtcdemo.TrtcDemoConfig;
import com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.dialog.ClassLiveConfirmDialog;
import com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.dialog.ClassStatisticsDialog;
import com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.dialog.ClassroomSettingDialog;
import com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.dialog.ImUserHandleDialog;
import com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.quiz.question.InitiateQuestionDialog;
import com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.quiz.question.RespondQuestionDialog;
import com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.quiz.question.SelectStudentDialog;
import com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.quiz.question.WaitSelectDialog;
import com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.quiz.AnswerBoardFragment;
import com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.quiz.AnswerStatisticsFragment;
import com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.readresult.ReadResultDialogFragment;
import com.zalbevia.teacher.manager.GlobalSettings;
import com.zalbevia.teacher.response.VideoResolutionMapResponse;
import com.zalbevia.teacher.response.vo.Classroom;
import com.zalbevia.teacher.response.vo.IMUser;
import com.zalbevia.teacher.response.vo.TICMessage;
import com.zalbevia.teacher.response.vo.TICMsgEntity;
import com.zalbevia.util.DialogUtils;
import com.zalbevia.util.MediaPicker;
import com.zalbevia.util.StorageUtils;
import com.zalbevia.util.ToastUtil;
import com.zalbevia.util.ViewUtils;
import com.zalbevia.view.CircleProgressBar;
import com.zalbevia.view.IconFontTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import net.soulwolf.widget.ratiolayout.widget.RatioRelativeLayout;

import org.apache.commons.lang.StringUtils;

/**
 * The screen implements the listener interfaces of its board, IM and quiz dialogs, so each dialog
 * callback below lands in one of the wall, media or scene methods of this class.
 */
public class TICClassMainLandScopeActivity extends TicConnectivityActivity implements View.OnClickListener, VAPPIMModule.SupportModule, TicSdkManager.TicVideoListener, TicSdkManager.TicInteractionListener, AnswerBoardFragment.OnAnswerSubmitListener, InitiateQuestionDialog.FinishListener, RespondQuestionDialog.RespondListener, SelectStudentDialog.SelectStudentListener, ReadResultDialogFragment.ReadStateListener, ImUserHandleDialog.ImUserHandleListener, ClassroomSettingDialog.ClassroomSettingListener {

    // Common Init Args
    Classroom classroom;
    /**
     * Roster built by initUsers: the teacher at index 0, then each student in classroom order. The
     * IMUser objects are the classroom's own, so flag changes made here also show through
     * classroom.
     */
    List<IMUser> users;
    /**
     * Only read by onBackPressed: while false, back just closes the screen with no confirmation.
     */
    boolean classStarted;
    /**
     * Bound to the main looper, so runnables posted here touch views safely; onIMReconnected uses
     * it to delay and de-duplicate refreshes.
     */
    Handler mainHandler;
    boolean localAudioStarted;
    /**
     * Passed to startLocalPreview to pick the front (true) or rear camera.
     */
    boolean frontCamera = true;
    /**
     * Identifiers in the same order as users. userIds.indexOf(id) is the tile index given to the
     * video grid's getItemLayout and getContainer.
     */
    List<String> userIds;
    /**
     * Unique per launch (a random UUID in the name). MediaPicker writes the picked image here and
     * the board then loads it as background.
     */
    String tempImagePath;
    /**
     * Current pen color. updatePaintIcon maps it to both the board brush and the icon drawable.
     */
    TrtcDemoConfig.Color2 brushColor = TrtcDemoConfig.Color2.RED;

    /**
     * Last mobile-network warning; kept so a second warning is not stacked while this one is
     * showing.
     */
    Dialog confirmDialog;
    /**
     * Identifier of the single enlarged ("on wall") tile; null or empty means nobody is on the
     * wall. enlargeUser shrinks any previous holder first, so at most one user holds it.
     */
    String upWallUserId;
    VideoResolutionMapResponse resolutionMap;

    /**
     * Non-null only between startHeartbeat and stopHeartbeat.
     */
    Timer heartbeatTimer;

    // Scene Support
    public static class SceneState {
        /**
         * Question-scene phase as set by the methods below: 1 idle (endQuestion), 2 question asked
         * (startQuestion), 3 choosing students (startGroupSelection), 4 chosen students answering
         * (startAnswerPhase).
         */
        byte status = 1;
    }

    public static class GroupState {
        /**
         * Set to 2 by onAnswerSubmitted, which also stores the quiz id in timestamp and the two id
         * lists from the answer board.
         */
        byte mode = 1;
        List<String> studentIds;
        List<String> userIds;
        long timestamp;
    }

    // Scene
    SceneState sceneState = new SceneState();
    /**
     * Teacher-side countdown dialog of the current question. It is non-null from startQuestion
     * until dismissSceneDialogs, and receives live respond counts.
     */
    InitiateQuestionDialog pendingDialog;

    /**
     * Routes header and board buttons to onClick; the expand arrow gets its own listener. It calls
     * getSelfUser, so it must run after initUsers has filled the roster.
     */
    final void bindViews() {
        videoContainer = (FrameLayout) findViewById(R.id.center_videoView_container);
        findViewById(R.id.header_upWall_btn).setOnClickListener(this);
        findViewById(R.id.header_white_board_btn).setOnClickListener(this);
        findViewById(R.id.header_interaction_btn).setOnClickListener(this);
        findViewById(R.id.header_stas_btn).setOnClickListener(this);//数据统计中心
        findViewById(R.id.header_setting_btn).setOnClickListener(this);//设置
        findViewById(R.id.header_finish_btn).setOnClickListener(this);

        findViewById(R.id.board_pre_page).setOnClickListener(this);
        findViewById(R.id.board_next_page).setOnClickListener(this);
        findViewById(R.id.board_clear_btn).setOnClickListener(this);
        findViewById(R.id.board_tool_box).setOnClickListener(this);
        findViewById(R.id.board_paint_btn).setOnClickListener(this);
        findViewById(R.id.board_undo_btn).setOnClickListener(this);
        findViewById(R.id.board_control_expand_iv).setOnClickListener(new BoardControlToggleListener(this));

        // 根据角色来做UI的微调
        if (getSelfUser().roleType == 2) {

            findViewById(R.id.raisehand_container).setVisibility(View.VISIBLE);
            findViewById(R.id.raisehand_btn).setOnClickListener(this);

            //隐藏teacher-only ui
            findViewById(R.id.header_left_container).setVisibility(View.GONE);
            findViewById(R.id.header_setting_btn).setVisibility(View.GONE);
        }
    }

    /**
     * Pops the teacher's interaction menu (question, answer, PK, reading) centered on the root
     * view. It is 361 by 200 dp, converted to pixels for this screen's density.
     */
    private void showInteractionMenu() {
        View view = this.getLayoutInflater().inflate(R.layout.popupwindow_select_interaction, null);
        int width = ViewUtils.dipToPx(this.getApplicationContext(), 361);
        int height = ViewUtils.dipToPx(this.getApplicationContext(), 200);
        // The last argument makes the popup focusable, so it takes touches and back presses while
        // open.
        PopupWindow window = new PopupWindow(view, width, height, true);
        InteractionMenuClick interactionMenuClick = new InteractionMenuClick(this, window);
        view.findViewById(R.id.psi_putQuestion_btn).setOnClickListener(interactionMenuClick);
        view.findViewById(R.id.psi_answer_btn).setOnClickListener(interactionMenuClick);
        view.findViewById(R.id.psi_pk_btn).setOnClickListener(interactionMenuClick);
        view.findViewById(R.id.psi_read_btn).setOnClickListener(interactionMenuClick);
        window.setTouchable(true);
        window.setOutsideTouchable(true);
        // A popup needs a background drawable so that outside touches dismiss it on older platform
        // versions; an empty BitmapDrawable adds none of its own.
        window.setBackgroundDrawable(new BitmapDrawable(this.getResources(), (Bitmap)null));
        window.showAtLocation((View) findViewById(R.id.root), Gravity.CENTER, 0, 0);
    }

    /**
     * Asks the network manager for the web-app config with code 16; VAppLoadCallback receives the
     * battle id to open the PK with.
     */
    void requestPk(Long battleId) {
        networkManager.loadVAppConfig(16, new VAppLoadCallback(this, battleId));
    }

    /**
     * Detaches the PK web view from whatever parent holds it and drops the reference. onResume,
     * onPause and onBackPressed test this reference to tell whether a PK is open.
     */
    final void closePk() {
        if (pkWebView != null) {
            ((ViewGroup) pkWebView.getParent()).removeView(pkWebView);
            pkWebView = null;
        }
    }

    /**
     * Same config request as requestPk, with code 17 and a callback that carries no battle id.
     */
    final void requestStopPk() {
        networkManager.loadVAppConfig(17, new VAppStartCallback(this));
    }

    /**
     * Offers five pen colors in a 185 by 50 dp popup, dropped below the paint icon and moved 85 dp
     * left so it sits over the icon.
     */
    private void showPaintMenu() {
        View view = this.getLayoutInflater().inflate(R.layout.popupwindow_select_paint, null);
        int width = ViewUtils.dipToPx(this.getApplicationContext(), 185);
        int height = ViewUtils.dipToPx(this.getApplicationContext(), 50);
        PopupWindow window = new PopupWindow(view, width, height, true);
        PenColorClickListener interactionMenuClick = new PenColorClickListener(this, window);
        view.findViewById(R.id.psp_red).setOnClickListener(interactionMenuClick);
        view.findViewById(R.id.psp_yellow).setOnClickListener(interactionMenuClick);
        view.findViewById(R.id.psp_blue).setOnClickListener(interactionMenuClick);
        view.findViewById(R.id.psp_green).setOnClickListener(interactionMenuClick);
        view.findViewById(R.id.psp_black).setOnClickListener(interactionMenuClick);
        window.setTouchable(true);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new BitmapDrawable(this.getResources(), (Bitmap)null));
        window.showAsDropDown(findViewById(R.id.board_paint_iftv), ConvertUtils.dp2px(-85), 0);
    }

    /**
     * Applies brushColor twice: as the board brush color (0xRRGGBB) and as the paint icon
     * background. The icon text is cleared so only the color swatch shows. A null color leaves
     * both untouched.
     */
    final void updatePaintIcon() {
        IconFontTextView paintIcon = (IconFontTextView) findViewById(R.id.board_paint_iftv);
        if (brushColor != null) {
            paintIcon.setText("");
            switch (brushColor) {
                case RED:
                    boardController.setBrushColor(new TEduBoardController.TEduBoardColor(0xF66D6D));
                    paintIcon.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.img_red1));
                    break;
                case YELLOW:
                    boardController.setBrushColor(new TEduBoardController.TEduBoardColor(0xFFE140));
                    paintIcon.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.img_yellow1));
                    break;
                case BLUE:
                    boardController.setBrushColor(new TEduBoardController.TEduBoardColor(0x64B2F3));
                    paintIcon.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.img_blue1));
                    break;
                case GREEN:
                    boardController.setBrushColor(new TEduBoardController.TEduBoardColor(0x67C23A));
                    paintIcon.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.img_green1));
                    break;
                case BLACK:
                    boardController.setBrushColor(new TEduBoardController.TEduBoardColor(0x4D4D4D));
                    paintIcon.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.img_black1));
                    break;
            }
        }
    }
    /**
     * Board tool popup with three actions (new board, upload image, add PPT), 184 by 62 dp, placed
     * under the tool-box button and moved 82 dp left.
     */
    private void showBoardToolMenu() {
        View view = this.getLayoutInflater().inflate(R.layout.popupwindow_board_tool_box, null);
        int width = ViewUtils.dipToPx(this.getApplicationContext(), 184);
        int height = ViewUtils.dipToPx(this.getApplicationContext(), 62);
        PopupWindow window = new PopupWindow(view, width, height, true);
        BoardAddMenuListener boardAddMenuClick = new BoardAddMenuListener(this, window);
        view.findViewById(R.id.pbtb_newBoard_btn).setOnClickListener(boardAddMenuClick);
        view.findViewById(R.id.pbtb_uploadImg_btn).setOnClickListener(boardAddMenuClick);
        view.findViewById(R.id.pbtb_addPPT_btn).setOnClickListener(boardAddMenuClick);
        window.setTouchable(true);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new BitmapDrawable(this.getResources(), (Bitmap)null));
        window.showAsDropDown(findViewById(R.id.board_tool_box), ConvertUtils.dp2px(-82), 0);
    }

    // TRTC UserList/VideoGrid
    FrameLayout videoContainer;
    RatioRelativeLayout centerContainer;
    /**
     * Grid of per-user tiles built in initTrtc from the two linear layouts. Every lookup by id
     * depends on the index order of userIds.
     */
    VideoGridView videoLayoutManager;
    /**
     * Taken from the shared SDK manager in initTrtc; methods that use it assume initTrtc has
     * already run.
     */
    TRTCCloud trtcCloud;

    // Board
    FrameLayout boardContainer;
    /**
     * Comes from the SDK manager's shared instance, so it outlives this screen; that is why
     * releaseBoard removes both the view and the callback.
     */
    TEduBoardController boardController;
    BoardCallback boardCallback;
    /**
     * Receives whiteboard events. It holds the screen only through a WeakReference, so the
     * long-lived board controller does not keep a finished screen alive, and each handler skips
     * its work once the screen is gone.
     */
    private static class BoardCallback implements TEduBoardController.TEduBoardCallback{

        WeakReference<TICClassMainLandScopeActivity> activityRef;

        BoardCallback(TICClassMainLandScopeActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onTEBError(int code, String msg) {
            Log.d("onTEBError",code+msg);
        }

        @Override
        public void onTEBWarning(int code, String msg) {
            Log.d("onTEBError",code+msg);
        }

        @Override
        public void onTEBInit() {
            TICClassMainLandScopeActivity activity = activityRef.get();
            if (activity != null) {
                activity.addBoardView();
            }
        }

        @Override
        public void onTEBHistroyDataSyncCompleted() {
            TICClassMainLandScopeActivity activity = activityRef.get();
            if (activity != null) {
                activity.onBoardHistoryReady();
            }
        }

        @Override
        public void onTEBSyncData(String s) {

        }

        @Override
        public void onTEBImageStatusChanged(String url, String image, int status) {

        }

        @Override
        public void onTEBAddBoard(String boardId, String fileId) {
            TXLog.i("ClassMainActivity", "onTEBAddBoard:" + fileId);
        }

        @Override
        public void onTEBDeleteBoard(String boardId, String fileId) {

        }

        @Override
        public void onTEBGotoBoard(String boardId, String fileId) {

        }

        @Override
        public void onTEBAddFile(String fileId) {

        }

        @Override
        public void onTEBDeleteFile(String fileId) {

        }

        @Override
        public void onTEBSwitchFile(String fileId) {

        }

        @Override
        public void onTEBAddH5PPTFile(String s) {

        }

        @Override
        public void onTEBUndoStatusChanged(boolean canUndo) {

        }

        @Override
        public void onTEBRedoStatusChanged(boolean canRedo) {

        }

        @Override
        public void onTEBFileUploadProgress(String file, int totalBytes, int uploadedBytes, int percent) {

        }

        @Override
        public void onTEBFileUploadStatus(String fileName, int status, String msg) {
            TXLog.i("ClassMainActivity", "onTEBFileUploadStatus:" + fileName + " status:" + status);
        }

        @Override
        public void onTEBSetBackgroundImage(String s) {
            TICClassMainLandScopeActivity activity = activityRef.get();
            if (activity != null) {
                activity.boardController.clear(false);
            }
        }

        @Override
        public void onTEBBackgroundH5StatusChanged(String name, String url, int status) {
            TXLog.i("ClassMainActivity", "onTEBBackgroundH5StatusChanged:" + name  + " url:" + url + " status:" + status);
        }
    }

    /**
     * Entry point. It starts the screen only in the main process and after the SDK manager reports
     * enough memory, initializing that manager first. The classroom travels as JSON, and the two
     * ids go under the keys that onCreate reads back.
     */
    public static void launch(Context context, Classroom classroom, String groupId, String userId) {
        if (ProcessChecker.isMainProcess(context)) {
            if (TicSdkManager.getInstance().checkMemory(AppIds.SDK_APP_ID.intValue())) {
                TicSdkManager.getInstance().init(context, AppIds.SDK_APP_ID.intValue());
            } else {
                // Toast: device memory is too low; close running apps and reopen.
                ToastUtil.showShort("设备内存不足，请清理关闭全部运行程序后，再重新打开应用尝试。");
                return;
            }
            Intent intent = new Intent(context, TICClassMainLandScopeActivity.class);
            intent.putExtra("CLASSROOM", StorageUtils.toJson(classroom));
            intent.putExtra("USER_ID", groupId);
            intent.putExtra("USER_SIG", userId);
            context.startActivity(intent);
        } else {
            // Toast: not in the main process.
            ToastUtil.showShort("当前不在主进程");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, so these flags come first: no
        // title, fullscreen, screen on and kept on.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_class_ex_landscope);
        mainHandler = new Handler(Looper.getMainLooper());

        centerContainer = (RatioRelativeLayout) findViewById(R.id.center_container_rrl);

        // Fetch the parameter
        classroom = StorageUtils.fromJson(getIntent().getStringExtra("CLASSROOM"), Classroom.class);
        groupId = getIntent().getStringExtra("USER_ID");
        userId = getIntent().getStringExtra("USER_SIG");

        classId = classroom.id;
        // Registers for interaction and video events; onDestroy removes the same two listeners.
        imManager.addInteractionListener((TicSdkManager.TicInteractionListener) this);
        imManager.addVideoListener((TicSdkManager.TicVideoListener) this);

        // The roster must exist before any role check, and the board is initialized only after
        // groupId and userId are known, since its auth param uses them.
        initUsers();
        initBoard();

        View rootView = this.findViewById(R.id.root);
        // Posted to the container so LayoutAndNetworkRunnable runs on the main thread after the
        // layout has been attached, not during onCreate.
        centerContainer.post(new LayoutAndNetworkRunnable(this,rootView));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An open PK web view is resumed and paused with the screen.
        if (pkWebView != null) {
            pkWebView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (pkWebView != null) {
            pkWebView.onPause();
        }
    }

    @Override
    public void onBackPressed() {
        // Before the class starts, back simply closes. With a PK open it asks to exit; otherwise
        // it asks whether to close the classroom. Each path sends its choice to its own listener.
        if (!classStarted) {
            finish();
        } else if (pkWebView != null) {
            showConfirmCancelDialog("确定要退出吗？", new ExitClickListener(this), null);
        } else {
            showConfirmCancelDialog("确定要关闭课堂吗？", new ActionClickListener(this), null);
        }
    }

    final void fetchRoomState() {
        // Calls the classroom close endpoint for this room id; ReloadAfterNetworkCallback handles
        // the result.
        networkManager.closeClassroom(classroom.id, new ReloadAfterNetworkCallback(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Toggle: with nobody on the wall the local user goes up; otherwise whoever is up is
            // taken down, even if that is another user.
            case R.id.header_upWall_btn:
                // 上墙
                if (StringUtils.isEmpty(upWallUserId)) {
                    setUserOnWall(groupId, true);
                } else {
                    setUserOnWall(upWallUserId, false);
                }
                break;
            case R.id.header_white_board_btn:
                // 白板
                if (StringUtils.isNotEmpty(upWallUserId)) {
                    setUserOnWall(upWallUserId, false);
                }
                break;
            case R.id.header_interaction_btn:
                // 互动
                if (getSelfUser().roleType == 1) {
                    showInteractionMenu();
                }
                break;
            case R.id.header_stas_btn:
                // 数据统计中心
                ClassStatisticsDialog.newInstance(mActivity, classroom.id, false);
                break;
            case R.id.header_setting_btn:
                //设置
                ClassroomSettingDialog.newInstance(mActivity,classroom.config).setListener(this);
                break;
            case R.id.header_finish_btn:
                // 结束课程
                onBackPressed();
                break;
            case R.id.board_undo_btn:
                //回退
                boardController.undo();
                break;
            case R.id.board_paint_btn:
                //画笔
                showPaintMenu();
                break;
            case R.id.board_tool_box:
                //画笔工具箱
                showBoardToolMenu();
                break;
            case R.id.board_clear_btn:
                //清空白板
                boardController.clear(false);
                updatePaintIcon();
                break;
            case R.id.board_pre_page:
                //上一步
                boardController.prevStep();
                break;
            case R.id.board_next_page:
                //下一步
                boardController.nextStep();
                break;
            case R.id.raisehand_btn:
                raiseHand();
                break;
            default:
                break;
        }
    }

    /**
     * Fills the board container with the SDK render view. Students cannot draw. A tip shows the
     * board SDK version.
     */
    void addBoardView() {
        boardContainer = (FrameLayout) findViewById(R.id.board_view_container);
        View boardView = boardController.getBoardRenderView();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        boardContainer.addView(boardView, layoutParams);
        if(getSelfUser().roleType == 2){
            boardController.setDrawEnable(false);
        }
        showTip("正在使用白板："+boardController.getVersion(),true);
    }

    private void onBoardHistoryReady() {
        updatePaintIcon();
    }

    /**
     * Hooks the callback before init so onTEBInit is not missed. The board opens with a 4:3 ratio
     * and an opaque green default brush (RGBA 0, 255, 0, 255), later replaced by brushColor. The
     * class id is cast to int as the room number.
     */
    private void initBoard() {
        boardController = imManager.getBoardController();
        boardCallback = new BoardCallback(this);
        boardController.addCallback(boardCallback);
        TEduBoardController.TEduBoardAuthParam authParam = new TEduBoardController.TEduBoardAuthParam(AppIds.SDK_APP_ID, groupId, userId);
        TEduBoardController.TEduBoardInitParam initParam = new TEduBoardController.TEduBoardInitParam();
        initParam.ratio = "4:3";
        initParam.brushColor = new TEduBoardController.TEduBoardColor(0, 255, 0, 255);
        boardController.init(authParam, (int) classId, initParam);
        tempImagePath = GlobalSettings.getTempDir() + "TIC_Temp" + UUID.randomUUID().toString() + ".jpg";
    }

    /**
     * Undoes initBoard and addBoardView: removes the render view if both it and the container
     * exist, then unregisters the callback. Nothing happens when the controller was never
     * obtained.
     */
    private void releaseBoard() {
        if (boardController != null) {
            View boardView = boardController.getBoardRenderView();
            if (boardContainer != null && boardView != null) {
                boardContainer.removeView(boardView);
            }
            boardController.removeCallback(boardCallback);
        }
    }

    /**
     * Runs VideoEncoderUpdater on the library's single-thread pool, so encoder updates happen off
     * the main thread and one at a time.
     */
    final void updateVideoEncoderAsync() {
        ThreadUtils.getSinglePool().execute(new VideoEncoderUpdater(this));
    }

    /**
     * Loads the resolution table; VideoResolutionCallback receives the result, and resolutionMap
     * is the field that holds it.
     */
    final void loadVideoResolutionMap() {
        networkManager.loadVideoResolutionMap(new VideoResolutionCallback(this));
    }

    // ################ Event ################ //

    final void reloadRoom() {
        refreshClassState(true);
    }

    /**
     * Shows a transparent loader and logs into IM again; FinishAfterLoginCallback receives the
     * finish flag for what to do once login returns.
     */
    void refreshClassState(boolean finish) {
        showLoading(null, STYLE_TRANSPARENT);
        imManager.login(false, new FinishAfterLoginCallback(this, finish));
    }

    /**
     * Heartbeats stop before the final stats dialog opens; ExitCallback runs when that dialog is
     * closed.
     */
    final void openStatsPanel() {
        stopHeartbeat();
        ClassStatisticsDialog.newInstance(mActivity, classroom.id, true).setOnCloseListener(new ExitCallback(this));
    }

    /**
     * Cancels any earlier timer first, so only one heartbeat ever runs. A fresh
     * ClassStatusTimerTask is needed because a TimerTask that was scheduled or cancelled cannot be
     * scheduled again.
     */
    final void startHeartbeat() {
        stopHeartbeat();
        heartbeatTimer = new Timer();
        heartbeatTask = new ClassStatusTimerTask(this);
        // First run is immediate (delay 0), then once every 60000 ms; at a fixed rate, a 10-minute
        // class fires 11 times counting the first.
        heartbeatTimer.scheduleAtFixedRate(heartbeatTask, 0L, 60000L);
    }

    /**
     * Cancelling the Timer also ends its thread; the field is cleared so startHeartbeat can build
     * a new one.
     */
    private void stopHeartbeat() {
        if (heartbeatTimer != null) {
            heartbeatTimer.cancel();
            heartbeatTimer = null;
        }
    }

    /**
     * Starts with one task at construction; startHeartbeat replaces it each time it schedules.
     */
    TimerTask heartbeatTask = new ClassStatusTimerTask(this);

    /**
     * Broadcasts a heartbeat from the local user. Receivers handle ACTION_TYPE_HEARTBEAT by
     * marking the sender online and showing their tile.
     */
    final void sendPresenceMsg() {
        TICMsgEntity ticMsgEntity = new TICMsgEntity();
        ticMsgEntity.fromUserId = groupId;
        ticMsgEntity.actionType = TICMsgEntity.ACTION_TYPE_HEARTBEAT;
        sendTicMessage(ticMsgEntity);
    }

    private void stopLocalPreview() {
        if (trtcCloud != null) {
            trtcCloud.stopLocalPreview();
        }
    }

    /**
     * Needs users already built, since the grid makes one tile per roster entry. The mirror
     * preference defaults to true when unset.
     */
    final void initTrtc() {
        trtcCloud = imManager.getTrtcCloud();
        videoLayoutManager = new VideoGridView(this, (LinearLayout) findViewById(R.id.trtc_ll_1), (LinearLayout) findViewById(R.id.trtc_ll_2), users);
        videoLayoutManager.setItemClickListener(new UserItemClickCallback(this));
        setLocalMirror(StorageUtils.getBoolean(mActivity, "com_tiantian_student_perpetual", "LIVE_SETTING_MIRROR", true));
    }

    /**
     * Shows the local tile and its label, applies beauty style at level 3 for all three settings
     * and fill rendering, then starts the camera preview. The encoder update follows 300 ms later
     * on a Handler bound to the calling thread's looper.
     */
    private void startLocalVideo() {
        TXCloudVideoView localVideoView = videoLayoutManager.getVideoViewByUserId(groupId);
        videoLayoutManager.getContainerByUserId(groupId).setVisibility(View.VISIBLE);
        videoLayoutManager.getItemLayout(userIds.indexOf(groupId)).findViewById(R.id.itvc_main_text).setVisibility(View.VISIBLE);
        trtcCloud.setBeautyStyle(TrtcDemoConfig.beautyStyle, 3, 3, 3);
        trtcCloud.setLocalViewFillMode(TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL);
        trtcCloud.startLocalPreview(frontCamera, localVideoView);
        new Handler().postDelayed(new VideoEncoderUpdateRunnable(this), 300L);
    }

    /**
     * Stops heartbeats and the local preview, detaches the board, and removes the two listeners
     * that onCreate added.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopHeartbeat();
        stopLocalPreview();
        releaseBoard();
        imManager.removeInteractionListener((TicSdkManager.TicInteractionListener) this);
        imManager.removeVideoListener((TicSdkManager.TicVideoListener) this);
    }

    /**
     * Posted by onIMReconnected; kept in a field so a pending run can be removed by reference.
     */
    Runnable refreshRunnable = new ClassroomRefreshRunnable(this);

    // vvvvvvvvvvvvvvvvvvvvvv IM vvvvvvvvvvvvvvvvvvvvvvvvv

    final IMUser getSelfUser() {
        return findUser(groupId);
    }

    /**
     * Linear search by identifier; returns null when no roster entry matches.
     */
    private IMUser findUser(String identifier) {
        for (final IMUser user : users) {
            if (user.identifier.equals(identifier)) {
                return user;
            }
        }
        return null;
    }

    /**
     * First roster user whose own wall flag is set, or null if none; used to restore the wall
     * after a refresh.
     */
    private String getUpWallUserId() {
        for (IMUser user : users) {
            if (user.isOnWall()) {
                return user.identifier;
            }
        }
        return null;
    }

    /**
     * Re-applies server state to the UI. Tiles follow each user's status (2 shown, else hidden).
     * The wall is restored, and open PK or reading sessions are offered. Board masks are re-drawn,
     * and an audio-enable command goes again to every other unmuted user.
     */
    final void refreshUserStates() {
        for (IMUser user : users) {
            if (user.status == 2) {
                videoLayoutManager.getContainerByUserId(user.identifier).setVisibility(View.VISIBLE);
                videoLayoutManager.getItemLayout(userIds.indexOf(user.identifier)).findViewById(R.id.itvc_main_text).setVisibility(View.VISIBLE);
            } else {
                videoLayoutManager.getContainerByUserId(user.identifier).setVisibility(View.GONE);
                videoLayoutManager.getItemLayout(userIds.indexOf(user.identifier)).findViewById(R.id.itvc_main_text).setVisibility(View.GONE);
            }
        }
        String upWallId = getUpWallUserId();
        // The teacher re-broadcasts the wall so students match; a student only enlarges locally.
        // When nobody is up, the field is cleared and the teacher's button and board controls are
        // reset.
        if (StringUtils.isNotEmpty(upWallId)) {
            if (getSelfUser().roleType == 1) {
                // 老师上墙并通知
                setUserOnWall(upWallId, true);
            } else if (getSelfUser().roleType == 2) {
                setFocusedUser(upWallId, true);
            }
        } else {
            upWallUserId = null;
            if (getSelfUser().roleType == 1) {
                updateUpWallButton();
            }
        }

        // battleStatus 2 with no PK view open prompts to enter the running PK.
        if (classroom.interactStatus != null && classroom.interactStatus.battleStatus == 2 && pkWebView == null) {
            DialogUtils.showConfirmDialog(mActivity, "有进行中的PK，是否进入？", new BattleClickListener(this), null);
        }
        // quizStatus 1 with quizType 2 is an open reading session; the prompt appears only if no
        // reading dialog is already showing.
        if (classroom.interactStatus != null && classroom.interactStatus.quizStatus == 1 && classroom.interactStatus.quizType == 2) {
            if (readingDialog == null) {
                DialogUtils.showConfirmDialogWithDetail(mActivity, "有进行中的朗读，是否进入？", null, new QuizClickListener(this), new QuizStopClickListener(this), "确定", "关闭");
            }
        }

        for (IMUser user : users) {
            if (user.isBoardEnable()) {
                applyBoardMask(user.identifier, true);
            }
        }
        // Collects every other user not audio-muted. For example, with students A (unmuted) and B
        // (muted), only A is sent a fresh audio-enable command.
        List<String> offs = new ArrayList<>();
        for (IMUser user : users) {
            if (!user.isAudioMute() && !StringUtils.equals(user.identifier, groupId)) {
                offs.add(user.identifier);
            }
        }
        if (!StorageUtils.isListEmpty(offs)) {
            setVideoMuteForUsers(offs, true);
        }
    }

    /**
     * Students turn video on first: always at visibility level 1, only while on the wall at level
     * 2, never at other levels. Audio then follows their own mute flag. The teacher always turns
     * both on.
     */
    final void applyRoleMedia() {
        if (getSelfUser().roleType == 2) {
            // 先开视频
            boolean visible = false;
            if (classroom.config.videoVisibleLevel == 1) {
                visible = true;
            } else if (classroom.config.videoVisibleLevel == 2) {
                visible = isFocused(groupId);
            }
            applySelfVideo(Arrays.asList(groupId), visible);

            // 再开音频
            setSelfAudio(Arrays.asList(groupId), !getSelfUser().isAudioMute());
        } else if (getSelfUser().roleType == 1) {
            // 老师开启音视频
            applySelfVideo(Arrays.asList(groupId), true);
            setSelfAudio(Arrays.asList(groupId), true);
        }
    }

    /**
     * Teacher only: broadcasts a flower to one user and plays the animation on that tile locally
     * too.
     */
    private void sendFlowerTo(String userId) {
        if (getSelfUser().roleType == 1) {
            TICMsgEntity entity = new TICMsgEntity();
            entity.fromUserId = groupId;
            entity.fromRoleType = TICMsgEntity.ROLE_TYPE_TEACHER;
            entity.handleUserIds = Arrays.asList(userId);
            entity.actionType = TICMsgEntity.ACTION_TYPE_GIVE_GIFT_FLOWER;
            sendTicMessage(entity);
            // 本地播放一下
            playFlowerAnimation(userId);
        }
    }

    /**
     * Plays the Lottie flower on the target tile; HideOnAnimationEndListener gets the container to
     * hide when playback ends.
     */
    private void playFlowerAnimation(String userId) {
        RelativeLayout userRoot = videoLayoutManager.getItemLayout(userIds.indexOf(userId));
        View flowerContent = userRoot.findViewById(R.id.itvc_flower_lav_container);
        LottieAnimationView flowerView = (LottieAnimationView) userRoot.findViewById(R.id.itvc_flower_lav);
        flowerView.addAnimatorListener(new HideOnAnimationEndListener(this,flowerContent));
        flowerView.playAnimation();//开始播放动画
    }

    /**
     * Broadcasts the raise-hand message and shows the icon on the local tile. The button is then
     * locked, tinted, and a 5-second countdown with progress ring and remaining-time text starts.
     */
    private void raiseHand() {
        TICMsgEntity entity = new TICMsgEntity();
        entity.fromUserId = groupId;
        entity.fromRoleType = TICMsgEntity.ROLE_TYPE_STUDENT;
        entity.actionType = TICMsgEntity.ACTION_TYPE_ENABLE_RAISE_HAND;
        sendTicMessage(entity);
        // 本地...
        showRaiseHandIcon(groupId);
        // 无法立刻点击
        findViewById(R.id.raisehand_btn).setEnabled(false);
        ((CircleImageView) findViewById(R.id.raisehand_btn)).setImageResource(R.drawable.gradient_oral_pink);
        // 5s倒计时
        CircleProgressBar progressBar = (CircleProgressBar) findViewById(R.id.raisehand_progress_bar);
        progressBar.setVisibility(View.VISIBLE);
        TextView remainTimeTextView = (TextView) findViewById(R.id.raisehand_progress_tv);
        remainTimeTextView.setVisibility(View.VISIBLE);
        final TextView statusTextView = (TextView) findViewById(R.id.raisehand_tip_tv);
        statusTextView.setText("已举手");
        // 5000 ms total with a 20 ms tick, which gives 250 progress updates for the countdown.
        new RaiseHandCountdownTimer(this, 5000L, 20L, progressBar, remainTimeTextView).start();
    }

    /**
     * The hand icon appears on that user's tile and is hidden again after 5000 ms, the same span
     * as the sender's button lock.
     */
    private void showRaiseHandIcon(String userId) {
        // 获得举手的View
        View raiseHandView = videoLayoutManager.getItemLayout(userIds.indexOf(userId)).findViewById(R.id.itvc_raiseHand);
        // 设置于前台
        raiseHandView.setVisibility(View.VISIBLE);
        // 延迟执行
        raiseHandView.postDelayed(new HideViewRunnable(this,raiseHandView), 5000L);
    }

    /**
     * Sends the wall command (target id when enabling, empty list when disabling) and focuses
     * locally first. At visibility level 2 it also sets the affected student's video: on when
     * unmuted, board-enabled or being raised, otherwise off.
     */
    private void setUserOnWall(String userId, boolean enable) {
        TICMsgEntity entity = new TICMsgEntity();
        entity.fromUserId = groupId;
        entity.fromRoleType = TICMsgEntity.ROLE_TYPE_TEACHER;
        if (enable) {
            // on
            entity.handleUserIds = Arrays.asList(userId);
        } else {
            // off
            entity.handleUserIds = Arrays.<String>asList();
        }
        entity.actionType = TICMsgEntity.ACTION_TYPE_ENABLE_WALL;
        TICMessage message = new TICMessage();
        message.setCurrentStatusByEnable(enable);
        entity.message = StorageUtils.toJson(message);

        setFocusedUser(userId, enable);
        sendTicMessage(entity);
        if (!StringUtils.equals(userId, groupId) && classroom.config.videoVisibleLevel == 2) {
            IMUser user = findUser(userId);
            List<String> userIds = new ArrayList<>();
            userIds.add(userId);
            // Example at level 2: taking down a muted student without board access gives false ||
            // false || false, so that student's video is switched off.
            if (!user.isAudioMute() || user.isBoardEnable() || enable) {
                setBoardPermission(userIds, true);
            } else {
                setBoardPermission(userIds, false);
            }
        }
    }

    private void setFocusedUser(String userId, boolean enable) {
        if (enable) {
            // enlarge
            enlargeUser(userId);
        } else {
            // shrink
            shrinkUser();
        }
    }

    /**
     * Sends an audio-enable or -disable command to the listed users. The local user is never
     * messaged: the id is handled by setSelfAudio, removed from the caller's list, and the rest is
     * processed by a recursive call. An empty or null list does nothing.
     */
    private void setVideoMuteForUsers(List<String> userIds, boolean enable) {
        if (!StorageUtils.isListEmpty(userIds)) {
            if (userIds.contains(groupId)) {
                // 自己不发命令
                setSelfAudio(userIds, enable);
                userIds.remove(groupId);
                setVideoMuteForUsers(userIds, enable);
            } else {
                TICMsgEntity entity = new TICMsgEntity();
                entity.fromUserId = groupId;
                entity.fromRoleType = TICMsgEntity.ROLE_TYPE_TEACHER;
                entity.handleUserIds = userIds;
                entity.actionType = TICMsgEntity.ACTION_TYPE_ENABLE_AUDIO;
                TICMessage message = new TICMessage();
                message.setCurrentStatusByEnable(enable);
                entity.message = StorageUtils.toJson(message);
                sendTicMessage(entity);
                // At level 2 a student's video follows the new audio state. It stays on while the
                // student is board-enabled or on the wall even when audio goes off.
                if (classroom.config.videoVisibleLevel == 2) {
                    List<String> goingToAdd = new ArrayList<>();
                    List<String> goingToRemove = new ArrayList<>();

                    for (int i = 0; i < userIds.size(); i++) {
                        String userIdTmp = userIds.get(i);

                        IMUser user = findUser(userIdTmp);
                        if (enable || user.isBoardEnable() || StringUtils.equals(upWallUserId, userIdTmp)) {
                            goingToAdd.add(userIdTmp);
                        } else {
                            goingToRemove.add(userIdTmp);
                        }
                    }

                    setBoardPermission(goingToAdd, true);
                    setBoardPermission(goingToRemove, false);
                }
            }
        }
    }

    /**
     * Applies audio to the local user only if the list contains them. It starts local audio when
     * enabling and localAudioStarted is false, sets the mute state, and shows and animates the mic
     * icon to match.
     */
    private void setSelfAudio(List<String> userIds, boolean enable) {
        if (userIds.contains(groupId)) {
            if (!localAudioStarted && enable) {
                trtcCloud.startLocalAudio();
            }
            trtcCloud.muteLocalAudio(!enable);
            ImageView micView = (ImageView) videoLayoutManager.getItemLayout(this.userIds.indexOf(groupId)).findViewById(R.id.itvc_microPhone);
            micView.setVisibility(enable ? View.VISIBLE : View.GONE);
            // The mic ImageView drawable must be an AnimationDrawable, or this cast throws.
            final AnimationDrawable micAnimationDrawable = (AnimationDrawable) micView.getDrawable();
            if (enable) {
                micAnimationDrawable.start();
            } else {
                micAnimationDrawable.stop();
            }
        }
    }

    /**
     * Sends a video-enable or -disable command. The local id is applied directly through
     * applySelfVideo, removed from the given list, and the remainder handled by recursion. An
     * empty list does nothing.
     */
    private void setBoardPermission(List<String> userIds, boolean enable) {
        if (!StorageUtils.isListEmpty(userIds)) {
            if (userIds.contains(groupId)) {
                // 自己不发命令
                applySelfVideo(userIds, enable);
                userIds.remove(groupId);
                setBoardPermission(userIds, enable);
            } else {
                TICMsgEntity entity = new TICMsgEntity();
                entity.fromUserId = groupId;
                entity.fromRoleType = TICMsgEntity.ROLE_TYPE_TEACHER;
                entity.handleUserIds = userIds;
                entity.actionType = TICMsgEntity.ACTION_TYPE_ENABLE_VIDEO;
                TICMessage message = new TICMessage();
                message.setCurrentStatusByEnable(enable);
                entity.message = StorageUtils.toJson(message);
                sendTicMessage(entity);
            }
        }
    }

    /**
     * Runs only when the list names the local user. Enabling starts preview; disabling first takes
     * the user off the wall if they hold it, so no empty tile stays enlarged.
     */
    private void applySelfVideo(List<String> userIds, boolean enable) {
        if (userIds.contains(groupId)) {
            if (enable) {
                startLocalVideo();
            } else {
                if (groupId.equals(upWallUserId)) {
                    setFocusedUser(groupId, false);
                }
                trtcCloud.stopLocalPreview();
            }
        }
    }

    /**
     * Toggles one user's board access: mask locally, then broadcast. At level 2 the user's video
     * stays on when unmuted, on the wall or newly enabled.
     */
    private void setUserBoardEnable(String userId, boolean enable) {
        TICMsgEntity entity = new TICMsgEntity();
        entity.fromUserId = groupId;
        entity.fromRoleType = TICMsgEntity.ROLE_TYPE_TEACHER;
        entity.handleUserIds = Arrays.asList(userId);
        entity.actionType = TICMsgEntity.ACTION_TYPE_ENABLE_BOARD;
        TICMessage message = new TICMessage();
        message.setCurrentStatusByEnable(enable);
        entity.message = StorageUtils.toJson(message);
        applyBoardMask(userId, enable);
        sendTicMessage(entity);

        if (classroom.config.videoVisibleLevel == 2) {
            IMUser user = findUser(userId);
            if (!user.isAudioMute() || StringUtils.equals(user.identifier, upWallUserId) || enable) {
                setBoardPermission(Arrays.asList(userId), true);
            } else {
                setBoardPermission(Arrays.asList(userId), false);
            }
        }
    }

    /**
     * Shows or hides the board mark on another user's tile and records the state on that user; the
     * local user is skipped.
     */
    private void applyBoardMask(String userId, boolean enable) {
        if (!groupId.equals(userId)) {
            ImageView maskImageView = (ImageView) videoLayoutManager.getItemLayout(userIds.indexOf(userId)).findViewById(R.id.itvc_mask_board);
            maskImageView.setVisibility(enable ? View.VISIBLE : View.GONE);

            // sync user
            IMUser user = findUser(userId);
            user.setBoardStatus(enable);
        }
    }

    /**
     * Makes userId the wall user. It is a no-op when that user already holds the wall; otherwise
     * the previous holder is shrunk first. The fly-in animation is posted so it runs after the
     * current message.
     */
    private void enlargeUser(final String userId) {
        FrameLayout userView = videoLayoutManager.getContainer(userIds.indexOf(userId));
        if (StringUtils.isNotEmpty(upWallUserId)) {
            if (upWallUserId.equals(userId)) {
                return;
            }
            shrinkUser();
        }

        upWallUserId = userId;
        new Handler().post(new FlyToTargetAnimationRunnable(this,userView));
    }

    /**
     * Animates the wall tile back from full container size to its own slot over 200 ms. It then
     * clears upWallUserId and refreshes the button. With nobody on the wall it does nothing.
     */
    private void shrinkUser() {
        if (StringUtils.isNotEmpty(upWallUserId)) {
            RelativeLayout headView = (RelativeLayout) videoLayoutManager.getItemLayout(userIds.indexOf(upWallUserId)).findViewById(R.id.itvc_rrl);

            FrameLayout videoView = videoLayoutManager.getContainer(userIds.indexOf(upWallUserId));
            int[] startPoint = new int[2];
            videoView.getLocationInWindow(startPoint);

            int[] endPoint = new int[2];
            headView.getLocationInWindow(endPoint);

            videoView.setPivotX(0);
            videoView.setPivotY(0);
            AnimatorSet as = new AnimatorSet();
            // Example: a 1200x900 container and a 200x150 tile start at scale 6.0 on both axes and
            // a translation equal to the window offset between tile and header. Both ease to scale
            // 1 and offset 0, with the pivot at the top-left.
            as.playTogether(
                    ObjectAnimator.ofFloat(videoView, "translationX", startPoint[0] - endPoint[0], 0),
                    ObjectAnimator.ofFloat(videoView, "translationY", startPoint[1] - endPoint[1], 0),
                    ObjectAnimator.ofFloat(videoView, "scaleX", videoContainer.getMeasuredWidth() * 1.0f / videoView.getWidth(), 1),
                    ObjectAnimator.ofFloat(videoView, "scaleY", videoContainer.getMeasuredHeight() * 1.0f / videoView.getHeight(), 1)
            );
            as.setDuration(200);
            as.start();

            // When the local user leaves the wall the encoder is updated again, presumably to
            // match the smaller tile.
            if (groupId.equals(upWallUserId)) {
                updateVideoEncoderAsync();
            }
            upWallUserId = null;
            updateUpWallButton();
        }
    }

    /**
     * True only when someone is on the wall and it is exactly this id; null or empty upWallUserId
     * always gives false.
     */
    final boolean isFocused(String userId) {
        if (StringUtils.isNotEmpty(upWallUserId)) {
            return upWallUserId.equals(userId);
        } else {
            return false;
        }
    }

    /**
     * The label reads "take down" while someone is up and "put up" otherwise. For the teacher, the
     * board controls are hidden and drawing disabled while a user is on the wall, and restored
     * when nobody is.
     */
    final void updateUpWallButton() {
        if (StringUtils.isNotEmpty(upWallUserId)) {
            ((TextView) findViewById(R.id.header_upWall_text)).setText("下墙");
        } else {
            ((TextView) findViewById(R.id.header_upWall_text)).setText("上墙");
        }
        if (getSelfUser().roleType == 1) {
            View boardControlLayer = findViewById(R.id.board_control_layer);
            if (StringUtils.isNotEmpty(upWallUserId)) {
                // 上墙，隐藏白板控制并禁用白板
                boardControlLayer.setVisibility(View.GONE);
                boardController.setDrawEnable(false);
            }else {
                // 下墙，显示白板控制并开放白板
                boardControlLayer.setVisibility(View.VISIBLE);
                boardController.setDrawEnable(true);
            }
        }
    }

    // vvvvvvvvvvvvvvvvvvvvvv Global Broadcast vvvvvvvvvvvvvvvvvvvvvv

    @Override
    public void onIMReconnected() {
        super.onIMReconnected();
        Log.d("IM_Connection", "IM重连成功，重新刷新课堂状态...");
        // Removing before posting collapses quick repeated reconnects into one refresh, 3000 ms
        // after the last one.
        mainHandler.removeCallbacks(refreshRunnable);
        mainHandler.postDelayed(refreshRunnable, 3000L);
    }

    @Override
    public void onImError(int code, String err) {
        super.onImError(code, err);
    }

    /**
     * Runs only when the IM login matches the local id. It sends presence after 4000 ms, and on
     * mobile data warns unless live streaming on mobile has been allowed in settings and a warning
     * is already showing.
     */
    @Override
    protected void onNetworkStateChanged(boolean mobileNetwork) {
        String loginUser = TIMManager.getInstance().getLoginUser();
        if (groupId.equals(loginUser)) {
            new Handler(Looper.getMainLooper()).postDelayed(new SendPresenceRunnable(this), 4000L);
            boolean wifiLiveAllowed = StorageUtils.getBoolean(this, "com_tiantian_teacher_setting", "SETTING_WIFI_LIVE", false);
            // 使用移动网络时提示
            if (mobileNetwork && !wifiLiveAllowed && (confirmDialog == null || !confirmDialog.isShowing())) {
                confirmDialog = DialogUtils.showLive4gDialog(mActivity, true, null, new ToggleClickListener(this));
            }
        }
    }

    /**
     * Maps the boolean onto the SDK mirror constants for the local preview.
     */
    void setLocalMirror(boolean enable) {
        if (enable) {
            trtcCloud.setLocalViewMirror(TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_ENABLE);
        } else {
            trtcCloud.setLocalViewMirror(TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_DISABLE);
        }
    }

    /**
     * Applies the audio toggle to every user except the local one, building a fresh list so the
     * roster order list is never changed.
     */
    private void setAllUsersVideo(boolean enable) {
        List<String> userIds = new ArrayList<>();
        for (int i = 0; i < this.userIds.size(); i++) {
            if (!StringUtils.equals(groupId, this.userIds.get(i))) {
                userIds.add(this.userIds.get(i));
            }
        }
        setVideoMuteForUsers(userIds, enable);
    }

    /**
     * Level-2 rule in bulk: a user keeps video when unmuted, board-enabled or on the wall, and
     * loses it only when all three are false.
     */
    private void showUsersVideo(List<String> userIds) {
        List<String> goingToRemove = new ArrayList<>();
        List<String> goingToAdd = new ArrayList<>();
        for (int i = 0; i < userIds.size(); i++) {
            String userIdTmp = userIds.get(i);
            IMUser user = findUser(userIdTmp);

            if (user.isAudioMute() && !user.isBoardEnable() && !StringUtils.equals(upWallUserId, userIdTmp)) {
                goingToRemove.add(userIdTmp);
            } else {
                goingToAdd.add(userIdTmp);
            }
        }
        setBoardPermission(goingToAdd, true);
        setBoardPermission(goingToRemove, false);
    }

    /**
     * Teacher opens a question: the scene and every user go to phase 2, the start is broadcast,
     * and all other users' audio is turned off. The pending dialog then gets 10000 and the number
     * of other users.
     */
    final void startQuestion() {
        sceneState.status = 2;
        for (IMUser user : users) {
            user.questionSceneStatus = 2;
        }

        TICMsgEntity entity = new TICMsgEntity();
        entity.fromUserId = groupId;
        entity.fromRoleType = TICMsgEntity.ROLE_TYPE_TEACHER;
        entity.actionType = TICMsgEntity.ACTION_TYPE_INITIATE_QUESTION;
        sendTicMessage(entity);

        List<String> userIds = new ArrayList<>();
        for (int i = 0; i < this.userIds.size(); i++) {
            if (!this.userIds.get(i).equals(groupId)) {
                userIds.add(this.userIds.get(i));
            }
        }
        setVideoMuteForUsers(userIds, false);

        // Example: a teacher with four students passes 4, and respond messages then raise the
        // dialog's count toward it.
        pendingDialog = InitiateQuestionDialog.newInstance(mActivity, 10000, userIds.size());
        pendingDialog.setListener(this);
    }

    /**
     * Phase 3: broadcasts that selection began and opens the student picker over the whole roster.
     */
    private void startGroupSelection() {
        sceneState.status = 3;
        TICMsgEntity entity = new TICMsgEntity();
        entity.fromUserId = groupId;
        entity.fromRoleType = TICMsgEntity.ROLE_TYPE_TEACHER;
        entity.actionType = TICMsgEntity.ACTION_TYPE_START_SELECT_STUDENT;
        sendTicMessage(entity);

        selectionDialog = SelectStudentDialog.newInstance(mActivity, users);
        selectionDialog.setListener(this);
    }

    /**
     * Student responds: own phase 3, broadcast, scene dialogs closed, then a waiting dialog until
     * the teacher chooses.
     */
    private void startStudentAnswer() {
        IMUser selfUser = findUser(groupId);
        selfUser.questionSceneStatus = 3;

        TICMsgEntity entity = new TICMsgEntity();
        entity.fromUserId = groupId;
        entity.fromRoleType = TICMsgEntity.ROLE_TYPE_STUDENT;
        entity.actionType = TICMsgEntity.ACTION_TYPE_RESPOND_QUESTION;
        sendTicMessage(entity);

        dismissSceneDialogs();

        resultDialog = WaitSelectDialog.newInstance(mActivity);
    }

    /**
     * Phase 4 for the chosen users: their ids are broadcast, their audio is enabled and, at level
     * 2, their video is too.
     */
    private void startAnswerPhase(List<IMUser> users) {
        List<String> userIds = new ArrayList<>();
        sceneState.status = 4;
        for (IMUser user : users) {
            userIds.add(user.identifier);
            user.questionSceneStatus = 4;
        }

        TICMsgEntity entity = new TICMsgEntity();
        entity.fromUserId = groupId;
        entity.fromRoleType = TICMsgEntity.ROLE_TYPE_TEACHER;
        entity.actionType = TICMsgEntity.ACTION_TYPE_FINISH_SELECT_STUDENT;
        entity.handleUserIds = userIds;
        sendTicMessage(entity);

        setVideoMuteForUsers(userIds, true);
        if (classroom.config.videoVisibleLevel == 2) {
            setBoardPermission(userIds, true);
        }
    }

    /**
     * Returns the scene and every user to phase 1, broadcasts the end, and turns off all other
     * users' audio. At level 2 their video also goes off, then every scene dialog closes.
     */
    private void endQuestion() {
        sceneState.status = 1;
        for (IMUser user : users) {
            user.questionSceneStatus = 1;
        }

        TICMsgEntity entity = new TICMsgEntity();
        entity.fromUserId = groupId;
        entity.fromRoleType = TICMsgEntity.ROLE_TYPE_TEACHER;
        entity.actionType = TICMsgEntity.ACTION_TYPE_END_QUESTION;
        sendTicMessage(entity);

        List<String> userIds = new ArrayList<>();
        for (int i = 0; i < this.userIds.size(); i++) {
            if (!this.userIds.get(i).equals(groupId)) {
                userIds.add(this.userIds.get(i));
            }
        }
        setVideoMuteForUsers(userIds, false);

        if (classroom.config.videoVisibleLevel == 2) {
            setBoardPermission(userIds, false);
        }

        dismissSceneDialogs();
    }

    RespondQuestionDialog answerDialog;
    SelectStudentDialog selectionDialog;
    WaitSelectDialog resultDialog;

    /**
     * Closes any scene dialog still attached and detaches its listener so late callbacks cannot
     * reach this screen. Each reference is nulled only when its dialog is attached. Nothing is
     * done once the screen is destroyed.
     */
    private void dismissSceneDialogs() {
        if (isDestroyedCompatible()) {
            return;
        }
        if (pendingDialog != null && pendingDialog.isAdded()) {
            pendingDialog.dismiss();
            pendingDialog.setListener((InitiateQuestionDialog.FinishListener) null);
            pendingDialog = null;
        }
        if (answerDialog != null && answerDialog.isAdded()) {
            answerDialog.dismiss();
            answerDialog.setListener((RespondQuestionDialog.RespondListener) null);
            answerDialog = null;
        }
        if (selectionDialog != null && selectionDialog.isAdded()) {
            selectionDialog.dismiss();
            selectionDialog.setListener((SelectStudentDialog.SelectStudentListener) null);
            selectionDialog = null;
        }
        if (resultDialog != null && resultDialog.isAdded()) {
            resultDialog.dismiss();
            resultDialog = null;
        }
    }

    // Quiz
    AnswerBoardFragment answerBoardFragment;
    AnswerStatisticsFragment rollCallDialog;
    ReadResultDialogFragment readingDialog;

    VAPPWebView pkWebView;

    // ################## TIC Callback ################## //
    // vvvvvvvvvvvvvvvvvvv IM Callback vvvvvvvvvvvvvvvvvvvvvvvvv
    @Override
    public void onTextMsg(String userId, String text) {
        onTipReceived(String.format("[%s]（C2C）说: %s", userId, text));
    }

    @Override
    public void onCustomMsg(String userId, byte[] data) {
        onTipReceived(String.format("[%s]（C2C:Custom）说: %s", userId, new String(data)));
    }

    @Override
    public void onGroupTextMsg(String sourceId, String text) {

    }

    /**
     * Receives every group custom message. The raw text first goes to an open PK page. Then, for
     * entities of type 0, the action is applied to local state and views. Any exception is caught
     * and logged, for example a message with no payload where the action needs one.
     */
    @Override
    public void onGroupCustomMsg(String sourceId, byte[] data) {
        TICMessage msg = null;
        try {
            String msgString = new String(data);

            // The PK web page gets each message as is, before and regardless of local parsing.
            if(pkWebView!=null && pkWebView.getVappimModule().getIMClient()!=null){
                pkWebView.getVappimModule().getIMClient().onIMMsgRecved(msgString);
            }

            TICMsgEntity entity = StorageUtils.fromJson(msgString, TICMsgEntity.class);
            if (entity != null && entity.type == 0) {
                IMUser selfUser = getSelfUser();
                // msg is parsed only when the entity carries a message string; actions that read
                // msg rely on the sender having set one.
                if (StringUtils.isNotEmpty(entity.message)) {
                    msg = StorageUtils.fromJson(entity.message, TICMessage.class);
                }
                switch (entity.actionType) {
                    case TICMsgEntity.ACTION_TYPE_GIVE_GIFT_FLOWER:
                        playFlowerAnimation(entity.handleUserIds.get(0));
                        break;
                    case TICMsgEntity.ACTION_TYPE_ENABLE_WALL:
                        // A true status focuses the first handled user; false shrinks whoever is
                        // up, so the id can be null.
                        if (msg.getEnableByCurrentStatus()) {
                            setFocusedUser(entity.handleUserIds.get(0), true);
                            break;
                        }
                        setFocusedUser(null, false);
                        break;
                    case TICMsgEntity.ACTION_TYPE_ENABLE_AUDIO:
                        // setSelfAudio and applySelfVideo ignore lists that do not name the local
                        // user.
                        setSelfAudio(entity.handleUserIds, msg.getEnableByCurrentStatus());
                        break;
                    case TICMsgEntity.ACTION_TYPE_ENABLE_VIDEO:
                        applySelfVideo(entity.handleUserIds, msg.getEnableByCurrentStatus());
                        break;
                    case TICMsgEntity.ACTION_TYPE_ENABLE_RAISE_HAND:
                        showRaiseHandIcon(entity.fromUserId);
                        break;
                    case TICMsgEntity.ACTION_TYPE_INITIATE_QUESTION:
                        if (selfUser.roleType == 2) {
                            // 提问开始
                            dismissSceneDialogs();
                            selfUser.questionSceneStatus = 2;
                            answerDialog = RespondQuestionDialog.newInstance(mActivity, 10000);
                            answerDialog.setListener(this);
                        }
                        break;
                    case TICMsgEntity.ACTION_TYPE_RESPOND_QUESTION:
                        if (selfUser.roleType == 1) {
                            // Teacher marks the sender as responded, then counts students in phase
                            // 3. For example, two of four responded gives 2, shown on the pending
                            // dialog if it is open.
                            findUser(entity.fromUserId).questionSceneStatus = 3;
                            int count = 0;
                            for (IMUser user : users) {
                                if (user.roleType == 2 && user.questionSceneStatus == 3) {
                                    count++;
                                }
                            }
                            if (pendingDialog != null && pendingDialog.isAdded()) {
                                pendingDialog.updateCount(count);
                            }
                        }
                        break;
                    case TICMsgEntity.ACTION_TYPE_START_SELECT_STUDENT:
                        // 等待分组
                        if (selfUser.roleType == 2 && selfUser.questionSceneStatus == 2) {
                            dismissSceneDialogs();
                            resultDialog = WaitSelectDialog.newInstance(mActivity);
                        }
                        break;
                    case TICMsgEntity.ACTION_TYPE_FINISH_SELECT_STUDENT:
                        if (selfUser.roleType == 2) {
                            // Students named in the list move to phase 4; every student closes
                            // scene dialogs.
                            if (entity.handleUserIds.contains(groupId)) {
                                selfUser.questionSceneStatus = 4;
                            }
                            dismissSceneDialogs();
                        }
                        break;
                    case TICMsgEntity.ACTION_TYPE_END_QUESTION:
                        if (selfUser.roleType == 2) {
                            selfUser.questionSceneStatus = 1;
                            dismissSceneDialogs();
                        }
                        break;
                    case TICMsgEntity.ACTION_TYPE_QUIZ_UPDATE_ANSWER: {
                        ((Number) msg.data.get("id")).longValue();
                        // Quiz type 1 reloads the roll-call statistics dialog; type 2 restarts the
                        // reading dialog, matching the type 2 that onReadStart and onReadToggle
                        // send.
                        byte type = ((Number) msg.data.get("type")).byteValue();
                        if (type == 1) {
                            if (rollCallDialog != null) {
                                rollCallDialog.reloadQuiz();
                            }
                            break;
                        }
                        if (type == 2 && readingDialog != null) {
                            readingDialog.restartQuiz();
                        }
                        break;
                    }
                    case TICMsgEntity.ACTION_TYPE_CREATE_QUIZ_V2: {
                        long quizId = ((Number) msg.data.get("id")).longValue();
                        // Only type 2 loads the finished quiz's details by id.
                        if (((Number) msg.data.get("type")).byteValue() == 2) {
                            onBattleFinished(quizId);
                        }
                        break;
                    }
                    case TICMsgEntity.ACTION_TYPE_MEMBER_STATE_CHANGE:
                        // A true status shows the listed users' tiles; false hides them.
                        if (msg.getEnableByCurrentStatus()) {
                            showUsersVideoList(entity.handleUserIds);
                            break;
                        }
                        hideUsersVideo(entity.handleUserIds);
                        break;
                    case TICMsgEntity.ACTION_TYPE_HEARTBEAT:
                        // A heartbeat from any member marks that sender online and shows their
                        // tile.
                        showUsersVideoList(Arrays.asList(entity.fromUserId));
                        break;
                    case TICMsgEntity.ACTION_TYPE_BATTLE_INTERRUPT:
                        showText("PK已取消");
                        closePk();
                        break;
                    default:
                        break;
                }
            }

        } catch (Exception e) {
            Log.e("ClassMainActivity", "onGroupCustomMsg failed", e);
        }
    }

    @Override
    public void onTimMessage(TIMMessage msg) {
        handleTimElements(msg);
    }

    /**
     * Shows one tip per element in the TIM message, by element type.
     */
    private void handleTimElements(TIMMessage msg) {
        for (int i = 0, len = msg.getElementCount(); i < len; i++) {
            TIMElem elem = msg.getElement(i);
            switch (elem.getType()) {
                case Text:
                    onTipReceived("This is Text message.");
                    break;
                case Custom:
                    onTipReceived("This is Custom message.");
                    break;
                case GroupTips:
                    onTipReceived("This is GroupTips message.");
                    break;
                default:
                    onTipReceived("This is other message");
                    break;
            }
        }
    }

    /**
     * Marks each listed user online (status 2) and shows their label and video container.
     */
    private void showUsersVideoList(List<String> userIds) {
        for (String userId : userIds) {
            // 设置状态
            findUser(userId).status = 2;
            // 显示label（姓名+音量)
            videoLayoutManager.getItemLayout(this.userIds.indexOf(userId)).findViewById(R.id.itvc_main_text).setVisibility(View.VISIBLE);
            // 显示视频或头像
            videoLayoutManager.getContainerByUserId(userId).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Marks others offline and hides their tiles. If the local id is in the list the local user
     * stays, and sends presence to show everyone it is still here.
     */
    private void hideUsersVideo(List<String> userIds) {
        for (String userId : userIds) {
            if (userId.equals(groupId)) {
                // 不退出
                sendPresenceMsg();
            } else {
                // 设置状态
                findUser(userId).status = 1;
                videoLayoutManager.getItemLayout(this.userIds.indexOf(userId)).findViewById(R.id.itvc_main_text).setVisibility(View.GONE);
                videoLayoutManager.getContainerByUserId(userId).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Every command is the entity's JSON as bytes, sent to the group; MessageSendCallback receives
     * the send result.
     */
    private void sendTicMessage(TICMsgEntity entity) {
        imManager.sendGroupCustomMessage(null, StorageUtils.toJson(entity).getBytes(), new MessageSendCallback(this));
    }

    // vvvvvvvvvvvvvvvvvvv TIC Callback vvvvvvvvvvvvvvvvvvvv

    @Override
    public void onTICForceOffline() {
        // Toast: you were forced offline; the room is then reloaded.
        super.onTICForceOffline();
        showText("您已被强制下线");
        reloadRoom();
    }

    @Override
    public void onTICClassroomDestroy() {
        // Tip: the classroom was destroyed.
        onTipReceived("课堂已销毁");
        reloadRoom();
    }

    @Override
    public void onTICSendOfflineRecordInfo(int code, String errorMsg) {
        onTipReceived("同步录制信息失败");
    }

    /**
     * Records the new video state on the matching user (stored inverted), then renders or stops
     * that user's remote view.
     */
    @Override
    public void onTICUserVideoAvailable(String userId, boolean available) {
        Log.i("ClassMainActivity", "onTICUserVideoAvailable:" + userId + "|" + available);
        for (IMUser user : users) {
            if (user.identifier.equals(userId)) {
                user.setVideoStatus(!available);
            }
        }
        if (available) {
            videoLayoutManager.getItemLayout(this.userIds.indexOf(userId)).findViewById(R.id.itvc_main_text).setVisibility(View.VISIBLE);
            videoLayoutManager.getContainerByUserId(userId).setVisibility(View.VISIBLE);
            TXCloudVideoView cloudVideoView = videoLayoutManager.getVideoViewByUserId(userId);
            // FILL方式渲染
            trtcCloud.setRemoteViewFillMode(userId, TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FILL);
            trtcCloud.startRemoteView(userId, cloudVideoView);
        } else {
            // A user whose video stops is taken off the wall first; the last frame is then cleared
            // from their tile.
            if (userId.equals(upWallUserId)) {
                setUserOnWall(userId, false);
            }
            trtcCloud.stopRemoteView(userId);
            videoLayoutManager.getVideoViewByUserId(userId).clearLastFrame(true);
        }
    }

    @Override
    public void onTICUserSubStreamAvailable(String userId, boolean available) {
    }

    /**
     * Same pattern for audio: the mute flag (inverted) is stored, and the tile's mic icon is shown
     * and animated or hidden and stopped.
     */
    @Override
    public void onTICUserAudioAvailable(String userId, boolean available) {
        Log.d("hhhhhhhh", "user" + userId + " available? " + available);
        for (IMUser user : users) {
            if (user.identifier.equals(userId)) {
                user.setAudioStatus(!available);
            }
        }
        ImageView micView = (ImageView) videoLayoutManager.getItemLayout(this.userIds.indexOf(userId)).findViewById(R.id.itvc_microPhone);
        micView.setVisibility(available ? View.VISIBLE : View.GONE);
        final AnimationDrawable micAnimationDrawable = (AnimationDrawable) micView.getDrawable();
        if (available) {
            micAnimationDrawable.start();
        } else {
            micAnimationDrawable.stop();
        }
    }

    @Override
    public void onTICMemberJoin(List<String> onlineIds) {
    }

    @Override
    public void onTICMemberQuit(List<String> offlineIds) {
    }

    /**
     * User-handling dialog callbacks map one to one: wall, audio, flower, video and board mask
     * each call the matching single-user method.
     */
    @Override
    public void onWallHandle(String userId, boolean enable) {
        setUserOnWall(userId, enable);
    }

    @Override
    public void onAudioMuteToggle(String userId, boolean enable) {
        setVideoMuteForUsers(Arrays.asList(userId), enable);
    }

    @Override
    public void onGiveFlower(String userId) {
        sendFlowerTo(userId);
    }

    @Override
    public void onVideoMuteToggle(String userId, boolean enable) {
        setBoardPermission(Arrays.asList(userId), enable);
    }

    @Override
    public void onBoardMaskToggle(String userId, boolean enable) {
        setUserBoardEnable(userId, enable);
    }

    /**
     * When the question countdown ends, students in phase 3 are the responders. With none, the
     * question ends and a notice says no student raised a hand; otherwise selection starts.
     */
    @Override
    public void onFinish() {
        List<IMUser> raiseHandUsers = new ArrayList<>();
        for (IMUser user : users) {
            if (user.roleType == 2 && user.questionSceneStatus == 3) {
                raiseHandUsers.add(user);
            }
        }
        if (StorageUtils.isListEmpty(raiseHandUsers)) {
            endQuestion();
            ClassLiveConfirmDialog.newInstance(mActivity, "本次提问没有学生举手", "#1B9FDC");
        } else {
            startGroupSelection();
        }
    }

    @Override
    public void onRaiseHand() {
        startStudentAnswer();
    }

    @Override
    public void onClose() {
        endQuestion();
    }

    @Override
    public void onStudentsSelected(List<IMUser> users) {
        startAnswerPhase(users);
    }

    /**
     * Teacher only: stores the new level, updates the local encoder, and broadcasts the level with
     * the local id as target.
     */
    @Override
    public void onTeacherVideoConfigChanged(byte level) {
        if (getSelfUser().roleType == 1) {
            classroom.config.teacherVideoResolutionLevel = level;
            updateVideoEncoderAsync();
            TICMsgEntity msgEntity = new TICMsgEntity();
            msgEntity.fromUserId = groupId;
            msgEntity.fromRoleType = TICMsgEntity.ROLE_TYPE_TEACHER;
            msgEntity.handleUserIds = Arrays.asList(groupId);
            msgEntity.actionType = TICMsgEntity.ACTION_TYPE_CHANGE_VIDEO_RESOLUTION_LEVEL;
            TICMessage msg = new TICMessage();
            msg.teacherVideoResolutionLevel = level;
            msgEntity.message = StorageUtils.toJson(msg);
            sendTicMessage(msgEntity);
        }
    }

    /**
     * Teacher only: stores the level and broadcasts it to a copy of userIds without the local id,
     * so the roster list is not changed.
     */
    @Override
    public void onStudentVideoConfigChanged(byte level) {
        if (getSelfUser().roleType == 1) {
            classroom.config.studentVideoResolutionLevel = level;
            TICMsgEntity entity = new TICMsgEntity();
            entity.fromUserId = groupId;
            entity.fromRoleType = TICMsgEntity.ROLE_TYPE_TEACHER;
            List<String> copy = new ArrayList<>(userIds);
            copy.remove(groupId);
            entity.handleUserIds = copy;
            entity.actionType = TICMsgEntity.ACTION_TYPE_CHANGE_VIDEO_RESOLUTION_LEVEL;
            TICMessage msg = new TICMessage();
            msg.studentVideoResolutionLevel = level;
            entity.message = StorageUtils.toJson(msg);
            sendTicMessage(entity);
        }
    }

    /**
     * Stores the visibility level and broadcasts it to all other users, then applies it to their
     * video.
     */
    @Override
    public void onStudentVideoPlayChanged(byte level) {
        if (getSelfUser().roleType == 1) {
            classroom.config.videoVisibleLevel = level;
            TICMsgEntity entity = new TICMsgEntity();
            entity.fromUserId = groupId;
            entity.fromRoleType = TICMsgEntity.ROLE_TYPE_TEACHER;
            List<String> copy = new ArrayList<>(userIds);
            copy.remove(groupId);
            entity.handleUserIds = copy;
            entity.actionType = TICMsgEntity.ACTION_TYPE_CHANGE_VIDEO_VISIBLE_LEVEL;
            TICMessage msg = new TICMessage();
            msg.videoVisibleLevel = level;
            entity.message = StorageUtils.toJson(msg);
            sendTicMessage(entity);
            // Level 1 turns every other user's video on, level 2 applies the per-user rule in
            // showUsersVideo, and level 3 turns it all off; other values send the message only.
            switch (level) {
                case 1:
                    setBoardPermission(copy, true);
                    break;
                case 2:
                    showUsersVideo(copy);
                    break;
                case 3:
                    setBoardPermission(copy, false);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Shows a loader, logs into IM again, and hands the reload to ReloadCallback.
     */
    @Override
    public void onRefresh() {
        // reload list
        showLoading(null);
        imManager.login(false, new ReloadCallback(this));
    }

    @Override
    public void onStudentMicChanged(boolean enable) {
        setAllUsersVideo(enable);
        showText("操作成功");
    }

    @Override
    public void onMirrorChanged(boolean enable) {
        setLocalMirror(enable);
    }

    GroupState groupState = new GroupState();

    /**
     * Keeps the answer board's results in groupState and opens the statistics fragment with the
     * same ids and the roster.
     */
    @Override
    public void onAnswerSubmitted(ArrayList<String> userAuthorityIds, ArrayList<String> studentIds, long quizId) {
        groupState.mode = 2;
        groupState.timestamp = quizId;
        groupState.userIds = userAuthorityIds;
        groupState.studentIds = studentIds;
        rollCallDialog = AnswerStatisticsFragment.newInstance(mActivity, studentIds, userAuthorityIds, quizId, users);
    }

    /**
     * Loads quiz details by id; QuizDetailCallback takes the result.
     */
    final void onBattleFinished(long id) {
        networkManager.loadQuizDetail(id, new QuizDetailCallback(this));
    }

    /**
     * Broadcasts a question switch for a reading quiz; the payload map holds id, type 2 and
     * question_id.
     */
    @Override
    public void onReadStart(long quizId, long exerciseId) {
        TICMsgEntity msg = new TICMsgEntity();
        msg.fromUserId = groupId;
        msg.fromRoleType = TICMsgEntity.ROLE_TYPE_TEACHER;
        msg.actionType = TICMsgEntity.ACTION_TYPE_QUIZ_SWITCH_QUESTION;
        TICMessage TICMessage = new TICMessage();
        TICMessage.data = new HashMap<>();
        TICMessage.data.put("id", quizId);
        TICMessage.data.put("type", (byte) 2);
        TICMessage.data.put("question_id", exerciseId);
        msg.message = StorageUtils.toJson(TICMessage);
        sendTicMessage(msg);
    }

    /**
     * Applies the toggle to all other users' audio, then broadcasts start or stop reading with the
     * same three-key payload.
     */
    @Override
    public void onReadToggle(long quizId, long exerciseId, boolean enable) {
        setAllUsersVideo(enable);
        TICMsgEntity msg = new TICMsgEntity();
        msg.fromUserId = groupId;
        msg.fromRoleType = TICMsgEntity.ROLE_TYPE_TEACHER;
        if (enable) {
            msg.actionType = TICMsgEntity.ACTION_TYPE_QUIZ_START_READ;
        } else {
            msg.actionType = TICMsgEntity.ACTION_TYPE_QUIZ_STOP_READ;
        }
        TICMessage message = new TICMessage();
        message.data = new HashMap<>();
        message.data.put("id", quizId);
        message.data.put("type", (byte) 2);
        message.data.put("question_id", exerciseId);
        msg.message = StorageUtils.toJson(message);
        sendTicMessage(msg);
    }

    /**
     * Turns off all other users' audio and broadcasts a question switch with the quiz and exercise
     * ids.
     */
    @Override
    public void onReadStop(long quizId, long exerciseId) {
        setAllUsersVideo(false);
        TICMsgEntity msg = new TICMsgEntity();
        msg.fromUserId = groupId;
        msg.fromRoleType = TICMsgEntity.ROLE_TYPE_TEACHER;
        msg.actionType = TICMsgEntity.ACTION_TYPE_QUIZ_SWITCH_QUESTION;
        TICMessage message = new TICMessage();
        message.data = new HashMap<>();
        message.data.put("id", quizId);
        message.data.put("type", (byte) 2);
        message.data.put("question_id", exerciseId);
        msg.message = StorageUtils.toJson(message);
        sendTicMessage(msg);
    }

    @Override
    public void sendIMMsg(String msg) {
        // Called by the PK web module; the text goes to the group as raw bytes, with no send
        // callback.
        imManager.sendGroupCustomMessage(null,msg.getBytes(),null);
    }

    /**
     * Teacher is added first with roleType 1, then each student with roleType 2, so users and
     * userIds stay in the same order. If the local id matches nobody, the screen shows an error
     * and finishes.
     */
    final void initUsers() {
        //添加老师
        userIds = new ArrayList<>();
        users = new ArrayList<>();
        classroom.teacher.roleType = 1;
        userIds.add(classroom.teacher.identifier);
        users.add(classroom.teacher);
        //添加学生
        for (IMUser user : classroom.students) {
            user.roleType = 2;
            userIds.add(user.identifier);
            users.add(user);
        }
        if(getSelfUser() == null){
            showText("userId验证失败！");
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // MediaPicker writes the picked image to tempImagePath and returns true when it handled
        // this result; only then is that file set as board background.
        if (MediaPicker.handleActivityResult(this, tempImagePath, requestCode, resultCode, data)) {
            boardController.setBackgroundImage(tempImagePath, 0);
        }
    }
}
