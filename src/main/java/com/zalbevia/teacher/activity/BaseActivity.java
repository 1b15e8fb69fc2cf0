/*
 * Supplies the shared base for the app's screens. onCreate fetches the manager singletons and
 * registers the screen on the event bus, and onDestroy undoes that, stops the mic timer, removes
 * the overlay and cancels pending requests. onResume and onPause report the screen to the
 * analytics and push SDKs, and onResume also shows any stored push alert. The loading, progress
 * and donut overlays all share the one loadingView field, which is added to the RelativeLayout
 * with id root, and each show path clears the previous overlay first. Permission requests keep a
 * single pending callback until the result comes back.
 */
package com.zalbevia.teacher.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.ActivityUtils;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.tendcloud.tenddata.TCAgent;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.VAPPSdk.VAPPWebViewActivity;
import com.zalbevia.teacher.VAPPSdk.react_native.ReactPageActivity;
import com.zalbevia.teacher.activity.hw.HomeworkBaseActivity;
import com.zalbevia.teacher.activity.hw.HwCoverActivity;
import com.zalbevia.teacher.activity.hw.StudentHwCoverActivity;
import com.zalbevia.teacher.activity.questionBank.hw.HwBaseActivity;
import com.zalbevia.teacher.live.play.LivePlayerActivity;
import com.zalbevia.teacher.live.push.camera.LivePusherActivity;
import com.zalbevia.teacher.live_class.ticsdk.trtcdemo.activities.TICClassMainLandScopeActivity;
import com.zalbevia.teacher.manager.AccountApiClient;
import com.zalbevia.teacher.manager.AnimationManager;
import com.zalbevia.teacher.manager.AudioPlayerManager;
import com.zalbevia.teacher.manager.EventBusManager;
import com.zalbevia.teacher.manager.HomeworkManager;
import com.zalbevia.teacher.manager.ImageManager;
import com.zalbevia.teacher.manager.PushManager;
import com.zalbevia.teacher.manager.TeacherManager;
import com.zalbevia.teacher.receiver.vo.BasePushResponse;
import com.zalbevia.teacher.response.ShareInfoResponse;
import com.zalbevia.teacher.response.vo.Classroom;
import com.zalbevia.util.PermissionHelper;
import com.zalbevia.util.ShareHelper;
import com.zalbevia.util.ToastUtil;
import com.zalbevia.view.IconFontTextView;
import com.umeng.analytics.MobclickAgent;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang.StringUtils;

/**
 * Subclasses need a layout with a RelativeLayout whose id is root before any overlay, keyboard or
 * loading method is called, because those methods cast and use it without a null check.
 */
public abstract class BaseActivity extends android.support.v4.app.FragmentActivity implements android.support.v4.app.ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Default style for showLoading: the layout's own backgrounds are kept.
     */
    public static final Integer STYLE_NORMAL = 0;
    /**
     * When passed to showLoading, the overlay root is given the full_trans colour and, on API 16
     * and up, the inner container gets the rounded black shape.
     */
    public static final Integer STYLE_TRANSPARENT = 1;
    static final Integer MAX_RECORD_TIME = 300000;

    /**
     * Built fresh for each screen in onCreate and used by every network helper below;
     * cancelNetRequest stops its requests when the screen is destroyed.
     */
    public AccountApiClient networkManager;
    public TeacherManager teacherManager;
    /**
     * Shared by showLoadingView and showLoading, so whichever ran last owns it, and
     * hideLoadingView stops that one.
     */
    public AnimationDrawable loadingAnimationDrawable;
    /**
     * Set by showCustomProgressView to the animation inside the progress overlay.
     */
    public AnimationDrawable dialogAnimationDrawable;
    protected AnimationManager animManager;
    /**
     * Non-null only while a progress overlay from showProgressView is on screen;
     * updateProgressView does nothing when it is null.
     */
    public ProgressBar progressView;
    /**
     * Paired with micTimerTask; both are created by showMicView and cleared together by
     * stopMicTimerTask.
     */
    protected Timer micTimer;
    protected TimerTask micTimerTask;
    /**
     * Lets a subclass ask for a refresh on its next resume; onResume calls refreshView once and
     * then resets the flag to false.
     */
    protected boolean shouldRefreshView;
    /**
     * The one overlay view on screen at a time, added to root; every show method calls hideLoading
     * first, so a new overlay replaces the old one rather than stacking.
     */
    protected View loadingView;
    /**
     * RUN from onResume until onStop sets STOP; it stays null until the first onResume.
     */
    public ActivityState activityState;
    public AudioPlayerManager mediaManager;
    public HomeworkManager homeworkManager;

    /**
     * Cleared in onDestroy.
     */
    boolean isDownloadApk; // 是否正在下载更新

    //短信验证码计时器
    Timer smsTimer;
    /**
     * Created by startSmsTimerTask and torn down by stopSmsTimeTask, which onStop calls, so the
     * countdown does not run while the screen is stopped.
     */
    TimerTask smsTimerTask;
    long totalTimeSeconds = 30;// 总的时间为30秒
    long beginTime = -1;

    public enum ActivityState {
        RUN,
        STOP
    }

    /**
     * Set to this in onCreate and handed to ShareHelper by the share methods; it is null before
     * onCreate runs.
     */
    public BaseActivity mActivity;    // Each Activity

    // Permission
    private PermissionHelper.PermissionCallback mPermissionGrant;

    /**
     * Passed through showMicView to MicLevelTimerTask.
     */
    public interface MicTimeoutListener {
        void onRecordLimitReached();
    }

    /**
     * Runs the HTTP request on the calling thread, so it blocks until the download ends. Decoding
     * uses RGB_565, two bytes per pixel with no alpha: a 100 by 100 image takes 20000 bytes
     * instead of 40000 with ARGB_8888. Any exception, including a malformed URL or an HTTP error,
     * gives null, and decodeStream itself returns null for data it cannot decode. The finally
     * block closes the stream, ignoring a failed close, and disconnects on both paths.
     */
    public static Bitmap getBitmapFromURL(String src) {
        HttpURLConnection connection = null;
        InputStream input = null;
        try {
            URL url = new URL(src);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            input = connection.getInputStream();
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inPreferredConfig = Bitmap.Config.RGB_565;
            Bitmap bitmap = BitmapFactory.decodeStream(input, null, opt);
            return bitmap;
        } catch (Exception e) {
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (Exception e) {
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @org.greenrobot.eventbus.Subscribe
    public void onEvent(String event) {
        Log.d("Event", "default handler");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The managers are given the application context rather than this, so they get a context
        // that is not tied to this screen's lifetime.
        super.onCreate(savedInstanceState);
        this.networkManager = new AccountApiClient(this.getApplicationContext());
        this.teacherManager = TeacherManager.getInstance(this.getApplicationContext());
        this.animManager = AnimationManager.getInstance();
        this.homeworkManager = HomeworkManager.getInstance(this.getApplicationContext());
        this.mediaManager = AudioPlayerManager.getInstance(this.getApplicationContext());
        ImageManager.getInstance(this.getApplicationContext());
        // Must be balanced by the unregister in onDestroy, or the bus keeps a reference to the
        // finished screen and keeps delivering events to it.
        EventBusManager.getInstance().getEventBus().register(this);

        mActivity = this;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Marked RUN before refreshView and push handling, so code they call sees the screen as
        // running.
        this.activityState = ActivityState.RUN;

        // Clearing the flag after refreshView keeps the refresh to a single run per request.
        if (this.shouldRefreshView) {
            this.refreshView();
            this.shouldRefreshView = false;
        }

        JPushInterface.onResume(this);
        //处理入口push通知
        BasePushResponse pendingPush = PushManager.getPendingPush(this);
        if(pendingPush!=null){
            handlePushNotification(pendingPush);
        }
        // The page name is the concrete subclass name, and onPause ends the same name, so each
        // resume and pause pair is reported as one visit of that screen.
        TCAgent.onPageStart(this, this.getClass().getSimpleName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

        JPushInterface.onPause(this);
        TCAgent.onPageEnd(this, this.getClass().getSimpleName());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping the SMS countdown here means a screen that comes back must call
        // startSmsTimerTask again to resume counting.
        this.activityState = ActivityState.STOP;
        stopSmsTimeTask();
    }

    private boolean mDestroyed = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recorded for isDestroyedCompatible, which reads it on devices older than API 17 where
        // Activity.isDestroyed does not exist.
        this.mDestroyed = true;
        // The mic timer runs on its own thread, so it has to be cancelled explicitly or it keeps
        // firing after the screen is gone.
        stopMicTimerTask();
        // Removes any overlay still attached to root.
        hideLoading();
        EventBusManager.getInstance().getEventBus().unregister(this);
        isDownloadApk = false;

        // Requests started by this screen are cancelled last, so their callbacks do not run
        // against a destroyed screen.
        cancelNetRequest();
    }

    /**
     * Cancels unfinished http requests.
     */
    protected void cancelNetRequest() {
        this.networkManager.cancelRequests();
    }

    /**
     * On API 17 and up this asks the platform directly. Below that it also returns true while the
     * screen is only finishing, not yet destroyed. The dialog helpers use it to skip show on a
     * dead window.
     */
    public boolean isDestroyedCompatible() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return isDestroyedCompatible17();
        } else {
            return this.mDestroyed || super.isFinishing();
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private boolean isDestroyedCompatible17() {
        return super.isDestroyed();
    }

    public AccountApiClient getNetworkManager() {
        return this.networkManager;
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();//disallow changing font size
        Configuration config = new Configuration();
        config.setToDefaults();
        resources.updateConfiguration(config, resources.getDisplayMetrics());

        return resources;
    }

    /**
     * A String argument picks this overload over Activity.setTitle(CharSequence). It needs a
     * header_title view in the layout and always makes it visible; a null title shows empty text.
     */
    public void setTitle(String title) {
        TextView headerview = (TextView) this.findViewById(R.id.header_title);
        headerview.setVisibility(View.VISIBLE);
        if (title != null) {
            headerview.setText(title);
        } else {
            headerview.setText("");
        }
    }

    public TextView getTitleTextView() {
        return (TextView) this.findViewById(R.id.header_title);
    }

    /**
     * Requires header_leftbtn in the layout; calling it both wires the click listener and reveals
     * the button.
     */
    public ImageButton addBackBtn() {
        ImageButton headerLeftBtn = (ImageButton) this.findViewById(R.id.header_leftbtn);
        headerLeftBtn.setOnClickListener(new BackButtonClickListener(this));
        headerLeftBtn.setVisibility(View.VISIBLE);
        return headerLeftBtn;
    }

    /**
     * Like the other header getters, this makes the view visible as a side effect, so merely
     * fetching the button shows it.
     */
    public ImageButton getRightBtn() {
        ImageButton headerrightbtn = (ImageButton) this.findViewById(R.id.header_rightbtn);
        headerrightbtn.setVisibility(View.VISIBLE);
        return headerrightbtn;
    }

    public TextView getRightTextView() {
        TextView headerrighttextbtn = (TextView) this.findViewById(R.id.header_righttextbtn);
        headerrighttextbtn.setVisibility(View.VISIBLE);
        return headerrighttextbtn;
    }

    /**
     * Makes the container visible as a side effect of fetching it.
     */
    public LinearLayout getFeedbackContainer() {
        LinearLayout header_feedack_container = (LinearLayout) this.findViewById(R.id.header_feedback_container);
        header_feedack_container.setVisibility(View.VISIBLE);
        return header_feedack_container;
    }


    public void showText(String text) {
        ToastUtil.showShort(text);
    }

    /**
     * Drives an inline loading view that already sits in the layout, separate from the root
     * overlay. The image's drawable must be an AnimationDrawable or the cast fails, and the
     * animation is kept so hideLoadingView can stop it.
     */
    public void showLoadingView(View parentView) {
        parentView.setVisibility(View.VISIBLE);
        parentView.bringToFront();
        ImageView loadingImage = (ImageView) parentView.findViewById(R.id.loadingview_image);
        this.loadingAnimationDrawable = (AnimationDrawable) loadingImage.getDrawable();
        this.loadingAnimationDrawable.start();
    }

    /**
     * Stops and drops whichever animation is in loadingAnimationDrawable, then hides the given
     * view even if no animation was running.
     */
    public void hideLoadingView(View parentView) {
        if (this.loadingAnimationDrawable != null) {
            this.loadingAnimationDrawable.stop();
            this.loadingAnimationDrawable = null;
        }
        parentView.setVisibility(View.GONE);
    }

    public void showProgressView() {
        this.showProgressView(null);
    }

    /**
     * Any earlier progress overlay is hidden first, so only one progress bar is tracked in
     * progressView.
     */
    public void showProgressView(String title) {
        this.hideProgressView();
        this.progressView = this.showCustomProgressView(title);
    }

    /**
     * Converts a fraction to a percentage and truncates it: 0.456 gives 45, and 1.0 gives 100.
     */
    public void updateProgressView(float fraction) {
        if (this.progressView != null) {
            this.progressView.setProgress((int) (fraction * 100.0f));
        }
    }

    /**
     * Sets 100 before removal, then hideLoading removes loadingView, which is this progress layout
     * because showCustomProgressView placed it there.
     */
    public void hideProgressView() {
        if (this.progressView != null) {
            this.progressView.setProgress(100);
            this.hideLoading();
            this.progressView = null;
        }
    }

    /**
     * Inflates dialog_progress into the shared loadingView slot, starts its animation and attaches
     * it through showCustomLoadingView. The bar starts at 0, and the returned bar is what
     * updateProgressView drives.
     */
    public ProgressBar showCustomProgressView(String title) {
        this.hideLoading();
        this.loadingView = LayoutInflater.from(this).inflate(R.layout.dialog_progress, null);
        ProgressBar progressbar = (ProgressBar) loadingView.findViewById(R.id.dialog_progress_bar);
        ImageView image = (ImageView) loadingView.findViewById(R.id.dialog_progress_img);
        TextView titleView = (TextView) loadingView.findViewById(R.id.dialog_progress_text);
        if (title != null) {
            titleView.setText(title);
        }
        this.dialogAnimationDrawable = (AnimationDrawable) image.getDrawable();
        this.dialogAnimationDrawable.start();
        progressbar.setProgress(0);
        this.showCustomLoadingView();
        return progressbar;
    }

    public void showLoading(String title) {
        this.showLoading(title, STYLE_NORMAL);
    }

    /**
     * Replaces any current overlay with a dialog_loading view. A null title hides the title view
     * rather than showing an empty line.
     */
    public void showLoading(String title, int curStyle){
        this.hideLoading();
        Log.d("showloadingtime", "   " +System.currentTimeMillis());
        this.loadingView = LayoutInflater.from(this).inflate(R.layout.dialog_loading, null);
        View layout = loadingView.findViewById(R.id.root);
        View container = loadingView.findViewById(R.id.dialog_loading_container);
        TextView titleView = (TextView) loadingView.findViewById(R.id.dialog_loading_title);
        if(curStyle==STYLE_TRANSPARENT){
            layout.setBackgroundColor(getResources().getColor(R.color.full_trans));
            // View.setBackground exists only from API 16, so older devices keep the container's
            // layout background in the transparent style.
            if(Build.VERSION.SDK_INT>=16){
                container.setBackground(getResources().getDrawable(R.drawable.shape_fiveradius_black));
            }
        }
        if (title != null) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
        ImageView image = (ImageView) loadingView.findViewById(R.id.dialog_loading_img);
        this.loadingAnimationDrawable = (AnimationDrawable) image.getDrawable();
        this.loadingAnimationDrawable.start();
        this.showCustomLoadingView();
    }

    /**
     * The overlay fills root, but when the layout has a header it is placed below it, so the
     * header stays visible and usable while content is blocked. The RelativeLayout rule only works
     * because root is a RelativeLayout. The touch listener on the overlay receives touches meant
     * for the content underneath.
     */
    public void showCustomLoadingView() {
        RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        if (this.findViewById(R.id.header) != null) {
            layoutparams.addRule(RelativeLayout.BELOW, R.id.header);
        }
        this.loadingView.setLayoutParams(layoutparams);
        this.loadingView.setOnTouchListener(new ConsumeTouchListener(this));
        RelativeLayout root = (RelativeLayout) this.findViewById(R.id.root);
        root.addView(loadingView);
        root.bringChildToFront(loadingView);
    }

    /**
     * Does nothing when no overlay is attached, so it can be called repeatedly, as every show
     * method and onDestroy do.
     */
    public void hideLoading() {
        if (loadingView != null) {
            Log.d("hideloadingtime", "   " +System.currentTimeMillis());
            ((RelativeLayout) this.findViewById(R.id.root)).removeView(loadingView);
            loadingView = null;
        }


    }

    public void showHintView(int drawable, View.OnClickListener listener) {
        this.showHintView(drawable, null, listener);
    }

    /**
     * Does nothing if the layout has no hintview. A null text is passed straight to setText, which
     * shows empty text.
     */
    public void showHintView(int drawable, String text, View.OnClickListener listener) {
        View hintview = this.findViewById(R.id.hintview);
        if (hintview != null) {
            hintview.setVisibility(View.VISIBLE);
            hintview.bringToFront();
            ImageView image = (ImageView) hintview.findViewById(R.id.hintview_image);
            if (image != null) {
                image.setOnClickListener(listener);
                image.setImageResource(drawable);
            }
            TextView textview = (TextView) hintview.findViewById(R.id.hintview_text);
            if (textview != null) {
                textview.setText(text);
            }
        }
    }

    public void hideHintView() {
        View hintview = this.findViewById(R.id.hintview);
        if (hintview != null) {
            hintview.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces any editor action listener already set on the field.
     */
    public void interceptEditEnter(EditText editText) {
        editText.setOnEditorActionListener(new SearchEditorActionListener(this));
    }

    /**
     * Works on the root view's window token, so it hides the keyboard whichever view holds focus.
     */
    @SuppressLint("WrongViewCast")
    public void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(this.getApplicationContext().INPUT_METHOD_SERVICE);
        imm.showSoftInput(this.findViewById(R.id.root), InputMethodManager.SHOW_FORCED);
        imm.hideSoftInputFromWindow(this.findViewById(R.id.root).getWindowToken(), 0);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    // 判定是否需要隐藏
    private boolean isShouldHideKeyboard(View v, MotionEvent ev) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            if (ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * isdialog shows a transparent overlay during the check; warnforlatest is passed to
     * UpdateCheckCallback with this screen.
     */
    public void checkUpdate(boolean warnforlatest, boolean isdialog) {
        if (isdialog) {
            this.showLoading(null, STYLE_TRANSPARENT);
        }
        this.networkManager.checkAppUpdate(new UpdateCheckCallback(this, warnforlatest));
    }

    /**
     * Stores the callback as the single pending one; a second request before the result arrives
     * replaces it. 2 and 4 are the request codes handed to PermissionHelper.
     */
    public void getCameraPermission(PermissionHelper.PermissionCallback callback) {
        this.mPermissionGrant = callback;
        PermissionHelper.requestPermission(this, 2, mPermissionGrant);
    }

    public void getWriteSDCardPermission(PermissionHelper.PermissionCallback callback) {
        this.mPermissionGrant = callback;
        PermissionHelper.requestPermission(this, 4, mPermissionGrant);
    }

    public void getRecordAudioPermission(PermissionHelper.PermissionCallback callback) {
        // Both permissions are requested in one call through getMultiPermissions.
        getMultiPermissions(callback, Arrays.asList(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE));
    }

    public void getRecordVideoPermission(PermissionHelper.PermissionCallback callback) {
        getMultiPermissions(callback, Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE));
    }

    public void getLivePermission(PermissionHelper.PermissionCallback callback) {
        getMultiPermissions(callback, Arrays.asList(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.BLUETOOTH));
    }

    /**
     * Shares the mPermissionGrant slot with the single-permission requests, so only the newest
     * request's callback receives the result.
     */
    public void getMultiPermissions(PermissionHelper.PermissionCallback callback, List<String> permissions) {
        this.mPermissionGrant = callback;
        PermissionHelper.requestPermissionsWithList(this, mPermissionGrant, permissions);
    }

    public void getAllPermissions(PermissionHelper.PermissionCallback callback) {
        this.mPermissionGrant = callback;
        PermissionHelper.requestPermissions(this, mPermissionGrant);
    }


    /**
     * Forwards the result to PermissionHelper with the pending callback, then clears it, so a
     * callback is used for one result only. A result that arrives with no pending callback is
     * dropped.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        if (mPermissionGrant != null) {
            PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults, mPermissionGrant);
            mPermissionGrant = null;
        }
    }


    /**
     * Shows the transparent overlay, then loads the live room; LiveroomDetailCallback gets this
     * screen and the result.
     */
    public void gotoWatchLive(int liveroomId) {
        this.showLoading(null, STYLE_TRANSPARENT);
        this.networkManager.loadLiveroomDetail(liveroomId, new LiveroomDetailCallback(this));
    }

    /**
     * Loads the classroom detail behind a transparent overlay and hands the result to
     * ClassroomDetailCallback.
     */
    public void gotoClassLive(long classId) {
        this.showLoading(null, STYLE_TRANSPARENT);
        this.networkManager.loadClassroomDetail(classId, new ClassroomDetailCallback(this));
    }

    /**
     * Final and package-private. It fetches the login info for classroom.id and passes both the
     * screen and the classroom to ImLoginCallback.
     */
    final void enterClassroom(Classroom classroom) {
        this.networkManager.loadClassroomLoginInfo(classroom.id, new ImLoginCallback(this, classroom));
    }

    /**
     * Loads play info for the recorded classroom video behind a transparent overlay.
     */
    public void playClassroomRecordVideo(long classroomId) {
        this.showLoading(null, STYLE_TRANSPARENT);
        this.networkManager.loadClassroomVideoPlayInfo(classroomId, new RecordVideoCallback(this));
    }

    /***
     * 带提示 和 滚动的 分享样式改版弹窗
     */
    public Dialog showNewConfirmCancelDialog(String title, String detail, String tip, String confirmText, String cancelText, View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
        // Each of title, detail and tip is hidden when null or empty, so the dialog shrinks to the
        // text it has. The back key cannot close it, because setCancelable is false.
        final Dialog mShareDialog = new Dialog(this, R.style.dialog);
        LayoutInflater inflater = this.getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_new_confirm_cancel, null);
        TextView titleTV = (TextView) view.findViewById(R.id.dialog_title);
        if (StringUtils.isNotEmpty(title)) {
            titleTV.setText(title);
        } else {
            titleTV.setVisibility(View.GONE);
        }

        TextView detailTV = (TextView) view.findViewById(R.id.dialog_detail);
        // The scrolling movement method lets long detail text scroll inside the view's bounds.
        detailTV.setMovementMethod(ScrollingMovementMethod.getInstance());
        if (StringUtils.isNotEmpty(detail)) {
            detailTV.setText(detail);
        } else {
            detailTV.setVisibility(View.GONE);
        }

        TextView tipTV = (TextView) view.findViewById(R.id.dialog_tip);
        if (StringUtils.isNotEmpty(tip)) {
            tipTV.setText(tip);
        } else {
            tipTV.setVisibility(View.GONE);
        }

        TextView confirmTV = (TextView) view.findViewById(R.id.dialog_confirm);
        // Empty or null button labels fall back to the default confirm and cancel words.
        confirmTV.setText(StringUtils.isNotEmpty(confirmText) ? confirmText : "确认");
        confirmTV.setOnClickListener(new NewConfirmClickListener(this, confirmListener, mShareDialog));

        TextView cancelTV = (TextView) view.findViewById(R.id.dialog_cancel);
        cancelTV.setText(StringUtils.isNotEmpty(cancelText) ? cancelText : "取消");
        cancelTV.setOnClickListener(new NewCancelClickListener(this, cancelListener, mShareDialog));
        mShareDialog.setCancelable(false);
        mShareDialog.setContentView(view);
        mShareDialog.getWindow().setGravity(Gravity.CENTER);
        // The dialog is returned even when not shown, so the caller still gets an object it can
        // dismiss or ignore.
        if(!isDestroyedCompatible()){
            mShareDialog.show();
        }
        return mShareDialog;
    }


    /**
     * Same text rules as showNewConfirmCancelDialog: empty title or detail hides its view, back
     * does not close it, and it is shown only while the screen is alive.
     */
    public Dialog showUpdateApkConfirmCancelDialog(String title, String detail, View.OnClickListener updateNowClickListener, View.OnClickListener closeListener) {
        final Dialog mUpdateDialog = new Dialog(this, R.style.dialog);
        LayoutInflater inflater = this.getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_update_apk, null);
        TextView titleTV = (TextView) view.findViewById(R.id.dialog_title);
        if (StringUtils.isNotEmpty(title)) {
            titleTV.setText(title);
        } else {
            titleTV.setVisibility(View.GONE);
        }

        TextView detailTV = (TextView) view.findViewById(R.id.dialog_detail);
        detailTV.setMovementMethod(ScrollingMovementMethod.getInstance());
        if (StringUtils.isNotEmpty(detail)) {
            detailTV.setText(detail);
        } else {
            detailTV.setVisibility(View.GONE);
        }

        ImageView updateNowIV = (ImageView) view.findViewById(R.id.update_now_iv);
        updateNowIV.setOnClickListener(new UpdateNowClickListener(this, updateNowClickListener, mUpdateDialog));
        IconFontTextView closeIFTV = (IconFontTextView) view.findViewById(R.id.close_iftv);
        closeIFTV.setOnClickListener(new UpdateCloseClickListener(this, closeListener, mUpdateDialog));
        mUpdateDialog.setCancelable(false);
        mUpdateDialog.setContentView(view);
        mUpdateDialog.getWindow().setGravity(Gravity.CENTER);
        if(!isDestroyedCompatible()){
            mUpdateDialog.show();
        }
        return mUpdateDialog;
    }

    /**
     * These overloads pass null for the parts they omit, which keeps the layout's own confirm
     * label and leaves the detail view hidden.
     */
    public void showConfirmCancelDialog(String title, View.OnClickListener confirmClickListener, View.OnClickListener cancelClickListener) {
        this.showConfirmCancelDialog(title, null, null, confirmClickListener, cancelClickListener);
    }

    public void showConfirmCancelDialog(String title, String confirmName, View.OnClickListener confirmClickListener, View.OnClickListener cancelClickListener) {
        this.showConfirmCancelDialog(title, confirmName, null, confirmClickListener, cancelClickListener);
    }

    /**
     * A null confirmName keeps the label from the layout. The detail view is made visible only
     * when detail is non-null. Unlike the two dialogs above, this one calls show without checking
     * isDestroyedCompatible.
     */
    public void showConfirmCancelDialog(String title, String confirmName, String detail, View.OnClickListener confirmClickListener, View.OnClickListener cancelClickListener) {
        final Dialog confirmDialog = new Dialog(this, R.style.dialog);
        LayoutInflater inflater = this.getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_confirmcancel, null);
        TextView titleView = (TextView) view.findViewById(R.id.dialog_confirmcancel_title);
        titleView.setText(title);
        TextView confirmNameView = (TextView) view.findViewById(R.id.dialog_confirmcancel_confirm);
        if (confirmName != null) {
            confirmNameView.setText(confirmName);
        }
        if (detail != null) {
            TextView detailView = (TextView) view.findViewById(R.id.dialog_confirmcancel_detail);
            detailView.setVisibility(View.VISIBLE);
            detailView.setText(detail);
        }
        // The confirm button is wired through ChooserDialog with the confirm listener and the
        // dialog.
        view.findViewById(R.id.dialog_confirmcancel_confirm).setOnClickListener(new ChooserDialog(this, confirmClickListener, confirmDialog));
        view.findViewById(R.id.dialog_confirmcancel_cancel).setOnClickListener(new ConfirmCancelCancelClickListener(this, cancelClickListener, confirmDialog));
        confirmDialog.setCancelable(false);
        confirmDialog.setContentView(view);
        confirmDialog.show();
    }

    /**
     * Reuses the confirm-cancel layout and hides the whole cancel container, leaving a single
     * button. The listener may be null, as handlePushNotification passes.
     */
    public void showConfirmDialog(String title, View.OnClickListener listener) {
        final Dialog confirmDialog = new Dialog(this, R.style.dialog);
        LayoutInflater inflater = this.getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_confirmcancel, null);
        TextView titleView = (TextView) view.findViewById(R.id.dialog_confirmcancel_title);
        titleView.setText(title);
        view.findViewById(R.id.dialog_confirmcancel_confirm).setOnClickListener(new ConfirmOnlyClickListener(this, listener, confirmDialog));
        view.findViewById(R.id.dialog_confirmcancel_cancelcontainer).setVisibility(View.GONE);
        confirmDialog.setCancelable(false);
        confirmDialog.setContentView(view);
        confirmDialog.show();
    }

    /**
     * A null permissions string hides the text view; otherwise the text can scroll. The back key
     * cannot close the dialog.
     */
    public void showPermissionDialog(String permissions, View.OnClickListener confirmListener, View.OnClickListener cancelListener){
        final Dialog dialog = new Dialog(this, R.style.dialog);
        LayoutInflater inflater = this.getLayoutInflater();
        View view =  inflater.inflate(R.layout.dialog_permission, null);
        TextView permissionTV = (TextView) view.findViewById(R.id.dialog_permission_permissions);
        if(permissions!=null){
            permissionTV.setText(permissions);
        }else{
            permissionTV.setVisibility(View.GONE);
        }
        permissionTV.setMovementMethod(ScrollingMovementMethod.getInstance());
        view.findViewById(R.id.dialog_permission_confirm).setOnClickListener(new PermissionConfirmClickListener(this,confirmListener,dialog));
        view.findViewById(R.id.dialog_permission_cancel).setOnClickListener(new ConfirmAndCancelClickListener(this,cancelListener,dialog));
        dialog.setCancelable(false);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Input that is null, empty or of unequal sizes returns without showing anything. For three
     * names the sheet holds three item rows with a 2 pixel gray line before the second and third,
     * then the cancel row from dialog_bottom_item2.
     */
    public void showBottomDialog(List<String> itemNames, List<View.OnClickListener> listeners) {
        if (itemNames == null || itemNames.size() == 0 || listeners == null || listeners.size() == 0 || listeners.size() != itemNames.size()) {
            return;
        }
        final Dialog bottomDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        //加载弹窗布局
        LinearLayout contentLinearLayout = new LinearLayout(this);
        contentLinearLayout.setOrientation(LinearLayout.VERTICAL);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentLinearLayout.setLayoutParams(layoutParams);
        contentLinearLayout.setBackgroundColor(getResources().getColor(R.color.white));

        for (int i = 0; i < itemNames.size(); i++) {
            LayoutInflater inflater1 = this.getLayoutInflater();
            View view1 = inflater1.inflate(R.layout.dialog_bottom_item1, null);
            View line = null;
            // Skipping the line for the first item keeps separators only between rows.
            if (i != 0) {
                line = new View(this);
                ViewGroup.LayoutParams lineParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2);
                line.setLayoutParams(lineParams);
                line.setBackgroundColor(getResources().getColor(R.color.gray_a));
            }
            TextView itemTv = (TextView) view1.findViewById(R.id.dialog_bottom_text);
            itemTv.setText(itemNames.get(i));
            View.OnClickListener listener = listeners.get(i);
            itemTv.setOnClickListener(new ConfirmAndDismissClickListener(this, listener, bottomDialog));
            if (line != null) {
                contentLinearLayout.addView(line);
            }
            contentLinearLayout.addView(view1);
        }
        LayoutInflater inflater2 = this.getLayoutInflater();
        View view2 = inflater2.inflate(R.layout.dialog_bottom_item2, null);
        view2.findViewById(R.id.dialog_bottom_cancel).setOnClickListener(new DismissDialogClickListener(this, bottomDialog));
        contentLinearLayout.addView(view2);

        bottomDialog.setCancelable(true);
        bottomDialog.setContentView(contentLinearLayout);
        Window dialogWindow = bottomDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Setting the window width to MATCH_PARENT after setting the gravity lets the sheet span
        // the screen at the bottom instead of keeping the dialog style's default width.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.show();
    }

    /**
     * Stops any running mic timer first, so only one task updates the record view. The task fires
     * immediately and then every 200 ms, five times a second, and receives the start time, the
     * listener, the views and the given media manager.
     */
    public void showMicView(View parentview, AudioPlayerManager mediaManager, MicTimeoutListener listener) {
        this.stopMicTimerTask();
        parentview.setVisibility(View.VISIBLE);
        parentview.bringToFront();
        parentview.setFocusable(true);
        parentview.setFocusableInTouchMode(true);
        parentview.setClickable(true);
        long begintime = System.currentTimeMillis();
        TextView time = (TextView) parentview.findViewById(R.id.recordview_time);
        ImageView imageview = (ImageView) parentview.findViewById(R.id.recordview_img);
        parentview.setVisibility(View.VISIBLE);
        // The Handler is created on the calling thread and bound to its Looper, while the Timer
        // runs the task on its own background thread.
        final Handler handler = new Handler();
        this.micTimerTask = new MicLevelTimerTask(this, handler, begintime, listener, time, mediaManager, imageview);
        this.micTimer = new Timer();
        this.micTimer.scheduleAtFixedRate(this.micTimerTask, 0, 200);
    }


    /**
     * A cancelled Timer cannot be scheduled again, which is why showMicView builds a new one each
     * time instead of reusing it.
     */
    public void stopMicTimerTask() {
        if (this.micTimer != null) {
            this.micTimer.cancel();
            this.micTimer = null;
        }
        if (this.micTimerTask != null) {
            this.micTimerTask.cancel();
            this.micTimerTask = null;
        }
    }

    /**
     * Runs SmsCountdownTask immediately and then every second on the timer's thread.
     */
    protected void startSmsTimerTask(TextView smsTextView){
        this.smsTimer = new Timer();
        this.smsTimerTask = new SmsCountdownTask(this, smsTextView);
        this.smsTimer.schedule(this.smsTimerTask,0,1000);
    }

    /**
     * Cancels both objects and clears them, so a later start builds new ones; it can be called
     * when nothing is running.
     */
    protected void stopSmsTimeTask(){
        if(this.smsTimer!=null){
            this.smsTimer.cancel();
            this.smsTimer = null;
        }

        if(this.smsTimerTask!=null){
            this.smsTimerTask.cancel();
            this.smsTimerTask = null;
        }
    }



    /**
     * The friend container gets a DialogConfirmClickListener and the timeline container a
     * DialogCancelClickListener, each given its caller's listener and the dialog. Back, cancel and
     * an outside touch all close the sheet.
     */
    public void showShareDialog(View.OnClickListener friendListener, View.OnClickListener timelineListener) {
        final Dialog shareDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        LayoutInflater layoutInflater = this.getLayoutInflater();
        View shareView = layoutInflater.inflate(R.layout.dialog_bottom_share, null);
        View friendParentView = shareView.findViewById(R.id.dialog_sharefriends_container); // 包围着好友图标和“好友”文字的父布局
        View timelineParentView = shareView.findViewById(R.id.dialog_sharetimeline_container); // 包围着朋友圈图标和“朋友圈”文字的父布局
        View cancelView = shareView.findViewById(R.id.dialog_share_cancel);
        friendParentView.setOnClickListener(new DialogConfirmClickListener(this, friendListener, shareDialog));
        timelineParentView.setOnClickListener(new DialogCancelClickListener(this, timelineListener, shareDialog));
        cancelView.setOnClickListener(new DialogDismissClickListener(this, shareDialog));
        shareDialog.setCancelable(true);
        shareDialog.setContentView(shareView);
        Window dialogWindow = shareDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.show();
    }

    /**
     * Loads share info for the class behind a transparent overlay; ShareTimelineCallback gets the
     * result.
     */
    public void shareHwToWxTimeline(long classId) {
        this.showLoading(null, STYLE_TRANSPARENT);
        this.networkManager.loadShareInfo(classId, new ShareTimelineCallback(this));
    }

    public void shareHwToWxFriends(long classId) {
        this.showLoading(null, STYLE_TRANSPARENT);
        this.networkManager.loadShareInfo(classId, new ShareFriendsCallback(this));
    }

    /**
     * Uses the student share info endpoint and the retry variants of the share callbacks.
     */
    protected void shareStatToWxTimeline(int classId) {
        this.showLoading(null, STYLE_TRANSPARENT);
        this.networkManager.loadStudentShareInfo(classId, new ShareTimelineRetryCallback(this));
    }

    protected void shareStatToWxFriends(int classId) {
        this.showLoading(null, STYLE_TRANSPARENT);
        this.networkManager.loadStudentShareInfo(classId, new ShareFriendsRetryCallback(this));
    }

    /**
     * Passes mActivity, which is this screen once onCreate has run.
     */
    public void shareToWxTimeline(ShareInfoResponse shareInfo) {
        ShareHelper.shareToTimeline(this.mActivity, shareInfo);
    }

    public void shareToWxFriends(ShareInfoResponse shareInfo) {
        ShareHelper.shareToMessage(this.mActivity, shareInfo);
    }

    /**
     * An empty URL shows a message and stops. Otherwise the video is probed for its size, and only
     * a positive width and height open VerticalVideoActivity; a probe giving 0 by 0 shows the
     * damaged-file message. An empty title falls back to a default label. context is used only to
     * start the player.
     */
    public void gotoVideo(Context context, String videoUrl, String title) {
        if (StringUtils.isEmpty(videoUrl)) {
            this.showText("视频路径为空");
        } else {
            if (StringUtils.isEmpty(title)) {
                title = "视频";
            }
            android.support.v4.util.Pair videoWH = AudioPlayerManager.getVideoSize(videoUrl);
            float width = (Float) videoWH.first;
            float height = (Float) videoWH.second;
            if (width > 0 && height > 0) {
                VerticalVideoActivity.start(context, videoUrl, title);
            } else {
                this.showText("视频文件损坏"); 
            }
        }
    }

    /**
     * Shows the alert of a push message and clears the pending push.
     */
    protected void handlePushNotification(BasePushResponse push){
        // Types 1 and 2 both show the alert in a one-button dialog with no listener; any other
        // type shows nothing. The pending push is cleared in every case.
        if (push.type == 1) {
            this.showConfirmDialog(push.alert, null);
        }else if (push.type == 2) {
            this.showConfirmDialog(push.alert, null);
        }
        PushManager.clearPendingPush(this,null);
    }


    /**
     * Empty hook that onResume calls when shouldRefreshView is set.
     */
    public void refreshView(){}
    /** Navigation is enabled only when none of the activities below is open. */
    protected boolean enableNavigation(){
        // Counts every open activity of the listed types; navigation is allowed only when the
        // count is zero.
        int activityCount = 0;
        List<Activity> activityList = ActivityUtils.getActivityList();
        for(Activity activity:activityList){
            if (activity instanceof HomeworkBaseActivity || activity instanceof HwCoverActivity
                    || activity instanceof VerticalVideoActivity || activity instanceof StudentHwCoverActivity
                || activity instanceof VAPPWebViewActivity || activity instanceof LivePlayerActivity || activity instanceof LivePusherActivity
                || activity instanceof TICClassMainLandScopeActivity || activity instanceof HwBaseActivity
                || activity instanceof ReactPageActivity) {
                activityCount++;
            }
        }

        return activityCount <= 0;
    }

    /**
     * These title, toast, button and dialog aliases only forward to the methods above and keep
     * their side effects, such as making header views visible.
     */
    public void setHeaderTitle(String title) {
        setTitle(title);
    }

    public void setTitleText(String title) {
        setTitle(title);
    }

    public void setActionBarTitle(String title) {
        setTitle(title);
    }

    public void showToast(String text) {
        showText(text);
    }

    public ImageButton getBackButton() {
        return addBackBtn();
    }

    public void showBackButton() {
        addBackBtn();
    }

    /**
     * Package-private, because screens in other packages keep a private initTitleBar of their own.
     */
    void initTitleBar() {
        // Forwards to addBackBtn, so it needs the same header_leftbtn view.
        addBackBtn();
    }

    public TextView getRightButton() {
        return getRightTextView();
    }

    public TextView getRightTitleButton() {
        return getRightTextView();
    }

    public TextView getHeaderRightText() {
        return getRightTextView();
    }

    public void showErrorView(int drawable, View.OnClickListener listener) {
        showHintView(drawable, listener);
    }

    public void showMessageDialog(String title, View.OnClickListener listener) {
        showConfirmDialog(title, listener);
    }

    public void showConfirmDialog(String title, View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
        showConfirmCancelDialog(title, confirmListener, cancelListener);
    }

    /**
     * A ring progress in the loading slot, so hideLoading removes it. The caller sets its
     * progress, 0 to 100.
     */
    public DonutProgress showProgress(String title) {
        // Builds the ring and its optional title in code and stores the layout in loadingView, so
        // it goes through the same showCustomLoadingView and hideLoading path as the other
        // overlays.
        this.hideLoading();
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // The transparent background leaves the content behind the overlay visible.
        layout.setBackgroundColor(getResources().getColor(R.color.full_trans));
        DonutProgress progress = new DonutProgress(this);
        layout.addView(progress);
        if (title != null) {
            TextView titleView = new TextView(this);
            titleView.setText(title);
            layout.addView(titleView);
        }
        this.loadingView = layout;
        this.showCustomLoadingView();
        return progress;
    }

    /**
     * Package-private, because BookDetailActivity keeps its own package-private one.
     */
    void hideProgress() {
        // Package-private; it only removes the shared overlay.
        hideLoading();
    }

    /**
     * Progress and donut aliases: each show returns a ring with no title, and each hide removes
     * the shared overlay.
     */
    public DonutProgress showProgressDialog() {
        return showProgress(null);
    }

    public void dismissProgressDialog() {
        hideLoading();
    }

    public DonutProgress showDonutProgress() {
        return showProgress(null);
    }

    public void hideDonutProgress() {
        hideLoading();
    }

    /**
     * Stops the mic timer before hiding the view, so no further ticks reach it.
     */
    public void hideMicView(View parentView) {
        stopMicTimerTask();
        parentView.setVisibility(View.GONE);
    }

    /**
     * Hooks for screens that reload their content; the base has nothing to reload.
     */
    public void refreshData() {
    }

    /**
     * Empty hook, like refreshData.
     */
    public void reload() {
    }

    /**
     * Forwards to handlePushNotification, which also clears the pending push.
     */
    protected void handlePushResponse(BasePushResponse push) {
        handlePushNotification(push);
    }

}
