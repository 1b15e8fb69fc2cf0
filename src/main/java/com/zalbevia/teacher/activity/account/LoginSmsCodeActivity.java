package com.zalbevia.teacher.activity.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.KeyboardUtils;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.manager.GlobalSettings;
import com.zalbevia.util.StorageUtils;
import com.zalbevia.view.MobileEditText;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * SMS-code login: the phone number is entered here, the code on SendSmsCodeActivity. The env
 * spinner and button change the BASE_URL setting.
 */
public class LoginSmsCodeActivity extends LiveCertActivity {

    /**
     * Clears the task, so back never returns to a screen of the previous session. Callers include
     * AccountApiClient with an application context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginSmsCodeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    MobileEditText mobileEditText;
    View sendButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_sms_code);
        setupLoginIcon();

        mobileEditText = (MobileEditText) findViewById(R.id.loginsms_mobile);
        mobileEditText.setMobileEditListener(new LoginSmsCodeMobileListener(this));

        // Clickable only once the number is complete; LoginSmsCodeMobileListener switches it.
        sendButton = findViewById(R.id.loginsms_send_btn);
        sendButton.setOnClickListener(new LoginSmsCodeBackClickListener(this));
        sendButton.setSelected(false);
        sendButton.setClickable(false);

        findViewById(R.id.loginsms_password_btn).setOnClickListener(new LoginSmsCodePasswordClickListener(this));
        findViewById(R.id.loginsms_env_btn).setOnClickListener(new LoginSmsCodeEnvClickListener(this));

        MaterialSpinner envSpinner = (MaterialSpinner) findViewById(R.id.loginsms_env_spinner);
        envSpinner.setItems(getBaseUrls());
        envSpinner.setOnItemSelectedListener(new LoginSmsCodeSpinnerListener(this));
    }

    /**
     * The base URL in use first, then the stored BASE_URL setting when it differs.
     */
    private List<String> getBaseUrls() {
        List<String> urls = new ArrayList<>();
        urls.add(GlobalSettings.getApiBaseUrl(this));
        String stored = StorageUtils.getString(this, "com_tiantian_teacher_setting", "BASE_URL");
        if (StringUtils.isNotEmpty(stored) && !urls.contains(stored)) {
            urls.add(stored);
        }
        return urls;
    }

    /**
     * Sends the login code. LoginSmsCodeSendCallback starts countdown 0 and opens the code page.
     */
    final void sendSmsCode() {
        KeyboardUtils.hideSoftInput(this);
        String mobile = mobileEditText.getMobile();
        showLoading(null, STYLE_TRANSPARENT);
        networkManager.sendFastLoginFastSms(mobile, new LoginSmsCodeSendCallback(this, mobile));
    }

    /**
     * Stores the chosen API base URL, as the env dialog does.
     */
    final void switchBaseUrl(String baseUrl) {
        StorageUtils.putString(mActivity, "com_tiantian_teacher_setting", "BASE_URL", baseUrl);
        showText("切换成功");
    }
}
