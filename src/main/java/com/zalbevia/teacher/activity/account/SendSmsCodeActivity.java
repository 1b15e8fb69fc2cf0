package com.zalbevia.teacher.activity.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.view.verifycodeview.VerifyCodeView;

/**
 * Entry of the SMS code. type 0 logs in with it; type 1 (find password) and type 2 (change the
 * password of the signed-in teacher) check it and go on to ModifyFindPsdActivity. Type 2 has its
 * own code view and resend button.
 */
public class SendSmsCodeActivity extends BaseActivity {

    public static void start(Context context, int type, String mobile) {
        Intent intent = new Intent(context, SendSmsCodeActivity.class);
        intent.putExtra("INTENT_TYPE", type);
        intent.putExtra("INTENT_MOBILE", mobile);
        context.startActivity(intent);
    }

    int type;
    String mobile;
    /**
     * The CountdownTimers slot: 0 for login, 1 for the password codes, the same slots the screens
     * that send the first code use.
     */
    int countdownType;
    CountdownTimers.CountdownListener countdownListener;
    TextView resendButton;
    TextView modifyResendButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_sms_code);
        type = getIntent().getIntExtra("INTENT_TYPE", 0);
        mobile = getIntent().getStringExtra("INTENT_MOBILE");
        countdownType = type == 0 ? 0 : 1;

        findViewById(R.id.sendsms_close_btn).setOnClickListener(new CloseClickListener(this));
        ((TextView) findViewById(R.id.sendsms_mobile_text)).setText("验证码已发送至 " + mobile);

        View codeContainer = findViewById(R.id.sendsms_code_container);
        View modifyContainer = findViewById(R.id.sendsms_modify_container);
        resendButton = (TextView) findViewById(R.id.sendsms_resend_btn);
        modifyResendButton = (TextView) findViewById(R.id.sendsms_modify_resend_btn);
        View passwordLoginButton = findViewById(R.id.sendsms_password_login_btn);
        if (type == 2) {
            codeContainer.setVisibility(View.GONE);
            modifyContainer.setVisibility(View.VISIBLE);
            ((VerifyCodeView) findViewById(R.id.sendsms_modify_code_view)).setInputCompleteListener(new VerifyCodeInputListener(this));
            modifyResendButton.setOnClickListener(new ResendSecondaryClickListener(this));
        } else {
            codeContainer.setVisibility(View.VISIBLE);
            modifyContainer.setVisibility(View.GONE);
            ((VerifyCodeView) findViewById(R.id.sendsms_code_view)).setInputCompleteListener(new VerifyCodeCompleteListener(this));
            resendButton.setOnClickListener(new ResendPrimaryClickListener(this));
        }
        // Password login is offered on the login code page only.
        if (type == 0) {
            passwordLoginButton.setVisibility(View.VISIBLE);
            passwordLoginButton.setOnClickListener(new LoginPasswordClickListener(this));
        } else {
            passwordLoginButton.setVisibility(View.GONE);
        }

        // The countdown was started by the screen that sent the code; this page only shows it.
        countdownListener = new CountdownUiListener(this);
        CountdownTimers timers = CountdownTimers.getInstance();
        timers.setListener(countdownListener, countdownType);
        if (timers.isRunning(countdownType)) {
            countdownListener.onTick(timers.getRemaining(countdownType));
        } else {
            countdownListener.onFinish();
        }
    }

    @Override
    protected void onDestroy() {
        // The countdown outlives this page, so it must not keep the page's listener.
        CountdownTimers.getInstance().setListener(null, countdownType);
        super.onDestroy();
    }

    /**
     * Sends the code again: the login code for type 0, the password code otherwise.
     */
    final void sendCode() {
        showLoading(null, STYLE_TRANSPARENT);
        if (type == 0) {
            networkManager.sendFastLoginFastSms(mobile, new SendCodeCallback(this));
        } else {
            networkManager.sendPasswordResetFastSms(mobile, new ResendCodeCallback(this));
        }
    }

    /**
     * Logs in with the code; LoginCallback routes on.
     */
    final void verifyCode(String smsCode) {
        showLoading("正在登录", STYLE_TRANSPARENT);
        networkManager.fastLogin(mobile, smsCode, new LoginCallback(this));
    }

    /**
     * Checks the code; SmsCodeSuccessCallback opens the new password page.
     */
    final void verifyModifyCode(String smsCode) {
        showLoading(null, STYLE_TRANSPARENT);
        networkManager.checkSmsCode(mobile, smsCode, new SmsCodeSuccessCallback(this, smsCode));
    }
}
