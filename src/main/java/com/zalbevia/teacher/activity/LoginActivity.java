/*
 * Two-tab login screen. A ViewPager holds a phone page (phone, captcha image, SMS code) and an
 * account page (phone, password). The tab headers switch pages, and updateTabStyle restyles them
 * from tabIndex. onCreate clears the stored LIVE_CERT_BIZID value before building views. setupTabs
 * must run before the page setup methods, because they look up views inside the page layouts it
 * inflates. Each listener and text watcher is given the activity itself. loginWithSms and
 * loginWithAccount check an 11-character phone and a non-empty code or password, show a loading
 * overlay, and call the network manager with a callback. The SMS countdown runs on a
 * java.util.Timer that ticks once a second.
 */
package com.zalbevia.teacher.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.adapter.ViewPagerAdapter;
import com.zalbevia.teacher.manager.ImageManager;
import com.zalbevia.teacher.receiver.vo.BasePushResponse;
import com.zalbevia.util.StatusBarUtils;
import com.zalbevia.util.StorageUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang.StringUtils;

public class LoginActivity extends BaseActivity {
  static final Long COUNTDOWN_SECONDS = 60l;
  private View phonePage;
  private View accountPage;
  private TextView phoneTipText;
  EditText phoneEdit;
  private EditText smsEdit;
  private EditText accountPhoneEdit;
  private EditText accountPwdEdit;
  private TextView forgetPwdText;
  ViewPager loginViewPager;
  private View phoneTab;
  private ImageView phoneArrow;
  private TextView phoneTabText;
  private View accountTab;
  private ImageView accountArrow;
  private TextView accountTabText;
  View phoneLine;
  View captchaLine;
  ImageView captchaImage;
  EditText captchaEdit;
  TextView smsButton;
  View smsLine;
  View accountPhoneLine;
  View accountPwdLine;


  TextView loginButton;

  /**
   * 0 is the phone page and 1 the account page; updateTabStyle treats any value other than 1 as
   * the phone tab.
   */
  int tabIndex;
  private View captchaContainer;
  private View smsContainer;
  private List<View> pages = new ArrayList<>();

  private ViewPagerAdapter pagerAdapter;
  Handler handler = new Handler();

  /**
   * Reset on every refreshCaptcha call and passed into the captcha URL.
   */
  Long captchaTime;
  Long smsRequestTime;
  Timer countdownTimer;
  TimerTask countdownTask;

  boolean phoneInputValid;
  boolean smsInputValid;
  boolean captchaInputValid;
  boolean accountInputValid;
  boolean accountPwdValid;
  boolean captchaInputFilled;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_login);
    StatusBarUtils.setColor(this, R.color.blue_d);

    // Starting at 0 makes the first updateTabStyle highlight the phone tab.
    tabIndex = 0;

    // Overwrites the stored value with an empty string each time the login screen is created.
    StorageUtils.putString(this, "com_tiantian_teacher", "LIVE_CERT_BIZID", "");
    setupViews();
  }

  private void setupViews() {
    View root = findViewById(R.id.root);
    root.setOnClickListener(new HideKeyboardListener(this));

    // Order matters: the two page setup calls read views from pages inflated in setupTabs, and
    // updateTabStyle below needs phoneTipText, which is looked up just before it.
    setupTabs();
    setupPhonePage();
    setupAccountPage();
    phoneTipText = (TextView) findViewById(R.id.login_phone_tip);
    loginButton = (TextView) findViewById(R.id.login_btn);
    loginButton.setOnClickListener(new LoginButtonListener(this));
    findViewById(R.id.root_inner).setOnClickListener(new HideKeyboardOnClickListener(this));

    updateTabStyle();
  }

  private void setupTabs() {
    LayoutInflater inflater = getLayoutInflater();
    loginViewPager = (ViewPager) findViewById(R.id.login_viewpager);

    // The index of a page in the list is its pager position and matches tabIndex: phone 0, account
    // 1.
    phonePage = inflater.inflate(R.layout.item_login_phone, null);
    accountPage = inflater.inflate(R.layout.item_login_account, null);
    pages.add(phonePage);
    pages.add(accountPage);

    pagerAdapter = new ViewPagerAdapter(pages);
    loginViewPager.setAdapter(pagerAdapter);
    loginViewPager.setOnPageChangeListener(new LoginPageChangeListener(this));

    phoneTab = findViewById(R.id.login_phone_container);
    phoneArrow = (ImageView) findViewById(R.id.login_phone_arrow);
    phoneTabText = (TextView) findViewById(R.id.login_phone_text);
    phoneTab.setOnClickListener(new SwitchToFirstTabListener(this));

    accountTab = findViewById(R.id.login_account_container);
    accountArrow = (ImageView) findViewById(R.id.login_account_arrow);
    accountTabText = (TextView) findViewById(R.id.login_account_text);
    accountTab.setOnClickListener(new SwitchToSecondTabListener(this));
  }

  private void setupPhonePage() {
    phoneEdit = (EditText) phonePage.findViewById(R.id.login_phone_edit);
    setHintText(phoneEdit, "点击输入手机号");
    phoneLine = phonePage.findViewById(R.id.login_phone_line);

    captchaContainer = phonePage.findViewById(R.id.login_captcha_container);
    captchaEdit = (EditText) phonePage.findViewById(R.id.login_captchaword_edit);
    setHintText(captchaEdit, "请输入右侧图片字符");
    captchaImage = (ImageView) phonePage.findViewById(R.id.login_captchaimage);
    // The first captcha is requested as soon as the phone page is built.
    refreshCaptcha(captchaImage);
    captchaLine = phonePage.findViewById(R.id.login_captcha_line);

    smsContainer = phonePage.findViewById(R.id.login_sms_container);
    smsEdit = (EditText) phonePage.findViewById(R.id.login_smsword_edit);
    setHintText(smsEdit, "请输入验证码");
    smsButton = (TextView) phonePage.findViewById(R.id.login_smsbtn);
    smsLine = phonePage.findViewById(R.id.login_sms_line);

    phoneEdit.addTextChangedListener(new PasswordTextWatcher(this));
    captchaEdit.addTextChangedListener(new ConfirmPasswordTextWatcher(this));
    captchaImage.setOnClickListener(new RefreshCaptchaListener(this));
    smsButton.setOnClickListener(new SendSmsCodeListener(this));
    smsEdit.setOnEditorActionListener(new LoginEditorActionListener(this));
    smsEdit.addTextChangedListener(new PhoneTextWatcher(this));
    smsButton.setOnKeyListener(new EnterKeyListener(this));
  }

  private void setupAccountPage() {
    accountPhoneEdit = (EditText) accountPage.findViewById(R.id.login_account_phone_edit);
    setHintText(accountPhoneEdit, "点击输入手机号");
    accountPhoneLine = accountPage.findViewById(R.id.login_account_phone_line);
    accountPhoneEdit.addTextChangedListener(new SmsCodeTextWatcher(this));

    accountPwdEdit = (EditText) accountPage.findViewById(R.id.login_account_pwd_edit);
    setHintText(accountPwdEdit, "点击输入密码");
    accountPwdEdit.setOnEditorActionListener(new PasswordEditorActionListener(this));
    accountPwdLine = accountPage.findViewById(R.id.login_account_pwd_line);
    accountPwdEdit.addTextChangedListener(new ImageCodeTextWatcher(this));
    forgetPwdText = (TextView) accountPage.findViewById(R.id.login_forget_pwd_text);
    forgetPwdText.setOnClickListener(new ForgotPasswordListener(this));
  }

  /**
   * The selected tab gets black_d bold text and a visible arrow, and the other gets black_c normal
   * text with no arrow. The phone tip shows only on the phone tab.
   */
  final void updateTabStyle() {
    if (tabIndex == 1) {
      phoneTabText.setTextColor(getResources().getColor(R.color.black_c));
      phoneTabText.setTypeface(Typeface.DEFAULT);
      phoneArrow.setVisibility(View.GONE);

      accountTabText.setTextColor(getResources().getColor(R.color.black_d));
      accountTabText.setTypeface(Typeface.DEFAULT_BOLD);
      accountArrow.setVisibility(View.VISIBLE);
      phoneTipText.setVisibility(View.GONE);

    } else {
      phoneTabText.setTextColor(getResources().getColor(R.color.black_d));
      phoneTabText.setTypeface(Typeface.DEFAULT_BOLD);
      phoneArrow.setVisibility(View.VISIBLE);

      accountTabText.setTextColor(getResources().getColor(R.color.black_c));
      accountTabText.setTypeface(Typeface.DEFAULT);
      accountArrow.setVisibility(View.GONE);
      phoneTipText.setVisibility(View.VISIBLE);

    }
  }

  /**
   * A new millisecond timestamp gives a different URL, and displayWithoutCache skips the image
   * cache, so each call shows a fresh captcha.
   */
  void refreshCaptcha(ImageView captchaImage) {
    captchaTime = System.currentTimeMillis();
    ImageManager.getCachedInstance().displayWithoutCache(networkManager.buildCaptchaUrl(captchaTime.longValue()), captchaImage);
  }

  /**
   * Push notifications are ignored on this screen.
   */
  @Override
  protected void handlePushNotification(BasePushResponse vo) {

  }

  /**
   * Hides the keyboard, trims both fields, then checks the phone before the password, so only the
   * first failing check shows a message. The request starts only when both checks pass.
   */
  final void loginWithAccount() {
    hideSoftKeyboard();

    String phone = accountPhoneEdit.getText().toString().trim();
    String password = accountPwdEdit.getText().toString().trim();

    if (!isValidPhone(phone)) {
      showText("请输入正确的手机号码");
    } else if (password.isEmpty()) {
      showText("请输入密码");
    } else {
      showLoading(null, STYLE_TRANSPARENT.intValue());
      networkManager.login(phone, password, new LoginSuccessCallback(this));
    }
  }

  /**
   * The phone is checked first. checkNotEmpty shows its own message when the code is empty. This
   * path calls fastLogin with LoginCallback and does not hide the keyboard.
   */
  final void loginWithSms() {
    String phone = phoneEdit.getText().toString().trim();
    String smsCode = smsEdit.getText().toString().trim();
    if (!isValidPhone(phone)) {
      showText("您输入的手机号不正确");
    } else if (checkNotEmpty(smsCode, "请输入验证码")) {
      showLoading(null, STYLE_TRANSPARENT.intValue());
      networkManager.fastLogin(phone, smsCode, new LoginCallback(this));
    }

  }

  /**
   * Shrinks only the hint to 12 dip (the true flag means dip) across its full length, so typed
   * text keeps the field's own size.
   */
  private void setHintText(EditText editText, String str) {
    SpannableString spannableString = new SpannableString(str);
    AbsoluteSizeSpan textSize = new AbsoluteSizeSpan(12, true);
    spannableString.setSpan(textSize, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    editText.setHint(new SpannedString(spannableString));
  }

  /**
   * Any 11 characters after trimming pass; digits are not checked. Example: "13800000000" passes,
   * while a 10-character entry fails.
   */
  boolean isValidPhone(String phone) {
    return !phone.isEmpty() && phone.trim().length() == 11;
  }

  /**
   * StringUtils.isEmpty treats null and "" as empty, so both show errorText and return false.
   * Whitespace passes, but callers trim first.
   */
  boolean checkNotEmpty(String content, String errorText) {
    if (StringUtils.isEmpty(content)) {
      showText(errorText);
      return false;
    } else {
      return true;
    }
  }

  /**
   * Stopping first means a restart never leaves two timers running. The first tick fires at once,
   * then every 1000 ms, on the Timer's own thread rather than the main thread.
   */
  final void startCountdown() {
    stopCountdown();
    countdownTimer = new Timer();
    countdownTask = new CountdownTask(this);
    countdownTimer.scheduleAtFixedRate(countdownTask, 0, 1000);
  }

  /**
   * Nulling both fields makes repeated calls do nothing, so this can be called when no countdown
   * runs.
   */
  final void stopCountdown() {
    if (countdownTimer != null) {
      countdownTimer.cancel();
      countdownTimer = null;
    }
    if (countdownTask != null) {
      countdownTask.cancel();
      countdownTask = null;
    }
  }
}
