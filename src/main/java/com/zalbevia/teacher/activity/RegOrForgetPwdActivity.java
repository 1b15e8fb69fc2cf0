/*
 * Runs a two-page flow shared by registration and password recovery, selected by the intent's
 * action string: "REGISTER" means registration, and any other value means recovery. Page one takes
 * a phone number and an image captcha and requests an SMS code. Page two takes that code and a
 * password and submits them to the matching networkManager call. requestTime is taken once in
 * onCreate and goes both into the captcha image URL and into the SMS request. A one-second resend
 * countdown timer runs between onResume and onPause.
 */
package com.zalbevia.teacher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.manager.ImageManager;
import com.zalbevia.view.CustomViewPager;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

public class RegOrForgetPwdActivity extends BaseActivity {

    public static void start(Context context, String regOrForget) {
        Intent i = new Intent(context, RegOrForgetPwdActivity.class);
        // The key must match the one read in onCreate, spelling included.
        i.putExtra("INTENT_RGISTER_OR_FORGET_PASSWORD", regOrForget);
        context.startActivity(i);
    }

    private EditText phoneInput;
    private EditText captchaInput;
    private EditText smsCodeInput;
    private EditText passwordInput;

    private String phone;
    private String captcha; // 验证码
    private String smsCode; // 手机收到的验证码
    private String password;

    /**
     * Set once per screen. The captcha image URL and the SMS request carry the same value.
     */
    private Long requestTime; // 进入页面的时间, 同时用于获取和提交图片验证码

    @SuppressWarnings("FieldCanBeLocal")
    static final Long resendIntervalSeconds = 60L;

    /**
     * REGISTER 注册, 否则为找回密码
     */
    private String action;

    CustomViewPager viewPager;

    Button resendButton;

    private Timer countdownTimer; // 倒计时定时器
    private TimerTask countdownTask;

    Long sessionTime;

    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regorforgetpwd);
        handler = new Handler();
        action = this.getIntent().getStringExtra("INTENT_RGISTER_OR_FORGET_PASSWORD");

        // Taken before the adapter is built, because building page one loads the captcha with this
        // value.
        requestTime = System.currentTimeMillis();

        getBackButton().setOnClickListener(new BackClickListener(this));

        // Case-sensitive match; any other string, e.g. "register", takes the recovery path.
        if (action.equals("REGISTER")) {
            setActionBarTitle("注册");
        } else {
            setActionBarTitle("找回密码");
        }
        ViewPagerAdapter adapter = new ViewPagerAdapter();
        viewPager = (CustomViewPager) findViewById(R.id.register_viewpager);
        viewPager.setPagingEnabled(false);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        startCountdown();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopCountdown();
    }

    private void startCountdown() {
        // Each resume creates a fresh Timer and onPause cancels it, so at most one countdown runs
        // at a time. The first tick fires at once.
        countdownTimer = new Timer();
        countdownTask = new ResendCountdownTask(this);
        countdownTimer.scheduleAtFixedRate(countdownTask, 0, 1000);
    }

    private void stopCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
        }
    }

    /**
     * Both pages are built eagerly in the constructor, so every input field is bound as soon as
     * the adapter exists. instantiateItem attaches a prebuilt view and destroyItem detaches it; no
     * view is ever re-inflated.
     */
    class ViewPagerAdapter extends PagerAdapter {

        private ArrayList<View> views = new ArrayList<View>();

        final RegOrForgetPwdActivity activity = RegOrForgetPwdActivity.this;

        public ViewPagerAdapter() {
            addPhonePage();
            addMessagePage();
        }

        private void addPhonePage() {
            LayoutInflater inflate = LayoutInflater.from(RegOrForgetPwdActivity.this);
            View v_pic = inflate.inflate(R.layout.item_regpic, null);
            phoneInput = (EditText) v_pic.findViewById(R.id.item_regpic_phone);
            captchaInput = (EditText) v_pic.findViewById(R.id.item_regpic_captchainput);
            // Key listeners are built with the adapter, not the activity, as their argument.
            captchaInput.setOnKeyListener(new CaptchaKeyListener(this));

            ImageView captchaImage = (ImageView) v_pic.findViewById(R.id.item_regpic_captchaimg);
            // Loads the captcha at once, keyed by the requestTime set in onCreate.
            loadCaptcha(captchaImage);

            v_pic.findViewById(R.id.item_regpic_sendsmscode).setOnClickListener(new SendSmsClickListener(this));

            v_pic.findViewById(R.id.item_regpic_captchaimg).setOnClickListener(new CaptchaRefreshListener(this, captchaImage));

            v_pic.setOnTouchListener(new PageTouchListener(this));

            views.add(v_pic);
        }

        private void addMessagePage() {
            LayoutInflater inflate = LayoutInflater.from(RegOrForgetPwdActivity.this);
            View v_msg = inflate.inflate(R.layout.item_regmsg, null);

            smsCodeInput = (EditText) v_msg.findViewById(R.id.item_regmsg_captchainput);
            passwordInput = (EditText) v_msg.findViewById(R.id.item_regmsg_passwd);
            passwordInput.setOnKeyListener(new PasswordKeyListener(this));

            resendButton = (Button) v_msg.findViewById(R.id.item_regmsg_resendsmsbtn);
            resendButton.setOnClickListener(new ResendSmsClickListener(this));

            Button submit = (Button) v_msg.findViewById(R.id.register_btn);
            submit.setOnClickListener(new RegisterClickListener(this));

            v_msg.setOnTouchListener(new MessagePageTouchListener(this));

            views.add(v_msg);
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and re-add its pages whenever the data set is
            // reported changed.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Identity check works because instantiateItem returns the page view itself.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View v = views.get(position);
            container.addView(v);
            return v;
        }
    }

    // 发送短信
    final void sendSmsCode() {
        // Phone and captcha are stored in fields; register and resetPassword later send this
        // stored phone and do not re-read the input.
        phone = phoneInput.getText().toString();
        captcha = captchaInput.getText().toString();
        if (!isValidPhone(phone)) // 手机号不合法
        {
            showToast("请输入正确的手机号码");
            return;
        }

        // The phone is checked first, so with both fields wrong only the phone toast shows.
        if(!checkNotEmpty(captcha, "请输入图片中的字符")) return;

        // Progress is shown with a null message before the request is sent.
        this.showProgress(null);

        if(action.equals("REGISTER")){
            networkManager.sendRegisterCode(phone, String.valueOf(requestTime), captcha, new RegisterCallback(this));
        } else { // 忘记密码
            networkManager.sendPasswordResetSms(phone, String.valueOf(requestTime), captcha, new ForgetPasswordCallback(this));
        }
    }

    final void verifyAndSubmit() {
        // Both fields are stored before checking, so a failed check still overwrites them.
        smsCode = smsCodeInput.getText().toString();
        password = passwordInput.getText().toString();
        if (!checkNotEmpty(smsCode, "请输入短信验证码")) return;
        if (!checkNotEmpty(password, "请输入密码")) return;
        if(action.equals("REGISTER")){
            register();
        } else { // 忘记密码
            resetPassword();
        }
    }

    public void register() {
        this.showProgress("正在注册");
        networkManager.register(phone, password, smsCode, new RegisterSubmitCallback(this));
    }

    public void resetPassword() {
        this.showProgress("正在修改");
        networkManager.resetPassword(phone, password, smsCode, new ResetSubmitCallback(this));
    }

    /**
     * StringUtils.isEmpty counts null and "" as empty but not "   ", so whitespace alone passes.
     */
    private boolean checkNotEmpty(String str, String toast) {
        boolean flag = false;
        if (StringUtils.isEmpty(str)) {
            showToast(toast);
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * Trim applies only to the length test; the regex runs on the raw text. Examples:
     * "13800000000" is 11 digits starting with 1 and passes. " 13800000000" trims to 11 characters
     * but fails the full-string match. "23800000000" fails on its first digit.
     */
    private boolean isValidPhone(String phone) {
        boolean result = false;
        if (phone.isEmpty() || phone.trim().length() != 11) {
        } else {
            Pattern p = Pattern.compile("^[1][\\d]{10}");
            result = p.matcher(phone).matches();
        }
        return result;
    }

    // 加载验证码图片
    final void loadCaptcha(ImageView captchaImageView) {
        ImageManager imageLoader = ImageManager.getInstance(this);
        // requestTime never changes while the screen is open, so the URL is the same on each
        // reload; loading without the cache makes a refresh fetch the image again.
        imageLoader.displayWithoutCache(networkManager.buildCaptchaUrl(requestTime), captchaImageView);
    }
}
