/*
 * Runs a two-step password change or reset in a pager that cannot be swiped. Step one takes the
 * mobile number, an image captcha and an SMS code; step two takes the new password twice. The mode
 * extra chooses the title. The timestamp taken in onCreate is used both to build the captcha URL
 * and in the SMS request. Text watchers and key listeners receive the adapter, and the update
 * methods enable buttons from the adapter's validity flags. submitCaptchaStep, submitSmsStep and
 * submitNewPassword send the requests, and later steps reuse the mobile and smsCode fields stored
 * by earlier ones.
 */
package com.zalbevia.teacher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.manager.ImageManager;
import com.zalbevia.util.ViewUtils;
import com.zalbevia.view.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class ChangePwdActivity extends BaseActivity {

    /**
     * The mode extra must be set: initViews calls mode.equals, and only "INTENT_CHANGE_PASSWORD"
     * selects the change title.
     */
    public static void start(Context context,String mode) {
        Intent intent = new Intent(context, ChangePwdActivity.class);
        intent.putExtra("INTENT_CHANGE_OR_FORGET_PASSWORD", mode);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regorforgetpwd);
        // Must be set before initViews, because the adapter constructor loads the captcha image
        // using this timestamp.
        timestamp = System.currentTimeMillis();
        mode = getIntent().getStringExtra("INTENT_CHANGE_OR_FORGET_PASSWORD");
        initViews();
    }

    /**
     * Back on step two returns to step one rather than leaving the screen.
     */
    @Override
    public void onBackPressed() {
        if (pager.getCurrentItem() == 0) {
            finish();
        } else {
            pager.setCurrentItem(0, true);
        }
    }

    CustomViewPager pager;

    private void initViews() {
        addBackBtn().setOnClickListener(new ChangePwdBackListener(this));
        if(mode.equals("INTENT_CHANGE_PASSWORD")){
            setTitle("修改密码");
        }else {
            setTitle("忘记密码");
        }


        pager = (CustomViewPager) findViewById(R.id.changepwd_viewpager);
        // Swiping is disabled, so only code can move between the two steps.
        pager.setPagingEnabled(false);
        StepPagerAdapter adapter = new StepPagerAdapter();
        pager.setAdapter(adapter);
        pager.setCurrentItem(0, true);
    }

    String mode;
    long timestamp;

    EditText mobileEdit;
    EditText captchaEdit;
    ImageView captchaImage;
    TextView smsSendBtn;
    TextView nextBtn;

    class StepPagerAdapter extends PagerAdapter {

        /**
         * Filled in the constructor: index 0 is the first step and index 1 is the second.
         */
        private List<View> pages = new ArrayList<View>();

        final ChangePwdActivity activity = ChangePwdActivity.this;

        /**
         * All the step views are inflated here, and this is also where the activity's edit and
         * button fields get assigned. Those fields stay null until the adapter is built.
         */
        public StepPagerAdapter() {
            buildFirstStep();
            buildSecondStep();
        }

        private void buildFirstStep() {
            // The page is inflated without a parent; instantiateItem attaches it when the pager
            // asks for it.
            View pageLyt = LayoutInflater.from(ChangePwdActivity.this).inflate(R.layout.item_changepwd_firststep, null);

            mobileEdit = (EditText) pageLyt.findViewById(R.id.changepwd_mobile_edit);
            captchaEdit = (EditText) pageLyt.findViewById(R.id.changepwd_capture_edit);
            captchaImage = (ImageView) pageLyt.findViewById(R.id.changepwd_capture_img);
            smsEdit = (EditText) pageLyt.findViewById(R.id.changepwd_sms_edit);
            smsSendBtn = (TextView) pageLyt.findViewById(R.id.changepwd_sms_send);
            nextBtn = (TextView) pageLyt.findViewById(R.id.changepwd_next_btn);

            setHintText(mobileEdit, "请输入您的手机号");
            mobileEdit.addTextChangedListener(new MobileTextWatcher(this));

            setHintText(captchaEdit, "请输入右侧4位字符");
            captchaEdit.addTextChangedListener(new CaptchaTextWatcher(this));
            captchaEdit.setOnKeyListener(new ChangePwdEnterNextListener(this));


            setHintText(smsEdit, "请输入验证码");
            smsEdit.addTextChangedListener(new SmsTextWatcher(this));
            smsEdit.setOnKeyListener(new ChangePwdEnterVerifyListener(this));

            // The captcha image is requested while the adapter is still being built, using the
            // activity's timestamp.
            loadCaptcha(captchaImage);

            captchaImage.setOnClickListener(new ChangePwdClickSendSmsListener(this));

            smsSendBtn.setOnClickListener(new ChangePwdClickNextListener(this));

            nextBtn.setOnClickListener(new ChangePwdClickVerifyListener(this));

            pages.add(pageLyt);
        }

        private void buildSecondStep() {
            View pageLyt = LayoutInflater.from(ChangePwdActivity.this).inflate(R.layout.item_changepwd_steptwo, null);
            newPwdEdit = (EditText) pageLyt.findViewById(R.id.changepwd_newpwd_edit);
            confirmPwdEdit = (EditText) pageLyt.findViewById(R.id.changepwd_confirmpwd_edit);
            finishBtn = (TextView) pageLyt.findViewById(R.id.changepwd_finish_btn);

            setHintText(newPwdEdit, "请输入新密码");
            newPwdEdit.addTextChangedListener(new NewPwdTextWatcher(this));

            setHintText(confirmPwdEdit, "再次输入新密码");
            confirmPwdEdit.addTextChangedListener(new ConfirmPwdTextWatcher(this));
            confirmPwdEdit.setOnKeyListener(new ChangePwdEnterSubmitListener(this));

            finishBtn.setOnClickListener(new ChangePwdClickSubmitListener(this));

            pages.add(pageLyt);
        }


        /**
         * Listeners given this adapter set these flags, and the update methods combine them. All
         * start false.
         */
        boolean captchaValid = false;
        boolean mobileValid = false;
        boolean smsValid = false;
        boolean newPwdValid = false;
        boolean confirmValid = false;

        /**
         * Selected state and clickability are switched together, so the button looks enabled
         * exactly when it responds to taps.
         */
        final void updateSmsButton() {
            if (mobileValid && captchaValid) {
                smsSendBtn.setSelected(true);
                smsSendBtn.setClickable(true);
            } else {
                smsSendBtn.setSelected(false);
                smsSendBtn.setClickable(false);
            }
        }

        /**
         * The next step needs all three first-step inputs to be valid, not just the two that the
         * send button checks.
         */
        final void updateNextButton() {
            if (mobileValid && captchaValid && smsValid) {
                nextBtn.setSelected(true);
                nextBtn.setClickable(true);
            } else {
                nextBtn.setSelected(false);
                nextBtn.setClickable(false);
            }
        }

        final void updateFinishButton() {
            if (newPwdValid && confirmValid) {
                finishBtn.setSelected(true);
                finishBtn.setClickable(true);
            } else {
                finishBtn.setSelected(false);
                finishBtn.setClickable(false);
            }
        }

        private void setHintText(EditText edit, String hint) {
            edit.setHint(ViewUtils.sizedText(ChangePwdActivity.this, hint, 12));
        }

        final void loadCaptcha(ImageView viewToLoad) {
            // The same timestamp is later sent with the SMS request in submitCaptchaStep.
            String url = networkManager.buildCaptchaUrl(timestamp);
            ImageManager.getCachedInstance().displayWithoutCache(url, viewToLoad);
        }


        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager treat every page as changed on
            // notifyDataSetChanged and attach it again.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page views are reused. Removing a view here lets instantiateItem add it again
            // later, since a view can have only one parent.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The key object returned by instantiateItem is the page view itself.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = pages.get(position);
            container.addView(page);
            return page;
        }
    }


    /**
     * Mobile is checked first, then the captcha, and the loading indicator appears only after both
     * pass. The timestamp goes as a string.
     */
    final void submitCaptchaStep() {
        mobile = mobileEdit.getText().toString().trim();
        captcha = captchaEdit.getText().toString().trim();
        if (isEmpty(mobile)) {
            showText("手机号不能为空");
            return;
        }

        if (isEmpty(captcha)) {
            showText("图片验证码不能为空");
            return;
        }

        showLoading(null, STYLE_TRANSPARENT);
        networkManager.sendPasswordResetSms(mobile,
                String.valueOf(timestamp), captcha, new ChangePwdSmsCallback(this));
    }

    private boolean isEmpty(String string) {
        return TextUtils.isEmpty(string);
    }

    EditText smsEdit;
    String smsCode;
    String mobile;
    String captcha;

    /**
     * Reads the mobile again, so edits made after the SMS was sent are picked up. It stores
     * smsCode for submitNewPassword.
     */
    final void submitSmsStep() {
        mobile = mobileEdit.getText().toString().trim();
        smsCode = smsEdit.getText().toString().trim();
        if (isEmpty(mobile)) {
            showText("请输入手机号");
            return;
        }
        if (isEmpty(smsCode)) {
            showText("请输入验证码");
            return;
        }
        networkManager.checkSmsCode(mobile, smsCode, new ChangePwdVerifyCallback(this));
    }

    EditText newPwdEdit;
    EditText confirmPwdEdit;
    TextView finishBtn;
    String newPassword;
    String confirmPassword;

    /**
     * Compares the passwords after trimming, so "abc " and "abc" count as equal. It also uses
     * mobile and smsCode, which submitSmsStep set earlier.
     */
    final void submitNewPassword() {
        newPassword = newPwdEdit.getText().toString().trim();
        confirmPassword = confirmPwdEdit.getText().toString().trim();
        if (isEmpty(newPassword)) {
            showText("请输入新密码");
            return;
        }
        if (isEmpty(confirmPassword)) {
            showText( "请输入确认密码");
            return;
        }
        if (!newPassword.equals(confirmPassword)) {
            showText("密码不一致");
            return;
        }
        showLoading("正在修改", STYLE_TRANSPARENT);
        networkManager.resetPassword(mobile, newPassword, smsCode, new ChangePwdSubmitCallback(this));
    }


}
