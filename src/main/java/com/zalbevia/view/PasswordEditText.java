/*
 * Password input wrapping an EditText. A text watcher and an editor-action listener each receive
 * this view, so they can call its PasswordEditListener. getPassword returns the text with
 * surrounding spaces trimmed.
 */
package com.zalbevia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.zalbevia.teacher.R;
import com.zalbevia.util.TextFormatUtils;

/**
 * 用于输入密码的组件
 */
public class PasswordEditText extends FrameLayout {
    Context context;
    View contentView;
    EditText editText;
    PasswordEditListener listener;

    public PasswordEditText(Context context) {
        this(context, null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.view_password_edittext, this);
        editText = (EditText)contentView.findViewById(R.id.vpe_edittext);

        // The default hint asks for a 6 to 16 character password of digits or letters; the code
        // shown does not check this.
        TextFormatUtils.setHintWithSize(editText, "请输入密码（6-16位密码，数字或字母）", 14);
        // The watcher is given this view so it can reach the listener field once it is set.
        editText.addTextChangedListener(new PasswordTextWatcher(this));

        editText.setOnEditorActionListener(new PasswordEditorActionListener(this));
    }

    public void setPasswordEditListener(PasswordEditListener l) {
        listener = l;
    }

    /**
     * Leading and trailing spaces are removed, so a password made only of spaces comes back empty.
     */
    public String getPassword() {
        return editText.getText().toString().trim();
    }

    public void setImeOptions(int options) {
        editText.setImeOptions(options);
    }

    public void setHintStr(String str) {
        TextFormatUtils.setHintWithSize(editText, str, 14);
    }

    /**
     * Set through setPasswordEditListener; it stays null until then.
     */
    public interface PasswordEditListener {
        void onInputChanged(boolean isEmpty);
        void onEditorAction();
    }
}
