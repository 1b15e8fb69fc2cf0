/*
 * Phone number input with a bottom line and a clear button. A text watcher, an editor-action
 * listener and a clear-button click handler each receive this view, and they share its fields:
 * editText, bottomLine, clearButton, listener and clearButtonEnabled. getMobile returns the text
 * with surrounding spaces trimmed.
 */
package com.zalbevia.view;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zalbevia.teacher.R;
import com.zalbevia.util.TextFormatUtils;

/**
 * 用于输入手机号的组件
 */
public class MobileEditText extends FrameLayout {
    Context context;
    View contentView;
    EditText editText;
    View bottomLine;
    ImageView clearButton;
    MobileEditListener listener;

    /**
     * Only setMaxLength applies this limit, as an InputFilter; the constructor installs no filter.
     */
    int maxLength = 11;
    /**
     * setClearBtnNeedAble only stores this flag; changing it does not show or hide the button at
     * once.
     */
    boolean clearButtonEnabled = true;

    public MobileEditText(Context context) {
        this(context, null);
    }

    public MobileEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.view_mobile_edittext, this);
        editText = (EditText)contentView.findViewById(R.id.vme_edittext);
        bottomLine = contentView.findViewById(R.id.vme_editBottomLine);
        clearButton = (ImageView)contentView.findViewById(R.id.vme_clearMobileBtn);

        // Hint shown at 14, the same size setHintStr uses.
        TextFormatUtils.setHintWithSize(editText, "请输入手机号", 14);
        editText.addTextChangedListener(new MobileEditTextWatcher(this));
        editText.setOnEditorActionListener(new MobileEditorActionListener(this));
        clearButton.setOnClickListener(new ClearTextClickListener(this));
    }

    public void setMaxLength(int maxLen) {
        maxLength = maxLen;
        // setFilters replaces every filter on the field, so any filter added earlier is lost.
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(maxLength);
        editText.setFilters(filters);
    }

    public void setHintStr(String str) {
        TextFormatUtils.setHintWithSize(editText, str, 14);
    }

    public void setClearBtnNeedAble(boolean needable){
        clearButtonEnabled = needable;
    }

    public void setImeOptions(int options) {
        editText.setImeOptions(options);
    }

    /**
     * Leading and trailing spaces are removed; an empty field gives "".
     */
    public String getMobile() {
        return editText.getText().toString().trim();
    }

    public void setMobileEditListener(MobileEditListener l) {
        listener = l;
    }

    /**
     * Set through setMobileEditListener; it may stay null.
     */
    public interface MobileEditListener {
        void onFocusChanged(boolean hasFocus);
        void onClear();
    }
}
