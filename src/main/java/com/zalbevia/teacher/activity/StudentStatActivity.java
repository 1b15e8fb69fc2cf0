/*
 * Shows a student's practice statistics page in a WebView and offers a bottom share panel.
 * onCreate reads the student id, binds the WebView and calls initViews. initViews wires the title
 * bar, attaches the view and chrome clients, and loads a URL that networkManager builds from that
 * id. showShareDialog2 opens the panel and keeps it in two fields that dismissShareDialog later
 * clears. Every listener created here is handed this activity.
 */
package com.zalbevia.teacher.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.WebView;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.manager.GlobalSettings;
import com.zalbevia.util.WebViewUtils;

public class StudentStatActivity extends BaseActivity {

    Integer studentId;

    WebView webView;

    ProgressBar progressBar;

    private View shareDialogView;
    Dialog shareDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_studentstat);
        // Without a STUDENT_ID extra the id falls back to 0, and that 0 still goes into the stat
        // URL.
        studentId = getIntent().getIntExtra("STUDENT_ID", 0);
        webView = (WebView) findViewById(R.id.studentstat_webview);
        initViews();
    }

    private void initViews() {
        addBackBtn().setOnClickListener(new StudentStatWebBackClickListener(this));
        setTitle("练习统计");
        getRightTextView().setText("分享");
        getRightTextView().setOnClickListener(new StudentStatReloadClickListener(this));
        progressBar = (ProgressBar) findViewById(R.id.studentstat_webview_progressbar);
        // Both clients are set before setupWebView and loadUrl, so the first load already reports
        // to them.
        webView.setWebViewClient(new StudentStatWebViewClient(this));
        webView.setWebChromeClient(new StudentStatWebChromeClient(this));
        WebViewUtils.setupWebView(webView);
        webView.requestFocusFromTouch();

        String statUrl = networkManager.buildStudentStatUrl(studentId);
        webView.loadUrl(WebViewUtils.buildUrl(this, statUrl));
    }

    public void showShareDialog2() {
        // The WeChat API object is created and registered with the app id from GlobalSettings on
        // every call, before the panel is built.
        IWXAPI api = WXAPIFactory.createWXAPI(this, GlobalSettings.getWechatAppId(this));
        api.registerApp(GlobalSettings.getWechatAppId(this));

        shareDialogView = getLayoutInflater().inflate(R.layout.dialog_share, null);

        shareDialog = new Dialog(this, R.style.dialog);
        shareDialog.setContentView(shareDialogView);
        shareDialog.show();
        // The window is fetched after show(). The zero padding and attributes below stretch the
        // panel to full width and pin it to the bottom edge.
        Window dialogWindow = shareDialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();   //获取对话框当前的参数值

        // 设置宽度
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;

        // 设置显示位置
        lp.gravity = Gravity.BOTTOM;

        dialogWindow.setAttributes(lp);

        ImageView shareToWechatFriendsImg = (ImageView) shareDialogView.findViewById(R.id.dialog_share_wxfriends_img);
        ImageView shareToWeixinTimelineImg = (ImageView) shareDialogView.findViewById(R.id.dialog_share_wxtimeline_img);

        shareToWechatFriendsImg.setOnClickListener(new StudentStatShareFriendsClickListener(this));
        shareToWeixinTimelineImg.setOnClickListener(new StudentStatShareTimelineClickListener(this));

        // 点击空白收回面板
        shareDialogView.setOnClickListener(new StudentStatSharePanelClickListener(this));
    }

    /**
     * Each field is null-checked and then cleared, so a second call, or a call before
     * showShareDialog2, does nothing. showShareDialog2 replaces both fields each time it runs.
     */
    public void dismissShareDialog() {
        if (shareDialogView != null) {
            shareDialogView.setVisibility(View.GONE);
            shareDialogView = null;
        }
        if (shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }
    }


}
