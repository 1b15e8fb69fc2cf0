/*
 * Shows a bottom-aligned, full-screen, non-cancelable input dialog that either demands an exact
 * confirmation string or accepts any non-blank text. newInstance packs the settings into the
 * arguments Bundle and shows the fragment. onCreateDialog later reads them into fields and picks
 * inputMode. It then wires small listener classes that hold this dialog and read its
 * package-private fields. Both the button and the keyboard path call confirm(), which hands the
 * result to the callback from setCallback and reports whether the dialog may close.
 */
package com.zalbevia.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalbevia.teacher.R;
import com.zalbevia.teacher.activity.BaseActivity;

import org.apache.commons.lang.StringUtils;

/**
 * implement "ConfirmCallback", pass it to "setCallback" and override "onCodeConfirmed" /
 * "onTextConfirmed", then you can write the confirmation logic
 */

public class ConfirmTextDialog extends DialogFragment {

    /**
     * Set in onAttach by casting the host context, so the host must be a BaseActivity or the cast
     * throws ClassCastException.
     */
    BaseActivity activity;
    /**
     * Built in onCreateDialog; listeners call dismiss() on this instance.
     */
    Dialog dialog;
    EditText editText;
    RoundTextView confirmButton;
	ImageView clearButton;
    ConfirmCallback callback;

    int requestCode;
    String confirmText;
    String hintText;
    String initText;
    /**
     * 1 means the input must equal confirmText exactly; 2 means free input that only has to be
     * non-blank.
     */
    byte inputMode;

    /**
     *
     * @param manager dialog显示必须
     * @param title 弹出页的标题
     * @param confirmText 输入内容必须和此confirmText一致才能确认
     * @param requestCode 确认时回传给callback
     *
     * @return instance of Dialog
     */
    public static ConfirmTextDialog newInstance(FragmentManager manager, String title, String confirmText, int requestCode) {
        ConfirmTextDialog dialog = new ConfirmTextDialog();
        Bundle args = new Bundle();
        args.putString("ARG_TITLE", title);
        args.putString("ARG_CONFIRM_TEXT", confirmText);
        args.putInt("ARG_REQUEST_CODE", requestCode);
		
		// Caps the input at the confirmation text's length; for example, "DELETE" stores a max
		// length of 6, so no longer string can be typed.
		if(StringUtils.isNotEmpty(confirmText)){
			args.putInt("ARG_MAX_LENGTH", confirmText.length());
		}
		
        dialog.setArguments(args);
        dialog.setCancelable(false);
        // The fragment is shown before the caller gets it back to call setCallback; onCreateDialog
        // runs later, and until a callback is set confirm() returns false.
        dialog.show(manager, "");
        return dialog;
    }

    /**
     * Takes a prepared Bundle, the only way shown to supply ARG_HINT_TEXT or INIT_EDITCON; without
     * ARG_CONFIRM_TEXT the dialog runs in free-input mode.
     */
    public static ConfirmTextDialog newInstance(FragmentManager manager, Bundle args) {
        ConfirmTextDialog dialog = new ConfirmTextDialog();
        dialog.setArguments(args);
        dialog.setCancelable(false);
        dialog.show(manager, "");
        return dialog;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (BaseActivity) context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(R.layout.dialog_confirm_text);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        // Asks for the soft keyboard to be visible when the dialog appears.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        Bundle arguments = getArguments();
        requestCode = arguments.getInt("ARG_REQUEST_CODE");
        confirmText = arguments.getString("ARG_CONFIRM_TEXT");
        hintText = arguments.getString("ARG_HINT_TEXT");
        initText = arguments.getString("INIT_EDITCON");
        // 1: 输入内容需与confirmText一致；2: 自由输入
        inputMode = 1;
        // A null or empty confirmText switches to free input.
        if(StringUtils.isEmpty(confirmText)){
            inputMode = 2;
        }

        TextView titleText = (TextView) dialog.findViewById(R.id.dct_title_text);
        titleText.setText(arguments.getString("ARG_TITLE"));

        // 退出按钮
        dialog.findViewById(R.id.dct_exit_btn).setOnClickListener(new ExitClickListener(this));

        editText = (EditText) dialog.findViewById(R.id.dct_editText);
        confirmButton = (RoundTextView) dialog.findViewById(R.id.dct_confirm_btn);
		clearButton = (ImageView) dialog.findViewById(R.id.clear_edit);

		// A default of 0 means no length filter; only the first newInstance sets this key, and
		// only for a non-empty confirmText.
		int maxLength = getArguments().getInt("ARG_MAX_LENGTH",0);
		if(maxLength > 0){
			InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
            editText.setFilters(filters);
		}

        // 设置提示文字
        if (inputMode == 1){
            // In mode 1 the hint spells out the required text, for example 请输入"DELETE".
            editText.setHint("请输入\"" + confirmText + "\"");
        }else {
            editText.setHint(StringUtils.isEmpty(hintText)?"":hintText);
        }
        if (inputMode == 2){
            if (initText != null || initText != ""){
                editText.setText(initText);
            }

            // 设置确认按钮颜色
            confirmButton.setSolidColor(StringUtils.isNotBlank(editText.getText().toString())? ContextCompat.getColor(activity, R.color.blue_c): ContextCompat.getColor(activity, R.color.blue_f));
			// 设置是否显示clear
			clearButton.setVisibility(StringUtils.isNotBlank(editText.getText().toString())? View.VISIBLE : View.GONE);
			clearButton.bringToFront();
        }

        // 当输入字符和确认字符一致时，解锁确认按钮。
        editText.addTextChangedListener(new ConfirmTextWatcher(this));
		clearButton.setOnClickListener(new ClearClickListener(this));

        // 当输入字符和确认字符一致时，回车等同于点击确认。
        editText.setOnEditorActionListener(new ConfirmEditorActionListener(this));


        // 注册按钮的点击事件，当点击时，验证输入字符和确认字符是否一致。
        confirmButton.setOnClickListener(new ConfirmClickListener(this));

        return dialog;
    }


    public void setCallback(ConfirmCallback callback) {
        this.callback = callback;
    }

    /**
     * onCodeConfirmed fires in exact-match mode with requestCode; onTextConfirmed fires in
     * free-input mode with the trimmed text.
     */
    public interface ConfirmCallback {
        void onTextConfirmed(String inputText);
        void onCodeConfirmed(int requestCode);
    }

    /**
     * Shared by ConfirmClickListener and ConfirmEditorActionListener; true tells them to dismiss
     * the dialog.
     */
    final boolean confirm() {
        // 验证输入字符和确认字符是否一致。
        if (callback == null) {
            return false;
        }

        String inputText = editText.getText().toString();

        boolean isSuccess = false;

        if(inputMode == 1) {
            // Exact, case-sensitive comparison; surrounding spaces make it fail.
            if (confirmText.equals(inputText)) {
                callback.onCodeConfirmed(requestCode);
                isSuccess = true;
            }
        }else if(inputMode == 2){
            // 不为空许通过
            if(!StringUtils.isBlank(inputText.trim())){
                // Input "  abc " passes the blank check and the callback receives "abc".
                callback.onTextConfirmed(inputText.trim());
                isSuccess = true;
            }
        }

        return isSuccess;
    }

}
