/*
 * Reads mode, phone number and SMS code from the launch intent, titles the screen by mode and
 * collects the new password twice. The field listeners and the confirm button are attached in
 * onCreate; submit rechecks length, requires both entries to match and sends the number, password
 * and code to resetPassword, with ModifyFindPsdCallback as the receiver.
 */
package com.zalbevia.teacher.activity.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.view.PasswordEditText;

/**
 * Sets the new password with the checked SMS code. type 1 comes from find password, type 0 from
 * changing the password.
 */
public class ModifyFindPsdActivity extends BaseActivity {

    /**
     * These extra keys must stay identical to the ones onCreate reads.
     */
    public static void start(Context context, int type, String mobile, String smsCode) {
        Intent intent = new Intent(context, ModifyFindPsdActivity.class);
        intent.putExtra("INTENT_TYPE", type);
        intent.putExtra("INTENT_MOBILE", mobile);
        intent.putExtra("INTENT_SMS_CODE", smsCode);
        context.startActivity(intent);
    }

    int type;
    String mobile;
    String smsCode;
    PasswordEditText passwordEditText;
    PasswordEditText confirmEditText;
    View confirmButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_find_psd);
        // A missing INTENT_TYPE reads as 0, which titles the screen as changing the password.
        type = getIntent().getIntExtra("INTENT_TYPE", 0);
        mobile = getIntent().getStringExtra("INTENT_MOBILE");
        smsCode = getIntent().getStringExtra("INTENT_SMS_CODE");

        ((TextView) findViewById(R.id.modifypsd_title)).setText(type == 1 ? "找回密码" : "修改密码");
        findViewById(R.id.modifypsd_back_btn).setOnClickListener(new ModifyFindPsdBackClickListener(this));
        passwordEditText = (PasswordEditText) findViewById(R.id.modifypsd_password);
        passwordEditText.setPasswordEditListener(new ModifyFindPsdPasswordListener(this));
        confirmEditText = (PasswordEditText) findViewById(R.id.modifypsd_confirm_password);
        confirmEditText.setHintStr("请再次输入新密码");
        confirmEditText.setPasswordEditListener(new ModifyFindPsdSubmitListener(this));
        confirmButton = findViewById(R.id.modifypsd_confirm_btn);
        confirmButton.setOnClickListener(new ModifyFindPsdClickListener(this));
        // Run once so the button's state matches the fields before any edit.
        updateConfirmButton();
    }

    /**
     * Active once both entries have the 6 characters a password needs.
     */
    final void updateConfirmButton() {
        // Only length is checked here; the match test waits for submit, e.g. "123456" and "654321"
        // activate the button but are rejected there.
        boolean enabled = passwordEditText.getPassword().length() >= 6 && confirmEditText.getPassword().length() >= 6;
        confirmButton.setSelected(enabled);
        confirmButton.setClickable(enabled);
    }

    final void submit() {
        String password = passwordEditText.getPassword();
        // Rechecked because submit can be reached while the button is inactive; short entries
        // return silently.
        if (password.length() < 6 || confirmEditText.getPassword().length() < 6) {
            return;
        }
        // Compared only after both entries pass the length test, so the mismatch notice never
        // appears for a too-short entry.
        if (!password.equals(confirmEditText.getPassword())) {
            showText("密码不一致");
            return;
        }
        showLoading("正在提交", STYLE_TRANSPARENT);
        // Sends the number and code from the intent, not anything entered on this screen.
        networkManager.resetPassword(mobile, password, smsCode, new ModifyFindPsdCallback(this));
    }
}
