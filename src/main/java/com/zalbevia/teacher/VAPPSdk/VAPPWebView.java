/*
 * Hosts a web page in the app and gives it a JavaScript bridge to native features: user info,
 * opening screens, recording, audio, sharing, file upload, video and IM messages. Page calls
 * arrive as JSON strings on the Global and Vapp objects. Each call usually answers with a
 * "ttlx::response" event carrying the request's __signature back, and later results arrive as
 * named events. All events go through dispatchEvents, which runs script on the main thread. A page
 * must call ready before lifecycle events (open, activate, deactivate) are sent; destroyWebView
 * ends the view and drops any later events. Origin checks against the opened url decide whether a
 * page gets the token or may open new screens.
 */
package com.zalbevia.teacher.VAPPSdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.TbsVideo;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zalbevia.network.BaseException;
import com.zalbevia.network.ProgressResponseListener;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.VAPPSdk.manager.VAPPAudioPlayManager;
import com.zalbevia.teacher.VAPPSdk.manager.VAPPRecordManager;
import com.zalbevia.teacher.VAPPSdk.vo.BaseVAPPEvent;
import com.zalbevia.teacher.VAPPSdk.vo.VAppParams;
import com.zalbevia.teacher.VAPPSdk.vo.VAppParamsResponse;
import com.zalbevia.teacher.VAPPSdk.vo.request.BaseVappRequest;
import com.zalbevia.teacher.VAPPSdk.vo.request.CloseVAppRequest;
import com.zalbevia.teacher.VAPPSdk.vo.request.IMSendMsgRequest;
import com.zalbevia.teacher.VAPPSdk.vo.request.LogRequest;
import com.zalbevia.teacher.VAPPSdk.vo.request.OpenRequest;
import com.zalbevia.teacher.VAPPSdk.vo.request.PlayAudioRequest;
import com.zalbevia.teacher.VAPPSdk.vo.request.SetExitTipRequest;
import com.zalbevia.teacher.VAPPSdk.vo.request.ShareRequest;
import com.zalbevia.teacher.VAPPSdk.vo.request.StartRecordRequest;
import com.zalbevia.teacher.VAPPSdk.vo.request.StopAudioRequest;
import com.zalbevia.teacher.VAPPSdk.vo.request.UploadFileRequest;
import com.zalbevia.teacher.VAPPSdk.vo.request.UserInfoRequest;
import com.zalbevia.teacher.VAPPSdk.vo.response.BaseVappResponse;
import com.zalbevia.teacher.VAPPSdk.vo.response.IMMsgEvent;
import com.zalbevia.teacher.VAPPSdk.vo.response.ShareResponse;
import com.zalbevia.teacher.VAPPSdk.vo.response.UploadFileResponse;
import com.zalbevia.teacher.VAPPSdk.vo.response.UserInfoResponse;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.activity.account.LoginSmsCodeActivity;
import com.zalbevia.teacher.event.EventMessages;
import com.zalbevia.teacher.manager.AliyunManager;
import com.zalbevia.teacher.manager.EventBusManager;
import com.zalbevia.teacher.manager.GlobalSettings;
import com.zalbevia.teacher.manager.TeacherManager;
import com.zalbevia.teacher.response.AliyunOssResponse;
import com.zalbevia.teacher.response.LoginResponse;
import com.zalbevia.teacher.response.ShareInfoResponse;
import com.zalbevia.teacher.response.TeacherInfoResponse;
import com.zalbevia.util.DialogUtils;
import com.zalbevia.util.StorageUtils;
import com.zalbevia.util.ViewUtils;
import com.zalbevia.util.WebViewUtils;

import java.util.Map;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VAPPWebView extends FrameLayout implements VAPPIMModule.IMClient {
    /**
     * Milliseconds checkReady waits for the page's ready call before showing the retry view:
     * 180000 ms is three minutes.
     */
    static final int MAX_TIMEOUT_TIME = 180000;
    WebView webView;
    ViewGroup rootView;
    BaseActivity baseActivity;
    Global global;
    Vapp vapp;
    Handler mainHandler;
    VAPPRecordManager vappRecordManager;
    VAPPAudioPlayManager vappAudioPlayManager;
    AliyunManager aliyunManager;
    String exitTip;
    ScrollView scrollView;
    TextView consoleTV;
    /**
     * Parameters from startLoadUrl, never null after it runs; returned by getOpenParams and
     * getActivateParams and sent with the open, activate and close events.
     */
    VAppParams openParams;
    /**
     * Address passed to startLoadUrl; used for reloads, lifecycle events and as the reference
     * origin in isOpenedOrigin.
     */
    String url;
    // The page now shown, set as each page starts loading; the bridge runs on another thread.
    volatile String pageUrl;
    /**
     * Set only by Vapp.ready on the main thread. Until then checkReady's timeout can fire and
     * onResume and onPause send nothing.
     */
    boolean hasReady;

    /**
     * Told by Vapp.close once the view has been torn down; may stay null.
     */
    VAPPWebViewListener vappWebViewListener;

    public VAPPWebView(Context context) {
        this(context, null);
    }

    public VAPPWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VAPPWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The context must be a BaseActivity, or this cast throws ClassCastException; it is used
        // for dialogs, sharing, managers and finish().
        this.baseActivity = (BaseActivity) context;
        initView();
    }

    /**
     * Field initializers run after super() and before the constructor body, so this module already
     * exists when initView registers the view as its client.
     */
    VAPPIMModule vappimModule = new VAPPIMModule();

    public VAPPIMModule getVappimModule() {
        return vappimModule;
    }

    public void setVappWebViewListener(VAPPWebViewListener vappWebViewListener) {
        this.vappWebViewListener = vappWebViewListener;
    }

    /**
     * Native code can post a BaseVAPPEvent on the event bus to reach the page; it is forwarded on
     * the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseVAPPEvent baseVAPPEvent) {
        dispatchEvents(baseVAPPEvent);
    }

    /**
     * Runs with the default thread mode, on the poster's thread; dispatchEvents moves the work to
     * the main thread anyway.
     */
    @Subscribe
    public void onEventMainThread(EventMessages.ShareInfoStateEvent shareInfoStateEvent) {
        ShareInfoResponse shareInfoResponse = shareInfoStateEvent.shareInfo;
        // Only shares that carry a shareId, which share() sets as a random UUID, are reported. The
        // page matches the result by that id, and the signature is null.
        if (shareInfoResponse != null && StringUtils.isNotEmpty(shareInfoResponse.shareId)) {
            ShareResponse shareResponse = new ShareResponse(null, shareInfoStateEvent.status, shareInfoStateEvent.message, shareInfoResponse.shareId);
            dispatchEvents(new BaseVAPPEvent("ttlx::shareResult", shareResponse));
        }
    }

    private void initView() {
        // Inflates the layout straight into this FrameLayout, so rootView is this view and the
        // hint and loading overlays attach to it.
        rootView = (ViewGroup) LayoutInflater.from(baseActivity).inflate(R.layout.view_vapp_webview, this);
        webView = (WebView) rootView.findViewById(R.id.vvv_webview);
        scrollView = (ScrollView) this.rootView.findViewById(R.id.console_scrollView);
        consoleTV = (TextView) this.rootView.findViewById(R.id.console_tv);
        vappRecordManager = new VAPPRecordManager(baseActivity);
        vappAudioPlayManager = new VAPPAudioPlayManager(baseActivity);
        aliyunManager = new AliyunManager(baseActivity, baseActivity.getNetworkManager());
        mainHandler = new Handler(Looper.getMainLooper());
        exitTip = "确认要退出吗？";
        global = new Global();
        vapp = new Vapp();
        vappimModule.registerClient(this);

        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebChromeClient(new MyWebChromeClient());
        WebViewUtils.setupWebView(webView);
        // The same Global object is exposed under five names and Vapp under four, so any listed
        // name reaches every method of its object. For example, ttlx_global_record.stop stops
        // recording while ttlx_app_audio.stop stops audio.
        webView.addJavascriptInterface(global, "ttlx_global_stack");
        webView.addJavascriptInterface(global, "ttlx_global_payment");
        webView.addJavascriptInterface(global, "ttlx_global_user");
        webView.addJavascriptInterface(global, "ttlx_global_record");
        webView.addJavascriptInterface(global, "ttlx_global_common");

        webView.addJavascriptInterface(vapp, "ttlx_app_entity");
        webView.addJavascriptInterface(vapp, "ttlx_app_audio");
        webView.addJavascriptInterface(vapp, "ttlx_app_file");
        webView.addJavascriptInterface(vapp, "ttlx_app_console");
        // Tapping the console text asks for confirmation and then clears it; the console starts
        // hidden.
        consoleTV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.showConfirmDialog(baseActivity, "清除log？", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        consoleTV.setText("");
                    }
                }, null);
            }
        });
        scrollView.setVisibility(GONE);
    }

    public void startLoadUrl(String url, VAppParams params) {
        this.url = url;
        // A null params becomes an empty VAppParams, so openParams is never null after this call.
        if (params == null) {
            params = new VAppParams();
        }
        this.openParams = params;
        webView.loadUrl(WebViewUtils.buildUrl(baseActivity, url));
        // With noReady set, no ready timeout is armed, and onPageStarted shows no loading overlay.
        if (params == null || !params.noReady) {
            checkReady();
        }
    }

    final boolean isOpenedOrigin(String pageUrl) {
        if (url == null || pageUrl == null) {
            return false;
        }
        Uri opened = Uri.parse(url);
        Uri page = Uri.parse(pageUrl);
        return StringUtils.equals(opened.getScheme(), page.getScheme()) && StringUtils.equals(opened.getHost(), page.getHost()) && opened.getPort() == page.getPort();
    }

    final void checkReady() {
        // One-shot check. If ready has not come after MAX_TIMEOUT_TIME, a hint view offers a retry
        // that reloads the original url and arms a new check. hasReady is never reset, so after
        // ready every pending check does nothing.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!hasReady)
                    ViewUtils.showHintView(rootView, R.drawable.bg_nonenet, null, new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ViewUtils.hideHintView(rootView);
                            webView.loadUrl(WebViewUtils.buildUrl(baseActivity, url));
                            checkReady();
                        }
                    });
            }
        }, MAX_TIMEOUT_TIME);
    }

    public void onResume() {
        // Activation is sent only after the page has reported ready, so a page still loading gets
        // no early lifecycle event.
        if (hasReady) {
            dispatchEvents(new BaseVAPPEvent("ttlx::vappActivate", new VAPPLifeCycleEvent(url, openParams)));
        }
    }

    public void onPause() {
        if (hasReady) {
            // Leaving the screen stops all audio and recording before the page is told it was
            // deactivated.
            vappAudioPlayManager.release("");
            vappRecordManager.stopRecord();
            dispatchEvents(new BaseVAPPEvent("ttlx::vappDeactivate", new VAPPLifeCycleEvent(url)));
        }
    }

    public void onBackPressed() {
        // exitTip starts as the default text from initView and the page can change it with
        // setExitTip. Nothing happens unless the user confirms.
        DialogUtils.showConfirmDialog(baseActivity, exitTip, new OnClickListener() {
            @Override
            public void onClick(View v) {
                // An IntegerEvent made with no arguments goes out before teardown. Vapp.close
                // posts one with an id instead.
                EventBusManager.getInstance().post(new EventMessages.IntegerEvent());
                destroyWebView();
                baseActivity.finish();
            }
        }, null);

    }

    public void onDestroy() {
        destroyWebView();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered only while attached; onDetachedFromWindow unregisters after teardown.
        EventBusManager.getInstance().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Teardown also runs here, so it can run more than once, for example after onBackPressed
        // or Vapp.close; destroyWebView allows for that.
        destroyWebView();
        EventBusManager.getInstance().unregister(this);
    }

    final void destroyWebView() {
        if (vappAudioPlayManager != null)
            vappAudioPlayManager.release("");
        if (webView != null) {
            // These events are posted before the removal runnable on the same main-thread queue,
            // so they reach the page before it is destroyed.
            dispatchEvents(new BaseVAPPEvent("ttlx::vappDeactivate", new VAPPLifeCycleEvent(url)));
            dispatchEvents(new BaseVAPPEvent("ttlx::vappClose", new VAPPLifeCycleEvent(url, openParams)));
            final WebView closingWebView = webView;
            // The WebView is captured, and removal is skipped unless it is still the current one.
            // If destroyWebView runs twice before the queue drains, the first runnable destroys it
            // and sets webView null, so the second does nothing.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (webView == closingWebView) {
                        ((ViewGroup) closingWebView.getParent()).removeView(closingWebView);
                        closingWebView.clearHistory();
                        closingWebView.destroy();
                        webView = null;
                    }
                }
            });
        }

        if (vappRecordManager != null)
            vappRecordManager.clearRecordCache();
        // The IM module is released on every call; the record cache is cleared each time as well.
        if(vappimModule!=null){
            vappimModule.release();
        }

    }

    /**
     * Wraps event data so its JSON becomes {"detail": ...}, the init object a CustomEvent reads,
     * so the page gets the data from event.detail.
     */
    class CustomEvent<T> {
        public T detail;
    }


    /**
     * Works from any thread. Serialization and script run happen on the main thread, and once
     * webView is null the event is dropped silently. For example, type "ttlx::response" with data
     * D runs window.dispatchEvent(new CustomEvent('ttlx::response', {"detail":D})).
     */
    final void dispatchEvents(final BaseVAPPEvent baseVAPPEvent) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    CustomEvent customEvent = new CustomEvent();
                    customEvent.detail = baseVAPPEvent.data;
                    String detail = StorageUtils.toJson(customEvent);
                    String scrpit = "javascript: window.dispatchEvent(new CustomEvent('" + baseVAPPEvent.eventType + "'," + detail + "))";
                    Log.d("vapp_console", scrpit);
                    // evaluateJavascript needs API 19. Older devices run the script as a
                    // javascript: URL through loadUrl.
                    if (android.os.Build.VERSION.SDK_INT >= 19) {
                        webView.evaluateJavascript(scrpit, null);
                    } else {
                        webView.loadUrl(scrpit, null);
                    }
                }
            }
        });
    }

    /**
     * Payload of the open, activate, deactivate and close events: the opened url, plus the open
     * parameters for every event except deactivate.
     */
    public class VAPPLifeCycleEvent {
        public String url;
        public VAppParams data;

        public VAPPLifeCycleEvent(String url) {
            this.url = url;
        }

        public VAPPLifeCycleEvent(String url, VAppParams data) {
            this.url = url;
            this.data = data;
        }
    }

    public class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Written on the UI thread and read by the bridge methods for origin checks, so it
            // reflects the latest page to start, including redirects and links followed inside the
            // view.
            pageUrl = url;
            if (openParams == null || !openParams.noReady)
                ViewUtils.showLoading(rootView, "", ViewUtils.LOADING_DEFAULT);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load, and no page is shown for it.
            handler.cancel();
        }
    }

    public interface VAPPWebViewListener {
        void onVAppClose();
    }

    public class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView webView, String s) {
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            Log.d("taggggggggg", consoleMessage != null ? consoleMessage.message() : "");
            // Returning true marks the message as handled once it is logged.
            return true;
        }

        @Override
        public boolean onJsAlert(WebView view, String url, final String message, final JsResult result) {
            // Shows the page's alert as a native one-button dialog. result.confirm() unblocks the
            // page's alert() call when the button is tapped, and returning true tells the WebView
            // not to show its own dialog.
            DialogUtils.showSingleButtonDialog(baseActivity, message, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    result.confirm();
                }
            });

            return true;
        }
    }


    /**
     * IMClient callback from vappimModule: each incoming message is sent to the page as
     * "ttlx::imMsgReceive".
     */
    @Override
    public void onIMMsgRecved(String msg) {
        IMMsgEvent imMsgEvent = new IMMsgEvent();
        imMsgEvent.msg = msg;
        dispatchEvents(new BaseVAPPEvent("ttlx::imMsgReceive", imMsgEvent));

    }

    /**
     * Bridge methods called from page script off the main thread. Work that touches views or
     * screens is posted to mainHandler.
     */
    class Global {

        @JavascriptInterface
        public void get(final String dataStr) {
            // Cases: a null request or an empty type gets a 400 error, with the signature when the
            // request parsed. Type "Teacher" always gets a response, with or without the teacher.
            // Any other non-empty type gets no response.
            UserInfoRequest userInfoRequest = StorageUtils.fromJson(dataStr, UserInfoRequest.class);
            if (userInfoRequest != null && StringUtils.isNotEmpty(userInfoRequest.type)) {
                if ("Teacher".equals(userInfoRequest.type)) {
                    TeacherInfoResponse teacherInfoResponse = TeacherManager.getInstance(baseActivity).getTeacherInfo();

                    // The teacher and the token go only to a page from the scheme, host and port that
                    // the view was opened with.
                    if (teacherInfoResponse != null && isOpenedOrigin(pageUrl)) {
                        // Writes the current token into the teacher object returned by
                        // TeacherManager before it is serialized.
                        teacherInfoResponse.teacher.token = TeacherManager.getInstance(baseActivity).getToken();
                        UserInfoResponse userInfoResponse = new UserInfoResponse();
                        userInfoResponse.teacher = teacherInfoResponse.teacher;
                        userInfoResponse.__signature = userInfoRequest.__signature;
                        dispatchEvents(new BaseVAPPEvent("ttlx::response", userInfoResponse));
                    } else {
                        UserInfoResponse userInfoResponse = new UserInfoResponse();
                        userInfoResponse.__signature = userInfoRequest.__signature;
                        dispatchEvents(new BaseVAPPEvent("ttlx::response", userInfoResponse));
                    }
                }
            } else {
                dispatchEvents(new BaseVAPPEvent("ttlx::response", new BaseVappResponse(userInfoRequest != null ? userInfoRequest.__signature : null, 400, "type can't be null")));
            }
        }

        @JavascriptInterface
        public void open(String dataStr) {
            // Unparseable input gets no response at all.
            final OpenRequest openRequest = StorageUtils.fromJson(dataStr, OpenRequest.class);
            if (openRequest == null) {
                return;
            }
            final String url = openRequest.url;

            // The response goes out before the action runs, so it does not say whether the action
            // happened.
            dispatchEvents(new BaseVAPPEvent("ttlx::response", new BaseVappResponse(openRequest.__signature)));

            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (url.indexOf("ttlx://") == 0) {
                        String action = url.substring("ttlx://".length());
                        if ("teacher/login".equals(action)) {
                            gotoLogin();
                        }
                    } else if ((url.indexOf("http://") == 0 || url.indexOf("https://") == 0) && isOpenedOrigin(pageUrl)) {
                        // The new screen's address carries the token, so only a page from the origin
                        // that the view was opened with may open one.
                        VAppParams params = new VAppParams();
                        // Only noReady is copied from the request into the new screen's
                        // parameters.
                        params.noReady = openRequest.noReady;
                        VAPPWebViewActivity.Start(baseActivity, url, params);
                    }
                }
            });
        }

        final void gotoLogin() {
            // Hands TeacherManager a null login response, then opens the SMS-code login screen.
            TeacherManager.getInstance(baseActivity).onLogin((LoginResponse) null);
            LoginSmsCodeActivity.start(baseActivity);
        }

        //开始录音
        @JavascriptInterface
        public void start(final String dataStr) {
            final StartRecordRequest startRecordRequest = StorageUtils.fromJson(dataStr, StartRecordRequest.class);
            if (startRecordRequest != null) {
                // The signature is stored on the record manager because this method sends no
                // response of its own.
                vappRecordManager.set__signature(startRecordRequest.__signature);
                // A missing or non-positive maxLength becomes 300 * 1000 = 300000 before it is
                // passed to startRecord.
                if (startRecordRequest.maxLength == null || startRecordRequest.maxLength <= 0) {
                    startRecordRequest.maxLength = 300 * 1000;
                }
                vappRecordManager.startRecord(startRecordRequest.useEval, startRecordRequest.evalText, startRecordRequest.maxLength);
            }

        }

        //停止录音
        @JavascriptInterface
        public void stop(final String dataStr) {
            final BaseVappRequest baseVappRequest = StorageUtils.fromJson(dataStr, BaseVappRequest.class);
            if (baseVappRequest != null) {
                // Stores this call's signature, stops recording and answers at once.
                vappRecordManager.set__signature(baseVappRequest.__signature);
                vappRecordManager.stopRecord();
                dispatchEvents(new BaseVAPPEvent("ttlx::response", new BaseVappResponse(baseVappRequest.__signature)));
            }
        }

        @JavascriptInterface
        public void share(final String dataStr) {
            ShareRequest shareRequest = StorageUtils.fromJson(dataStr, ShareRequest.class);
            if (shareRequest != null && shareRequest.shareInfoResponse != null) {
                // A new UUID tags this share; it is returned in the response and carried on
                // shareInfoResponse, so the later ShareInfoStateEvent can be matched to it.
                String shareId = UUID.randomUUID().toString();
                ShareInfoResponse shareInfoResponse = shareRequest.shareInfoResponse;
                shareInfoResponse.shareId = shareId;
                dispatchEvents(new BaseVAPPEvent("ttlx::response", new ShareResponse(shareRequest.__signature, 0, null, shareId)));
                // With no message link the share is never started, and a -1 result is reported
                // straight away with the same shareId.
                if (StringUtils.isBlank(shareInfoResponse.messageLinkUrl)) {
                    dispatchEvents(new BaseVAPPEvent("ttlx::shareResult", new ShareResponse(shareRequest.__signature, -1, "分享失败", shareId)));
                } else {
                    // shareType 1 and 2 choose the two share targets of BaseActivity; any other
                    // value starts nothing and reports no result.
                    if (shareRequest.shareType == 1) {
                        baseActivity.shareToWxFriends(shareInfoResponse);
                    } else if (shareRequest.shareType == 2) {
                        baseActivity.shareToWxTimeline(shareInfoResponse);
                    }
                }
            }
        }


        @JavascriptInterface
        public void sendIMMsg(final String dataStr) {
            IMSendMsgRequest imSendMsgRequest = null;
            try {
                imSendMsgRequest = StorageUtils.fromJson(dataStr, IMSendMsgRequest.class);
                // Without a support module the call is dropped and no response is sent.
                if (imSendMsgRequest != null && vappimModule.getSupportModule() != null) {
                    vappimModule.getSupportModule().sendIMMsg(imSendMsgRequest.msg);
                    dispatchEvents(new BaseVAPPEvent("ttlx::response", new BaseVappResponse(imSendMsgRequest.__signature, 0, null)));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                if (imSendMsgRequest != null) {
                    dispatchEvents(new BaseVAPPEvent("ttlx::response", new BaseVappResponse(imSendMsgRequest.__signature, -1, ex.getMessage())));
                }
            }
        }
    }


    /**
     * Bridge methods for page lifecycle, audio, upload, video and exit text, exposed under the
     * ttlx_app_* names.
     */
    class Vapp {
        // 入口参数
        @JavascriptInterface
        public void getOpenParams(String dataStr) {
            BaseVappRequest baseVappRequest = StorageUtils.fromJson(dataStr, BaseVappRequest.class);
            if (baseVappRequest != null) {
                VAppParamsResponse vAppParamsResponse = new VAppParamsResponse();
                vAppParamsResponse.__signature = baseVappRequest.__signature;
                // Sends the parameters stored by startLoadUrl.
                vAppParamsResponse.data = openParams;
                dispatchEvents(new BaseVAPPEvent("ttlx::response", vAppParamsResponse));
            }
        }

        // 激活参数
        @JavascriptInterface
        public void getActivateParams(String dataStr) {
            BaseVappRequest baseVappRequest = StorageUtils.fromJson(dataStr, BaseVappRequest.class);
            if (baseVappRequest != null) {
                VAppParamsResponse vAppParamsResponse = new VAppParamsResponse();
                vAppParamsResponse.__signature = baseVappRequest.__signature;
                // Returns the same open parameters as getOpenParams.
                vAppParamsResponse.data = openParams;
                dispatchEvents(new BaseVAPPEvent("ttlx::response", vAppParamsResponse));
            }
        }

        // UI准备完毕
        @JavascriptInterface
        public void ready(final String dataStr) {
            final BaseVappRequest baseVappRequest = StorageUtils.fromJson(dataStr, BaseVappRequest.class);
            // Runs even if the input does not parse, so the page is still marked ready; only the
            // response needs a parsed request.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ViewUtils.hideLoading(rootView);
                    // Set before the events are queued; each dispatchEvents posts a new runnable,
                    // so open, activate and the response reach the page in that order.
                    hasReady = true;
                    dispatchEvents(new BaseVAPPEvent("ttlx::vappOpen", new VAPPLifeCycleEvent(url, openParams)));
                    dispatchEvents(new BaseVAPPEvent("ttlx::vappActivate", new VAPPLifeCycleEvent(url, openParams)));
                    if (baseVappRequest != null) {
                        dispatchEvents(new BaseVAPPEvent("ttlx::response", new BaseVappResponse(baseVappRequest.__signature)));
                    }
                }
            });

        }

        //退出应用
        @JavascriptInterface
        public void close(final String dataStr) {
            final CloseVAppRequest closeVAppRequest = StorageUtils.fromJson(dataStr, CloseVAppRequest.class);

            if (closeVAppRequest != null) {
                // Answers before teardown, which is queued behind it on the main thread.
                dispatchEvents(new BaseVAPPEvent("ttlx::response", new BaseVappResponse(closeVAppRequest.__signature)));
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Only extraEvent type 1 with a "class_hw_id" entry posts an IntegerEvent. The
                    // value is parsed as a decimal int, for example "42" gives 42.
                    if (closeVAppRequest != null && closeVAppRequest.extraEvent != null && closeVAppRequest.extraEvent.eventType == 1) {
                        if (closeVAppRequest.extraEvent.eventDetail != null && closeVAppRequest.extraEvent.eventDetail.containsKey("class_hw_id")) {
                            Map<String, String> eventDetail = closeVAppRequest.extraEvent.eventDetail;
                            EventBusManager.getInstance().post(new EventMessages.IntegerEvent(Integer.parseInt(eventDetail.get("class_hw_id"))));
                        }

                    }
                    // Teardown comes before the listener, so the listener runs with the page
                    // already removed.
                    destroyWebView();
                    if (vappWebViewListener != null)
                        vappWebViewListener.onVAppClose();
                }
            });

        }


        // 播放音频
        @JavascriptInterface
        public void play(final String dataStr) {
            PlayAudioRequest playAudioRequest = StorageUtils.fromJson(dataStr, PlayAudioRequest.class);
            if (playAudioRequest != null) {
                // No response is sent here; the audio manager gets the signature along with the
                // url.
                vappAudioPlayManager.playAudio(playAudioRequest.url, playAudioRequest.__signature);
            }
        }

        // 停止播放
        @JavascriptInterface
        public void stop(final String dataStr) {
            StopAudioRequest stopAudioRequest = StorageUtils.fromJson(dataStr, StopAudioRequest.class);
            if (stopAudioRequest != null) {
                // Answers first, then stops the audio with the given id.
                dispatchEvents(new BaseVAPPEvent("ttlx::response", new BaseVappResponse(stopAudioRequest.__signature)));
                vappAudioPlayManager.stopAudio(stopAudioRequest.audioId, stopAudioRequest.__signature);
            }
        }

        // 停止所有的播放
        @JavascriptInterface
        public void stopAll(final String dataStr) {
            BaseVappRequest baseVappRequest = StorageUtils.fromJson(dataStr, BaseVappRequest.class);
            if (baseVappRequest != null) {
                dispatchEvents(new BaseVAPPEvent("ttlx::response", new BaseVappResponse(baseVappRequest.__signature)));
                // Stops every player; the signature goes to the manager, unlike the empty string
                // used on pause and teardown.
                vappAudioPlayManager.release(baseVappRequest.__signature);
            }
        }

        // 上传文件
        @JavascriptInterface
        public void upload(final String dataStr) {
            final UploadFileRequest uploadFileRequest = StorageUtils.fromJson(dataStr, UploadFileRequest.class);
            // A null request or an empty path gets no response at all.
            if (uploadFileRequest != null && StringUtils.isNotEmpty(uploadFileRequest.localFilePath)) {
                final String uploadId = UUID.randomUUID().toString();
                // The response and the start event both carry a new uploadId, so the page can
                // follow progress, completion or failure by that id.
                dispatchEvents(new BaseVAPPEvent("ttlx::response", new UploadFileResponse(uploadFileRequest.__signature, uploadId)));
                dispatchEvents(new BaseVAPPEvent("ttlx::uploadFileStart", new UploadFileResponse(uploadFileRequest.__signature, uploadId)));
                if (!uploadFileRequest.localFilePath.startsWith("file://")) {
                    dispatchEvents(new BaseVAPPEvent("ttlx::uploadFileFail", new UploadFileResponse(uploadFileRequest.__signature, -1, "文件路径必须以file://开头", uploadId)));
                } else if (!GlobalSettings.isInCacheDir(uploadFileRequest.localFilePath.substring(7))) {
                    dispatchEvents(new BaseVAPPEvent("ttlx::uploadFileFail", new UploadFileResponse(uploadFileRequest.__signature, -1, "只能上传应用缓存目录中的文件", uploadId)));
                } else {
                    aliyunManager.fetchUploadToken(uploadFileRequest.localFilePath.substring(7), new ProgressResponseListener<AliyunOssResponse>() {
                        @Override
                        public void onProgress(float progress) {
                            // Progress and completion events carry only the uploadId and no
                            // signature.
                            dispatchEvents(new BaseVAPPEvent("ttlx::uploadFileProgress", new UploadFileResponse(progress, uploadId)));
                        }

                        @Override
                        public void onSuccess(AliyunOssResponse data) {
                            UploadFileResponse uploadFileResponse = new UploadFileResponse();
                            uploadFileResponse.uploadId = uploadId;
                            // Completion reports the remote file name from the upload response.
                            uploadFileResponse.remoteFileName = data.fileName;
                            dispatchEvents(new BaseVAPPEvent("ttlx::uploadFileComplete", uploadFileResponse));
                        }

                        @Override
                        public void onFailure(BaseException businessException, Throwable throwable) {
                            // A business error reports its own code and message; other failures
                            // use -1 and a fixed message.
                            if (businessException != null) {
                                dispatchEvents(new BaseVAPPEvent("ttlx::uploadFileFail", new UploadFileResponse(uploadFileRequest.__signature, businessException.code, businessException.message, uploadId)));
                            } else {
                                dispatchEvents(new BaseVAPPEvent("ttlx::uploadFileFail", new UploadFileResponse(uploadFileRequest.__signature, -1, "上传文件失败", uploadId)));
                            }
                        }

                    });
                }
            }

        }


        // 打开视频
        @JavascriptInterface
        public void playVideo(final String videoUrl) {
            // Takes the video address itself, not JSON, and does nothing and sends no response
            // when the player cannot be used.
            boolean can = TbsVideo.canUseTbsPlayer(baseActivity);
            if (can) {
                Bundle bundle = new Bundle();
                bundle.putInt("screenMode", 102);
                TbsVideo.openVideo(baseActivity, videoUrl, bundle);
            }
        }


        // 设置退出APP提示语
        @JavascriptInterface
        public void setExitTip(final String dataStr) {
            SetExitTipRequest setExitTipRequest = StorageUtils.fromJson(dataStr, SetExitTipRequest.class);
            if (setExitTipRequest != null) {
                // Replaces the text that onBackPressed shows in its confirm dialog.
                exitTip = setExitTipRequest.exitTip;
                dispatchEvents(new BaseVAPPEvent("ttlx::response", new BaseVappResponse(setExitTipRequest.__signature)));
            }
        }

        // log
        @JavascriptInterface
        public void log(final String dataStr) {
            LogRequest logRequest = StorageUtils.fromJson(dataStr, LogRequest.class);
            if (logRequest != null) {
                // Answers the call by echoing the signature when the input parses.
                dispatchEvents(new BaseVAPPEvent("ttlx::response", new BaseVappResponse(logRequest.__signature)));
            }
            if (logRequest != null && StringUtils.isNotEmpty(logRequest.text)) {
            }

        }
    }
}
