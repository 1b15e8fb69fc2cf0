package com.zalbevia.teacher.activity.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.view.MobileEditText;

/**
 * Find password, step 1: the phone number to send the reset code to.
 */
public class FindPsdFirstActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, FindPsdFirstActivity.class));
    }

    MobileEditText mobileEditText;
    View nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_psd_first);

        findViewById(R.id.findpsd_back_btn).setOnClickListener(new FindPsdFirstBackClickListener(this));
        mobileEditText = (MobileEditText) findViewById(R.id.findpsd_mobile);
        mobileEditText.setMobileEditListener(new FindPsdFirstInputListener(this));
        // Clickable only once the number is complete; FindPsdFirstInputListener switches it.
        nextButton = findViewById(R.id.findpsd_next_btn);
        nextButton.setOnClickListener(new FindPsdFirstNextClickListener(this));
        nextButton.setSelected(false);
        nextButton.setClickable(false);
    }

    /**
     * Sends the reset code. FindPsdFirstSmsCallback starts countdown 1 and opens the code page.
     */
    final void onNextClicked() {
        showLoading(null, STYLE_TRANSPARENT);
        networkManager.sendPasswordResetFastSms(mobileEditText.getMobile(), new FindPsdFirstSmsCallback(this));
    }
}
