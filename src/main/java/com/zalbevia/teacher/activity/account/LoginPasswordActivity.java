/*
 * Password login screen. mobileValid and passwordValid are read by both updateLoginButton, which
 * turns them into the button's selected and clickable state, and attemptLogin. attemptLogin checks
 * the same flags again before hiding the keyboard, showing the overlay and sending number and
 * password to the network manager, with LoginPasswordLoginCallback as the receiver.
 */
package com.zalbevia.teacher.activity.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.KeyboardUtils;
import com.zalbevia.teacher.R;
import com.zalbevia.view.MobileEditText;
import com.zalbevia.view.PasswordEditText;

/**
 * Login with phone number and password.
 */
public class LoginPasswordActivity extends LiveCertActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginPasswordActivity.class));
    }

    MobileEditText mobileEditText;
    PasswordEditText passwordEditText;
    View loginButton;
    /**
     * Both start false. They are package-visible, and any change needs an updateLoginButton call
     * for the button to follow.
     */
    boolean mobileValid;
    boolean passwordValid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_password);
        setupLoginIcon();

        mobileEditText = (MobileEditText) findViewById(R.id.loginpwd_mobile);
        mobileEditText.setMobileEditListener(new LoginPasswordMobileListener(this));
        passwordEditText = (PasswordEditText) findViewById(R.id.loginpwd_password);
        passwordEditText.setPasswordEditListener(new LoginPasswordPasswordListener(this));

        loginButton = findViewById(R.id.loginpwd_login_btn);
        loginButton.setOnClickListener(new LoginButtonClickListener(this));
        findViewById(R.id.loginpwd_forgot_btn).setOnClickListener(new LoginPasswordForgotClickListener(this));
        findViewById(R.id.loginpwd_sms_btn).setOnClickListener(new LoginPasswordSmsClickListener(this));
        // Run once here, so the button starts inactive while both flags are still false.
        updateLoginButton();
    }

    /**
     * The login button is active only with a complete number and a password of 6 or more.
     */
    final void updateLoginButton() {
        boolean enabled = mobileValid && passwordValid;
        loginButton.setSelected(enabled);
        loginButton.setClickable(enabled);
    }

    final void attemptLogin() {
        // Checked again because attemptLogin can be called while the button is inactive; then
        // nothing is sent.
        if (!mobileValid || !passwordValid) {
            return;
        }
        KeyboardUtils.hideSoftInput(this);
        showLoading("正在登录", STYLE_TRANSPARENT);
        networkManager.login(mobileEditText.getMobile(), passwordEditText.getPassword(), new LoginPasswordLoginCallback(this));
    }
}
