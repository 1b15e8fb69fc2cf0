/*
 * Bottom-anchored captcha dialog that has to be passed before an SMS request for a mobile number
 * is sent. showCaptchaDialog packs the number and type into arguments. onCreateDialog reads them
 * back, wires the close, confirm, image-refresh and input-watch handlers, and loads the first
 * image. refreshCaptcha stamps requestTime and loads the image for that time, and verifyCaptcha
 * sends the same timestamp with the typed text. CaptchaSendCallback then either dismisses the
 * dialog and notifies verifiedListener, or clears the input and loads a fresh image.
 */
package com.zalbevia.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;
import com.zalbevia.teacher.manager.AccountApiClient;
import com.zalbevia.teacher.manager.ImageManager;

public class CaptchaDialog extends DialogFragment {
    /**
     * Read from arguments; 0 selects the fast-login SMS request, while 1 and 2 select the
     * password-reset one.
     */
    private byte captchaType;
    private String mobile;

    /**
     * Timestamp shared by the displayed image's URL and the next SMS request; it is replaced on
     * every refresh.
     */
    private long requestTime;

    private ImageView closeView;
    EditText captchaInput;
    private RoundedImageView captchaImage;
    TextView confirmView;

    private Dialog dialog;
    private BaseActivity host;

    OnVerifiedListener verifiedListener;
    private AccountApiClient captchaManager;


    TextView errorTipView;
    /**
     * Returns the shown fragment so the caller can attach an OnVerifiedListener; both argument
     * keys must match the ones read in onCreateDialog.
     */
    public static CaptchaDialog showCaptchaDialog(FragmentManager manager, String mobile, byte captchaType) {
        CaptchaDialog captchaDialog = new CaptchaDialog();
        Bundle args = new Bundle();
        args.putString("PARAM_MOBILE", mobile);
        args.putByte("PARAM_CAPTCHA_TYPE", captchaType);
        captchaDialog.setArguments(args);
        captchaDialog.show(manager, "");
        return captchaDialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting context must be a BaseActivity, or this cast throws ClassCastException.
        host = (BaseActivity) context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), R.style.dialog);
        dialog.setContentView(R.layout.dialog_captcha);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        Bundle arguments = getArguments();

        captchaType = arguments.getByte("PARAM_CAPTCHA_TYPE");
        mobile = arguments.getString("PARAM_MOBILE");

        captchaManager = new AccountApiClient(getContext());
        closeView = (ImageView) dialog.findViewById(R.id.close_iv);
        captchaInput = (EditText) dialog.findViewById(R.id.captcha_et);
        captchaImage = (RoundedImageView) dialog.findViewById(R.id.captcha_iv);
        confirmView = (TextView) dialog.findViewById(R.id.confirm_tv);
        errorTipView = (TextView) dialog.findViewById(R.id.error_tip_tv);
        closeView.setOnClickListener(new CaptchaCloseListener(this));
        confirmView.setOnClickListener(new CaptchaConfirmListener(this));
        captchaImage.setOnClickListener(new CaptchaRefreshListener(this));
        captchaInput.addTextChangedListener(new CaptchaInputWatcher(this));
        // This must follow setOnClickListener, which makes a view clickable again, so the confirm
        // button starts out not clickable.
        confirmView.setClickable(false);
        refreshCaptcha();
        return dialog;
    }

    final void refreshCaptcha() {
        // The same timestamp builds the image URL here and is sent by verifyCaptcha, so a request
        // always refers to the most recently requested image.
        requestTime = System.currentTimeMillis();
        ImageManager.getCachedInstance().displayWithoutCache(captchaManager.buildCaptchaUrl(requestTime), captchaImage);
    }

    public void setOnVerifiedListener(OnVerifiedListener verifiedListener) {
        this.verifiedListener = verifiedListener;
    }

    final void verifyCaptcha() {
        // Loading is shown before the request; CaptchaSendCallback removes it on both success and
        // failure.
        CaptchaSendCallback callback = new CaptchaSendCallback(this);
        showLoading();
        String captcha = captchaInput.getText().toString().trim();
        // Types other than 0, 1 and 2 send nothing.
        switch (captchaType) {
            case 0:
                captchaManager.sendFastLoginSms(mobile, String.valueOf(requestTime), captcha, callback);
                break;
            case 1:
            case 2:
                captchaManager.sendPasswordResetSms(mobile, String.valueOf(requestTime), captcha, callback);
                break;
            default:
                break;
        }
    }

    public AnimationDrawable loadingAnimation;
    protected View loadingView;

    public void showLoading() {
        // Removes any overlay still shown, so repeated calls never leave more than one attached.
        hideLoading();
        loadingView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_loading, null);
        View root = loadingView.findViewById(R.id.root);
        View container = loadingView.findViewById(R.id.dialog_loading_container);
        TextView title = (TextView) loadingView.findViewById(R.id.dialog_loading_title);
        ImageView img = (ImageView) loadingView.findViewById(R.id.dialog_loading_img);

        root.setBackgroundColor(getResources().getColor(R.color.full_trans));
        // View.setBackground exists only from API 16, so older devices keep the layout's own
        // background.
        if (Build.VERSION.SDK_INT >= 16) {
            container.setBackground(getResources().getDrawable(R.drawable.shape_fiveradius_black));
        }
        title.setVisibility(View.GONE);
        // The layout's image drawable must be an AnimationDrawable, or this cast fails.
        loadingAnimation = (AnimationDrawable) img.getDrawable();
        loadingAnimation.start();
        // The overlay covers the whole dialog root, which must be a RelativeLayout both here and
        // in hideLoading.
        RelativeLayout root_dialog = (RelativeLayout) dialog.findViewById(R.id.root);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        loadingView.setLayoutParams(params);
        root_dialog.addView(loadingView);
    }

    public void hideLoading() {
        if(loadingAnimation!=null) {
            loadingAnimation.stop();
        }
        // The view is nulled after removal, so a second call skips removal.
        if (loadingView != null) {
            RelativeLayout root = (RelativeLayout) dialog.findViewById(R.id.root);
            root.removeView(loadingView);
            loadingView = null;
        }
    }

    public interface OnVerifiedListener {
        void onVerified();
    }
}
